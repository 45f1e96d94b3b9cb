/*
 * Acts only as an outer holder for the nested InRealData type, a plain mutable pair whose BoxId
 * and Tag are set one by one through setters.
 */
package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * @Description:实时数据请求Model
 */
public class InputRealData {

    /**
     * One BoxId/Tag pair to ask live values for.
     */
    public static class InRealData {

        private int BoxId;
        private String Tag;

        public int getBoxId() {
            return BoxId;
        }

        public void setBoxId(int boxId) {
            BoxId = boxId;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }
    }
}
