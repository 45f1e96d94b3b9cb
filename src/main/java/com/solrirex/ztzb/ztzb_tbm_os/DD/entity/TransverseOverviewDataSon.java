/*
 * Holds a result made of a boolean flag and a list of records, each record being a flat set of
 * text, whole-number and one decimal fields, with a getter and setter per field and no logic
 * beyond storing and returning values. Callers build an instance with the no-argument constructor
 * and fill it through the setters. Nothing is checked, converted or copied on the way in or out,
 * so whatever a setter receives is exactly what the matching getter later returns.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class TransverseOverviewDataSon {

    /**
     * Starts as false until setStatus is called, so an unfilled instance reads as a false result.
     */
    private boolean status;
    /**
     * Stays null until setData runs; the list reference is kept as given, so later changes made
     * through the caller's list show up here too.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being a static nested class, a record can be created and used without any outer instance,
     * and one record may sit in several outer lists at once.
     */
    public static class DataBean {

        /**
         * Held as a double with no range enforced, so any value, negative or above any bound, is
         * kept; it reads 0.0 until set.
         */
        private double CompleteRatio;
        private int ConstructionNum;
        private String ContactMan;
        private String ContactPhone;
        /**
         * Mileage and the date and time fields in this record are plain strings that are never
         * parsed here, so any format or a null passes through unchanged.
         */
        private String CumulativeMileage;
        /**
         * No relation between CurrentCircle and TotalCircle is enforced; current may exceed total,
         * and both read 0 until set.
         */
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
        private int SHD_ID;
        private String SHDName;
        private String SHDNo;
        private String SHDType;
        /**
         * This int is separate from the outer class's boolean status, and the two are never kept
         * in step by this code.
         */
        private int Status;
        private int TotalCircle;
        private String UpdateDate;
        private String WarningMsg;
        /**
         * The only field here whose name starts with a lowercase letter; its accessors are
         * getDataCount and setDataCount.
         */
        private int dataCount;
        private int Lock;

        public int getLock() {
            return Lock;
        }

        /**
         * The parameter differs from the field only in letter case, so the plain assignment
         * reaches the field without needing this.
         */
        public void setLock(int lock) {
            Lock = lock;
        }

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

        /**
         * Like every setter here, it overwrites the previous value and accepts null without
         * complaint.
         */
        public void setWarningMsg(String WarningMsg) {
            this.WarningMsg = WarningMsg;
        }
    }
}
