package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Version of the offline maintenance base data.
 */
public class AppMastaVer {

    /**
     * Private with no setter, so it stays null unless filled by reflection.
     */
    private String Version;

    public String getVersion() {
        return Version;
    }
}
