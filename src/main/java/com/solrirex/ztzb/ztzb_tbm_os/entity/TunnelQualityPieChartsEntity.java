package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Pie chart counts of segment offset (standard, high, medium, low) and quality (pass, fail).
 */
public class TunnelQualityPieChartsEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<ChartItem> CuotaiCharts;
        /**
         * Two separate lists, so either may be null on its own.
         */
        private List<ChartItem> QualityCharts;

        public List<ChartItem> getCuotaiCharts() {
            return CuotaiCharts;
        }

        public List<ChartItem> getQualityCharts() {
            return QualityCharts;
        }
    }

    public static class ChartItem {

        /**
         * A float rather than a double; 0 when never filled.
         */
        private float Value;

        public float getValue() {
            return Value;
        }
    }
}
