/*
 * Parsed tag list of a machine box: a status flag and a list of entries, each carrying only its
 * tag string.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Sensor tags of a machine box.
 */
public class SHD_Tags {

    private boolean status;
    private List<DataEntity> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String Tag;

        public String getTag() {
            return Tag;
        }
    }
}
