package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * One row of the main parameter list: group 0 is a machine header, group 1 a tag value.
 */
public class MainParameterGroup {

    /**
     * 0 marks a machine header row and 1 a tag value row. Any other value matches neither.
     */
    private int Group;
    private String Tag;
    /**
     * Primitive, so a header row still carries 0.0 here.
     */
    private double Value;
    private String Unit;

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public double getValue() {
        return Value;
    }

    public void setValue(double value) {
        Value = value;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
