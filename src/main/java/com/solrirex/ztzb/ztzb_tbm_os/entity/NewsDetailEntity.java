/*
 * Parsed response for one news article: a status flag plus a single record with ID, title,
 * provider, update time string, read count and content body.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * @Description:资讯详情
 */
public class NewsDetailEntity {

    private boolean status;
    /**
     * This is a single object, unlike NewsListEntity, whose data is a list. Its fields are those
     * of a list entry plus Content, minus Status and ImageIndex.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String Title;
        private String Provider;
        private String DataUpdTime;
        private int ReadTimes;
        private String Content;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getProvider() {
            return Provider;
        }

        public String getDataUpdTime() {
            return DataUpdTime;
        }

        public int getReadTimes() {
            return ReadTimes;
        }

        public String getContent() {
            return Content;
        }
    }
}
