/*
 * Holds a boolean status and a list of DataBean entries, each with its own DispatchSHDBean rows.
 * The entries share most fields with Scheduling_Record_Entity.DataEntity and add DispatchID,
 * dataCount, Remark, Score, SuggestCnt, ScoreLevel and SystemMsg. Unlike DataEntity, the fields
 * here are private, and the nested classes are static and implement Serializable. Every method
 * only reads or writes one field, and no value is derived from another.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper itself does not implement Serializable, so it is the DataBean entries, not this
 * object, that can go through Java serialization.
 */
public class TransverseOverviewData {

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
     * Java serialization needs the runtime value of every non-transient field to be serializable.
     * The strings and ints are, and DispatchSHD holds DispatchSHDBean items, which are too. The
     * List implementation assigned must also be serializable, or writing fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * No serialVersionUID is declared, so the runtime derives one from the class structure.
         * Adding, removing or retyping fields here therefore makes earlier serialized forms
         * unreadable.
         */
        private int DispatchID;
        private String DispatchNo;
        private String Date;
        private String SHDType;
        private String OuterDiameter;
        private int SHDNum;
        private String RentCompany;
        private String ProjectMileage;
        private String ProjectLocation;
        private String RentPrice;
        private String EntryTime;
        private String ContactMan;
        private String ContactPhone;
        private int dataCount;
        private String Remark;
        /**
         * Score, SuggestCnt and ScoreLevel are independent ints that default to 0. Nothing here
         * maps a Score onto a ScoreLevel.
         */
        private int Score;
        private int SuggestCnt;
        private int ScoreLevel;
        private String SystemMsg;
        /**
         * Null until set, and setDispatchSHD keeps the caller's list reference. The list's length
         * is not checked against SHDNum.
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

        public void setRemark(String Remark) {
            this.Remark = Remark;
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
         * UnitPrice (a string) and DUnitPrice (a double) are separate fields. For example, setting
         * UnitPrice to 1200 leaves DUnitPrice at 0.0 until it is also set to 1200.0.
         */
        public static class DispatchSHDBean implements Serializable {
            private String Owner;
            private String Type;
            private String SHDLocation;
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
}
