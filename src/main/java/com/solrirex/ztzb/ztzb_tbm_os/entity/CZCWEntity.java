/*
 * Holds one row of values: a count num plus huan and liang strings, each paired with its own IsOk
 * string. huanIsOk and liangIsOk are strings rather than booleans, so callers compare their text;
 * num reads 0 until set.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

public class CZCWEntity {
    private int num;
    private String huan;
    private String liang;
    private String huanIsOk;
    private String liangIsOk;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getHuan() {
        return huan;
    }

    public void setHuan(String huan) {
        this.huan = huan;
    }

    public String getLiang() {
        return liang;
    }

    public void setLiang(String liang) {
        this.liang = liang;
    }

    public String getHuanIsOk() {
        return huanIsOk;
    }

    public void setHuanIsOk(String huanIsOk) {
        this.huanIsOk = huanIsOk;
    }

    public String getLiangIsOk() {
        return liangIsOk;
    }

    public void setLiangIsOk(String liangIsOk) {
        this.liangIsOk = liangIsOk;
    }
}
