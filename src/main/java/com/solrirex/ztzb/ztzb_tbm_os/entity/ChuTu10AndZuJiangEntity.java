package com.solrirex.ztzb.ztzb_tbm_os.entity;

import java.util.List;

/**
 * Ring numbers offered for the multi-ring muck or grouting input.
 */
public class ChuTu10AndZuJiangEntity {

    private boolean status;
    /**
     * Boxed Integer list, so unboxing a null element throws NullPointerException.
     */
    private List<Integer> data;

    public boolean isStatus() {
        return status;
    }

    public List<Integer> getData() {
        return data;
    }
}
