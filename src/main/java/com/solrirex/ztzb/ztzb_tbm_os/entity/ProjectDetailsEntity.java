/*
 * Describes a project-details response: a nullable Boolean status and one Data object with a
 * company name, area, station and SHD counts, completed miles as text, and a list of area entries.
 * Each area entry (Lists) carries project and area identifiers, names, start and end dates as
 * strings, an image address, a city, a boolean flag and its own list of ListSHD records with ring
 * numbers, a status code and a risk string. Values are only stored and returned. Nothing here
 * computes, validates or cross-checks them, so any consistency between counts and list sizes rests
 * on whoever fills the object.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**@Description:工程详情
 */
public class ProjectDetailsEntity {

    /**
     * Null until set; callers reaching into getData().getList() need to check each level.
     */
    private Data data;
    /**
     * A boxed Boolean, unlike the primitive flags in the sibling response classes, so it can be
     * null, and an unguarded if (getStatus()) then throws NullPointerException on unboxing.
     */
    private Boolean status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Summary block of the response; all int counts default to 0, and the strings and the list
     * default to null when not set.
     */
    public static class Data {
        /**
         * AreaCount : 1
         * SHDCount : 1
         */

        private String CompanyName;
        private int AreaCount;
        /**
         * SHDCount and the four suffixed counts below are independent fields; nothing makes the
         * suffixed counts add up to SHDCount.
         */
        private int SHDCount;
        private int SHDCount_Move;
        private int SHDCount_Piece;
        private int SHDCount_Stop;
        private int SHDCount_Maintence;
        private int StationCount;
        /**
         * Kept as text, so any arithmetic on it needs parsing by the caller.
         */
        private String CompletedMiles;
        /**
         * Areabuild and Areafinsh are plain ints with no check against AreaCount.
         */
        private int Areabuild;
        private int Areafinsh;
        private List<Lists> list;

        public int getStationCount() {
            return StationCount;
        }

        public void setStationCount(int stationCount) {
            StationCount = stationCount;
        }

        public int getAreaCount() {
            return AreaCount;
        }

        public void setAreaCount(int areaCount) {
            AreaCount = areaCount;
        }

        public int getSHDCount() {
            return SHDCount;
        }

        public void setSHDCount(int SHDCount) {
            this.SHDCount = SHDCount;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public int getSHDCount_Move() {
            return SHDCount_Move;
        }

        public void setSHDCount_Move(int SHDCount_Move) {
            this.SHDCount_Move = SHDCount_Move;
        }

        public int getSHDCount_Piece() {
            return SHDCount_Piece;
        }

        public void setSHDCount_Piece(int SHDCount_Piece) {
            this.SHDCount_Piece = SHDCount_Piece;
        }

        public int getSHDCount_Stop() {
            return SHDCount_Stop;
        }

        public void setSHDCount_Stop(int SHDCount_Stop) {
            this.SHDCount_Stop = SHDCount_Stop;
        }

        public int getSHDCount_Maintence() {
            return SHDCount_Maintence;
        }

        public void setSHDCount_Maintence(int SHDCount_Maintence) {
            this.SHDCount_Maintence = SHDCount_Maintence;
        }

        public int getAreabuild() {
            return Areabuild;
        }

        public void setAreabuild(int areabuild) {
            Areabuild = areabuild;
        }

        public int getAreafinsh() {
            return Areafinsh;
        }

        public void setAreafinsh(int areafinsh) {
            Areafinsh = areafinsh;
        }

        public List<Lists> getList() {
            return list;
        }

        /**
         * Stores the given list reference itself, so later changes to the caller's list show
         * through getList.
         */
        public void setList(List<Lists> list) {
            this.list = list;
        }

        public String getCompletedMiles() {
            return CompletedMiles;
        }

        public void setCompletedMiles(String completedMiles) {
            CompletedMiles = completedMiles;
        }
    }

    /**
     * One area entry; the date fields are strings in year-month-day form in the sample, and they
     * are never parsed here.
     */
    public static class Lists {
        /**
         * ProjecId : 0
         * AreaName 区域名称
         * StartDate : 2017-06-02
         * EndDate : 2021-03-12
         * AreaNameStart : D区
         * AreaNameEnd : A区
         * listSHD : [{"SHD_ID":474,"Line_No":5,"RingStart":44,"RingEnd":391,"SHDName":"DYA0997-2","SHDRing":1360}]
         */

        private int ProjecId;
        /**
         * The field before this one is spelled ProjecId, matching the sample key, and its
         * accessors keep that spelling.
         */
        private int AreaId;
        private String AreaName;
        private String ProjectName;
        private String StartDate;
        private String EndDate;
        private String AreaNameStart;
        private String AreaNameEnd;
        private List<ListSHD> listSHD;
        /**
         * imageUrl starts lowercase while the neighbouring fields start uppercase; the accessor
         * names hide the difference.
         */
        private String imageUrl;
        private String City;
        private boolean Isfoller;
        public int getProjecId() {
            return ProjecId;
        }

        public void setProjecId(int projecId) {
            ProjecId = projecId;
        }

        public int getAreaId() {
            return AreaId;
        }

        public void setAreaId(int areaId) {
            AreaId = areaId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getAreaNameStart() {
            return AreaNameStart;
        }

        public void setAreaNameStart(String areaNameStart) {
            AreaNameStart = areaNameStart;
        }

        public String getAreaNameEnd() {
            return AreaNameEnd;
        }

        public void setAreaNameEnd(String areaNameEnd) {
            AreaNameEnd = areaNameEnd;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public List<ListSHD> getListSHD() {
            return listSHD;
        }

        public void setListSHD(List<ListSHD> listSHD) {
            this.listSHD = listSHD;
        }

        /**
         * Returns false when never set, the default for a primitive boolean.
         */
        public boolean getIsfoller() {
            return Isfoller;
        }

        public void setIsfoller(boolean isfoller) {
            Isfoller = isfoller;
        }


    }

    /**
     * A single SHD record nested inside an area entry; the sample shows RingStart 44 and RingEnd
     * 391 against SHDRing 1360, and the class enforces no ordering among these ints.
     */
    public static class ListSHD {
        /**
         * SHD_ID : 474
         * Line_No : 5
         * RingStart : 44
         * RingEnd : 391
         * SHDName : DYA0997-2
         * SHDRing : 1360
         */

        private int SHD_ID;
        private int Line_No;
        private int RingStart;
        private int RingEnd;
        private String SHDName;
        private int SHDRing;
        /**
         * An int code stored as received; its values are not interpreted here.
         */
        private int SHDStatus;
        /**
         * Kept as a string, while SHDStatus is an int.
         */
        private String SHDRisk;

        public int getSHD_ID() {
            return SHD_ID;
        }

        public void setSHD_ID(int SHD_ID) {
            this.SHD_ID = SHD_ID;
        }

        public int getLine_No() {
            return Line_No;
        }

        public void setLine_No(int line_No) {
            Line_No = line_No;
        }

        public int getRingStart() {
            return RingStart;
        }

        public void setRingStart(int ringStart) {
            RingStart = ringStart;
        }

        public int getRingEnd() {
            return RingEnd;
        }

        public void setRingEnd(int ringEnd) {
            RingEnd = ringEnd;
        }

        public String getSHDName() {
            return SHDName;
        }

        public void setSHDName(String SHDName) {
            this.SHDName = SHDName;
        }

        public int getSHDRing() {
            return SHDRing;
        }

        public void setSHDRing(int SHDRing) {
            this.SHDRing = SHDRing;
        }

        public int getSHDStatus() {
            return SHDStatus;
        }

        public void setSHDStatus(int SHDStatus) {
            this.SHDStatus = SHDStatus;
        }

        public String getSHDRisk() {
            return SHDRisk;
        }

        public void setSHDRisk(String SHDRisk) {
            this.SHDRisk = SHDRisk;
        }
    }
}
