/*
 * Models a quality-detail response: a nullable Boolean status and one Data object holding two
 * parallel groups of fields, one prefixed Quality and one prefixed Cuotai. Each group has a
 * content text, a position text, a repair-man text, a repair date kept as a string, a pair of
 * before and after strings suffixed AGO and AFTER, and an int flag. The class only stores and
 * returns these values. Dates are not parsed and flags are not mapped to booleans, so callers must
 * interpret them.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**@Description:工程质量详情
 */
public class QualityDetailEntity {

    /**
     * data : {"QualityContent":"QualityContent","QualityPosition":"QualityPosition","QualityRepairMan":"QualityRepairMan","QualityRepairDate":"2017-12-12 14:09:39","TunnelQuality_AGO":"","TunnelQuality_AFTER":"","isQuality":1,"CuotaiContent":"CuotaiContent","CuotaiPosition":"CuotaiPosition","CuotaiRepairMan":"CuotaiRepairMan","CuotaiRepairDate":"2017-12-20 14:10:42","TunnelCuotai_AGO":"","TunnelCuotai_AFTER":"","IsCuotai":1}
     * status : true
     */

    private Data data;
    /**
     * A boxed Boolean, so getStatus can return null, and unboxing it in a condition then throws
     * NullPointerException.
     */
    private Boolean status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Every field starts as null or 0; a caller comparing a flag with 1, as in the sample, sees 0
     * for a response that omitted it.
     */
    public static class Data {
        /**
         * QualityContent : QualityContent
         * QualityPosition : QualityPosition
         * QualityRepairMan : QualityRepairMan
         * QualityRepairDate : 2017-12-12 14:09:39
         * TunnelQuality_AGO :
         * TunnelQuality_AFTER :
         * isQuality : 1
         * CuotaiContent : CuotaiContent
         * CuotaiPosition : CuotaiPosition
         * CuotaiRepairMan : CuotaiRepairMan
         * CuotaiRepairDate : 2017-12-20 14:10:42
         * TunnelCuotai_AGO :
         * TunnelCuotai_AFTER :
         * IsCuotai : 1
         */

        private String QualityContent;
        private String QualityPosition;
        private String QualityRepairMan;
        /**
         * Holds the sample's date-and-time text as a plain string, so any comparison or sorting on
         * it is textual unless the caller parses it.
         */
        private String QualityRepairDate;
        /**
         * The sample sends empty strings here, so callers should test for both empty and null.
         */
        private String TunnelQuality_AGO;
        private String TunnelQuality_AFTER;
        /**
         * Starts lowercase while the Cuotai flag starts uppercase, yet both use get and set
         * accessors with an upper-case Is.
         */
        private int isQuality;
        private String CuotaiContent;
        private String CuotaiPosition;
        private String CuotaiRepairMan;
        /**
         * Also a plain string; the Quality and Cuotai dates are stored separately and never
         * compared.
         */
        private String CuotaiRepairDate;
        private String TunnelCuotai_AGO;
        private String TunnelCuotai_AFTER;
        /**
         * Named IsCuotai to match the sample payload key; the accessors are
         * getIsCuotai and setIsCuotai.
         */
        private int IsCuotai;

        public String getCuotaiContent() {
            return CuotaiContent;
        }

        public void setCuotaiContent(String cuotaiContent) {
            CuotaiContent = cuotaiContent;
        }

        public String getCuotaiPosition() {
            return CuotaiPosition;
        }

        public void setCuotaiPosition(String cuotaiPosition) {
            CuotaiPosition = cuotaiPosition;
        }

        public String getCuotaiRepairDate() {
            return CuotaiRepairDate;
        }

        public void setCuotaiRepairDate(String cuotaiRepairDate) {
            CuotaiRepairDate = cuotaiRepairDate;
        }

        public String getCuotaiRepairMan() {
            return CuotaiRepairMan;
        }

        public void setCuotaiRepairMan(String cuotaiRepairMan) {
            CuotaiRepairMan = cuotaiRepairMan;
        }

        /**
         * Returns the raw int; the sample value is 1, and no other values are handled here.
         */
        public int getIsCuotai() {
            return IsCuotai;
        }

        public void setIsCuotai(int isCuotai) {
            IsCuotai = isCuotai;
        }

        public int getIsQuality() {
            return isQuality;
        }

        public void setIsQuality(int isQuality) {
            this.isQuality = isQuality;
        }

        public String getQualityContent() {
            return QualityContent;
        }

        public void setQualityContent(String qualityContent) {
            QualityContent = qualityContent;
        }

        public String getQualityPosition() {
            return QualityPosition;
        }

        public void setQualityPosition(String qualityPosition) {
            QualityPosition = qualityPosition;
        }

        public String getQualityRepairDate() {
            return QualityRepairDate;
        }

        public void setQualityRepairDate(String qualityRepairDate) {
            QualityRepairDate = qualityRepairDate;
        }

        public String getQualityRepairMan() {
            return QualityRepairMan;
        }

        public void setQualityRepairMan(String qualityRepairMan) {
            QualityRepairMan = qualityRepairMan;
        }

        public String getTunnelCuotai_AFTER() {
            return TunnelCuotai_AFTER;
        }

        public void setTunnelCuotai_AFTER(String tunnelCuotai_AFTER) {
            TunnelCuotai_AFTER = tunnelCuotai_AFTER;
        }

        public String getTunnelCuotai_AGO() {
            return TunnelCuotai_AGO;
        }

        public void setTunnelCuotai_AGO(String tunnelCuotai_AGO) {
            TunnelCuotai_AGO = tunnelCuotai_AGO;
        }

        public String getTunnelQuality_AFTER() {
            return TunnelQuality_AFTER;
        }

        public void setTunnelQuality_AFTER(String tunnelQuality_AFTER) {
            TunnelQuality_AFTER = tunnelQuality_AFTER;
        }

        public String getTunnelQuality_AGO() {
            return TunnelQuality_AGO;
        }

        public void setTunnelQuality_AGO(String tunnelQuality_AGO) {
            TunnelQuality_AGO = tunnelQuality_AGO;
        }
    }
}
