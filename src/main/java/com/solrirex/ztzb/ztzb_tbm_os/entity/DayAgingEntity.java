/*
 * Holds a result made of a boolean status and a DataBean that carries two lists. The first is
 * ReasonList, whose rows pair an SHD ID and name with Piece, Stop, Move and Circle counts, a
 * Minute value, reason strings and report fields. The second is MastaItem, whose entries each own
 * a list of ItemBean code/text pairs. The classes only store and return values through getters and
 * setters, and nothing is computed, validated or cross-checked between the two lists. Every class
 * in the tree implements Serializable, so a whole DayAgingEntity can go through Java
 * serialization, provided the list objects placed in it are serializable too.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.io.Serializable;
import java.util.List;

public class DayAgingEntity implements Serializable {

    /**
     * Stays null until setData is called, so a caller reading getData().getReasonList() on a fresh
     * object gets a NullPointerException.
     */
    private DataBean data;
    /**
     * Defaults to false when never set.
     */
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
     * Static nested, so it can be created without an enclosing DayAgingEntity; both lists start
     * null rather than empty, so an absent list and an empty list stay distinguishable.
     */
    public static class DataBean implements Serializable {
        private List<ReasonListBean> ReasonList;
        private List<MastaItemBean> MastaItem;

        public List<ReasonListBean> getReasonList() {
            return ReasonList;
        }

        public void setReasonList(List<ReasonListBean> ReasonList) {
            this.ReasonList = ReasonList;
        }

        public List<MastaItemBean> getMastaItem() {
            return MastaItem;
        }

        public void setMastaItem(List<MastaItemBean> MastaItem) {
            this.MastaItem = MastaItem;
        }

        public static class ReasonListBean implements Serializable{

            /**
             * DataDate, ReportDate and Timestamp are kept as raw strings; nothing here parses them
             * or checks their format.
             */
            private String DataDate;
            private int Piece;
            private int Stop;
            private int Move;
            /**
             * Minute is the only fractional measure in the row; Piece, Stop, Move, SHD, ID and
             * Circle are ints and read 0 until set.
             */
            private double Minute;
            /**
             * JsonReason is held as one plain string and is never parsed here, so its content is
             * exactly what the setter received.
             */
            private String JsonReason;
            private String ReportDate;
            private String Reportor;
            private String Timestamp;
            private int SHD;
            private int ID;
            private String SHDName;
            /**
             * StopReason and JsonReason are separate fields; setting one leaves the other
             * unchanged.
             */
            private String StopReason;
            private int Circle;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getSHD() {
                return SHD;
            }

            public void setSHD(int SHD) {
                this.SHD = SHD;
            }

            public String getSHDName() {
                return SHDName;
            }

            public void setSHDName(String SHDName) {
                this.SHDName = SHDName;
            }

            public String getDataDate() {
                return DataDate;
            }

            public void setDataDate(String DataDate) {
                this.DataDate = DataDate;
            }

            public String getStopReason() {
                return StopReason;
            }

            /**
             * The parameter is named stopReason, unlike the field, so the bare assignment writes
             * the field; renaming the parameter to StopReason would turn this into a
             * self-assignment and leave the field unchanged.
             */
            public void setStopReason(String stopReason) {
                StopReason = stopReason;
            }

            public String getJsonReason() {
                return JsonReason;
            }

            public void setJsonReason(String JsonReason) {
                this.JsonReason = JsonReason;
            }

            public int getMove() {
                return Move;
            }

            public void setMove(int Move) {
                this.Move = Move;
            }

            public int getPiece() {
                return Piece;
            }

            public void setPiece(int Piece) {
                this.Piece = Piece;
            }

            public int getStop() {
                return Stop;
            }

            public void setStop(int Stop) {
                this.Stop = Stop;
            }

            public double getMinute() {
                return Minute;
            }

            public void setMinute(double Minute) {
                this.Minute = Minute;
            }

            public String getReportDate() {
                return ReportDate;
            }

            public void setReportDate(String ReportDate) {
                this.ReportDate = ReportDate;
            }

            public String getReportor() {
                return Reportor;
            }

            public void setReportor(String Reportor) {
                this.Reportor = Reportor;
            }

            public String getTimestamp() {
                return Timestamp;
            }

            public void setTimestamp(String Timestamp) {
                this.Timestamp = Timestamp;
            }

            public int getCircle() {
                return Circle;
            }

            /**
             * Same case-differing parameter pattern as setStopReason: the parameter circle shadows
             * nothing, so Circle here is the field.
             */
            public void setCircle(int circle) {
                Circle = circle;
            }
        }

        /**
         * Each entry carries an ID, Masta and Type text plus its own ItemBean list, which starts
         * null until setItem is called.
         */
        public static class MastaItemBean implements Serializable{

            private int ID;
            private String Masta;
            private String Type;
            private List<ItemBean> item;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getMasta() {
                return Masta;
            }

            public void setMasta(String Masta) {
                this.Masta = Masta;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * A Code/Item string pair with no equals or hashCode override, so two beans with the
             * same Code are still distinct objects in lists and sets.
             */
            public static class ItemBean implements Serializable{
                private String Code;
                private String Item;

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getItem() {
                    return Item;
                }

                public void setItem(String Item) {
                    this.Item = Item;
                }
            }
        }
    }
}
