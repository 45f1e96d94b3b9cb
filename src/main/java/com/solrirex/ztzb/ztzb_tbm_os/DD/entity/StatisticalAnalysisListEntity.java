/*
 * Holds a statistics result: a boolean status plus one DataBean. The DataBean groups an
 * AlarmValue, a per-company ListData table and a ChartData list of title/value pairs. Everything
 * is a private field with a getter and setter, so there is no computation, and ratios, rankings
 * and counts are kept exactly as given. The nested classes are static, so they can be built on
 * their own without an enclosing instance, unlike the inner classes of the other entity types
 * here.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class StatisticalAnalysisListEntity {

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Declared after the accessors, which Java allows. Until set, data is null and status is
     * false.
     */
    private DataBean data;
    private boolean status;

    public static class DataBean {
        /**
         * ChartData : [{"Title":"利用率","Value":0.13},{"Title":"未用率","Value":0.87}]
         * AlarmValue : 0.8
         */

        private double AlarmValue;
        /**
         * Either list may be null if never set. The setters keep the caller's list reference
         * rather than a copy.
         */
        private List<ListDataBean> ListData;
        private List<ChartDataBean> ChartData;

        /**
         * AlarmValue is only stored. Nothing in this class compares any ratio against it, so a
         * check such as UsedRatio 0.85 against 0.8 has to be made by the caller.
         */
        public double getAlarmValue() {
            return AlarmValue;
        }

        public void setAlarmValue(double AlarmValue) {
            this.AlarmValue = AlarmValue;
        }

        public List<ListDataBean> getListData() {
            return ListData;
        }

        public void setListData(List<ListDataBean> ListData) {
            this.ListData = ListData;
        }

        public List<ChartDataBean> getChartData() {
            return ChartData;
        }

        public void setChartData(List<ChartDataBean> ChartData) {
            this.ChartData = ChartData;
        }

        /**
         * One row per company. UsedRatio and NotUsedRatio are separate doubles, as are the two
         * rankings, so nothing keeps them complementary. For example, setting UsedRatio to 0.13
         * leaves NotUsedRatio at 0.0 until it is also set to 0.87.
         */
        public static class ListDataBean {
            private String CompanyName;
            private double UsedRatio;
            private double NotUsedRatio;
            private int UsedRanking;
            /**
             * The NotUseddRanking spelling is carried into its getter and setter, so renaming the
             * field also means renaming both accessors.
             */
            private int NotUseddRanking;
            private int SHDNum;
            private double TotalAssets;
            /**
             * UsedNum, WaitRentNum, MaintenanceNum and NotUsedNum are not checked against SHDNum,
             * so their sum may differ from it.
             */
            private int UsedNum;
            private int WaitRentNum;
            private int MaintenanceNum;
            private int NotUsedNum;
            /**
             * Both mileages are ints while TotalAssets is a double, so a fractional mileage cannot
             * be held here.
             */
            private int SameMonthMileage;
            private int TotalMileage;
            private int DataCount;
            private String Remark;

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public double getUsedRatio() {
                return UsedRatio;
            }

            public void setUsedRatio(double UsedRatio) {
                this.UsedRatio = UsedRatio;
            }

            public double getNotUsedRatio() {
                return NotUsedRatio;
            }

            public void setNotUsedRatio(double NotUsedRatio) {
                this.NotUsedRatio = NotUsedRatio;
            }

            public int getUsedRanking() {
                return UsedRanking;
            }

            public void setUsedRanking(int UsedRanking) {
                this.UsedRanking = UsedRanking;
            }

            public int getNotUseddRanking() {
                return NotUseddRanking;
            }

            public void setNotUseddRanking(int NotUseddRanking) {
                this.NotUseddRanking = NotUseddRanking;
            }

            public int getSHDNum() {
                return SHDNum;
            }

            public void setSHDNum(int SHDNum) {
                this.SHDNum = SHDNum;
            }

            public double getTotalAssets() {
                return TotalAssets;
            }

            public void setTotalAssets(double TotalAssets) {
                this.TotalAssets = TotalAssets;
            }

            public int getUsedNum() {
                return UsedNum;
            }

            public void setUsedNum(int UsedNum) {
                this.UsedNum = UsedNum;
            }

            public int getWaitRentNum() {
                return WaitRentNum;
            }

            public void setWaitRentNum(int WaitRentNum) {
                this.WaitRentNum = WaitRentNum;
            }

            public int getMaintenanceNum() {
                return MaintenanceNum;
            }

            public void setMaintenanceNum(int MaintenanceNum) {
                this.MaintenanceNum = MaintenanceNum;
            }

            public int getNotUsedNum() {
                return NotUsedNum;
            }

            public void setNotUsedNum(int NotUsedNum) {
                this.NotUsedNum = NotUsedNum;
            }

            public int getSameMonthMileage() {
                return SameMonthMileage;
            }

            public void setSameMonthMileage(int SameMonthMileage) {
                this.SameMonthMileage = SameMonthMileage;
            }

            public int getTotalMileage() {
                return TotalMileage;
            }

            public void setTotalMileage(int TotalMileage) {
                this.TotalMileage = TotalMileage;
            }

            public int getDataCount() {
                return DataCount;
            }

            public void setDataCount(int DataCount) {
                this.DataCount = DataCount;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }
        }

        /**
         * A single title/value pair. The sample values 0.13 and 0.87 sum to 1, but nothing here
         * enforces any total across the ChartData list.
         */
        public static class ChartDataBean {
            /**
             * Title : 利用率
             * Value : 0.13
             */

            private String Title;
            private double Value;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public double getValue() {
                return Value;
            }

            public void setValue(double Value) {
                this.Value = Value;
            }
        }
    }
}
