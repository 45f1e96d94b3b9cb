/*
 * Wraps a boolean status and a list of DataEntity rows, each holding ids, a name, line text and
 * number, and an OrderBy value. Nothing here sorts by OrderBy, so rows stay in the order the list
 * was set.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.io.Serializable;
import java.util.List;

/**
 * This class and its nested DataEntity both implement Serializable, so the whole object can go
 * through Java serialization as long as the List stored in data is itself serializable.
 */
public class SHDListEntity implements Serializable {

    private boolean status;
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

    /**
     * Static nested, so a DataEntity can be created without an enclosing SHDListEntity.
     */
    public static class DataEntity implements Serializable {

        private int ShdId;
        private String ShdName;
        private int BoxId;
        private String Line;
        private int Line_No;
        private int OrderBy;

        public int getOrderBy() {
            return OrderBy;
        }

        public void setOrderBy(int orderBy) {
            OrderBy = orderBy;
        }

        public String getLine() {
            return Line;
        }

        public void setLine(String line) {
            Line = line;
        }

        public int getLine_No() {
            return Line_No;
        }

        public void setLine_No(int line_No) {
            Line_No = line_No;
        }
        public void setShdId(int ShdId) {
            this.ShdId = ShdId;
        }

        public void setShdName(String ShdName) {
            this.ShdName = ShdName;
        }

        public void setBoxId(int BoxId) {
            this.BoxId = BoxId;
        }

        public int getShdId() {
            return ShdId;
        }

        public String getShdName() {
            return ShdName;
        }

        public int getBoxId() {
            return BoxId;
        }
    }
}
