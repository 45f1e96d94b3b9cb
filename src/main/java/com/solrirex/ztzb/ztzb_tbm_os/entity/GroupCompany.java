/*
 * Holds a String status and a Data record for a group company: its name, CompanyCount, SHDCount
 * and a list of SonList entries. Each SonList entry gives a son company's name, ID, station, area
 * and SHD counts, plus the group company name and CompletedMiles as text. Data and SonList are
 * sibling static nested classes, and Data reaches SonList only through its list. Nothing sums the
 * SonList counts into the Data totals, so the two can differ.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class GroupCompany {

    private String status;
    private Data data;

    /**
     * Returns the same String as getStatus despite the is prefix; both read the one status field.
     */
    public String isStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints status in quotes and data through its own toString. Data does not override toString,
     * so it appears as class name and hash code, and a null data prints as null. For example,
     * status "1" with no data gives GroupCompany{status='1', data=null}.
     */
    @Override
    public String toString() {
        return "GroupCompany{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String GroupCompanyName;
        private int CompanyCount;
        private int SHDCount;
        private List<SonList> sonList;

        public String getGroupCompanyName() {
            return GroupCompanyName;
        }

        /**
         * The parameter differs from the field only in case, which is why the bare assignment
         * writes the field; the other lowercase-parameter setters in this file rely on the same
         * rule.
         */
        public void setGroupCompanyName(String groupCompanyName) {
            GroupCompanyName = groupCompanyName;
        }

        public List<SonList> getSonList() {
            return sonList;
        }

        public void setSonList(List<SonList> sonList) {
            this.sonList = sonList;
        }

        public int getSHDCount() {
            return SHDCount;
        }

        public void setSHDCount(int SHDCount) {
            this.SHDCount = SHDCount;
        }

        public int getCompanyCount() {
            return CompanyCount;
        }

        public void setCompanyCount(int companyCount) {
            CompanyCount = companyCount;
        }
    }

    public static class SonList {

        private String SonCompanyName;
        private int SonCompanyId;
        private int StationCount;
        private int AreaCount;
        private int SHDCount;
        private String GroupCompany;
        /**
         * CompletedMiles is text, not a number, and nothing here parses it.
         */
        private String CompletedMiles;

        public String getSonCompanyName() {
            return SonCompanyName;
        }

        public void setSonCompanyName(String sonCompanyName) {
            SonCompanyName = sonCompanyName;
        }

        public int getSonCompanyId() {
            return SonCompanyId;
        }

        public void setSonCompanyId(int sonCompanyId) {
            SonCompanyId = sonCompanyId;
        }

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

        public String getGroupCompany() {
            return GroupCompany;
        }

        public void setGroupCompany(String groupCompany) {
            GroupCompany = groupCompany;
        }

        public String getCompletedMiles() {
            return CompletedMiles;
        }

        public void setCompletedMiles(String completedMiles) {
            CompletedMiles = completedMiles;
        }
    }
}
