/*
 * Holds a login result: a boolean status, an int isCompany marker, and a DataEntity with the
 * account's identity, company and department, token, last access time and client IP. DataEntity
 * also carries alarm and MTT flags, check settings, permissions kept both as a list of ints and as
 * a string, and lists of area tags and apps. Apart from AppsEntity, every class only stores and
 * returns values. AppsEntity implements Android's Parcelable, writing AppNo then AppName and
 * reading them back in that order through CREATOR, so app entries can be put into an Intent or
 * Bundle.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LoginInfoEntity {

    /**
     * Null until setData is called, so getData().getLoginToken() on a fresh object throws a
     * NullPointerException.
     */
    private DataEntity data;
    /**
     * Starts at 0 and holds the value last passed to setIsCompany.
     */
    private int isCompany;
    /**
     * Defaults to false when never set.
     */
    private boolean status;

    public int getIsCompany() {
        return isCompany;
    }

    // Stores the passed value as the company flag
    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }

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
     * Static nested, so it holds no reference to the outer object and can be stored or passed on
     * by itself. Its booleans default to false, its ints to 0, and its strings and lists to null
     * until set.
     */
    public static class DataEntity {

        private String ClientIP;
        private int ID;
        private String SidebarOpen;
        private String Role;
        private int DepartmentId;
        private String RealName;
        private int CompanyId;
        private int EnumLoginAccountType;
        private String CompanyName;
        private boolean RealMTT;
        private String LastAccessTime;
        /**
         * The token is held exactly as given, and nothing in this class validates it.
         */
        private String LoginToken;
        /**
         * IsGroupCompany is set by setGroupCompany and read by isGroupCompany. It is separate from
         * the outer int isCompany, and nothing here keeps the two in agreement.
         */
        private boolean IsGroupCompany;
        private String Mobile;
        /**
         * IsActive has two getter names, isActive and isIsActive, and two setters, setActive and
         * setIsActive; all four use this one field, so the pairs are interchangeable.
         */
        private boolean IsActive;
        private String Source;
        private String CreateTime;
        private int Q1Check;
        private boolean ExamMTT;
        private String AppMac;
        /**
         * BusinessPermissionString and BusinessPermissionList are independent fields, so setting
         * one does not update the other.
         */
        private String BusinessPermissionString;
        private String LoginName;
        private String SimpleName;
        private int CompanyLevel;
        private boolean RealAlarm;
        private boolean ExamAlarm;
        private int UserID;
        private int MenuType;
        private int SmsCheck;
        private List<Integer> BusinessPermissionList;
        private List<AppsEntity> Apps;
        private List<String> AreaTags;

        public int getCompanyLevel() {
            return CompanyLevel;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment writes the
         * field; the other lowercase-parameter setters in this class work the same way.
         */
        public void setCompanyLevel(int companyLevel) {
            CompanyLevel = companyLevel;
        }

        public int getQ1Check() {
            return Q1Check;
        }

        public void setQ1Check(int q1Check) {
            Q1Check = q1Check;
        }

        public boolean isActive() {
            return IsActive;
        }

        public int getSmsCheck() {
            return SmsCheck;
        }

        public void setSmsCheck(int smsCheck) {
            SmsCheck = smsCheck;
        }

        public void setActive(boolean active) {
            IsActive = active;
        }

        public List<String> getAreaTags() {
            return AreaTags;
        }

        public void setAreaTags(List<String> areaTags) {
            AreaTags = areaTags;
        }

        public String getSimpleName() {
            return SimpleName;
        }

        public void setSimpleName(String simpleName) {
            SimpleName = simpleName;
        }

        public boolean isGroupCompany() {
            return IsGroupCompany;
        }

        public void setGroupCompany(boolean groupCompany) {
            IsGroupCompany = groupCompany;
        }

        public void setLoginToken(String LoginToken) {
            this.LoginToken = LoginToken;
        }

        public void setLastAccessTime(String LastAccessTime) {
            this.LastAccessTime = LastAccessTime;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public void setClientIP(String ClientIP) {
            this.ClientIP = ClientIP;
        }


        public void setSource(String Source) {
            this.Source = Source;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }


        public void setMenuType(int MenuType) {
            this.MenuType = MenuType;
        }

        public void setSidebarOpen(String SidebarOpen) {
            this.SidebarOpen = SidebarOpen;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public void setDepartmentId(int DepartmentId) {
            this.DepartmentId = DepartmentId;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public void setRole(String Role) {
            this.Role = Role;
        }

        public void setRealAlarm(boolean RealAlarm) {
            this.RealAlarm = RealAlarm;
        }

        public void setExamAlarm(boolean ExamAlarm) {
            this.ExamAlarm = ExamAlarm;
        }

        public void setRealMTT(boolean RealMTT) {
            this.RealMTT = RealMTT;
        }

        public void setExamMTT(boolean ExamMTT) {
            this.ExamMTT = ExamMTT;
        }

        public void setAppMac(String appMac) {
            AppMac = appMac;
        }

        public void setEnumLoginAccountType(int EnumLoginAccountType) {
            this.EnumLoginAccountType = EnumLoginAccountType;
        }

        public void setBusinessPermissionString(String BusinessPermissionString) {
            this.BusinessPermissionString = BusinessPermissionString;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setBusinessPermissionList(List<Integer> BusinessPermissionList) {
            this.BusinessPermissionList = BusinessPermissionList;
        }

        public void setApps(List<AppsEntity> Apps) {
            this.Apps = Apps;
        }

        public String getLoginToken() {
            return LoginToken;
        }

        public String getLastAccessTime() {
            return LastAccessTime;
        }

        public int getUserID() {
            return UserID;
        }

        public String getLoginName() {
            return LoginName;
        }

        public String getClientIP() {
            return ClientIP;
        }

        public String getSource() {
            return Source;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getAppMac() {
            return AppMac;
        }

        public int getMenuType() {
            return MenuType;
        }

        public String getSidebarOpen() {
            return SidebarOpen;
        }

        public String getRealName() {
            return RealName;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public int getDepartmentId() {
            return DepartmentId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public boolean isIsActive() {
            return IsActive;
        }

        public String getRole() {
            return Role;
        }

        public boolean isRealAlarm() {
            return RealAlarm;
        }

        public boolean isExamAlarm() {
            return ExamAlarm;
        }

        public boolean isRealMTT() {
            return RealMTT;
        }

        public boolean isExamMTT() {
            return ExamMTT;
        }

        public int getEnumLoginAccountType() {
            return EnumLoginAccountType;
        }

        public String getBusinessPermissionString() {
            return BusinessPermissionString;
        }

        public int getID() {
            return ID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public List<Integer> getBusinessPermissionList() {
            return BusinessPermissionList;
        }

        public List<AppsEntity> getApps() {
            return Apps;
        }

        /**
         * AppsEntity is Parcelable but not Serializable. Its only declared constructor is the
         * private Parcel one, so code outside LoginInfoEntity cannot call new AppsEntity() and
         * gets instances through CREATOR.
         */
        public static class AppsEntity implements Parcelable{

            private int AppNo;
            private String AppName;

            public void setAppNo(int AppNo) {
                this.AppNo = AppNo;
            }

            public void setAppName(String AppName) {
                this.AppName = AppName;
            }

            public int getAppNo() {
                return AppNo;
            }

            public String getAppName() {
                return AppName;
            }


            /**
             * Returning 0 declares that the parcel content holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes AppNo first and AppName second, and the Parcel constructor must read them in
             * this same order. A parcel is read back sequentially without field names, so
             * reordering only one side would read wrong values back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.AppNo);
                dest.writeString(this.AppName);
            }

            /**
             * Reads an int then a string, mirroring writeToParcel; an AppName written as null
             * comes back as null.
             */
            private AppsEntity(Parcel in) {
                this.AppNo = in.readInt();
                this.AppName = in.readString();
            }

            /**
             * Android looks up this public static field by the exact name CREATOR to rebuild
             * AppsEntity objects from a parcel; createFromParcel delegates to the private
             * constructor.
             */
            public static final Creator<AppsEntity> CREATOR = new Creator<AppsEntity>() {
                @Override
                public AppsEntity createFromParcel(Parcel source) {
                    return new AppsEntity(source);
                }

                @Override
                public AppsEntity[] newArray(int size) {
                    // Returns an array of the requested size with every slot null, for the caller
                    // to fill.
                    return new AppsEntity[size];
                }
            };
        }
    }
}
