/*
 * Holds a response made of a status flag and a flat list of DataBean records. Getters return the
 * stored references and setters assign their arguments as given, so a null or empty list and null
 * strings pass straight through. No order of calls is needed. The DataBean fields repeat those of
 * AssessmentEntity.DataBean.SHDListBean and add LockAlarm and DistanceToProject; with no shared
 * supertype, code handling both must treat them separately.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class AssessmentSHDEntity {

    /**
     * status is primitive and reads false until set, while data stays null, so a caller iterating
     * getData() must guard against null as well as an empty list.
     */
    private boolean status;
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
     * Static nested record type; it can be built without an enclosing AssessmentSHDEntity.
     */
    public static class DataBean {

        private int SHD_ID;
        private String SHDName;
        private String SHDType;
        /**
         * OuterDiameter, ProductionDate, CumulativeMileage, OutHoleDate and DistanceToProject are
         * kept as String. Any numeric or date use parses them outside this class, and that parse
         * must handle malformed text.
         */
        private String OuterDiameter;
        private String Owner;
        private int Score;
        private String ProductionDate;
        private String CumulativeMileage;
        private int ConstructionNum;
        private int Status;
        private String Location;
        private String CurrentUser;
        private int TotalCircle;
        private int CurrentCircle;
        /**
         * A double stored on its own; nothing here computes it from TotalCircle and CurrentCircle,
         * so agreement among the three rests on whoever sets them.
         */
        private double CompleteRatio;
        private String OutHoleDate;
        private String OutHolePlan;
        private String ContactMan;
        private String ContactPhone;
        /**
         * Lock is an int and LockAlarm a String, each set separately; nothing here ties one to the
         * other.
         */
        private int Lock;
        private String LockAlarm;
        private String DistanceToProject;

        private int dataCount;
        private String TopMsg1;
        private String TopMsg2;

        public String getTopMsg1() {
            return TopMsg1;
        }

        /**
         * The parameter topMsg1 differs from the field TopMsg1 only by case, which is what lets
         * the assignment without this. reach the field. Renaming the parameter to TopMsg1 would
         * turn it into a self-assignment and leave the field unchanged.
         */
        public void setTopMsg1(String topMsg1) {
            TopMsg1 = topMsg1;
        }

        public String getTopMsg2() {
            return TopMsg2;
        }

        public void setTopMsg2(String topMsg2) {
            TopMsg2 = topMsg2;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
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

        public String getSHDType() {
            return SHDType;
        }

        public void setSHDType(String SHDType) {
            this.SHDType = SHDType;
        }

        public String getDistanceToProject() {
            return DistanceToProject;
        }

        public void setDistanceToProject(String distanceToProject) {
            DistanceToProject = distanceToProject;
        }

        public String getOuterDiameter() {
            return OuterDiameter;
        }

        public void setOuterDiameter(String OuterDiameter) {
            this.OuterDiameter = OuterDiameter;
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

        public String getCumulativeMileage() {
            return CumulativeMileage;
        }

        public void setCumulativeMileage(String CumulativeMileage) {
            this.CumulativeMileage = CumulativeMileage;
        }

        public int getConstructionNum() {
            return ConstructionNum;
        }

        public void setConstructionNum(int ConstructionNum) {
            this.ConstructionNum = ConstructionNum;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        public String getCurrentUser() {
            return CurrentUser;
        }

        public void setCurrentUser(String CurrentUser) {
            this.CurrentUser = CurrentUser;
        }

        public int getTotalCircle() {
            return TotalCircle;
        }

        public void setTotalCircle(int TotalCircle) {
            this.TotalCircle = TotalCircle;
        }

        public int getCurrentCircle() {
            return CurrentCircle;
        }

        public void setCurrentCircle(int CurrentCircle) {
            this.CurrentCircle = CurrentCircle;
        }

        public double getCompleteRatio() {
            return CompleteRatio;
        }

        public void setCompleteRatio(double CompleteRatio) {
            this.CompleteRatio = CompleteRatio;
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

        public int getLock() {
            return Lock;
        }

        /**
         * Unlike setScore and the TopMsg setters, this setter needs this. because its parameter
         * has the field's exact name; without it the value would be lost.
         */
        public void setLock(int Lock) {
            this.Lock = Lock;
        }

        public String getLockAlarm() {
            return LockAlarm;
        }

        public void setLockAlarm(String LockAlarm) {
            this.LockAlarm = LockAlarm;
        }

        public int getDataCount() {
            return dataCount;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
        }
    }
}
