/*
 * Carries a list of records alongside a boolean status. Each record holds ids, ring counts, a
 * ratio, progress text and two nested series, dayHuan and workProgress, whose element classes pair
 * a Huanshu count with a date string. The methods each only read or write one field, and no value
 * is derived from another. Callers therefore fill all related fields themselves and must treat
 * unset lists as null and unset numbers as 0.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class ChennlSurveyList {

    /**
     * Defaults to false when never set, while the list next to it defaults to null, so callers
     * check both before iterating.
     */
    private boolean status;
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

    /** 盾构掘进速度 (服务中仅作局部变量) */
    public static class PresentTBMSpeed {
    }

    /**
     * Static, so list elements can be created without an outer ChennlSurveyList instance.
     */
    public static class DataBean {

        private String SHDName;
        /**
         * Circle_Start, Circle_End, Cirle, RealCircle and TotalHuan are independent ints. Nothing
         * keeps Circle_Start at or below Circle_End, and nothing keeps RealCircle inside that
         * span.
         */
        private int Circle_End;
        private String RiskWarning;
        private int TotalHuan;
        private String GeologyInfo;
        private int Status;
        private int SHD_ID;
        private String XianLu;
        private int Circle_Start;
        private int AreaId;
        private int Cirle;
        /**
         * Bili is stored exactly as given; it is not computed here from RealCircle and TotalHuan,
         * so updating those fields does not change it.
         */
        private double Bili;
        private String Progress;
        private String ProgressOrReality;
        private int LineId;
        private int RealCircle;
        private int ProjectId;
        private String Para20;
        private int Line_No;

        /**
         * Reads 0 when unset, so any caller that uses it as a divisor or an interval must handle
         * that value.
         */
        private int UpdateFrequency;

        public int getUpdateFrequency() {
            return UpdateFrequency;
        }

        public void setUpdateFrequency(int updateFrequency) {
            UpdateFrequency = updateFrequency;
        }

        /**
         * Declared after the methods above it. Java resolves fields anywhere in the class body, so
         * moving this declaration changes nothing.
         */
        private String ProgressWorkdate;

        public int getLine_No() {
            return Line_No;
        }

        public void setLine_No(int line_No) {
            Line_No = line_No;
        }

        public int getAreaId() {
            return AreaId;
        }

        public void setAreaId(int areaId) {
            AreaId = areaId;
        }

        public int getSHD_ID() {
            return SHD_ID;
        }

        public void setSHD_ID(int SHD_ID) {
            this.SHD_ID = SHD_ID;
        }

        public String getSHDName() {
            return SHDName;
        }

        public void setSHDName(String SHDName) {
            this.SHDName = SHDName;
        }

        public int getLineId() {
            return LineId;
        }

        public void setLineId(int lineId) {
            LineId = lineId;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getXianLu() {
            return XianLu;
        }

        public void setXianLu(String XianLu) {
            this.XianLu = XianLu;
        }

        public int getCirle() {
            return Cirle;
        }

        public void setCirle(int cirle) {
            Cirle = cirle;
        }

        public int getTotalHuan() {
            return TotalHuan;
        }

        public void setTotalHuan(int totalHuan) {
            TotalHuan = totalHuan;
        }

        public double getBili() {
            return Bili;
        }

        public void setBili(double bili) {
            Bili = bili;
        }

        public String getProgress() {
            return Progress;
        }

        public void setProgress(String progress) {
            Progress = progress;
        }

        public String getProgressOrReality() {
            return ProgressOrReality;
        }

        public void setProgressOrReality(String progressOrReality) {
            ProgressOrReality = progressOrReality;
        }

        public int getProjectId() {
            return ProjectId;
        }

        public void setProjectId(int projectId) {
            ProjectId = projectId;
        }

        public int getCircle_Start() {
            return Circle_Start;
        }

        public void setCircle_Start(int circle_Start) {
            Circle_Start = circle_Start;
        }

        public int getCircle_End() {
            return Circle_End;
        }

        public void setCircle_End(int circle_End) {
            Circle_End = circle_End;
        }

        public String getGeologyInfo() {
            return GeologyInfo;
        }

        public void setGeologyInfo(String geologyInfo) {
            GeologyInfo = geologyInfo;
        }

        public String getRiskWarning() {
            return RiskWarning;
        }

        public void setRiskWarning(String riskWarning) {
            RiskWarning = riskWarning;
        }

        public int getRealCircle() {
            return RealCircle;
        }

        public void setRealCircle(int realCircle) {
            RealCircle = realCircle;
        }

        public String getPara20() {
            return Para20;
        }

        public void setPara20(String para20) {
            Para20 = para20;
        }

        public String getProgressWorkdate() {
            return ProgressWorkdate;
        }

        public void setProgressWorkdate(String progressWorkdate) {
            ProgressWorkdate = progressWorkdate;
        }

        /**
         * dayHuan and workProgress are null until set, and their getters return the stored list
         * itself, so edits made through the returned list change this record.
         */
        private List<DayHuanBean> dayHuan;

        private List<WorkProgressBean> workProgress;

        public List<DayHuanBean> getDayHuan() {
            return dayHuan;
        }

        public void setDayHuan(List<DayHuanBean> dayHuan) {
            this.dayHuan = dayHuan;
        }

        public List<WorkProgressBean> getWorkProgress() {
            return workProgress;
        }

        public void setWorkProgress(List<WorkProgressBean> workProgress) {
            this.workProgress = workProgress;
        }

        /**
         * Each entry holds a Huanshu count, a date kept as unparsed text and a shift stored as any
         * int.
         */
        public static class WorkProgressBean {

            private int Huanshu;
            private String date;
            private int shift;

            public int getHuanshu() {
                return Huanshu;
            }

            /**
             * The parameter matches the field name exactly, so this. is needed to reach the field.
             */
            public void setHuanshu(int Huanshu) {
                this.Huanshu = Huanshu;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getShift() {
                return shift;
            }

            public void setShift(int shift) {
                this.shift = shift;
            }
        }


        /**
         * date and longdate are separate strings and neither is derived from the other, so setting
         * one leaves the other as it was.
         */
        public static class DayHuanBean {

            private int Huanshu;
            private String date;
            /**
             * DayPushHuan is stored apart from Huanshu, and nothing here checks that DayPushHuan
             * values add up to any Huanshu.
             */
            private int DayPushHuan;

            private String longdate;

            public String getLongdate() {
                return longdate;
            }

            public void setLongdate(String longdate) {
                this.longdate = longdate;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getHuanshu() {
                return Huanshu;
            }

            public void setHuanshu(int huanshu) {
                Huanshu = huanshu;
            }

            public int getDayPushHuan() {
                return DayPushHuan;
            }

            public void setDayPushHuan(int dayPushHuan) {
                DayPushHuan = dayPushHuan;
            }
        }
    }
}
