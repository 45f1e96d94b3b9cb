/*
 * Holds a status flag and a DataBean, which pairs the current Ring with a list of ListBean
 * entries, each giving a HuanNo and its Weight. There are no setters, so nothing in this class
 * fills the fields; it is only read.
 */
package com.solrirex.ztzb.ztzb_tbm_os.model;

import java.util.List;

/**
 * Weighed amount per ring of a machine line, with the current ring.
 */
public class SHDPdjWeightModel {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int Ring;
        private List<ListBean> list;

        public int getRing() {
            return Ring;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int HuanNo;
            /**
             * Weight stays a String, so callers must parse it and handle text that is not a
             * number.
             */
            private String Weight;

            public int getHuanNo() {
                return HuanNo;
            }

            public String getWeight() {
                return Weight;
            }
        }
    }
}
