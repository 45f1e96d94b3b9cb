package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Result of a security password or question change; data is a result code.
 */
public class SecurityPwdResultEntity {

    private boolean status;
    /**
     * A result code, not a flag, so status alone does not say which code came back.
     */
    private int data;

    public boolean isStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}
