package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Result of a multi-ring muck or grouting update.
 */
public class CZCWResultEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Primitive, so a missing count reads as 0. data itself may be null.
         */
        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
