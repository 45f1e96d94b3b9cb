package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

/**
 * Response envelope for idle machine counts per group company, with each group's companies.
 */
public class SHDIdleStatistic {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String GroupCompanyName;
        private String GroupCompanySampleName;
        /**
         * Idle machines of the whole group; the chart's bar height.
         */
        private int Count;
        /**
         * The spelling "Ststistic" is part of the name and of its key.
         */
        private List<SonListStstisticBean> SonListStstistic;

        public String getGroupCompanyName() {
            return GroupCompanyName;
        }

        public String getGroupCompanySampleName() {
            return GroupCompanySampleName;
        }

        public int getCount() {
            return Count;
        }

        public List<SonListStstisticBean> getSonListStstistic() {
            return SonListStstistic;
        }

        /**
         * One company of the group. The group's Count is sent separately, not summed here from
         * IdleStatistic, so the two may differ.
         */
        public static class SonListStstisticBean {

            private int CompanyId;
            private String CompanyName;
            private int IdleStatistic;
            private int ExpectedHole;

            public int getCompanyId() {
                return CompanyId;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public int getIdleStatistic() {
                return IdleStatistic;
            }

            public int getExpectedHole() {
                return ExpectedHole;
            }
        }
    }
}
