package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

/**
 * Plain result envelope of a write request; only its status is read.
 */
public class JsonResult {

    /**
     * A primitive, so a response without status reads as false.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
