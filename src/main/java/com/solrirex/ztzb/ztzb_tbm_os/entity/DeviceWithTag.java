/*
 * Holds a boolean status and a list of DataEntity records, each describing one tag on a device. A
 * record carries identifiers (Tag, DeviceID, BoxID), display names, a unit, a current value with
 * its newest time, the LiangchengFrom/LiangchengTo pair, a TagCount and an isOut flag. Values are
 * only stored and returned, and nothing checks CurrentValue against the
 * LiangchengFrom/LiangchengTo pair or ties isOut to it. Unlike the sibling holders that implement
 * Serializable, neither class here does.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class DeviceWithTag {

    private boolean status;
    /**
     * Null until setData is called, so a never-set list and an empty list are different cases for
     * callers.
     */
    private List<DataEntity> data;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * DataEntity is an inner, non-static class, so each instance holds a reference to an enclosing
     * DeviceWithTag. Code that creates one directly therefore needs an outer instance, as in
     * outer.new DataEntity().
     */
    public class DataEntity {

        private String Tag;
        private int DeviceID;
        /**
         * NewestTime is raw text and is not parsed here.
         */
        private String NewestTime;
        private String TagName;
        private String MUnit;
        /**
         * Because the boolean itself is named isOut, its accessors are setIsOut and isIsOut rather
         * than setOut and isOut.
         */
        private boolean isOut;
        /**
         * LiangchengTo and LiangchengFrom are independent doubles that default to 0.0, and no
         * ordering between them is enforced.
         */
        private double LiangchengTo;
        private double LiangchengFrom;
        private int TagCount;
        private int BoxID;
        private double CurrentValue;
        private String DeviceName;

        public void setIsOut(boolean isOut) {
            this.isOut = isOut;
        }

        public void setBoxID(int BoxID) {
            this.BoxID = BoxID;
        }

        public void setNewestTime(String NewestTime) {
            this.NewestTime = NewestTime;
        }

        public void setTagCount(int TagCount) {
            this.TagCount = TagCount;
        }

        public void setDeviceName(String DeviceName) {
            this.DeviceName = DeviceName;
        }

        public void setDeviceID(int DeviceID) {
            this.DeviceID = DeviceID;
        }

        public void setLiangchengTo(double LiangchengTo) {
            this.LiangchengTo = LiangchengTo;
        }

        public void setMUnit(String MUnit) {
            this.MUnit = MUnit;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public void setCurrentValue(double CurrentValue) {
            this.CurrentValue = CurrentValue;
        }

        public void setLiangchengFrom(double LiangchengFrom) {
            this.LiangchengFrom = LiangchengFrom;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }

        public boolean isIsOut() {
            return isOut;
        }

        public int getBoxID() {
            return BoxID;
        }

        public String getNewestTime() {
            return NewestTime;
        }

        public int getTagCount() {
            return TagCount;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        public int getDeviceID() {
            return DeviceID;
        }

        public double getLiangchengTo() {
            return LiangchengTo;
        }

        public String getMUnit() {
            return MUnit;
        }

        public String getTag() {
            return Tag;
        }

        public double getCurrentValue() {
            return CurrentValue;
        }

        public double getLiangchengFrom() {
            return LiangchengFrom;
        }

        public String getTagName() {
            return TagName;
        }
    }
}
