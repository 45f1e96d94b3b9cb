package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

/**
 * Result envelope of the cart, dispatch and machine-update posts; only its status is read.
 */
public class OpstSchedulingCarEntity {

    /**
     * A primitive, so a response without status reads as false.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
