/*
 * Models a project-list response: a boolean status and a list of entries, each describing one
 * project area with ids, names, province and city, four company-name strings, several int
 * counters, three image strings and an int status. Objects are filled through setters and read
 * back through getters. There is no validation, no default beyond Java's zero and null, and no
 * derived value.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**@Description:STM 登录项目列表
 */
public class ProjectListEntity {

    /**
     * A primitive boolean, so it reads false when never set, which cannot be told apart from an
     * explicit false.
     */
    private boolean status;
    /**
     * Null until setData is called; check it before iterating.
     */
    private List<DataEntity> data;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One project area entry; each setter and getter only copies a field, so nothing relates the
     * counters to one another.
     */
    public static class DataEntity {
        /**
         * ProjectId : 15
         * AreaId : 9
         * AreaName : 1区
         * ProjectName : 一区测试
         * Province : 北京市
         * City : 北京市辖区
         * MonitorCompany :
         */

        private int ProjectId;
        /**
         * The class does not check that ProjectId and AreaId pairs are unique across the list, so
         * duplicates are kept as given.
         */
        private int AreaId;
        private String AreaName;
        private String ProjectName;
        private String Province;
        private String City;
        private String OwnerCompany;
        private String BuildCompany;
        /**
         * The sample shows an empty string here, so callers should treat empty and null company
         * names alike.
         */
        private String MonitorCompany;
        private String ServiceCompany;
        private int TBMCnt;
        private int YestodayAlarmCount;
        /**
         * TotalCycle and CompletedCycle are independent ints; a progress ratio such as 30 of 120
         * giving 25% must be computed by the caller, which must also guard against TotalCycle
         * being 0.
         */
        private int TotalCycle;
        private int CompletedCycle;
        private int RiskCount;
        /**
         * Three fixed image slots rather than a list; each stays null unless its setter is called.
         */
        private String Image1;
        private String Image2;
        private String Image3;
        /**
         * An int per entry, distinct from the outer boolean status; the two are never compared in
         * this class.
         */
        private int Status;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getImage1() {
            return Image1;
        }

        public void setImage1(String image1) {
            Image1 = image1;
        }

        public String getImage2() {
            return Image2;
        }

        public void setImage2(String image2) {
            Image2 = image2;
        }

        public String getImage3() {
            return Image3;
        }

        public void setImage3(String image3) {
            Image3 = image3;
        }

        public void setProjectId(int ProjectId) {
            this.ProjectId = ProjectId;
        }

        public void setAreaId(int AreaId) {
            this.AreaId = AreaId;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public void setOwnerCompany(String OwnerCompany) {
            this.OwnerCompany = OwnerCompany;
        }

        public void setBuildCompany(String BuildCompany) {
            this.BuildCompany = BuildCompany;
        }

        public void setMonitorCompany(String MonitorCompany) {
            this.MonitorCompany = MonitorCompany;
        }

        public void setServiceCompany(String ServiceCompany) {
            this.ServiceCompany = ServiceCompany;
        }

        public void setTBMCnt(int TBMCnt) {
            this.TBMCnt = TBMCnt;
        }

        public void setYestodayAlarmCount(int YestodayAlarmCount) {
            this.YestodayAlarmCount = YestodayAlarmCount;
        }

        public void setTotalCycle(int TotalCycle) {
            this.TotalCycle = TotalCycle;
        }

        public void setCompletedCycle(int CompletedCycle) {
            this.CompletedCycle = CompletedCycle;
        }

        public void setRiskCount(int RiskCount) {
            this.RiskCount = RiskCount;
        }

        public int getProjectId() {
            return ProjectId;
        }

        public int getAreaId() {
            return AreaId;
        }

        public String getAreaName() {
            return AreaName;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getOwnerCompany() {
            return OwnerCompany;
        }

        public String getBuildCompany() {
            return BuildCompany;
        }

        public String getMonitorCompany() {
            return MonitorCompany;
        }

        public String getServiceCompany() {
            return ServiceCompany;
        }

        public int getTBMCnt() {
            return TBMCnt;
        }

        public int getYestodayAlarmCount() {
            return YestodayAlarmCount;
        }

        public int getTotalCycle() {
            return TotalCycle;
        }

        public int getCompletedCycle() {
            return CompletedCycle;
        }

        public int getRiskCount() {
            return RiskCount;
        }
    }
}
