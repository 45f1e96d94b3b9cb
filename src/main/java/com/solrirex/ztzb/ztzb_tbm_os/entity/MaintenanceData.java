/*
 * Holds a boolean status and a list of Data entries. Each entry has a ticket number and ID, a
 * submitter, a message, a main item name, a Rating, a display time string, an MTTItemCnt and an
 * SHD_name. All fields are public, so they can be read or written directly or through the getters
 * and setters, which touch the same fields and add no checks.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class MaintenanceData {

    public boolean status;
    /**
     * Null until assigned; because the field is public, a direct assignment bypasses setData,
     * though both have the same effect.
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

    public static class Data {

        public String TiketNo;//报告编号
        public String MaintenanceMsg;//报检信息
        public int TicketId;//服务单ID
        public String Tiketor;//  提交人
        public String MaintenanceName;//主项名称
        /**
         * Stored as given, with no range enforced here, and reads 0 until set.
         */
        public int Rating;//星级
        public String showdata;//显示时间
        /**
         * Stored as given and not derived from any other field here; it reads 0 until set.
         */
        public int MTTItemCnt;
        public String SHD_name;//TBM编号

        public int getTicketId() {
            return TicketId;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment writes the
         * field; the other lowercase-parameter setters in this class follow the same rule.
         */
        public void setTicketId(int ticketId) {
            TicketId = ticketId;
        }

        public String getShowdata() {
            return showdata;
        }

        public void setShowdata(String showdata) {
            this.showdata = showdata;
        }

        public String getTiketNo() {
            return TiketNo;
        }

        public void setTiketNo(String tiketNo) {
            TiketNo = tiketNo;
        }

        public String getSHD_name() {
            return SHD_name;
        }

        public void setSHD_name(String SHD_name) {
            this.SHD_name = SHD_name;
        }

        public int getRating() {
            return Rating;
        }

        public void setRating(int rating) {
            Rating = rating;
        }

        public String getMaintenanceName() {
            return MaintenanceName;
        }

        public void setMaintenanceName(String maintenanceName) {
            MaintenanceName = maintenanceName;
        }

        public int getMTTItemCnt() {
            return MTTItemCnt;
        }

        public void setMTTItemCnt(int MTTItemCnt) {
            this.MTTItemCnt = MTTItemCnt;
        }

        public String getTiketor() {
            return Tiketor;
        }

        public void setTiketor(String tiketor) {
            Tiketor = tiketor;
        }

        public String getMaintenanceMsg() {
            return MaintenanceMsg;
        }

        public void setMaintenanceMsg(String maintenanceMsg) {
            MaintenanceMsg = maintenanceMsg;
        }
    }
}
