package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

/**
 * Response envelope for the rent price screen: price rows and the average price trend.
 */
public class IdlePriceEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<UnitPriceBean> UnitPrice;
        private List<ChartDataBean> ChartData;

        public List<UnitPriceBean> getUnitPrice() {
            return UnitPrice;
        }

        public List<ChartDataBean> getChartData() {
            return ChartData;
        }

        public static class UnitPriceBean {

            /**
             * Title, SHDType and OuterDiameter are text, so a diameter is shown as sent, with no
             * unit handling.
             */
            private String Title;
            private String SHDType;
            private String OuterDiameter;
            /**
             * Text, shown as given between "RMB  " and "/米".
             */
            private String UnitPrice;

            public String getTitle() {
                return Title;
            }

            public String getSHDType() {
                return SHDType;
            }

            public String getOuterDiameter() {
                return OuterDiameter;
            }

            public String getUnitPrice() {
                return UnitPrice;
            }
        }

        /**
         * The printed double may be "1234.5" or "1.0E7"; Float.parseFloat takes both. A float
         * keeps about 7 digits, so 12345678.9 becomes 1.2345679E7.
         */
        public static class ChartDataBean {

            private String Title;
            /**
             * Average price; the chart parses its printed form as a float.
             */
            private double Value;

            public String getTitle() {
                return Title;
            }

            public double getValue() {
                return Value;
            }
        }
    }
}
