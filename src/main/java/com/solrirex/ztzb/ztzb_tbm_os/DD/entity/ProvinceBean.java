package com.solrirex.ztzb.ztzb_tbm_os.DD.entity;

/**
 * One province in the province/city picker.
 */
public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    /**
     * Returns the name as given; the picker shows this text.
     */
    public String getPickerViewText() {
        return name;
    }
}
