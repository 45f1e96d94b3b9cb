package com.solrirex.ztzb.ztzb_tbm_os.entity;

/**
 * Grouting volume per ring, one page: the same records as the muck volume.
 */
public class ZhujiangData extends ChutuData {
}
