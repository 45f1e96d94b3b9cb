package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

/**
 * Response envelope for the idle-rate bar chart: the alarm value and one bar per title.
 */
public class StatisticsChartEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A float like the bar values, so a bar equal to it is not counted as above it.
         */
        private float AlarmValue;
        /**
         * Two getData calls differ: the envelope's returns this DataBean, this one returns the
         * bars.
         */
        private List<ChartDataBean> Data;

        public float getAlarmValue() {
            return AlarmValue;
        }

        public List<ChartDataBean> getData() {
            return Data;
        }

        public static class ChartDataBean {

            private String Title;
            private float Value;

            public String getTitle() {
                return Title;
            }

            public float getValue() {
                return Value;
            }
        }
    }
}
