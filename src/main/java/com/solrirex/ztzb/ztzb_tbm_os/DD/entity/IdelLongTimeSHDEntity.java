/*
 * Models a list-style response: a boolean status flag plus a list of DataBean entries, each a flat
 * set of private fields, mostly strings, with a few ints. Every method is a plain accessor that
 * stores or returns one field unchanged, and the list is handed out by reference, not copied.
 * Values that look numeric, such as mileage, value and diameter, are stored as strings.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

/**
 * Unlike DeviceReadEntity this class does not implement Serializable, and its fields are private,
 * so they can be reached only through the accessors.
 */
public class IdelLongTimeSHDEntity {
    /**
     * data : [{"Brand":"string","ConstructionNum":0,"ContactMan":"string","ContactPhone":"string","CumulativeMileage":"string",
     * "IdleTime":0,"Location":"string","OriginalValue":"string","OuterDiameter":"string","Owner":"string","OwnerID":0,
     * "ProductionDate":"string","SHDName":"string","SHDNo":"string","SHDType":"string","SHD_ID":0,"WarningMsg":"string"}]
     * status : true
     */

    private boolean status;
    /**
     * Null until setData is called, so an empty result and a never-filled one differ: null versus
     * an empty list.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this object's
     * contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so entries can be created with new DataBean() without an enclosing
     * IdelLongTimeSHDEntity.
     */
    public static class DataBean {
        /**
         * Brand : string
         * ConstructionNum : 0
         * ContactMan : string
         * ContactPhone : string
         * CumulativeMileage : string
         * IdleTime : 0
         * Location : string
         * OriginalValue : string
         * OuterDiameter : string
         * Owner : string
         * OwnerID : 0
         * ProductionDate : string
         * SHDName : string
         * SHDNo : string
         * SHDType : string
         * SHD_ID : 0
         * WarningMsg : string
         */

        private String Brand;
        private int ConstructionNum;
        private String ContactMan;
        private String ContactPhone;
        /**
         * Kept as a String, so summing or comparing mileage requires parsing it first, and a value
         * that cannot be parsed is stored as given.
         */
        private String CumulativeMileage;
        /**
         * Primitive int, so a missing idle time reads as 0.
         */
        private int IdleTime;
        private String Location;
        /**
         * A String here but a double in DeviceReadEntity.DeviceInfo; copying between the two needs
         * an explicit conversion.
         */
        private String OriginalValue;
        private String OuterDiameter;
        private String Owner;
        private int OwnerID;
        private String ProductionDate;
        private String SHDName;
        private String SHDNo;
        private String SHDType;
        /**
         * Int id, distinct from the String SHDNo; both are stored independently and nothing links
         * them.
         */
        private int SHD_ID;
        private String WarningMsg;

        /**
         * Plain read of SHD_ID; it returns 0 when the id was never set.
         */
        public int getSHD_ID() {
            return SHD_ID;
        }

        public void setSHD_ID(int SHD_ID) {
            this.SHD_ID = SHD_ID;
        }

        public String getSHDNo() {
            return SHDNo;
        }

        public void setSHDNo(String SHDNo) {
            this.SHDNo = SHDNo;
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

        public int getOwnerID() {
            return OwnerID;
        }

        public void setOwnerID(int OwnerID) {
            this.OwnerID = OwnerID;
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

        public String getOriginalValue() {
            return OriginalValue;
        }

        public void setOriginalValue(String OriginalValue) {
            this.OriginalValue = OriginalValue;
        }

        public int getConstructionNum() {
            return ConstructionNum;
        }

        public void setConstructionNum(int ConstructionNum) {
            this.ConstructionNum = ConstructionNum;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getWarningMsg() {
            return WarningMsg;
        }

        public void setWarningMsg(String WarningMsg) {
            this.WarningMsg = WarningMsg;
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

        public int getIdleTime() {
            return IdleTime;
        }

        /**
         * Stores the value unchecked, so negative idle times are kept as given.
         */
        public void setIdleTime(int IdleTime) {
            this.IdleTime = IdleTime;
        }
    }
}
