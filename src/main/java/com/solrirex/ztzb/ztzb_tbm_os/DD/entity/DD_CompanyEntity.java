package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

/**
 * Response envelope for the company list used to pick a dispatch target, grouped by group company.
 */
public class DD_CompanyEntity {

    private boolean status;
    private List<MData> data;

    public boolean isStatus() {
        return status;
    }

    public List<MData> getData() {
        return data;
    }

    /**
     * One group company; its SimpleName is the group's, separate from each CompanyInfo's
     * SimpleName.
     */
    public static class MData {

        private String SimpleName;
        /**
         * The companies of this group; an empty list still keeps the group's place.
         */
        private List<CompanyInfo> List;

        public String getSimpleName() {
            return SimpleName;
        }

        /**
         * The field named List does not clash with the type java.util.List, since Java keeps field
         * and type names apart.
         */
        public List<CompanyInfo> getList() {
            return List;
        }

        public static class CompanyInfo {

            /**
             * A primitive, so a missing ID reads as 0, the same value UserConfig gives for no
             * company.
             */
            private int ID;
            private String SimpleName;

            public int getID() {
                return ID;
            }

            public String getSimpleName() {
                return SimpleName;
            }
        }
    }
}
