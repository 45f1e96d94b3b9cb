/*
 * Wraps one page of settlement monitoring records as a list; each record holds a status code with
 * its display label, a tag code, a timestamp string, and two doubles for cumulative change and
 * deformation rate. WeiyiData extends this class, so horizontal displacement pages use the same
 * record shape.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Settlement monitoring points, one page.
 */
public class ChenjiangData {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int Status;
        private String StatusLabel;
        private String TagCode;
        private String TimeStamp;
        private double CumulativeChangeValue;
        private double DeformationRate;

        public int getStatus() {
            return Status;
        }

        public String getStatusLabel() {
            return StatusLabel;
        }

        public String getTagCode() {
            return TagCode;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public double getCumulativeChangeValue() {
            return CumulativeChangeValue;
        }

        public double getDeformationRate() {
            return DeformationRate;
        }
    }
}
