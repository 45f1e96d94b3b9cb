package com.solrirex.ztzb.ztzb_tbm_os.util;

/**
 * Image loader held by NewsAdapter, which only creates it; its images go through BitmapUtils.
 */
public class AsyncImageLoader {
}
