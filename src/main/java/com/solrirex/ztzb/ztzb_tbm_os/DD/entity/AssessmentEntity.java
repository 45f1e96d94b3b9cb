/*
 * Holds one response made of a status flag and a data object, where the data pairs a single
 * DispatchBean with a list of SHDListBean records. The classes only store and return values: each
 * setter assigns its argument unchanged and each getter hands back that same reference. As a
 * result, null or empty lists, strings and objects reach callers exactly as they were set, and
 * nothing is validated, computed or copied. No order of calls is required, and primitive fields
 * read as 0 or false until set. The nesting fixes the path a caller walks, for example
 * getData().getSHDList() for the record list.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class AssessmentEntity {

    /**
     * Null until setData is called, so a caller chaining getData().getDispatch() must check it
     * first.
     */
    private DataBean data;
    /**
     * A primitive, so it reads false when never set and cannot be told apart from an explicit
     * false.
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
     * Static nested, so it can be created without an AssessmentEntity instance; it joins one
     * DispatchBean to the record list.
     */
    public static class DataBean {

        private DispatchBean Dispatch;
        /**
         * The setter stores the list reference as passed, so later changes a caller makes to that
         * list show through getSHDList.
         */
        private List<SHDListBean> SHDList;

        public DispatchBean getDispatch() {
            return Dispatch;
        }

        public void setDispatch(DispatchBean Dispatch) {
            this.Dispatch = Dispatch;
        }

        public List<SHDListBean> getSHDList() {
            return SHDList;
        }

        public void setSHDList(List<SHDListBean> SHDList) {
            this.SHDList = SHDList;
        }

        /**
         * Flat holder of dispatch details; text values such as InTime and ProjectLocation stay as
         * String with no parsing, while SHDCount and RemainingTime are int and default to 0.
         */
        public static class DispatchBean {

            private String CompanyName;
            private String InTime;
            private int SHDCount;
            private String ProjectLocation;
            /**
             * An int here, whereas DD_Demand_Entity.DataBean keeps a field of the same name as
             * String, so moving a value between them needs a conversion.
             */
            private int RemainingTime;
            private String ContactMan;
            private String ContactPhone;
            private String Remark;

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getInTime() {
                return InTime;
            }

            public void setInTime(String InTime) {
                this.InTime = InTime;
            }

            public int getSHDCount() {
                return SHDCount;
            }

            public void setSHDCount(int SHDCount) {
                this.SHDCount = SHDCount;
            }

            public String getProjectLocation() {
                return ProjectLocation;
            }

            public void setProjectLocation(String ProjectLocation) {
                this.ProjectLocation = ProjectLocation;
            }

            public int getRemainingTime() {
                return RemainingTime;
            }

            public void setRemainingTime(int RemainingTime) {
                this.RemainingTime = RemainingTime;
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

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }
        }

        /**
         * One record in the list. It carries the same fields as AssessmentSHDEntity.DataBean
         * except LockAlarm and DistanceToProject, and the two types share no supertype, so a field
         * added to one does not appear in the other.
         */
        public static class SHDListBean {

            private int SHD_ID;
            private String SHDName;
            private String SHDType;
            /**
             * OuterDiameter, ProductionDate and CumulativeMileage are kept as String, so numeric
             * or date use needs parsing by the caller, who must also handle text that fails to
             * parse.
             */
            private String OuterDiameter;
            private String Owner;
            private int Score;
            private String ProductionDate;
            private String CumulativeMileage;
            private int ConstructionNum;
            /**
             * An int code that is not interpreted in this class; it defaults to 0 when never set.
             */
            private int Status;
            private String Location;
            private String CurrentUser;
            private int TotalCircle;
            private int CurrentCircle;
            /**
             * Stored on its own, apart from TotalCircle and CurrentCircle; nothing here derives
             * one from the others, so any agreement among the three depends on whoever sets them.
             */
            private double CompleteRatio;
            private String OutHoleDate;
            private String OutHolePlan;
            private String ContactMan;
            private String ContactPhone;
            private int dataCount;
            private String TopMsg1;
            private String TopMsg2;
            private int Lock;

            public int getLock() {
                return Lock;
            }

            /**
             * The parameter lock differs from the field Lock only in case, which is what lets the
             * assignment without this. reach the field. If the parameter were renamed to Lock, the
             * line would assign the parameter to itself and the field would stay unchanged; the
             * TopMsg and Score setters rely on the same rule.
             */
            public void setLock(int lock) {
                Lock = lock;
            }

            public String getTopMsg1() {
                return TopMsg1;
            }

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

            public int getDataCount() {
                return dataCount;
            }

            public void setDataCount(int dataCount) {
                this.dataCount = dataCount;
            }
        }
    }
}
