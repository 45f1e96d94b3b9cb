/*
 * Holds a parsed response for an area's video: a status flag and one nested record with the access
 * token and camera serial number, exposed only through getters.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Video token and camera serial number of an area.
 */
public class AreaVideo {

    private boolean status;
    private DataEntity data;

    public boolean isStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String AccessToken;
        private String SerialNo;

        public String getAccessToken() {
            return AccessToken;
        }

        public String getSerialNo() {
            return SerialNo;
        }
    }
}
