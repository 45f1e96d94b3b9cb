/*
 * Keeps tickets and their details in two sibling lists instead of nesting details under each
 * ticket. A detail carries TiketID and SHD_ID ints, but nothing in this class matches them to a
 * ticket, so callers that want a ticket's details must filter the detail list themselves. Both
 * lists and every object or string field stay null until set, and the ints start at 0.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class MastaTiket {
    /**
     * The setters keep the reference passed in, so the two lists may be built and replaced
     * independently of each other.
     */
    private List<ListMaintenanceTiket> listMaintenanceTiket;
    private List<ListMaintenanceTiketDetail> listMaintenanceTiketDetail;

    public List<ListMaintenanceTiket> getListMaintenanceTiket() {
        return listMaintenanceTiket;
    }

    public void setListMaintenanceTiket(List<ListMaintenanceTiket> listMaintenanceTiket) {
        this.listMaintenanceTiket = listMaintenanceTiket;
    }

    public List<ListMaintenanceTiketDetail> getListMaintenanceTiketDetail() {
        return listMaintenanceTiketDetail;
    }

    public void setListMaintenanceTiketDetail(List<ListMaintenanceTiketDetail> listMaintenanceTiketDetail) {
        this.listMaintenanceTiketDetail = listMaintenanceTiketDetail;
    }

    /**
     * One ticket: several int ids, a ticket number, two date strings, two person strings, a
     * description, an int MTTItemCnt, an int Rating and a nullable Boolean Status. The accessors
     * appear in a different order from the fields, but each pairs with the field of the same name.
     */
    public static class ListMaintenanceTiket {
        private int Id;
        private int SHD_ID;
        private int DepartId;
        private int DeviceId;
        private String TiketNo;
        /**
         * TikeDate and CompletedDate are free strings; no date format is enforced here.
         */
        private String TikeDate;
        private String CompletedDate;
        private String ChargeMan;
        private String Tiketor;
        private int ProjectId;
        private String ProcessDescribe;
        private int MTTItemCnt;
        private int Rating;
        /**
         * A Boolean, so it reads null when unset; unboxing it to boolean then throws
         * NullPointerException.
         */
        private Boolean Status;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getProcessDescribe() {
            return ProcessDescribe;
        }

        public void setProcessDescribe(String processDescribe) {
            ProcessDescribe = processDescribe;
        }

        public int getProjectId() {
            return ProjectId;
        }

        public void setProjectId(int projectId) {
            ProjectId = projectId;
        }

        public int getSHD_ID() {
            return SHD_ID;
        }

        public void setSHD_ID(int SHD_ID) {
            this.SHD_ID = SHD_ID;
        }

        public int getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(int deviceId) {
            DeviceId = deviceId;
        }

        public String getTiketNo() {
            return TiketNo;
        }

        public void setTiketNo(String tiketNo) {
            TiketNo = tiketNo;
        }

        public String getTiketor() {
            return Tiketor;
        }

        public void setTiketor(String tiketor) {
            Tiketor = tiketor;
        }

        public int getMTTItemCnt() {
            return MTTItemCnt;
        }

        public void setMTTItemCnt(int MTTItemCnt) {
            this.MTTItemCnt = MTTItemCnt;
        }

        public int getRating() {
            return Rating;
        }

        public void setRating(int rating) {
            Rating = rating;
        }

        public int getDepartId() {
            return DepartId;
        }

        public void setDepartId(int departId) {
            DepartId = departId;
        }

        public String getCompletedDate() {
            return CompletedDate;
        }

        public void setCompletedDate(String completedDate) {
            CompletedDate = completedDate;
        }

        public String getTikeDate() {
            return TikeDate;
        }

        public void setTikeDate(String tikeDate) {
            TikeDate = tikeDate;
        }

        public String getChargeMan() {
            return ChargeMan;
        }

        public void setChargeMan(String chargeMan) {
            ChargeMan = chargeMan;
        }

        public Boolean getStatus() {
            return Status;
        }

        public void setStatus(Boolean status) {
            Status = status;
        }

    }

    /**
     * One detail row; nothing stops several rows from sharing a TiketID or a MaintenanceItemId,
     * and duplicates are kept as given.
     */
    public static class ListMaintenanceTiketDetail {
        /**
         * An int that defaults to 0, so a row whose TiketID was never set cannot be told apart
         * from one set to 0.
         */
        private int TiketID;
        private int SHD_ID;
        private int MaintenanceId;
        private int MaintenanceItemId;
        /**
         * Named Ratting here while the ticket type uses Rating, so a copy between them has to map
         * the two names by hand.
         */
        private int Ratting;
        /**
         * NextDate and CompletedDate are plain strings stored without parsing.
         */
        private String NextDate;
        private String CompletedDate;
        private String ChargeMan;
        private String ProcessDescribe;
        /**
         * Nullable like the ticket's Status.
         */
        private Boolean Status;

        public int getSHD_ID() {
            return SHD_ID;
        }

        public void setSHD_ID(int SHD_ID) {
            this.SHD_ID = SHD_ID;
        }

        public int getTiketID() {
            return TiketID;
        }

        public void setTiketID(int tiketID) {
            TiketID = tiketID;
        }

        public int getMaintenanceId() {
            return MaintenanceId;
        }

        public void setMaintenanceId(int maintenanceId) {
            MaintenanceId = maintenanceId;
        }

        public int getMaintenanceItemId() {
            return MaintenanceItemId;
        }

        public void setMaintenanceItemId(int maintenanceItemId) {
            MaintenanceItemId = maintenanceItemId;
        }

        public int getRatting() {
            return Ratting;
        }

        public void setRatting(int ratting) {
            Ratting = ratting;
        }

        public String getCompletedDate() {
            return CompletedDate;
        }

        public void setCompletedDate(String completedDate) {
            CompletedDate = completedDate;
        }

        public String getNextDate() {
            return NextDate;
        }

        public void setNextDate(String nextDate) {
            NextDate = nextDate;
        }

        public String getChargeMan() {
            return ChargeMan;
        }

        public void setChargeMan(String chargeMan) {
            ChargeMan = chargeMan;
        }

        public String getProcessDescribe() {
            return ProcessDescribe;
        }

        public void setProcessDescribe(String processDescribe) {
            ProcessDescribe = processDescribe;
        }

        public Boolean getStatus() {
            return Status;
        }

        public void setStatus(Boolean status) {
            Status = status;
        }
    }

}
