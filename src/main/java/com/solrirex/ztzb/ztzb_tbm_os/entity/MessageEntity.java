/*
 * Holds one page of a user's push messages as a list of records; each has a title, subtitle,
 * message body, the project and area it concerns, and a timestamp kept as a string, so no date
 * parsing happens here.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Push messages of a user, one page.
 */
public class MessageEntity {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String Title;
        private String Subtitle;
        private String Message;
        private String ProjectName;
        private String AreaName;
        private String Timestamp;

        public String getTitle() {
            return Title;
        }

        public String getSubtitle() {
            return Subtitle;
        }

        public String getMessage() {
            return Message;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public String getAreaName() {
            return AreaName;
        }

        public String getTimestamp() {
            return Timestamp;
        }
    }
}
