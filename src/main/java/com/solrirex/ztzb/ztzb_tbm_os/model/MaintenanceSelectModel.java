/*
 * Carries one maintenance process option as public fields with paired getters and setters: its
 * description, cycle type and cycle length, whether it is selected, the two ids linking it to a
 * confirmation and a device item, and a score. Nothing is computed or validated, so any value,
 * including a null description or negative ids, is stored as given.
 */
package com.solrirex.ztzb.ztzb_tbm_os.model;

/**
 * 保养过程选项
 */

public class MaintenanceSelectModel {

    /**
     * 保养内容
     */
    public String ProcessDescribe;

    /**
     * 保养类型
     */
    public int CycleType;


    /**
     * 周期
     */
    public int MaintenanceCycle;


    /**
     * 是否选中
     */
    public boolean isSelect;


    public String getProcessDescribe() {
        return ProcessDescribe;
    }

    public void setProcessDescribe(String processDescribe) {
        ProcessDescribe = processDescribe;
    }

    public int getCycleType() {
        return CycleType;
    }

    public void setCycleType(int cycleType) {
        CycleType = cycleType;
    }

    public int getMaintenanceCycle() {
        return MaintenanceCycle;
    }

    public void setMaintenanceCycle(int maintenanceCycle) {
        MaintenanceCycle = maintenanceCycle;
    }

    /**
     * The getter shares its name with the boolean field; Java keeps fields and methods in separate
     * namespaces, so both resolve.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 保养确认编号
     */
    public int MaintenanceId;


    /**
     * 设备保养编号
     */
    public int MaintenanceItemId;


    /**
     * 分数（默认0）
     */
    public int score;



    @Override
    public String toString() {
        // Only the flag, both ids and the score are printed; the description, cycle type and cycle
        // are left out of the string.
        return "MaintenanceSelectModel{" +
                "isSelect=" + isSelect +
                ", MaintenanceId=" + MaintenanceId +
                ", MaintenanceItemId=" + MaintenanceItemId +
                ", score=" + score +
                '}';
    }
}
