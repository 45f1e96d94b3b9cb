/*
 * Parsed response for a news list: a status flag plus entries, each with ID, title, provider,
 * update time, read count, an integer status and an image index string. NewsTitleEntity has the
 * same fields under some other names (Date, Readtimes, ImgURL) and adds setters and a Success
 * flag.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * @Description:资讯列表
 */
public class NewsListEntity {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String Title;
        private String Provider;
        private String DataUpdTime;
        private int ReadTimes;
        /**
         * This per-entry int is separate from the response-level boolean status.
         */
        private int Status;
        private String ImageIndex;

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

        public int getStatus() {
            return Status;
        }

        public String getImageIndex() {
            return ImageIndex;
        }
    }
}
