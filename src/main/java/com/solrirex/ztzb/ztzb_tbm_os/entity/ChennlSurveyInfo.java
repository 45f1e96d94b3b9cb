/*
 * Carries one project record together with a boolean status, as a plain holder whose methods each
 * only read or write one field. The outer object wraps a single DataBean. DataBean holds scalar
 * project details plus nine lists, and the element classes of those lists all have the same three
 * String fields: phoneNo, name and teltype. Nothing is computed, validated or copied, so later
 * readers see exactly the references a caller set. Until a setter runs, object fields stay null,
 * numeric fields stay 0 and status stays false, so readers must handle those defaults.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class ChennlSurveyInfo {


    /**
     * Null until setData runs, so a chained call such as getData().getProjectName() throws
     * NullPointerException unless the caller checks getData() first.
     */
    private DataBean data;
    /**
     * Primitive, so an instance built without setting it reads false rather than null; a flag that
     * was never set and a flag set to false look the same.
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
     * Static nested class, so it can be created with no enclosing ChennlSurveyInfo instance, as
     * new ChennlSurveyInfo.DataBean(). Field names keep their own mix of capitals and underscores,
     * and some differ from the property names their getters imply: field ProjectId sits behind
     * getProjectId. A mapper that matches on field names would need the exact spelling used here.
     */
    public static class DataBean {


        private int ProjectId;
        private String ProjectName;
        private String XCFZR;
        private String xcTEL;
        private String PTFZR;
        private String ptTEL;
        /**
         * TotalKM is a double and TotalHuan an int, and nothing here relates them; setting one
         * leaves the other unchanged.
         */
        private double TotalKM;
        private int TotalHuan;


        /**
         * Both plan dates are kept as raw text. No parsing or format check happens here, and
         * nothing orders PlanStartDate before PlanEndDate, so a caller comparing them must parse
         * them first.
         */
        private String PlanStartDate;
        private String PlanEndDate;
        /**
         * Each end of the range is split into an int and a double (DK_KM_From with DK_M_From,
         * DK_KM_End with DK_M_End). This class never combines or orders the pairs, so a caller
         * needing one position value must join each pair itself.
         */
        private int DK_KM_From;
        private double DK_M_From;
        private int DK_KM_End;
        private double DK_M_End;
        private String GeologyContent;
        private String SegmentSpec;
        /**
         * MinRadius and DugDiameter are Strings, not numbers, so any text is accepted. Code doing
         * arithmetic on them must parse them and handle null, empty or non-numeric values.
         */
        private String MinRadius;
        private String DugDiameter;
        /**
         * Three separate image slots rather than a list; each one is null on its own until its
         * setter runs.
         */
        private String Image1;
        private String Image2;
        private String Image3;
        /**
         * ProjectSts and AreaDifficulty are plain ints with no range check, so any int, including
         * a negative one, is stored as given; an unset value reads 0.
         */
        private int ProjectSts;
        private int AreaDifficulty;



        /**
         * Set and read on its own; nothing here derives it from ProjectSts, so the two can
         * disagree if only one of them is updated.
         */
        private String sts_view;

        /**
         * Follows the same rules as the eight lists declared further down: null until set, and the
         * getter hands back the stored List reference, so adding to the returned list changes this
         * bean.
         */
        private List<DoungouManagerlistBean> doungouManagerlist;

        public List<DoungouManagerlistBean> getDoungouManagerlist() {
            return doungouManagerlist;
        }

        public void setDoungouManagerlist(List<DoungouManagerlistBean> doungouManagerlist) {
            this.doungouManagerlist = doungouManagerlist;
        }

        public int getAreaDifficulty() {
            return AreaDifficulty;
        }

        public void setAreaDifficulty(int areaDifficulty) {
            // The parameter differs from the field only in case, so this unqualified assignment
            // writes the field; the other setters below that omit this work the same way.
            AreaDifficulty = areaDifficulty;
        }

        public int getProjectId() {
            return ProjectId;
        }

        public void setProjectId(int projectId) {
            ProjectId = projectId;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getXCFZR() {
            return XCFZR;
        }

        public void setXCFZR(String XCFZR) {
            // Here the parameter has the field's exact name, so this. is required; without it the
            // parameter would be assigned to itself and the field would stay unchanged.
            this.XCFZR = XCFZR;
        }

        public String getXcTEL() {
            return xcTEL;
        }

        public void setXcTEL(String xcTEL) {
            this.xcTEL = xcTEL;
        }

        public String getPTFZR() {
            return PTFZR;
        }

        public void setPTFZR(String PTFZR) {
            this.PTFZR = PTFZR;
        }

        public String getPtTEL() {
            return ptTEL;
        }

        public void setPtTEL(String ptTEL) {
            this.ptTEL = ptTEL;
        }

        public double getTotalKM() {
            return TotalKM;
        }

        public void setTotalKM(double totalKM) {
            TotalKM = totalKM;
        }

        public int getTotalHuan() {
            return TotalHuan;
        }

        public void setTotalHuan(int totalHuan) {
            TotalHuan = totalHuan;
        }

        public String getPlanStartDate() {
            return PlanStartDate;
        }

        public void setPlanStartDate(String planStartDate) {
            PlanStartDate = planStartDate;
        }

        public String getPlanEndDate() {
            return PlanEndDate;
        }

        public void setPlanEndDate(String planEndDate) {
            PlanEndDate = planEndDate;
        }

        public int getDK_KM_From() {
            return DK_KM_From;
        }

        public void setDK_KM_From(int DK_KM_From) {
            this.DK_KM_From = DK_KM_From;
        }

        public double getDK_M_From() {
            return DK_M_From;
        }

        public void setDK_M_From(double DK_M_From) {
            this.DK_M_From = DK_M_From;
        }

        public int getDK_KM_End() {
            return DK_KM_End;
        }

        public void setDK_KM_End(int DK_KM_End) {
            this.DK_KM_End = DK_KM_End;
        }

        public double getDK_M_End() {
            return DK_M_End;
        }

        public void setDK_M_End(double DK_M_End) {
            this.DK_M_End = DK_M_End;
        }

        public String getGeologyContent() {
            return GeologyContent;
        }

        public void setGeologyContent(String geologyContent) {
            GeologyContent = geologyContent;
        }

        public String getSegmentSpec() {
            return SegmentSpec;
        }

        public void setSegmentSpec(String segmentSpec) {
            SegmentSpec = segmentSpec;
        }

        public String getMinRadius() {
            return MinRadius;
        }

        public void setMinRadius(String minRadius) {
            MinRadius = minRadius;
        }

        public String getDugDiameter() {
            return DugDiameter;
        }

        public void setDugDiameter(String dugDiameter) {
            DugDiameter = dugDiameter;
        }

        public int getProjectSts() {
            return ProjectSts;
        }

        public void setProjectSts(int projectSts) {
            ProjectSts = projectSts;
        }


        public String getSts_view() {
            return sts_view;
        }

        public void setSts_view(String sts_view) {
            this.sts_view = sts_view;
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


        /**
         * These list fields start as null rather than empty, so loops over a getter's result need
         * a null check; an empty list and a list that was never set are different states.
         */
        private List<YezhulistBean> yezhulist;


        private List<ShigonglistBean> shigonglist;


        private List<DungoulistBean> dungoulist;


        private List<WuzilistBean> wuzilist;


        private List<ZhilianglistBean> zhilianglist;


        private List<ShebeilistBean> shebeilist;


        /**
         * SiteContact and RiskProcessList start with a capital letter, unlike the lists above, and
         * their setters take lowercase parameters, so the unqualified assignments in those setters
         * write these fields.
         */
        private List<SiteContactBean> SiteContact;


        private List<RiskProcessListBean> RiskProcessList;


        /**
         * Like each list getter here, this returns the stored reference itself, not a copy.
         */
        public List<YezhulistBean> getYezhulist() {
            return yezhulist;
        }

        public void setYezhulist(List<YezhulistBean> yezhulist) {
            this.yezhulist = yezhulist;
        }

        public List<ShigonglistBean> getShigonglist() {
            return shigonglist;
        }

        public void setShigonglist(List<ShigonglistBean> shigonglist) {
            this.shigonglist = shigonglist;
        }

        public List<DungoulistBean> getDungoulist() {
            return dungoulist;
        }

        public void setDungoulist(List<DungoulistBean> dungoulist) {
            this.dungoulist = dungoulist;
        }

        public List<WuzilistBean> getWuzilist() {
            return wuzilist;
        }

        public void setWuzilist(List<WuzilistBean> wuzilist) {
            this.wuzilist = wuzilist;
        }

        public List<ZhilianglistBean> getZhilianglist() {
            return zhilianglist;
        }

        public void setZhilianglist(List<ZhilianglistBean> zhilianglist) {
            this.zhilianglist = zhilianglist;
        }

        public List<ShebeilistBean> getShebeilist() {
            return shebeilist;
        }

        public void setShebeilist(List<ShebeilistBean> shebeilist) {
            this.shebeilist = shebeilist;
        }

        public List<SiteContactBean> getSiteContact() {
            return SiteContact;
        }

        public void setSiteContact(List<SiteContactBean> siteContact) {
            SiteContact = siteContact;
        }

        public List<RiskProcessListBean> getRiskProcessList() {
            return RiskProcessList;
        }

        public void setRiskProcessList(List<RiskProcessListBean> riskProcessList) {
            RiskProcessList = riskProcessList;
        }

        /**
         * The nine nested classes from here through DoungouManagerlistBean have identical fields,
         * yet each is its own type. A List<YezhulistBean> cannot be passed to setShigonglist, so
         * moving entries between groups means copying each entry's three fields.
         */
        public static class YezhulistBean {

            /**
             * phoneNo is free text with no format or length check, and duplicate entries within a
             * list or across lists are kept as given.
             */
            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }

        public static class ShigonglistBean {

            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }

        public static class DungoulistBean {

            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }

        public static class WuzilistBean {

            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }

        public static class ZhilianglistBean {

            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }

        public static class ShebeilistBean {

            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }

        public static class SiteContactBean {

            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }

        /**
         * Holds only the same name, phone number and teltype as the contact classes, so an entry
         * in RiskProcessList carries no other values.
         */
        public static class RiskProcessListBean {

            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }

        /**
         * Element type for doungouManagerlist; it has the same three String fields and the same
         * null-until-set behaviour as the other eight classes.
         */
        public static class DoungouManagerlistBean {

            private String phoneNo;
            private String name;
            private String teltype;

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeltype() {
                return teltype;
            }

            public void setTeltype(String teltype) {
                this.teltype = teltype;
            }
        }
    }
}
