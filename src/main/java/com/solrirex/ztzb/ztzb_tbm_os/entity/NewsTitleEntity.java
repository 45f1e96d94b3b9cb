/*
 * Mutable row model for the news lists: every field except Success has a getter and setter, so a
 * row can be filled field by field.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * One row of a news list as the list adapters show it.
 */
public class NewsTitleEntity {

    private int Id;
    private String Title;
    /**
     * Date is a plain string that is neither parsed nor formatted here, so it shows exactly as
     * given.
     */
    private String Date;
    private String Provider;
    private int Readtimes;
    private int Status;
    /**
     * ImgURL is held as text only; nothing here checks its form.
     */
    private String ImgURL;
    /**
     * Success is write-only, with a setter but no getter in this class.
     */
    private boolean Success;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public int getReadtimes() {
        return Readtimes;
    }

    public void setReadtimes(int readtimes) {
        Readtimes = readtimes;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getImgURL() {
        return ImgURL;
    }

    public void setImgURL(String imgURL) {
        ImgURL = imgURL;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
