/*
 * A flat display row with an Id, names, a completion date, a rating, a person string and a send
 * status, each with a getter and setter and no other logic.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

public  class MastaListData  {
    private int Id;
    /**
     * Held as a String here, unlike the int MTTItemCnt on MastaTiket.ListMaintenanceTiket, so
     * copying between the two needs a conversion.
     */
    private String MTTItemCnt;
    private String MaintenanceName;
    private String MaintenanceItemName;
    private String CompletedDate;
    /**
     * Rating and SendStatus are ints that read 0 until set; no range is checked.
     */
    private int Rating;
    private String ChargeMan;
    private int SendStatus;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMTTItemCnt() {
        return MTTItemCnt;
    }

    public void setMTTItemCnt(String MTTItemCnt) {
        this.MTTItemCnt = MTTItemCnt;
    }

    public String getMaintenanceName() {
        return MaintenanceName;
    }

    public void setMaintenanceName(String maintenanceName) {
        MaintenanceName = maintenanceName;
    }

    public String getMaintenanceItemName() {
        return MaintenanceItemName;
    }

    public void setMaintenanceItemName(String maintenanceItemName) {
        MaintenanceItemName = maintenanceItemName;
    }

    public String getCompletedDate() {
        return CompletedDate;
    }

    public void setCompletedDate(String completedDate) {
        CompletedDate = completedDate;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public String getChargeMan() {
        return ChargeMan;
    }

    public void setChargeMan(String chargeMan) {
        ChargeMan = chargeMan;
    }
    public int getSendStatus() {
        return SendStatus;
    }

    public void setSendStatus(int sendStatus) {
        SendStatus = sendStatus;
    }

}
