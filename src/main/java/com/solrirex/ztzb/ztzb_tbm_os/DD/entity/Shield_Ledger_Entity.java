/*
 * Wraps a boolean status and a list of Data entries, where each entry holds identity, position,
 * progress counters and contact details as flat fields. The only behaviour is field storage:
 * getters return whatever setters or direct writes put in, and no value is derived from another.
 * Counters such as CurrentCircle, TotalCircle and CompleteRatio are therefore only as consistent
 * as the code that fills them. Data is an inner (non-static) class, so new instances need an
 * enclosing Shield_Ledger_Entity.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class Shield_Ledger_Entity {

    /**
     * Public as well as having accessors. It defaults to false until set, so an unset wrapper
     * looks the same as an explicit false.
     */
    public boolean status;
    /**
     * Null until assigned. Because the field is public, it can be replaced directly without going
     * through setData, and setData keeps the caller's list reference rather than a copy.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Mixes public fields with private ones. The private ones (the gongfu contact pair, SHD_ID,
     * dataCount and Lock) are reachable from outside this file only through their accessors. The
     * public ones can also be written directly.
     */
    public class Data{
        public String SHDNo;//盾构机编号
        public String SHDName;//名称
        /**
         * Dates and times such as InTime, UpdateDate, ProductionDate and OutHoleDate are plain
         * strings. No format is checked, so any ordering or date arithmetic must parse them first.
         */
        public String InTime;//进场时间
        public String SHDType;//型号
        public String OuterDiameter;//外径
        public String Owner;//所有者
        public String UpdateDate;//当前信息更新时间
        public String ProductionDate;//出产日期
        /**
         * CumulativeMileage and OriginalValue are also strings, unlike the int counters below, so
         * they need parsing before any sum.
         */
        public String CumulativeMileage;//累计里程
        public String OriginalValue;//原值
        public int ConstructionNum;//施工数
        public int Status;//状态
        public String Location;//位置
        public String CurrentUser;//当前使用方
        /**
         * TotalCircle, CurrentCircle and CompleteRatio are stored independently. For example,
         * setting CurrentCircle to 300 with TotalCircle 1000 does not make CompleteRatio 0.3: it
         * keeps its last value, or 0.0 if it was never set.
         */
        public int TotalCircle;//总环数
        public int CurrentCircle;//当前环数
        public double CompleteRatio;//完成率
        public String OutHoleDate;//出洞日期
        public String OutHolePlan;//天数
        public String WarningMsg;//预警信息
        public String ContactMan;//联系人
        public String ContactPhone;//联系方式
        public String ContactCompany;//对接单位
        /**
         * These two private contact fields are separate values from ContactMan and ContactPhone.
         * Setting one pair never changes the other.
         */
        private String ContactMan_gongfu;
        private String ContactMan_gongfu_Phone;
        /**
         * The int fields default to 0 when unset, so an SHD_ID, dataCount or Lock of 0 may simply
         * mean the value was never assigned.
         */
        private int SHD_ID;//盾构机的ID
        private int dataCount;
        private int Lock;
        /**
         * OwnerID is public and also has accessors, unlike the private ints above. It is stored
         * apart from the Owner string, and nothing links the two.
         */
        public int OwnerID;

        public int getOwnerID() {
            return OwnerID;
        }

        public void setOwnerID(int ownerID) {
            OwnerID = ownerID;
        }

        public int getLock() {
            return Lock;
        }

        public void setLock(int lock) {
            Lock = lock;
        }

        public int getDataCount() {
            return dataCount;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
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

        public String getContactMan_gongfu() {
            return ContactMan_gongfu;
        }

        public void setContactMan_gongfu(String contactMan_gongfu) {
            ContactMan_gongfu = contactMan_gongfu;
        }

        public String getContactMan_gongfu_Phone() {
            return ContactMan_gongfu_Phone;
        }

        public void setContactMan_gongfu_Phone(String contactMan_gongfu_Phone) {
            ContactMan_gongfu_Phone = contactMan_gongfu_Phone;
        }
    }

}
