/*
 * Holds one response as a boolean status plus a list of DataBean rows, each giving one item's
 * name, type, position, times, idle alarm flag and int status; every member is a plain field with
 * a getter and setter and no logic.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

import java.util.List;

public class SHDIdleStatisticDetail {

    private boolean status;
    /**
     * Unlike the overview types, data here is a list directly rather than a single wrapping
     * DataBean, and it starts null.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Time values stay as strings with no parsing. IdleAlarm is kept separate from IdleTime, so
     * nothing raises it from the time value, and it defaults to false.
     */
    public static class DataBean {

        private String SHDName;
        private String SHDType;
        private String Position;
        private String SHDWillUseTime;
        private String IdleTime;
        private boolean IdleAlarm;
        private String SHDOutTime;
        /**
         * Defaults to 0 when never set.
         */
        private int SHDStatus;

        public int getSHDStatus() {
            return SHDStatus;
        }

        public void setSHDStatus(int SHDStatus) {
            this.SHDStatus = SHDStatus;
        }

        public String getSHDName() {
            return SHDName;
        }

        public void setSHDName(String SHDName) {
            this.SHDName = SHDName;
        }

        public String getSHDType() {
            return SHDType;
        }

        public void setSHDType(String SHDType) {
            this.SHDType = SHDType;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public String getSHDWillUseTime() {
            return SHDWillUseTime;
        }

        public void setSHDWillUseTime(String SHDWillUseTime) {
            this.SHDWillUseTime = SHDWillUseTime;
        }

        public String getIdleTime() {
            return IdleTime;
        }

        public void setIdleTime(String IdleTime) {
            this.IdleTime = IdleTime;
        }

        public boolean isIdleAlarm() {
            return IdleAlarm;
        }

        public void setIdleAlarm(boolean IdleAlarm) {
            this.IdleAlarm = IdleAlarm;
        }

        public String getSHDOutTime() {
            return SHDOutTime;
        }

        public void setSHDOutTime(String SHDOutTime) {
            this.SHDOutTime = SHDOutTime;
        }
    }
}
