/*
 * Flat row model for a sectioned maintenance picker: one class serves both row kinds, and Group
 * tells which kind a row is. Every field has a getter and setter, and any field left unset keeps
 * the Java default, null for strings and 0 for ints.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * One row of the maintenance item picker: group 0 is a maintenance header, group 1 holds up to
 * three item names.
 */
public class MaintenanceGroup {

    /**
     * No meaning is defined here for values other than 0 or 1; because the int default is 0, a row
     * whose Group is never set looks like a header.
     */
    private int Group;
    private String Meka;
    private String SHD_Name;
    private int MaintenanceId;
    private String MaintenanceName;
    private int Image;
    /**
     * On an item row with fewer than three names, Name2 and Name3 stay null unless set.
     */
    private String Name1;
    private String Name2;
    private String Name3;

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public String getMeka() {
        return Meka;
    }

    public void setMeka(String meka) {
        Meka = meka;
    }

    public String getSHD_Name() {
        return SHD_Name;
    }

    public void setSHD_Name(String SHD_Name) {
        this.SHD_Name = SHD_Name;
    }

    public int getMaintenanceId() {
        return MaintenanceId;
    }

    public void setMaintenanceId(int maintenanceId) {
        MaintenanceId = maintenanceId;
    }

    public String getMaintenanceName() {
        return MaintenanceName;
    }

    public void setMaintenanceName(String maintenanceName) {
        MaintenanceName = maintenanceName;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public String getName2() {
        return Name2;
    }

    public void setName2(String name2) {
        Name2 = name2;
    }

    public String getName3() {
        return Name3;
    }

    public void setName3(String name3) {
        Name3 = name3;
    }
}
