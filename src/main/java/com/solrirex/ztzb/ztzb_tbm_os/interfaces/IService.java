/*
 * Declares one method that maps an action string to a URL string.
 */
package com.solrirex.ztzb.ztzb_tbm_os.interfaces;

public interface IService {
    String url(String action);
}
