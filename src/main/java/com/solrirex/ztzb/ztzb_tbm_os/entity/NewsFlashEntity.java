/*
 * Holds three parallel ArrayList<String> fields for urls, image descriptions and ids; nothing
 * keeps their lengths equal, so a caller reading them by index must check each size.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.ArrayList;

public class NewsFlashEntity {

    private ArrayList<String> urlList;
    private ArrayList<String> imageDescList;
    private ArrayList<String> id;


    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }
    public void setImageDescList(ArrayList<String> imageDescList) {
        this.imageDescList = imageDescList;
    }
    public ArrayList<String> getImageDescList() {
        return this.imageDescList;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }
    public ArrayList<String> getId() {
        return this.id;
    }

    public void setId(ArrayList<String> id) {
        this.id = id;
    }
}
