package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Grouting volume per ring, one page.
 */
public class ZhujiangData {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int Status;
        private String StatusLabel;
        private int Circle;
        private double RealValue;
        private double ExpectValue;

        public int getStatus() {
            return Status;
        }

        public String getStatusLabel() {
            return StatusLabel;
        }

        public int getCircle() {
            return Circle;
        }

        public double getRealValue() {
            return RealValue;
        }

        public double getExpectValue() {
            return ExpectValue;
        }
    }
}
