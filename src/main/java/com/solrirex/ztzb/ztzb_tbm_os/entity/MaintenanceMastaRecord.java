/*
 * A status flag with a list of Data rows, each holding a score, a department name, a message, an
 * id and month and week counts. Every field is public as well as having accessors, so code can
 * change it directly without going through a setter.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class MaintenanceMastaRecord {

    /**
     * Primitive, so it reads false until set.
     */
    public boolean status;
    /**
     * Null until assigned; no empty list is created.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * All six fields are public; the ints default to 0 and the strings to null.
     */
    public static class Data {
        public int AverageScore;
        public String DepartName;
        public String MaintenanceMsg;
        public int MaintennaceID;
        public int MonthNum;
        public int WeekNum;

        public int getAverageScore() {
            return AverageScore;
        }

        public void setAverageScore(int AverageScore) {
            this.AverageScore = AverageScore;
        }

        public String getDepartName() {
            return DepartName;
        }

        public void setDepartName(String DepartName) {
            this.DepartName = DepartName;
        }

        public String getMaintenanceMsg() {
            return MaintenanceMsg;
        }

        public void setMaintenanceMsg(String MaintenanceMsg) {
            this.MaintenanceMsg = MaintenanceMsg;
        }

        public int getMaintennaceID() {
            return MaintennaceID;
        }

        public void setMaintennaceID(int MaintennaceID) {
            this.MaintennaceID = MaintennaceID;
        }

        public int getMonthNum() {
            return MonthNum;
        }

        public void setMonthNum(int MonthNum) {
            this.MonthNum = MonthNum;
        }

        public int getWeekNum() {
            return WeekNum;
        }

        public void setWeekNum(int WeekNum) {
            this.WeekNum = WeekNum;
        }
    }
}
