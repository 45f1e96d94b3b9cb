/*
 * A flat record for one item: three int ids, a name, cycle numbers, a reminder value and free
 * text, each with a getter and setter. A toString prints every field. Only the implicit
 * no-argument constructor exists, so int fields start at 0 and strings at null.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

public class MaintenanceItemMasta {
    private String AttachDesc;
    /**
     * Id, MaintenanceId and MaintenanceItemId are three separate ints; no setter checks one
     * against another.
     */
    private int Id;
    private int MaintenanceId;
    private String MaintenanceItem;
    private int MaintenanceItemId;
    /**
     * MaintenanceCycle, CycleType and RemindTime are raw ints stored as given; nothing here checks
     * their range or sign.
     */
    private int MaintenanceCycle;
    private int CycleType;
    private String ProcessDescribe;
    private int RemindTime;
    private String Remark;



    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getMaintenanceId() {
        return MaintenanceId;
    }

    public void setMaintenanceId(int maintenanceId) {
        MaintenanceId = maintenanceId;
    }

    public String getMaintenanceItem() {
        return MaintenanceItem;
    }

    public void setMaintenanceItem(String maintenanceItem) {
        MaintenanceItem = maintenanceItem;
    }

    public int getMaintenanceCycle() {
        return MaintenanceCycle;
    }

    public void setMaintenanceCycle(int maintenanceCycle) {
        MaintenanceCycle = maintenanceCycle;
    }

    public int getCycleType() {
        return CycleType;
    }

    public void setCycleType(int cycleType) {
        CycleType = cycleType;
    }

    public String getProcessDescribe() {
        return ProcessDescribe;
    }

    public void setProcessDescribe(String processDescribe) {
        ProcessDescribe = processDescribe;
    }

    public int getRemindTime() {
        return RemindTime;
    }

    public void setRemindTime(int remindTime) {
        RemindTime = remindTime;
    }

    public String getAttachDesc() {
        return AttachDesc;
    }

    public void setAttachDesc(String attachDesc) {
        AttachDesc = attachDesc;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getMaintenanceItemId() {
        return MaintenanceItemId;
    }

    public void setMaintenanceItemId(int maintenanceItemId) {
        MaintenanceItemId = maintenanceItemId;
    }

    /**
     * Builds the text by plain concatenation in declaration order and wraps string fields in
     * single quotes. A null string prints as null inside the quotes, so a null Remark gives
     * Remark='null'. Ints print bare.
     */
    @Override
    public String toString() {
        return "MaintenanceItemMasta{" +
                "AttachDesc='" + AttachDesc + '\'' +
                ", Id=" + Id +
                ", MaintenanceId=" + MaintenanceId +
                ", MaintenanceItem='" + MaintenanceItem + '\'' +
                ", MaintenanceItemId=" + MaintenanceItemId +
                ", MaintenanceCycle=" + MaintenanceCycle +
                ", CycleType=" + CycleType +
                ", ProcessDescribe='" + ProcessDescribe + '\'' +
                ", RemindTime=" + RemindTime +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
