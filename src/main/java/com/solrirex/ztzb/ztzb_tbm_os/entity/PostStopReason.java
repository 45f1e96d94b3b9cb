package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Body posted to save the reason of a machine stop.
 */
public class PostStopReason {

    /**
     * Setters only, so these fields can be read back only through reflection.
     */
    private int id;
    private String reason;
    private String username;

    public void setId(int id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
