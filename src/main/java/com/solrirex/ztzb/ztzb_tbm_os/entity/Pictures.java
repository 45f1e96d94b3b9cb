/*
 * Parsed carousel response: a status flag and a list of pictures, each with a string ID, an info
 * text and a URL; the list order is kept as parsed.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Pictures of the home page carousel.
 */
public class Pictures {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String Id;
        private String Info;
        private String Url;

        public String getId() {
            return Id;
        }

        public String getInfo() {
            return Info;
        }

        public String getUrl() {
            return Url;
        }
    }
}
