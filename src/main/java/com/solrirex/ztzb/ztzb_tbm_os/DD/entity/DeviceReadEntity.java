/*
 * Holds one device record in a wrapper: the outer object carries a boolean status flag and a
 * single DeviceInfo payload, and the inner class carries several dozen plain String, int, double
 * and boolean fields. No method here computes, converts or checks anything; each accessor reads or
 * writes exactly one field, so a value comes back exactly as it was stored. Most fields are public
 * and also have get/set pairs, so code may go through either route and both touch the same
 * storage. Date-like values stay strings and are never parsed here, and DeviceInfo instances exist
 * only inside an enclosing DeviceReadEntity.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.io.Serializable;

/**
 * Wrapper around a single record, marked Serializable; serializing it also writes the nested
 * DeviceInfo, which is Serializable too. No serialVersionUID is declared, so the JVM derives one
 * from the class structure, and adding, removing or retyping a field changes it and stops older
 * serialized forms from reading back.
 */
public class DeviceReadEntity implements Serializable {
    /**
     * Public and also reachable through getData/setData; stays null until something assigns it, so
     * callers must check for null before reading any device field through it.
     */
    public DeviceInfo data;
    /**
     * A primitive boolean, so it is false until set and can never be absent; a missing flag looks
     * the same as a false one.
     */
    public boolean status;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * show up in this wrapper.
     */
    public DeviceInfo getData() {
        return data;
    }

    public void setData(DeviceInfo data) {
        this.data = data;
    }

    /**
     * Named isStatus rather than getStatus, which the JavaBeans convention treats as the reader
     * for a boolean property called "status".
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so every instance holds a hidden reference to an enclosing
     * DeviceReadEntity; outside code must create one as outer.new DeviceInfo(), and serializing it
     * also serializes that enclosing object. The doc comment's list of keys matches the field
     * names below, including case and underscores.
     */
    public class DeviceInfo implements Serializable {
        /**
         * *ProjectTotalHuan : 0
         * *ProjectTotalMile : 0.0
         * *StorePlaceProvince : string
         * *StorePlaceCity : string
         * *SHDWillUseTime : string
         * MachineNo : string
         * MachineName : string
         * TypeDC : string
         * TypeJM : string
         * TypeXZ : string
         * CompanyId : 0
         * BodyLength : 0.0
         * Meka : string
         * ProductDate : string
         * BeginUseDate : string
         * EndUseDate : string
         * StartMileage : 0
         * CompleteMile : 0
         * IsNew : true
         * TypeTBM : 0
         * Status : 0
         * Para1 : string
         * Para2 : string
         * Para3 : string
         * Para4 : string
         * Para5 : string
         * Para6 : string
         * Para7 : string
         * Para8 : string
         * Para9 : string
         * Para10 : string
         * Para11 : string
         * Para12 : string
         * Para13 : string
         * Para14 : string
         * Para15 : string
         * Para16 : string
         * Para17 : string
         * Para18 : string
         * Para19 : string
         * Para20 : string
         * UpdateFrequency : 0
         * DP_Diameter : 0
         * DD_Status : 0
         * Remark : string
         * OriginalValue : 0.0
         * FirstWorkDate : string
         * ContactMan_1 : string
         * ContactMan_1_Phone : string
         * StorePlace : string
         * WorkTime : 0
         * LatestPlan : string
         * LatestProject : string
         * LatestProvince : string
         * LatestCity : string
         * ProjectName : string
         * Province : string
         * City : string
         * SHDInTime : string
         * SHDOutTime : string
         * ProjectCompleteMile_M : 0.0
         * ProjectCompleteRing_M : 0
         * ProjectCompleteMile_SUM : 0.0
         * ProjectCompleteRing_SUM : 0
         * str_FirstWorkDate : string
         * str_SHDInTime : string
         * str_SHDOutTime : string
         * ID : 0
         * DataMakeTime : string
         * DataMakeUser : string
         * DataMakePGM : string
         * DataUpdTime : string
         * DataUpdUser : string
         * DataUpdPGM : string
         * LatestSHDInTime : string
         * str_LatestSHDInTime : string
         */

        public int ProjectTotalHuan;
        /**
         * A double, while the count declared just above it is an int; whole-number fields here
         * cannot hold a fractional value, so storing one needs a type change in the field and in
         * both accessors.
         */
        public double ProjectTotalMile;
        public String StorePlaceProvince;
        public String StorePlaceCity;
        public String SHDWillUseTime;
        /**
         * Identifying strings such as this one start as null, not empty, until a setter or direct
         * assignment fills them.
         */
        public String MachineNo;
        public String MachineName;
        public String TypeDC;
        public String TypeJM;
        public String TypeXZ;
        /**
         * Numeric fields like this default to 0 when never set, so 0 cannot be told apart from
         * "not supplied".
         */
        public int CompanyId;
        public double BodyLength;
        public String Meka;
        /**
         * Dates are held as raw strings with no format enforced; any ordering or arithmetic on
         * them has to parse them first, elsewhere.
         */
        public String ProductDate;
        public String BeginUseDate;
        public String EndUseDate;
        /**
         * Both this and CompleteMile are int, unlike the double project mileage fields further
         * down; no code here keeps the two kinds in step.
         */
        public int StartMileage;
        public int CompleteMile;
        /**
         * The field is IsNew, but its accessors are isNew/setNew, so a JavaBeans introspector sees
         * a property named "new" rather than "IsNew".
         */
        public boolean IsNew;
        public int TypeTBM;
        /**
         * Status and DD_Status are two separate ints with separate accessors; setting one never
         * changes the other.
         */
        public int Status;
        /**
         * First of twenty independent String slots, Para1 to Para20, each with its own accessor
         * pair and no array behind them, so adding a slot means a new field plus a getter and a
         * setter.
         */
        public String Para1;
        public String Para2;
        public String Para3;
        public String Para4;
        public String Para5;
        public String Para6;
        public String Para7;
        public String Para8;
        public String Para9;
        public String Para10;
        public String Para11;
        public String Para12;
        public String Para13;
        public String Para14;
        public String Para15;
        public String Para16;
        public String Para17;
        public String Para18;
        public String Para19;
        public String Para20;
        /**
         * Plain int with no range check; zero or negative values are stored as given.
         */
        public int UpdateFrequency;
        public int DP_Diameter;
        public int DD_Status;
        public String Remark;
        /**
         * A double here, whereas the same-named value in IdelLongTimeSHDEntity.DataBean is a
         * String, so moving a value between the two classes needs an explicit conversion.
         */
        public double OriginalValue;
        public String FirstWorkDate;
        public String ContactMan_1;
        public String ContactMan_1_Phone;
        public String StorePlace;
        public int WorkTime;
        public String LatestPlan;
        public String LatestProject;
        public String LatestProvince;
        public String LatestCity;
        public String ProjectName;
        public String Province;
        public String City;
        /**
         * The raw string and the str_-prefixed variant below are separate fields; each setter
         * writes only its own field, so nothing keeps the two versions consistent.
         */
        public String SHDInTime;
        public String SHDOutTime;
        /**
         * The _M and _SUM mileage and ring values are stored independently; nothing here adds or
         * derives one from the other.
         */
        public double ProjectCompleteMile_M;
        public int ProjectCompleteRing_M;
        public double ProjectCompleteMile_SUM;
        public int ProjectCompleteRing_SUM;
        public String str_FirstWorkDate;
        /**
         * Companion of SHDInTime; both are kept as given, with no conversion between them in this
         * class.
         */
        public String str_SHDInTime;
        public String str_SHDOutTime;
        /**
         * Int identifier that defaults to 0, so an unset record and one with ID 0 look the same.
         */
        public int ID;
        /**
         * The DataMake and DataUpd groups are six free strings; nothing here stamps or updates
         * them automatically when other fields change.
         */
        public String DataMakeTime;
        public String DataMakeUser;
        public String DataMakePGM;
        public String DataUpdTime;
        public String DataUpdUser;
        public String DataUpdPGM;
        public String LatestSHDInTime;
        public String str_LatestSHDInTime;

        /**
         * Sole way in for the private str_SHDWillUseTime declared a few lines below; Java allows a
         * field to be declared after the methods that use it.
         */
        public String getStr_SHDWillUseTime() {
            return str_SHDWillUseTime;
        }

        public void setStr_SHDWillUseTime(String str_SHDWillUseTime) {
            this.str_SHDWillUseTime = str_SHDWillUseTime;
        }

        /**
         * Unlike its neighbours this field is private and is absent from the doc comment's key
         * list, so outside code can reach it only through the two accessors above.
         */
        private String str_SHDWillUseTime;

        public int getProjectTotalHuan() {
            return ProjectTotalHuan;
        }

        /**
         * The parameter name starts lowercase and the field uppercase, so the bare assignment
         * targets the field without needing this.
         */
        public void setProjectTotalHuan(int projectTotalHuan) {
            ProjectTotalHuan = projectTotalHuan;
        }

        public double getProjectTotalMile() {
            return ProjectTotalMile;
        }

        public void setProjectTotalMile(double projectTotalMile) {
            ProjectTotalMile = projectTotalMile;
        }

        public String getStorePlaceProvince() {
            return StorePlaceProvince;
        }

        public void setStorePlaceProvince(String storePlaceProvince) {
            StorePlaceProvince = storePlaceProvince;
        }

        public String getStorePlaceCity() {
            return StorePlaceCity;
        }

        public void setStorePlaceCity(String storePlaceCity) {
            StorePlaceCity = storePlaceCity;
        }

        public String getSHDWillUseTime() {
            return SHDWillUseTime;
        }

        /**
         * Here the parameter has the same name as the field, so this. is required; without it the
         * parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setSHDWillUseTime(String SHDWillUseTime) {
            this.SHDWillUseTime = SHDWillUseTime;
        }

        public String getMachineNo() {
            return MachineNo;
        }

        public void setMachineNo(String machineNo) {
            MachineNo = machineNo;
        }

        public String getMachineName() {
            return MachineName;
        }

        public void setMachineName(String machineName) {
            MachineName = machineName;
        }

        public String getTypeDC() {
            return TypeDC;
        }

        public void setTypeDC(String typeDC) {
            TypeDC = typeDC;
        }

        public String getTypeJM() {
            return TypeJM;
        }

        public void setTypeJM(String typeJM) {
            TypeJM = typeJM;
        }

        public String getTypeXZ() {
            return TypeXZ;
        }

        public void setTypeXZ(String typeXZ) {
            TypeXZ = typeXZ;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        public double getBodyLength() {
            return BodyLength;
        }

        public void setBodyLength(double bodyLength) {
            BodyLength = bodyLength;
        }

        public String getMeka() {
            return Meka;
        }

        public void setMeka(String meka) {
            Meka = meka;
        }

        public String getProductDate() {
            return ProductDate;
        }

        public void setProductDate(String productDate) {
            ProductDate = productDate;
        }

        public String getBeginUseDate() {
            return BeginUseDate;
        }

        public void setBeginUseDate(String beginUseDate) {
            BeginUseDate = beginUseDate;
        }

        public String getEndUseDate() {
            return EndUseDate;
        }

        public void setEndUseDate(String endUseDate) {
            EndUseDate = endUseDate;
        }

        public int getStartMileage() {
            return StartMileage;
        }

        public void setStartMileage(int startMileage) {
            StartMileage = startMileage;
        }

        public int getCompleteMile() {
            return CompleteMile;
        }

        public void setCompleteMile(int completeMile) {
            CompleteMile = completeMile;
        }

        /**
         * Returns the IsNew field; a primitive boolean, so it reads false until set.
         */
        public boolean isNew() {
            return IsNew;
        }

        /**
         * Writes IsNew; the setter name drops the "Is" prefix, in line with isNew above.
         */
        public void setNew(boolean aNew) {
            IsNew = aNew;
        }

        public int getTypeTBM() {
            return TypeTBM;
        }

        public void setTypeTBM(int typeTBM) {
            TypeTBM = typeTBM;
        }

        public int getStatus() {
            return Status;
        }

        /**
         * Writes this record's int Status, not the outer wrapper's boolean status, even though
         * both classes expose a setStatus method.
         */
        public void setStatus(int status) {
            Status = status;
        }

        /**
         * Para accessors pass strings through unchanged; null and empty values are both kept as
         * given.
         */
        public String getPara1() {
            return Para1;
        }

        public void setPara1(String para1) {
            Para1 = para1;
        }

        public String getPara2() {
            return Para2;
        }

        public void setPara2(String para2) {
            Para2 = para2;
        }

        public String getPara3() {
            return Para3;
        }

        public void setPara3(String para3) {
            Para3 = para3;
        }

        public String getPara4() {
            return Para4;
        }

        public void setPara4(String para4) {
            Para4 = para4;
        }

        public String getPara5() {
            return Para5;
        }

        public void setPara5(String para5) {
            Para5 = para5;
        }

        public String getPara6() {
            return Para6;
        }

        public void setPara6(String para6) {
            Para6 = para6;
        }

        public String getPara7() {
            return Para7;
        }

        public void setPara7(String para7) {
            Para7 = para7;
        }

        public String getPara8() {
            return Para8;
        }

        public void setPara8(String para8) {
            Para8 = para8;
        }

        public String getPara9() {
            return Para9;
        }

        public void setPara9(String para9) {
            Para9 = para9;
        }

        public String getPara10() {
            return Para10;
        }

        public void setPara10(String para10) {
            Para10 = para10;
        }

        public String getPara11() {
            return Para11;
        }

        public void setPara11(String para11) {
            Para11 = para11;
        }

        public String getPara12() {
            return Para12;
        }

        public void setPara12(String para12) {
            Para12 = para12;
        }

        public String getPara13() {
            return Para13;
        }

        public void setPara13(String para13) {
            Para13 = para13;
        }

        public String getPara14() {
            return Para14;
        }

        public void setPara14(String para14) {
            Para14 = para14;
        }

        public String getPara15() {
            return Para15;
        }

        public void setPara15(String para15) {
            Para15 = para15;
        }

        public String getPara16() {
            return Para16;
        }

        public void setPara16(String para16) {
            Para16 = para16;
        }

        public String getPara17() {
            return Para17;
        }

        public void setPara17(String para17) {
            Para17 = para17;
        }

        public String getPara18() {
            return Para18;
        }

        public void setPara18(String para18) {
            Para18 = para18;
        }

        public String getPara19() {
            return Para19;
        }

        public void setPara19(String para19) {
            Para19 = para19;
        }

        public String getPara20() {
            return Para20;
        }

        public void setPara20(String para20) {
            Para20 = para20;
        }

        public int getUpdateFrequency() {
            return UpdateFrequency;
        }

        public void setUpdateFrequency(int updateFrequency) {
            UpdateFrequency = updateFrequency;
        }

        public int getDP_Diameter() {
            return DP_Diameter;
        }

        /**
         * Parameter shadows the field, so this. is what makes the write reach DP_Diameter.
         */
        public void setDP_Diameter(int DP_Diameter) {
            this.DP_Diameter = DP_Diameter;
        }

        public int getDD_Status() {
            return DD_Status;
        }

        public void setDD_Status(int DD_Status) {
            this.DD_Status = DD_Status;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public double getOriginalValue() {
            return OriginalValue;
        }

        public void setOriginalValue(double originalValue) {
            OriginalValue = originalValue;
        }

        public String getFirstWorkDate() {
            return FirstWorkDate;
        }

        public void setFirstWorkDate(String firstWorkDate) {
            FirstWorkDate = firstWorkDate;
        }

        public String getContactMan_1() {
            return ContactMan_1;
        }

        public void setContactMan_1(String contactMan_1) {
            ContactMan_1 = contactMan_1;
        }

        public String getContactMan_1_Phone() {
            return ContactMan_1_Phone;
        }

        public void setContactMan_1_Phone(String contactMan_1_Phone) {
            ContactMan_1_Phone = contactMan_1_Phone;
        }

        public String getStorePlace() {
            return StorePlace;
        }

        public void setStorePlace(String storePlace) {
            StorePlace = storePlace;
        }

        public int getWorkTime() {
            return WorkTime;
        }

        public void setWorkTime(int workTime) {
            WorkTime = workTime;
        }

        public String getLatestPlan() {
            return LatestPlan;
        }

        public void setLatestPlan(String latestPlan) {
            LatestPlan = latestPlan;
        }

        public String getLatestProject() {
            return LatestProject;
        }

        public void setLatestProject(String latestProject) {
            LatestProject = latestProject;
        }

        public String getLatestProvince() {
            return LatestProvince;
        }

        public void setLatestProvince(String latestProvince) {
            LatestProvince = latestProvince;
        }

        public String getLatestCity() {
            return LatestCity;
        }

        public void setLatestCity(String latestCity) {
            LatestCity = latestCity;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getSHDInTime() {
            return SHDInTime;
        }

        /**
         * Same shadowing as the other same-named setters: dropping this. would silently leave
         * SHDInTime untouched.
         */
        public void setSHDInTime(String SHDInTime) {
            this.SHDInTime = SHDInTime;
        }

        public String getSHDOutTime() {
            return SHDOutTime;
        }

        public void setSHDOutTime(String SHDOutTime) {
            this.SHDOutTime = SHDOutTime;
        }

        public double getProjectCompleteMile_M() {
            return ProjectCompleteMile_M;
        }

        public void setProjectCompleteMile_M(double projectCompleteMile_M) {
            ProjectCompleteMile_M = projectCompleteMile_M;
        }

        public int getProjectCompleteRing_M() {
            return ProjectCompleteRing_M;
        }

        public void setProjectCompleteRing_M(int projectCompleteRing_M) {
            ProjectCompleteRing_M = projectCompleteRing_M;
        }

        public double getProjectCompleteMile_SUM() {
            return ProjectCompleteMile_SUM;
        }

        public void setProjectCompleteMile_SUM(double projectCompleteMile_SUM) {
            ProjectCompleteMile_SUM = projectCompleteMile_SUM;
        }

        public int getProjectCompleteRing_SUM() {
            return ProjectCompleteRing_SUM;
        }

        public void setProjectCompleteRing_SUM(int projectCompleteRing_SUM) {
            ProjectCompleteRing_SUM = projectCompleteRing_SUM;
        }

        public String getStr_FirstWorkDate() {
            return str_FirstWorkDate;
        }

        /**
         * Writes only the str_ variant; FirstWorkDate keeps whatever value it already had.
         */
        public void setStr_FirstWorkDate(String str_FirstWorkDate) {
            this.str_FirstWorkDate = str_FirstWorkDate;
        }

        public String getStr_SHDInTime() {
            return str_SHDInTime;
        }

        public void setStr_SHDInTime(String str_SHDInTime) {
            this.str_SHDInTime = str_SHDInTime;
        }

        public String getStr_SHDOutTime() {
            return str_SHDOutTime;
        }

        public void setStr_SHDOutTime(String str_SHDOutTime) {
            this.str_SHDOutTime = str_SHDOutTime;
        }

        public int getID() {
            return ID;
        }

        /**
         * Uses this. because the parameter is also called ID; a bare assignment would not change
         * the field.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public String getDataMakeTime() {
            return DataMakeTime;
        }

        public void setDataMakeTime(String dataMakeTime) {
            DataMakeTime = dataMakeTime;
        }

        public String getDataMakeUser() {
            return DataMakeUser;
        }

        public void setDataMakeUser(String dataMakeUser) {
            DataMakeUser = dataMakeUser;
        }

        public String getDataMakePGM() {
            return DataMakePGM;
        }

        public void setDataMakePGM(String dataMakePGM) {
            DataMakePGM = dataMakePGM;
        }

        public String getDataUpdTime() {
            return DataUpdTime;
        }

        public void setDataUpdTime(String dataUpdTime) {
            DataUpdTime = dataUpdTime;
        }

        public String getDataUpdUser() {
            return DataUpdUser;
        }

        public void setDataUpdUser(String dataUpdUser) {
            DataUpdUser = dataUpdUser;
        }

        public String getDataUpdPGM() {
            return DataUpdPGM;
        }

        public void setDataUpdPGM(String dataUpdPGM) {
            DataUpdPGM = dataUpdPGM;
        }

        /**
         * In this last group the setters come before the getters; the order of members has no
         * effect on behaviour.
         */
        public void setLatestSHDInTime(String latestSHDInTime) {
            LatestSHDInTime = latestSHDInTime;
        }

        public void setStr_LatestSHDInTime(String str_LatestSHDInTime) {
            this.str_LatestSHDInTime = str_LatestSHDInTime;
        }

        public String getLatestSHDInTime() {
            return LatestSHDInTime;
        }

        /**
         * Returns the string variant only; LatestSHDInTime is read through its own getter above.
         */
        public String getStr_LatestSHDInTime() {
            return str_LatestSHDInTime;
        }
    }
}
