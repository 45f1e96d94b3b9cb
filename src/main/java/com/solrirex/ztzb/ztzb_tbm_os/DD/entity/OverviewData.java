/*
 * Holds one overview response as plain data: a boolean status and a DataBean. The DataBean groups
 * a list of sliding-view entries, one statistics block and a list of waiting dispatch records, and
 * each record can carry its own list of DispatchSHDBean rows. No member computes, validates or
 * copies anything: every getter returns the stored field and every setter overwrites it, so a
 * value exists only after some caller sets it. Readers walk it top down, data first and then the
 * lists or Statistics, and any link can be null because reference fields start null. The nested
 * classes are static, so each can be built and filled on its own before being attached to its
 * parent.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class OverviewData {

    /**
     * Null until setData is called; nothing here ties the status flag to whether data is present,
     * so read both.
     */
    private DataBean data;
    /**
     * Defaults to false when never set.
     */
    private boolean status;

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
     * Static nested type, distinct from the identically named DataBean in OverviewDataSon; the two
     * are not interchangeable even though both hold sliding-view and statistics members.
     */
    public static class DataBean {
        /**
         * All three members start null, and an empty list and a missing list are different states
         * that a reader has to handle separately.
         */
        private List<OverviewSlidingViewBean> OverviewSlidingView;
        private StatisticsBean Statistics;
        private List<WaitDispatchBean> WaitDispatch;

        public StatisticsBean getStatistics() {
            return Statistics;
        }

        public void setStatistics(StatisticsBean Statistics) {
            this.Statistics = Statistics;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to that list show up
         * in this bean.
         */
        public List<OverviewSlidingViewBean> getOverviewSlidingView() {
            return OverviewSlidingView;
        }

        public void setOverviewSlidingView(List<OverviewSlidingViewBean> OverviewSlidingView) {
            this.OverviewSlidingView = OverviewSlidingView;
        }

        public List<WaitDispatchBean> getWaitDispatch() {
            return WaitDispatch;
        }

        public void setWaitDispatch(List<WaitDispatchBean> WaitDispatch) {
            this.WaitDispatch = WaitDispatch;
        }

        /**
         * One waiting dispatch record whose scalar fields are independent of each other and of its
         * DispatchSHD rows; for example, SHDNum is not derived from the size of DispatchSHD.
         */
        public static class WaitDispatchBean {

            /**
             * The int fields, such as DispatchID, SHDNum, Score and ScoreLevel, default to 0, so a
             * 0 cannot be told apart from a value that was never set.
             */
            private int DispatchID;
            private String DispatchNo;
            /**
             * Date, EntryTime and the price and mileage fields are held as raw strings, and
             * nothing here parses them or checks their format.
             */
            private String Date;
            private String SHDType;
            private String OuterDiameter;
            private int SHDNum;
            private String RentCompany;
            private String ProjectMileage;
            private String ProjectLocation;
            private String RentPrice;
            private String EntryTime;
            private String Remark;
            private String ContactMan;
            private String ContactPhone;
            /**
             * Starts lowercase unlike its neighbours; its accessors are getDataCount and
             * setDataCount.
             */
            private int dataCount;
            /**
             * Score, SuggestCnt and ScoreLevel sit side by side with no check that any one of them
             * agrees with another.
             */
            private int Score;
            private int SuggestCnt;//建议评分
            private int ScoreLevel;
            private String SystemMsg;
            /**
             * Starts null; setDispatchSHD stores the given list reference as is.
             */
            private List<DispatchSHDBean> DispatchSHD;

            public int getDispatchID() {
                return DispatchID;
            }

            public void setDispatchID(int DispatchID) {
                this.DispatchID = DispatchID;
            }

            public String getDispatchNo() {
                return DispatchNo;
            }

            public void setDispatchNo(String DispatchNo) {
                this.DispatchNo = DispatchNo;
            }

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public String getSHDType() {
                return SHDType;
            }

            public void setSHDType(String SHDType) {
                this.SHDType = SHDType;
            }

            public String getOuterDiameter() {
                return OuterDiameter;
            }

            public void setOuterDiameter(String OuterDiameter) {
                this.OuterDiameter = OuterDiameter;
            }

            public int getSHDNum() {
                return SHDNum;
            }

            public void setSHDNum(int SHDNum) {
                this.SHDNum = SHDNum;
            }

            public String getRentCompany() {
                return RentCompany;
            }

            public void setRentCompany(String RentCompany) {
                this.RentCompany = RentCompany;
            }

            public String getProjectMileage() {
                return ProjectMileage;
            }

            public void setProjectMileage(String ProjectMileage) {
                this.ProjectMileage = ProjectMileage;
            }

            public String getProjectLocation() {
                return ProjectLocation;
            }

            public void setProjectLocation(String ProjectLocation) {
                this.ProjectLocation = ProjectLocation;
            }

            public String getRentPrice() {
                return RentPrice;
            }

            public void setRentPrice(String RentPrice) {
                this.RentPrice = RentPrice;
            }

            public String getEntryTime() {
                return EntryTime;
            }

            public void setEntryTime(String EntryTime) {
                this.EntryTime = EntryTime;
            }


            public String getContactMan() {
                return ContactMan;
            }

            public void setContactMan(String ContactMan) {
                this.ContactMan = ContactMan;
            }

            public String getContactPhone() {
                return ContactPhone;
            }

            public void setContactPhone(String ContactPhone) {
                this.ContactPhone = ContactPhone;
            }

            public int getDataCount() {
                return dataCount;
            }

            public void setDataCount(int dataCount) {
                this.dataCount = dataCount;
            }

            public String getRemark() {
                return Remark;
            }

            /**
             * The parameter is lowercase, so the bare assignment reaches the field without this
             * and without shadowing.
             */
            public void setRemark(String remark) {
                Remark = remark;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }
            public int getSuggestCnt() {
                return SuggestCnt;
            }

            public void setSuggestCnt(int SuggestCnt) {
                this.SuggestCnt = SuggestCnt;
            }

            public int getScoreLevel() {
                return ScoreLevel;
            }

            public void setScoreLevel(int ScoreLevel) {
                this.ScoreLevel = ScoreLevel;
            }

            public String getSystemMsg() {
                return SystemMsg;
            }

            public void setSystemMsg(String SystemMsg) {
                this.SystemMsg = SystemMsg;
            }

            public List<DispatchSHDBean> getDispatchSHD() {
                return DispatchSHD;
            }

            public void setDispatchSHD(List<DispatchSHDBean> DispatchSHD) {
                this.DispatchSHD = DispatchSHD;
            }

            /**
             * One row attached to a waiting dispatch; all of its fields are set independently.
             */
            public static class DispatchSHDBean {

                private String Owner;
                private String Type;
                private String SHDLocation;
                /**
                 * UnitPrice and DUnitPrice are separate fields, and setting one leaves the other
                 * unchanged: setUnitPrice("12.5") keeps getDUnitPrice() at 0.0 until setDUnitPrice
                 * is called too.
                 */
                private String UnitPrice;
                private double DUnitPrice;

                public String getOwner() {
                    return Owner;
                }

                public void setOwner(String Owner) {
                    this.Owner = Owner;
                }

                public String getType() {
                    return Type;
                }

                public void setType(String Type) {
                    this.Type = Type;
                }

                public String getSHDLocation() {
                    return SHDLocation;
                }

                public void setSHDLocation(String SHDLocation) {
                    this.SHDLocation = SHDLocation;
                }

                public String getUnitPrice() {
                    return UnitPrice;
                }

                public void setUnitPrice(String UnitPrice) {
                    this.UnitPrice = UnitPrice;
                }

                public double getDUnitPrice() {
                    return DUnitPrice;
                }

                public void setDUnitPrice(double DUnitPrice) {
                    this.DUnitPrice = DUnitPrice;
                }
            }
        }

        /**
         * A single sliding-view entry; its int Status is separate from the boolean status on
         * OverviewData, and its Value is kept as text.
         */
        public static class OverviewSlidingViewBean {

            private String Title;
            private int Status;
            private String Value;
            private String Content;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }
        }

        /**
         * Counts and ratios are stored, not computed: after setTotalNum(10) and setUsedNum(3),
         * getUsedRatio() still returns 0.0 until setUsedRatio is called, and nothing checks that
         * UsedNum, NotUsedNum and MaintenanceNum add up to TotalNum.
         */
        public static class StatisticsBean {

            private int TotalNum;
            private int UsedNum;
            private double UsedRatio;
            private int NotUsedNum;
            private double NotUsedRatio;
            private int MaintenanceNum;
            private double MaintenanceRatio;
            private int CumulativeSchedulingTimes;//累计调度次数
            private double  CumulativeCostSaving;//累计可减少费用
            private int IntraSystemUsageRate;//集团内部使用率
            private int OutSystemUsageRate;//外单位使用率
            private int IrrationalScheduling;//不合理调度
            private int IdleLongTime;//闲置时间太长
            public int getCumulativeSchedulingTimes() {
                return CumulativeSchedulingTimes;
            }

            /**
             * The setters from here down to IdleLongTime take lowercase parameters and assign the
             * capitalized fields directly, without this.
             */
            public void setCumulativeSchedulingTimes(int cumulativeSchedulingTimes) {
                CumulativeSchedulingTimes = cumulativeSchedulingTimes;
            }

            public double getCumulativeCostSaving() {
                return CumulativeCostSaving;
            }

            public void setCumulativeCostSaving(double cumulativeCostSaving) {
                CumulativeCostSaving = cumulativeCostSaving;
            }

            public int getIntraSystemUsageRate() {
                return IntraSystemUsageRate;
            }

            public void setIntraSystemUsageRate(int intraSystemUsageRate) {
                IntraSystemUsageRate = intraSystemUsageRate;
            }

            public int getOutSystemUsageRate() {
                return OutSystemUsageRate;
            }

            public void setOutSystemUsageRate(int outSystemUsageRate) {
                OutSystemUsageRate = outSystemUsageRate;
            }

            public int getIrrationalScheduling() {
                return IrrationalScheduling;
            }

            public void setIrrationalScheduling(int irrationalScheduling) {
                IrrationalScheduling = irrationalScheduling;
            }

            public int getIdleLongTime() {
                return IdleLongTime;
            }

            public void setIdleLongTime(int idleLongTime) {
                IdleLongTime = idleLongTime;
            }

            /**
             * The original count and ratio accessors follow; unlike those above, their setter
             * parameters are named like the fields and use this.
             */
            public int getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(int TotalNum) {
                this.TotalNum = TotalNum;
            }

            public int getUsedNum() {
                return UsedNum;
            }

            public void setUsedNum(int UsedNum) {
                this.UsedNum = UsedNum;
            }

            public double getUsedRatio() {
                return UsedRatio;
            }

            public void setUsedRatio(double UsedRatio) {
                this.UsedRatio = UsedRatio;
            }

            public int getNotUsedNum() {
                return NotUsedNum;
            }

            public void setNotUsedNum(int NotUsedNum) {
                this.NotUsedNum = NotUsedNum;
            }

            public double getNotUsedRatio() {
                return NotUsedRatio;
            }

            public void setNotUsedRatio(double NotUsedRatio) {
                this.NotUsedRatio = NotUsedRatio;
            }

            public int getMaintenanceNum() {
                return MaintenanceNum;
            }

            public void setMaintenanceNum(int MaintenanceNum) {
                this.MaintenanceNum = MaintenanceNum;
            }

            public double getMaintenanceRatio() {
                return MaintenanceRatio;
            }

            public void setMaintenanceRatio(double MaintenanceRatio) {
                this.MaintenanceRatio = MaintenanceRatio;
            }
        }
    }
}
