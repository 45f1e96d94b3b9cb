/*
 * Holds a Serializable response made of a status flag and a list of ShopCar records, and gives
 * each record a selection flag beside the other fields. ShopCar is an inner, non-static class, so
 * every instance is bound to an enclosing DD_SHD_ShopCarEntity and is created through one, as
 * outer.new ShopCar(). Its fields are public and also wrapped by accessors that read and write the
 * same storage. Nothing is validated or derived, and unset strings read null, ints 0 and flags
 * false.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.io.Serializable;
import java.util.List;

public class DD_SHD_ShopCarEntity implements Serializable {

    private boolean status;
    /**
     * The list reference is stored and returned as is, so a caller that toggles selection on items
     * from getData() changes the same objects that any other holder of that list sees.
     */
    private List<ShopCar> data;


    public List<ShopCar> getData() {
        return data;
    }

    public void setData(List<ShopCar> data) {
        this.data = data;
    }
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Because ShopCar is inner, Java serialization of a ShopCar also writes its enclosing
     * DD_SHD_ShopCarEntity, which succeeds only because that class is Serializable too. Making
     * ShopCar static would drop that hidden reference and change what gets serialized.
     */
    public class ShopCar implements Serializable {

        public String ContactMan;
        public String ContactPhone;
        public String ContactCompany;
        public String OutHolePlan;
        public String WarningMsg;
        public String SHDNo;
        public String SHDName;
        public String InTime;
        public String SHDType;
        public String OuterDiameter;
        public String Owner;
        public String UpdateDate;
        public String ProductionDate;
        public String CumulativeMileage;
        /**
         * OriginalValue, CumulativeMileage, OuterDiameter and the date fields are kept as String,
         * so any numeric or date use parses them elsewhere and must handle text that fails to
         * parse.
         */
        public String OriginalValue;
        public int ConstructionNum;
        public int Status;
        public String Location;
        public String CurrentUser;
        public int TotalCircle;
        public int CurrentCircle;
        /**
         * Held apart from TotalCircle and CurrentCircle; nothing here computes it, so agreement
         * among the three depends on whoever sets them.
         */
        public double CompleteRatio;
        public String OutHoleDate;
        public int SHD_ID;
        public int OwnerID;
        /**
         * Lock and LockAlarm are set independently; nothing here derives the alarm text from the
         * Lock value.
         */
        public int Lock;
        public String LockAlarm;

        public int getLock() {
            return Lock;
        }

        /**
         * Parameter names here differ from the capitalised fields only in case, which lets these
         * setters assign without this.; giving a parameter the field's exact name would make the
         * assignment write to itself.
         */
        public void setLock(int lock) {
            Lock = lock;
        }

        public String getLockAlarm() {
            return LockAlarm;
        }

        public void setLockAlarm(String lockAlarm) {
            LockAlarm = lockAlarm;
        }

        public int getOwnerID() {
            return OwnerID;
        }

        public void setOwnerID(int ownerID) {
            OwnerID = ownerID;
        }

        /**
         * Unlike the other fields, this one is private and explicitly starts false, so a new
         * ShopCar is unselected until setSelect(true) is called. Since it is not transient, Java
         * serialization writes it along with the rest.
         */
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The setter name drops the field's is prefix, pairing isSelect and setSelect as accessors
         * for a boolean property named select.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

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

        public String getInTime() {
            return InTime;
        }

        public void setInTime(String inTime) {
            InTime = inTime;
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

        public void setOuterDiameter(String outerDiameter) {
            OuterDiameter = outerDiameter;
        }

        public String getOwner() {
            return Owner;
        }

        public void setOwner(String owner) {
            Owner = owner;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String updateDate) {
            UpdateDate = updateDate;
        }

        public String getProductionDate() {
            return ProductionDate;
        }

        public void setProductionDate(String productionDate) {
            ProductionDate = productionDate;
        }

        public String getCumulativeMileage() {
            return CumulativeMileage;
        }

        public void setCumulativeMileage(String cumulativeMileage) {
            CumulativeMileage = cumulativeMileage;
        }

        public String getOriginalValue() {
            return OriginalValue;
        }

        public void setOriginalValue(String originalValue) {
            OriginalValue = originalValue;
        }

        public int getConstructionNum() {
            return ConstructionNum;
        }

        public void setConstructionNum(int constructionNum) {
            ConstructionNum = constructionNum;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getCurrentUser() {
            return CurrentUser;
        }

        public void setCurrentUser(String currentUser) {
            CurrentUser = currentUser;
        }

        public int getTotalCircle() {
            return TotalCircle;
        }

        public void setTotalCircle(int totalCircle) {
            TotalCircle = totalCircle;
        }

        public int getCurrentCircle() {
            return CurrentCircle;
        }

        public void setCurrentCircle(int currentCircle) {
            CurrentCircle = currentCircle;
        }

        public double getCompleteRatio() {
            return CompleteRatio;
        }

        public void setCompleteRatio(double completeRatio) {
            CompleteRatio = completeRatio;
        }

        public String getOutHoleDate() {
            return OutHoleDate;
        }

        public void setOutHoleDate(String outHoleDate) {
            OutHoleDate = outHoleDate;
        }

        public String getOutHolePlan() {
            return OutHolePlan;
        }

        public void setOutHolePlan(String outHolePlan) {
            OutHolePlan = outHolePlan;
        }

        public String getWarningMsg() {
            return WarningMsg;
        }

        public void setWarningMsg(String warningMsg) {
            WarningMsg = warningMsg;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public void setContactMan(String contactMan) {
            ContactMan = contactMan;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String contactPhone) {
            ContactPhone = contactPhone;
        }

        public String getContactCompany() {
            return ContactCompany;
        }

        public void setContactCompany(String contactCompany) {
            ContactCompany = contactCompany;
        }
    }
}
