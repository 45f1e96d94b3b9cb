/*
 * Holds a boolean status and a DataBean with CurrentHuan and TotalHuan counters plus a Progress
 * list of ProgressBean entries. Each ProgressBean names a risk and bounds it with HuanNo_From and
 * HuanNo_End. It also carries a numeric CurrStatus beside its text form, arrival distance and time
 * as strings, and a remark. The classes only store values: nothing checks CurrentHuan against
 * TotalHuan, orders the From/End numbers, or keeps CurrStatus and CurrStatusText in step.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class FengXianDianData {

    private DataBean data;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built without an outer instance; the two counters start at 0 and
     * Progress starts at null.
     */
    public static class DataBean {

        private int CurrentHuan;
        private int TotalHuan;
        private List<ProgressBean> Progress;

        public int getCurrentHuan() {
            return CurrentHuan;
        }

        public void setCurrentHuan(int CurrentHuan) {
            this.CurrentHuan = CurrentHuan;
        }

        public int getTotalHuan() {
            return TotalHuan;
        }

        public void setTotalHuan(int TotalHuan) {
            this.TotalHuan = TotalHuan;
        }

        public List<ProgressBean> getProgress() {
            return Progress;
        }

        public void setProgress(List<ProgressBean> Progress) {
            this.Progress = Progress;
        }

        public static class ProgressBean {

            /**
             * CurrStatus and CurrStatusText are set by separate setters, so changing one leaves
             * the other as it was.
             */
            private int CurrStatus;
            private String CurrStatusText;
            /**
             * ArriveRiskDistance and ArriveRiskTime are strings, so any arithmetic on them needs
             * the caller to parse them first; this class does none.
             */
            private String ArriveRiskDistance;
            private String ArriveRiskTime;
            private String Remark;
            /**
             * HuanNo_From and HuanNo_End are separate ints, so a pair with From greater than End
             * is stored exactly as given.
             */
            private int HuanNo_From;
            private int HuanNo_End;
            private String RiskName;

            public String getRiskName() {
                return RiskName;
            }

            public void setRiskName(String RiskName) {
                this.RiskName = RiskName;
            }

            public int getHuanNo_From() {
                return HuanNo_From;
            }

            public void setHuanNo_From(int HuanNo_From) {
                this.HuanNo_From = HuanNo_From;
            }

            public int getHuanNo_End() {
                return HuanNo_End;
            }

            public void setHuanNo_End(int HuanNo_End) {
                this.HuanNo_End = HuanNo_End;
            }

            public String getCurrStatusText() {
                return CurrStatusText;
            }

            public void setCurrStatusText(String CurrStatusText) {
                this.CurrStatusText = CurrStatusText;
            }

            public int getCurrStatus() {
                return CurrStatus;
            }

            public void setCurrStatus(int CurrStatus) {
                this.CurrStatus = CurrStatus;
            }

            public String getArriveRiskDistance() {
                return ArriveRiskDistance;
            }

            public void setArriveRiskDistance(String ArriveRiskDistance) {
                this.ArriveRiskDistance = ArriveRiskDistance;
            }

            public String getArriveRiskTime() {
                return ArriveRiskTime;
            }

            public void setArriveRiskTime(String ArriveRiskTime) {
                this.ArriveRiskTime = ArriveRiskTime;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }
        }
    }
}
