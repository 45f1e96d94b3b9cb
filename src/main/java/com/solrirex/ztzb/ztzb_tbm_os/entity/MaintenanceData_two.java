/*
 * Holds a result wrapper: a status flag beside one mData payload, which carries a process
 * description, a list of DetaiData rows and a list of ImgData entries. No method does more than
 * store or return a field. Every list, string and the payload stay null until their setters run,
 * and status stays false.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class MaintenanceData_two {
    /**
     * Null until setData is called; getData hands back the same object, so changes made through it
     * show up here.
     */
    private mData data;
    /**
     * Primitive, so an unset flag reads as false rather than null.
     */
    private boolean status;

    public mData getData() {
        return data;
    }

    public void setData(mData data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class mData {
        private String ProcessDescribe;

        /**
         * The setters store the given list reference without copying it or checking for null or
         * empty, so later edits by the caller are seen by readers of this object.
         */
        private List<DetaiData> DetailList;

        private List<ImgData> ImgList;

        public List<DetaiData> getDetailList() {
            return DetailList;
        }

        public void setDetailList(List<DetaiData> detailList) {
            DetailList = detailList;
        }

        public List<ImgData> getImgList() {
            return ImgList;
        }

        public void setImgList(List<ImgData> imgList) {
            ImgList = imgList;
        }

        public String getProcessDescribe() {
            return ProcessDescribe;
        }

        public void setProcessDescribe(String processDescribe) {
            ProcessDescribe = processDescribe;
        }

        /**
         * One image entry: an int ID that defaults to 0 and a Path string that stays null until
         * set.
         */
        public static class ImgData {
            private int ID;
            private String Path;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getPath() {
                return Path;
            }

            public void setPath(String path) {
                Path = path;
            }
        }

        /**
         * One detail row; Time and T_cord are ints defaulting to 0, and the five strings default
         * to null.
         */
        public static class DetaiData {
            private String DepartName;
            private String T_name;
            private String T_content;
            private String discraption;
            private int Time;

            private String wbtype;

            public int getTime() {
                return Time;
            }

            public void setTime(int time) {
                Time = time;
            }

            public String getWbtype() {
                return wbtype;
            }

            public void setWbtype(String wbtype) {
                this.wbtype = wbtype;
            }

            public String getDepartName() {
                return DepartName;
            }

            public void setDepartName(String departName) {
                DepartName = departName;
            }

            public String getT_name() {
                return T_name;
            }

            public void setT_name(String t_name) {
                T_name = t_name;
            }

            public String getT_content() {
                return T_content;
            }

            public void setT_content(String t_content) {
                T_content = t_content;
            }

            public String getDiscraption() {
                return discraption;
            }

            public void setDiscraption(String discraption) {
                this.discraption = discraption;
            }

            /**
             * Declared after the other accessors but works like the other fields: a plain int with
             * its own getter and setter.
             */
            private int T_cord;

            public int getT_cord() {
                return T_cord;
            }

            public void setT_cord(int t_cord) {
                T_cord = t_cord;
            }
        }
    }
}
