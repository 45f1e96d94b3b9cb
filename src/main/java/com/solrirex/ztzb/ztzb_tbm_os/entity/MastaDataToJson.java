/*
 * Nests records two levels deep: a top list of ListMaintenanceTiket entries, each carrying its own
 * list of ListMaintenanceTiketDetail entries. Because the details live inside their parent, they
 * are paired with it by containment rather than by a matching id field. All members are stored and
 * returned as given, so lists and strings stay null until set.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

public class MastaDataToJson {
    /**
     * Null until set; the setter keeps the passed list reference.
     */
    private List<ListMaintenanceTiket> listMaintenanceTiket;

    public List<ListMaintenanceTiket> getListMaintenanceTiket() {
        return listMaintenanceTiket;
    }

    public void setListMaintenanceTiket(List<ListMaintenanceTiket> listMaintenanceTiket) {
        this.listMaintenanceTiket = listMaintenanceTiket;
    }

    public static class ListMaintenanceTiket {
        private int Id;
        /**
         * Id, SHD_ID and DepartId are plain ints defaulting to 0, so an unset value cannot be told
         * apart from a real 0.
         */
        private int SHD_ID;
        private int DepartId;
        /**
         * Dates are held as strings; no format is parsed or checked here, so any text a caller
         * sets is kept as is.
         */
        private String CompletedDate;
        private String ChargeMan;
        private String ProcessDescribe;
        /**
         * A single string, not a list, so one entry holds at most one value here.
         */
        private String ImageSrc;
        /**
         * Each entry holds this list by reference; two entries given the same list object share
         * it.
         */
        private List<ListMaintenanceTiketDetail> listMaintenanceTiketDetail;

        public String getImageSrc() {
            return ImageSrc;
        }

        public void setImageSrc(String imageSrc) {
            ImageSrc = imageSrc;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getSHD_ID() {
            return SHD_ID;
        }

        public void setSHD_ID(int SHD_ID) {
            this.SHD_ID = SHD_ID;
        }

        public int getDepartId() {
            return DepartId;
        }

        public void setDepartId(int departId) {
            DepartId = departId;
        }

        public String getCompletedDate() {
            return CompletedDate;
        }

        public void setCompletedDate(String completedDate) {
            CompletedDate = completedDate;
        }

        public String getChargeMan() {
            return ChargeMan;
        }

        public void setChargeMan(String chargeMan) {
            ChargeMan = chargeMan;
        }

        public String getProcessDescribe() {
            return ProcessDescribe;
        }

        public void setProcessDescribe(String processDescribe) {
            ProcessDescribe = processDescribe;
        }

        public List<ListMaintenanceTiketDetail> getListMaintenanceTiketDetail() {
            return listMaintenanceTiketDetail;
        }

        public void setListMaintenanceTiketDetail(List<ListMaintenanceTiketDetail> listMaintenanceTiketDetail) {
            this.listMaintenanceTiketDetail = listMaintenanceTiketDetail;
        }
        /**
         * A detail row: item id, Ratting and cycle ints, plus its own CompletedDate and
         * ProcessDescribe strings, separate from those on the parent entry.
         */
        public static class ListMaintenanceTiketDetail {
            private int MaintenanceItemId;
            private int Ratting;
            private int MaintenanceCycle;
            private String CompletedDate;
            private String ProcessDescribe;

            public String getCompletedDate() {
                return CompletedDate;
            }

            public void setCompletedDate(String completedDate) {
                CompletedDate = completedDate;
            }

            public int getMaintenanceCycle() {
                return MaintenanceCycle;
            }

            public void setMaintenanceCycle(int maintenanceCycle) {
                MaintenanceCycle = maintenanceCycle;
            }

            public int getMaintenanceItemId() {
                return MaintenanceItemId;
            }

            public void setMaintenanceItemId(int maintenanceItemId) {
                MaintenanceItemId = maintenanceItemId;
            }

            public String getProcessDescribe() {
                return ProcessDescribe;
            }

            public void setProcessDescribe(String processDescribe) {
                ProcessDescribe = processDescribe;
            }

            public int getRatting() {
                return Ratting;
            }

            public void setRatting(int ratting) {
                Ratting = ratting;
            }
        }
    }


}
