package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Result of a login password change; data.Status is the result code.
 */
public class UpdatePassworld {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Result code of the change; 0 when never filled.
         */
        private int Status;

        public int getStatus() {
            return Status;
        }
    }
}
