/*
 * Holds a response with a status flag and one DataEntity of descriptive system fields: names,
 * owner and provider, three version strings, phone numbers, addresses, a home page, an ID and
 * record creation and update fields. Every member is a plain setter or getter with no validation
 * or conversion, so each getter returns what its setter last stored, or the Java default when none
 * ran.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

public class AboutEntity {

    /**
     * Null until setData runs, so callers should check getData() before reading its fields.
     */
    private DataEntity data;
    /**
     * Reads false when never set.
     */
    private boolean status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Static nested, so it can be created without an AboutEntity instance.
     */
    public static class DataEntity {

        /**
         * Field names keep their capitalised spelling, and each accessor name follows it, such as
         * setSystemName and getSystemName.
         */
        private String SystemName;
        private String SysName1;
        private String SysName2;
        private String SysName3;
        private String Owner;
        private String Provider;
        private String Version1;
        private String Version2;
        private String Version3;
        /**
         * UpdateAddress1 and UpdateAddress2 are typed Object, not String, so their getters return
         * whatever object was stored and callers must check its type before casting.
         */
        private Object UpdateAddress1;
        private Object UpdateAddress2;
        private String OfficePhone1;
        private String OfficePhone2;
        private String MobilePhone1;
        /**
         * MobilePhone2 is Object while MobilePhone1 is String, so code that treats both as text
         * needs a type check on this one.
         */
        private Object MobilePhone2;
        private String OwnerAddress;
        private String ProviderAddress;
        private String HomePage;
        /**
         * Thanks is also Object and needs the same type check before use.
         */
        private Object Thanks;
        /**
         * ID is a primitive int, so an unset ID reads as 0 rather than null.
         */
        private int ID;
        /**
         * The six DataMake and DataUpd fields are kept as plain strings; no time parsing or
         * formatting happens here.
         */
        private String DataMakeTime;
        private String DataMakeUser;
        private String DataMakePGM;
        private String DataUpdTime;
        private String DataUpdUser;
        private String DataUpdPGM;

        /**
         * Setters only assign: null is accepted and overwrites any earlier value, and a second
         * call replaces the first.
         */
        public void setSystemName(String SystemName) {
            this.SystemName = SystemName;
        }

        public void setSysName1(String SysName1) {
            this.SysName1 = SysName1;
        }

        public void setSysName2(String SysName2) {
            this.SysName2 = SysName2;
        }

        public void setSysName3(String SysName3) {
            this.SysName3 = SysName3;
        }

        public void setOwner(String Owner) {
            this.Owner = Owner;
        }

        public void setProvider(String Provider) {
            this.Provider = Provider;
        }

        public void setVersion1(String Version1) {
            this.Version1 = Version1;
        }

        public void setVersion2(String Version2) {
            this.Version2 = Version2;
        }

        public void setVersion3(String Version3) {
            this.Version3 = Version3;
        }

        public void setUpdateAddress1(Object UpdateAddress1) {
            this.UpdateAddress1 = UpdateAddress1;
        }

        public void setUpdateAddress2(Object UpdateAddress2) {
            this.UpdateAddress2 = UpdateAddress2;
        }

        public void setOfficePhone1(String OfficePhone1) {
            this.OfficePhone1 = OfficePhone1;
        }

        public void setOfficePhone2(String OfficePhone2) {
            this.OfficePhone2 = OfficePhone2;
        }

        public void setMobilePhone1(String MobilePhone1) {
            this.MobilePhone1 = MobilePhone1;
        }

        public void setMobilePhone2(Object MobilePhone2) {
            this.MobilePhone2 = MobilePhone2;
        }

        public void setOwnerAddress(String OwnerAddress) {
            this.OwnerAddress = OwnerAddress;
        }

        public void setProviderAddress(String ProviderAddress) {
            this.ProviderAddress = ProviderAddress;
        }

        public void setHomePage(String HomePage) {
            this.HomePage = HomePage;
        }

        public void setThanks(Object Thanks) {
            this.Thanks = Thanks;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setDataMakeTime(String DataMakeTime) {
            this.DataMakeTime = DataMakeTime;
        }

        public void setDataMakeUser(String DataMakeUser) {
            this.DataMakeUser = DataMakeUser;
        }

        public void setDataMakePGM(String DataMakePGM) {
            this.DataMakePGM = DataMakePGM;
        }

        public void setDataUpdTime(String DataUpdTime) {
            this.DataUpdTime = DataUpdTime;
        }

        public void setDataUpdUser(String DataUpdUser) {
            this.DataUpdUser = DataUpdUser;
        }

        public void setDataUpdPGM(String DataUpdPGM) {
            this.DataUpdPGM = DataUpdPGM;
        }

        /**
         * Getters return the stored reference as is, so a caller changing a returned object
         * changes the one held here.
         */
        public String getSystemName() {
            return SystemName;
        }

        public String getSysName1() {
            return SysName1;
        }

        public String getSysName2() {
            return SysName2;
        }

        public String getSysName3() {
            return SysName3;
        }

        public String getOwner() {
            return Owner;
        }

        public String getProvider() {
            return Provider;
        }

        public String getVersion1() {
            return Version1;
        }

        public String getVersion2() {
            return Version2;
        }

        public String getVersion3() {
            return Version3;
        }

        public Object getUpdateAddress1() {
            return UpdateAddress1;
        }

        public Object getUpdateAddress2() {
            return UpdateAddress2;
        }

        public String getOfficePhone1() {
            return OfficePhone1;
        }

        public String getOfficePhone2() {
            return OfficePhone2;
        }

        public String getMobilePhone1() {
            return MobilePhone1;
        }

        public Object getMobilePhone2() {
            return MobilePhone2;
        }

        public String getOwnerAddress() {
            return OwnerAddress;
        }

        public String getProviderAddress() {
            return ProviderAddress;
        }

        public String getHomePage() {
            return HomePage;
        }

        public Object getThanks() {
            return Thanks;
        }

        public int getID() {
            return ID;
        }

        public String getDataMakeTime() {
            return DataMakeTime;
        }

        public String getDataMakeUser() {
            return DataMakeUser;
        }

        public String getDataMakePGM() {
            return DataMakePGM;
        }

        public String getDataUpdTime() {
            return DataUpdTime;
        }

        public String getDataUpdUser() {
            return DataUpdUser;
        }

        public String getDataUpdPGM() {
            return DataUpdPGM;
        }
    }
}
