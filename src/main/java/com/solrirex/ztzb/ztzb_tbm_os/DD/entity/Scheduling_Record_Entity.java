/*
 * Holds a status flag and a list of DataEntity records as plain data, where each record carries
 * its own list of DispatchSHDEntity rows. Nothing here computes or validates anything: every
 * accessor only reads or writes the matching field. Because the record fields are also public,
 * direct field access and the accessors are interchangeable. The field names follow the keys in
 * the sample comment, including the nested DispatchSHD array. Both nested types are inner
 * (non-static) classes, so creating one with new needs an enclosing Scheduling_Record_Entity
 * instance.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class Scheduling_Record_Entity {

    /**
     * DispatchNo : 调度单编号
     * Date : 日期
     * SHDType : 盾构型号
     * OuterDiameter : 外径
     * SHDNum : 盾构数量
     * RentCompany : 出租单位
     * ProjectMileage : 项目里程
     * ProjectLocation : 项目地点
     * RentPrice : 租赁单价
     * EntryTime : 进场时间
     * Status : 状态
     * StatusStr : 状态值
     * Examiner : 审核人
     * ExaminTime : 审核时间
     * ContactMan : 租赁对接人
     * ContactPhone : 联系方式
     * ContactCompany : 对接单位
     * DispatchSHD : [{"Owner":"所有者","Type":"型号","SHDLocation":"位置","UnitPrice":"租赁单价"}]
     */

    private boolean status;
    /**
     * Null until setData is called, so callers must check it before iterating. The setter stores
     * the given list reference itself, so later changes to that list show through getData.
     */
    private List<DataEntity> data;

    /**
     * Returns false when the flag was never set, since a boolean field defaults to false; an unset
     * flag cannot be told apart from an explicit false.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Unlike the outer boolean status, Status here is an int with a separate StatusStr text. The
     * two are set independently, and nothing here keeps them in step.
     */
    public class DataEntity {
        public String DispatchNo;//调度单编号
        public String Date;//日期
        public String SHDType;//型号
        /**
         * OuterDiameter and RentPrice are kept as strings, so any arithmetic on them needs the
         * caller to parse them first; a non-numeric value would fail there, not here.
         */
        public String OuterDiameter;//外径
        /**
         * SHDNum reads as 0 when it was never assigned, which cannot be told apart from an
         * explicit zero.
         */
        public int SHDNum;//数量
        public String RentCompany;//出租单位
        public String ProjectMileage;//项目里程
        public String ProjectLocation;//项目地点
        public String RentPrice;//租金
        public String EntryTime;//进场时间
        public int Status;//状态
        public String StatusStr;//状态值
        public String Examiner;//审核人
        public String ExaminTime;//审核时间
        public String ContactMan;//联系人
        public String ContactPhone;//联系方式
        public String ContactCompany;//对接单位
        /**
         * Null if never set. Its length is not tied to SHDNum: nothing here checks that the number
         * of rows matches it, so SHDNum 2 with one row is accepted.
         */
        public List<DispatchSHDEntity> DispatchSHD;

        public String getDispatchNo() {
            return DispatchNo;
        }

        public void setDispatchNo(String dispatchNo) {
            DispatchNo = dispatchNo;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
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

        public int getSHDNum() {
            return SHDNum;
        }

        public void setSHDNum(int SHDNum) {
            this.SHDNum = SHDNum;
        }

        public String getRentCompany() {
            return RentCompany;
        }

        public void setRentCompany(String rentCompany) {
            RentCompany = rentCompany;
        }

        public String getProjectMileage() {
            return ProjectMileage;
        }

        public void setProjectMileage(String projectMileage) {
            ProjectMileage = projectMileage;
        }

        public String getProjectLocation() {
            return ProjectLocation;
        }

        public void setProjectLocation(String projectLocation) {
            ProjectLocation = projectLocation;
        }

        public String getRentPrice() {
            return RentPrice;
        }

        public void setRentPrice(String rentPrice) {
            RentPrice = rentPrice;
        }

        public String getEntryTime() {
            return EntryTime;
        }

        public void setEntryTime(String entryTime) {
            EntryTime = entryTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getStatusStr() {
            return StatusStr;
        }

        public void setStatusStr(String statusStr) {
            StatusStr = statusStr;
        }

        public String getExaminer() {
            return Examiner;
        }

        public void setExaminer(String examiner) {
            Examiner = examiner;
        }

        public String getExaminTime() {
            return ExaminTime;
        }

        public void setExaminTime(String examinTime) {
            ExaminTime = examinTime;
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

        public List<DispatchSHDEntity> getDispatchSHD() {
            return DispatchSHD;
        }

        public void setDispatchSHD(List<DispatchSHDEntity> dispatchSHD) {
            DispatchSHD = dispatchSHD;
        }
    }


    /**
     * One row of the DispatchSHD list. UnitPrice is a string like RentPrice, so it must be parsed
     * before it is used in sums or comparisons.
     */
    public class DispatchSHDEntity {
        public String Owner;//所有者
        public String Type;//型号
        public String SHDLocation;//位置
        public String UnitPrice;//租赁单价


        public String getOwner() {
            return Owner;
        }

        public void setOwner(String owner) {
            Owner = owner;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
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

        public void setUnitPrice(String unitPrice) {
            UnitPrice = unitPrice;
        }
    }
}
