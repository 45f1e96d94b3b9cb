/*
 * Holds a response made of a boolean status flag and a list of type entries, each with an integer
 * ID, a display name, a parent ID and a boolean flag. The code only stores and returns these
 * values, with no checks or derived data.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**@Description:资讯类型
 */
public class NewsTypeEntity {

    /**
     * data : [{"ID":1016,"TypeName":"重大关注","ParentId":0,"IsType":true},{"ID":1017,"TypeName":"行业动态","ParentId":0,"IsType":true}]
     * status : true
     */

    private boolean status;
    /**
     * Stays null until setData is called, so callers must check getData before iterating.
     */
    private List<DataEntity> data;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * ID : 1016
         * TypeName : 重大关注
         * ParentId : 0
         * IsType : true
         */

        private int ID;
        private String TypeName;
        /**
         * Stored as received; the sample shows 0 for top-level entries, but nothing here checks
         * that a non-zero value matches another entry's ID.
         */
        private int ParentId;
        private boolean IsType;

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public void setIsType(boolean IsType) {
            this.IsType = IsType;
        }

        public int getID() {
            return ID;
        }

        public String getTypeName() {
            return TypeName;
        }

        public int getParentId() {
            return ParentId;
        }

        public boolean isIsType() {
            return IsType;
        }
    }
}
