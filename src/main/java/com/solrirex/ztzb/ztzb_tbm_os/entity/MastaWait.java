/*
 * A flat row of a next date, two names, a cycle count, a cycle type and a description, with only
 * getters and setters.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

public class MastaWait {
    /**
     * A string, so comparing or sorting dates here is text comparison unless the caller parses it.
     */
    private String NextDate;
    private String MaintenanceName;
    private String MaintenanceItemName;
    /**
     * MaintenanceCycle and CycleType are ints stored as given and read 0 if never set.
     */
    private int MaintenanceCycle;
    private int CycleType;
    private String ProcessDescribe;

    public int getCycleType() {
        return CycleType;
    }

    public void setCycleType(int cycleType) {
        CycleType = cycleType;
    }

    public String getNextDate() {
        return NextDate;
    }

    public void setNextDate(String nextDate) {
        NextDate = nextDate;
    }

    public int getMaintenanceCycle() {
        return MaintenanceCycle;
    }

    public void setMaintenanceCycle(int maintenanceCycle) {
        MaintenanceCycle = maintenanceCycle;
    }

    public String getMaintenanceItemName() {
        return MaintenanceItemName;
    }

    public void setMaintenanceItemName(String maintenanceItemName) {
        MaintenanceItemName = maintenanceItemName;
    }

    public String getMaintenanceName() {
        return MaintenanceName;
    }

    public void setMaintenanceName(String maintenanceName) {
        MaintenanceName = maintenanceName;
    }

    public String getProcessDescribe() {
        return ProcessDescribe;
    }

    public void setProcessDescribe(String processDescribe) {
        ProcessDescribe = processDescribe;
    }

}
