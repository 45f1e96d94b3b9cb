/*
 * Mutable view model for one tag row under a device group: setters fill the name, shown value,
 * result text, box ID, tag and a From/To pair, and a checked flag tracks selection.
 * DeviceMonitorParentInfo holds a list of these rows.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * One tag row of a device: name, current value, range mark and a check state for selection.
 */
public class DeviceMonitorChildInfo {

    private String ChildName;
    private String ChildValue;
    private String ChildReslut;
    /**
     * BoxID with Tag is the same pair that TagSelected compares for equality and that InRealData
     * carries.
     */
    private int BoxID;
    private String Tag;
    private double From;
    private double To;
    /**
     * Starts false, so every new row is unselected; with no setter, toggle is the only way to
     * change it.
     */
    private boolean checked;

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getChildValue() {
        return ChildValue;
    }

    public void setChildValue(String childValue) {
        ChildValue = childValue;
    }

    public String getChildReslut() {
        return ChildReslut;
    }

    public void setChildReslut(String childReslut) {
        ChildReslut = childReslut;
    }

    public int getBoxID() {
        return BoxID;
    }

    public void setBoxID(int boxID) {
        BoxID = boxID;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public double getFrom() {
        return From;
    }

    public void setFrom(double from) {
        From = from;
    }

    public double getTo() {
        return To;
    }

    public void setTo(double to) {
        To = to;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Flips the selection, so two calls restore the earlier state.
     */
    public void toggle() {
        checked = !checked;
    }
}
