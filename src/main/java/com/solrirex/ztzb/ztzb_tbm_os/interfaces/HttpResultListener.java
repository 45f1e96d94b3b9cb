/*
 * Three request callbacks, for start, result and finish; the result arrives as an untyped Object.
 */
package com.solrirex.ztzb.ztzb_tbm_os.interfaces;

/**
 * HttpResultListener
 * 网络请求结果返回回执接口
 */
public interface HttpResultListener {
    void onStartRequest();
    void onResult(Object result);
    void onFinish();
}
