/*
 * Holds a second overview response shape: a boolean status and a DataBean that groups sliding-view
 * entries, a statistics block and a list of SHDListBean rows in place of waiting dispatches. Every
 * member is a field with a plain getter and setter, so reading one back gives exactly what was
 * last set, and unset references read as null. Its nested OverviewSlidingViewBean and
 * StatisticsBean share names with those in OverviewData but are separate types. An object of one
 * cannot be passed where the other is expected, so converting between them means copying field by
 * field. This StatisticsBean keeps only the seven count and ratio fields.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class OverviewDataSon {

    /**
     * Null until setData runs; status defaults to false independently of it.
     */
    private DataBean data;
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
     * All three members start null, so a reader must check each one before use.
     */
    public static class DataBean {
        private List<OverviewSlidingViewBean> OverviewSlidingView;

        private StatisticsBean Statistics;

        private List<SHDListBean> SHDList;

        public StatisticsBean getStatistics() {
            return Statistics;
        }

        public void setStatistics(StatisticsBean Statistics) {
            this.Statistics = Statistics;
        }

        public List<OverviewSlidingViewBean> getOverviewSlidingView() {
            return OverviewSlidingView;
        }

        public void setOverviewSlidingView(List<OverviewSlidingViewBean> OverviewSlidingView) {
            this.OverviewSlidingView = OverviewSlidingView;
        }

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<SHDListBean> getSHDList() {
            return SHDList;
        }

        public void setSHDList(List<SHDListBean> SHDList) {
            this.SHDList = SHDList;
        }

        /**
         * One row per item in SHDList; no field is derived from another, and the int fields
         * default to 0.
         */
        public static class SHDListBean {
            /**
             * CompleteRatio is set on its own: with CurrentCircle 50 and TotalCircle 200,
             * getCompleteRatio() stays 0.0 unless setCompleteRatio is called, and nothing checks
             * CurrentCircle against TotalCircle.
             */
            private double CompleteRatio;
            private int ConstructionNum;
            private String ContactCompany;
            private String ContactMan;
            private String ContactPhone;
            /**
             * CumulativeMileage, OriginalValue and the date fields are strings kept exactly as
             * given; nothing parses them.
             */
            private String CumulativeMileage;
            private int CurrentCircle;
            private String CurrentUser;
            private String InTime;
            private String Location;
            private String OriginalValue;
            private String OutHoleDate;
            private String OutHolePlan;
            private String OuterDiameter;
            private String Owner;
            private String ProductionDate;
            private String SHDName;
            private String SHDNo;
            private String SHDType;
            /**
             * SHD_ID keeps its underscore in getSHD_ID and setSHD_ID, while SHDName and SHDNo have
             * none.
             */
            private int SHD_ID;
            /**
             * An int status code, separate from the boolean status on OverviewDataSon.
             */
            private int Status;
            private int TotalCircle;
            private String UpdateDate;
            /**
             * Held exactly as given; nothing fills it from the other fields.
             */
            private String WarningMsg;
            /**
             * Lowercase unlike its neighbours; it is accessed through getDataCount and
             * setDataCount.
             */
            private int dataCount;

            public double getCompleteRatio() {
                return CompleteRatio;
            }

            public void setCompleteRatio(double CompleteRatio) {
                this.CompleteRatio = CompleteRatio;
            }

            public int getConstructionNum() {
                return ConstructionNum;
            }

            public void setConstructionNum(int ConstructionNum) {
                this.ConstructionNum = ConstructionNum;
            }

            public String getContactCompany() {
                return ContactCompany;
            }

            public void setContactCompany(String ContactCompany) {
                this.ContactCompany = ContactCompany;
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

            public String getCumulativeMileage() {
                return CumulativeMileage;
            }

            public void setCumulativeMileage(String CumulativeMileage) {
                this.CumulativeMileage = CumulativeMileage;
            }

            public int getCurrentCircle() {
                return CurrentCircle;
            }

            public void setCurrentCircle(int CurrentCircle) {
                this.CurrentCircle = CurrentCircle;
            }

            public String getCurrentUser() {
                return CurrentUser;
            }

            public void setCurrentUser(String CurrentUser) {
                this.CurrentUser = CurrentUser;
            }

            public int getDataCount() {
                return dataCount;
            }

            public void setDataCount(int dataCount) {
                this.dataCount = dataCount;
            }

            public String getInTime() {
                return InTime;
            }

            public void setInTime(String InTime) {
                this.InTime = InTime;
            }

            public String getLocation() {
                return Location;
            }

            public void setLocation(String Location) {
                this.Location = Location;
            }

            public String getOriginalValue() {
                return OriginalValue;
            }

            public void setOriginalValue(String OriginalValue) {
                this.OriginalValue = OriginalValue;
            }

            public String getOuterDiameter() {
                return OuterDiameter;
            }

            public void setOuterDiameter(String OuterDiameter) {
                this.OuterDiameter = OuterDiameter;
            }

            public String getOutHoleDate() {
                return OutHoleDate;
            }

            public void setOutHoleDate(String OutHoleDate) {
                this.OutHoleDate = OutHoleDate;
            }

            public String getOutHolePlan() {
                return OutHolePlan;
            }

            public void setOutHolePlan(String OutHolePlan) {
                this.OutHolePlan = OutHolePlan;
            }

            public String getOwner() {
                return Owner;
            }

            public void setOwner(String Owner) {
                this.Owner = Owner;
            }

            public String getProductionDate() {
                return ProductionDate;
            }

            public void setProductionDate(String ProductionDate) {
                this.ProductionDate = ProductionDate;
            }

            public int getSHD_ID() {
                return SHD_ID;
            }

            public void setSHD_ID(int SHD_ID) {
                this.SHD_ID = SHD_ID;
            }

            public String getSHDName() {
                return SHDName;
            }

            public void setSHDName(String SHDName) {
                this.SHDName = SHDName;
            }

            public String getSHDNo() {
                return SHDNo;
            }

            public void setSHDNo(String SHDNo) {
                this.SHDNo = SHDNo;
            }

            public String getSHDType() {
                return SHDType;
            }

            public void setSHDType(String SHDType) {
                this.SHDType = SHDType;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getTotalCircle() {
                return TotalCircle;
            }

            public void setTotalCircle(int TotalCircle) {
                this.TotalCircle = TotalCircle;
            }

            public String getUpdateDate() {
                return UpdateDate;
            }

            public void setUpdateDate(String UpdateDate) {
                this.UpdateDate = UpdateDate;
            }

            public String getWarningMsg() {
                return WarningMsg;
            }

            public void setWarningMsg(String WarningMsg) {
                this.WarningMsg = WarningMsg;
            }
        }

        /**
         * Has the same members as the sliding-view type in OverviewData, but a change to one class
         * is not carried to the other.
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
         * Ratios are stored beside the counts rather than derived from them: setting UsedNum to 4
         * with TotalNum 8 leaves UsedRatio at 0.0 until it is set, and nothing checks that the
         * counts sum to TotalNum.
         */
        public static class StatisticsBean {
            private int TotalNum;
            private int UsedNum;
            private double UsedRatio;
            private int NotUsedNum;
            private double NotUsedRatio;
            private int MaintenanceNum;
            private double MaintenanceRatio;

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
