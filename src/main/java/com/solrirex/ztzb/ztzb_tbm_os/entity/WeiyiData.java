package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Horizontal displacement points, one page: the same records as the settlement points.
 */
public class WeiyiData extends ChenjiangData {
}
