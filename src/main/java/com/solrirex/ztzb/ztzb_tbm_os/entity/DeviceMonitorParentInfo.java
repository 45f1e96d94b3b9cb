/*
 * Mutable group header in the device monitor list: a name, an integer Id and a timing string, plus
 * the DeviceMonitorChildInfo rows shown under it.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * One device group in the device monitor list, holding its tag rows.
 */
public class DeviceMonitorParentInfo {

    private String ParentName;
    private int Id;
    private String Timing;
    /**
     * Assigned by reference in the setter and null until setChildInfoList is called.
     */
    private List<DeviceMonitorChildInfo> ChildInfoList;

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTiming(String timing) {
        Timing = timing;
    }

    public List<DeviceMonitorChildInfo> getChildInfoList() {
        return ChildInfoList;
    }

    public void setChildInfoList(List<DeviceMonitorChildInfo> childInfoList) {
        ChildInfoList = childInfoList;
    }
}
