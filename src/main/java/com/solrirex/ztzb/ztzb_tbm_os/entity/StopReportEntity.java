/*
 * Models a response made of a boolean status and a DataBean that holds two separate lists.
 * MastaItem entries each carry an ID, a Masta string, a Type string and their own list of
 * code/item string pairs. ReasonList entries each carry int fields, a double Minute, date and
 * timestamp strings and a list of code/item/text parts. Every type only stores what its setters
 * receive, and nothing links the two lists or validates a value.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks from here into data and every nested bean, which is why each one
 * implements Serializable. It still fails at run time if a stored List, or an object held in a
 * JsonReasonBean item or text, is not serializable.
 */
public class StopReportEntity implements Serializable {

    /**
     * data stays null until setData is called, and status defaults to false.
     */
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
     * Static nested classes at every level, so each bean can be created on its own without an
     * enclosing instance.
     */
    public static class DataBean implements Serializable {
        /**
         * Each getter returns the stored list itself, so additions or removals made through it
         * change this bean directly.
         */
        private List<MastaItemBean> MastaItem;
        private List<ReasonListBean> ReasonList;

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

        /**
         * getItem here returns the List of ItemBean, while ItemBean.getItem returns a String; the
         * same accessor name has a different type at the two levels.
         */
        public static class MastaItemBean implements Serializable {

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
             * A single pair of Strings, Code and Item, with no checks on either.
             */
            public static class ItemBean implements Serializable {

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

        /**
         * Dates and the timestamp are stored as Strings exactly as set, with no parsing or format
         * check, so any time comparison needs conversion first. Minute is the only double, so it
         * keeps fractions such as 12.5 that the int fields cannot.
         */
        public static class ReasonListBean implements Serializable {

            private int ID;
            private int SHD;
            private String SHDName;
            private String DataDate;
            private String StopReason;
            private int Move;
            private int Piece;
            private int Stop;
            private double Minute;
            private String ReportDate;
            private String Reportor;
            private String Timestamp;
            private int Circle;
            /**
             * Null until setJsonReason is called; an empty list is kept as is.
             */
            private List<JsonReasonBean> JsonReason;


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

            public void setStopReason(String StopReason) {
                this.StopReason = StopReason;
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

            public void setCircle(int Circle) {
                this.Circle = Circle;
            }

            public List<JsonReasonBean> getJsonReason() {
                return JsonReason;
            }

            public void setJsonReason(List<JsonReasonBean> JsonReason) {
                this.JsonReason = JsonReason;
            }
            /**
             * item and text are typed Object, so they hold whatever value is set and readers must
             * check the runtime type before casting. Only code is a String.
             */
            public static class JsonReasonBean implements Serializable {

                private String code;
                private Object item;
                private Object text;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public Object getItem() {
                    return item;
                }

                public void setItem(Object item) {
                    this.item = item;
                }

                public Object getText() {
                    return text;
                }

                public void setText(Object text) {
                    this.text = text;
                }
            }

        }


    }
}
