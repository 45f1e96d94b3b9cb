package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Project tree response; only its status is read.
 */
public class ProjectTreeEntity {

    /**
     * Primitive, so it reads false when never filled.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
