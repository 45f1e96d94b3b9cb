/*
 * Fetches news categories, single articles and paged article lists for a company from URL
 * templates in a raw properties resource. Each method fills numbered placeholders in its template,
 * sends a GET through HttpUtil and parses the reply with Gson. Both list methods flatten the
 * server's DataBean records into NewsTitleEntity items, trimming the update time to its month and
 * day, and return an empty list rather than null when there is no usable reply.
 */
package com.solrirex.ztzb.ztzb_tbm_os.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsDetailEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTitleEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTypeEntity;
import com.solrirex.ztzb.ztzb_tbm_os.interfaces.IService;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class
NewsService implements IService
{
    private final static String TAG = "新闻服务";
    /**
     * Loaded once in the constructor; holds BaseURL and the endpoint templates keyed by names such
     * as NEWS_TYPES.
     */
    private Properties urlProp = new Properties();

    public NewsService(Context ctx)
    {
        try
        {
            // On IOException the properties stay empty and url() then yields strings built from
            // "null".
            urlProp.load(ctx.getResources().openRawResource(R.raw.api));
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public String url(String key) {
        // Joins BaseURL and the template without a separator, so the stored values must fit
        // together as they are.
        return urlProp.getProperty("BaseURL")+urlProp.getProperty(key);
    }

    //获取新闻类型
    public NewsTypeEntity getNewsTypes(int companyId) throws Exception
    {
        String url = url("NEWS_TYPES");
        // Every "%1" in the template is replaced with the decimal company id, for example 12 gives
        // "12".
        url = url.replace("%1", companyId + "");
        Log.d(TAG, url);
        String response = HttpUtil.getRequest(url);
        if (response!= null)
        {
            Gson gson = new Gson();
            NewsTypeEntity entity = gson.fromJson(response, NewsTypeEntity.class);
            // Returns null both when no response came back and when the server reports a false
            // status.
            if (entity.isStatus())
                return entity;
        }
        return null;
    }

    //获取新闻详细信息
    public NewsDetailEntity getNewsDetail(int newsId) throws Exception
    {
        // Unlike getNewsTypes, no status check is made: any parsed reply is returned, and null
        // only when the response is null.
        NewsDetailEntity entity = null;

        String url = url("APieceOfNews");
        url = url.replace("%1", newsId + "");
        Log.d(TAG, url);
        String response = HttpUtil.getRequest(url);
        if (response!= null)
        {
            Gson gson = new Gson();
            entity= gson.fromJson(response, NewsDetailEntity.class);
        }
        return entity;
    }

    public List<NewsTitleEntity> getNewsList(int CompanyId,int newsTagId,int PageNo) throws Exception
    {
        List<NewsTitleEntity> news= new ArrayList<NewsTitleEntity>();
        NewsTitleEntity item = new NewsTitleEntity();
        String url = url("Information");
        // Placeholders map as %1 company id, %2 tag id and %3 page number, each written in
        // decimal.
        url = url.replace("%1", CompanyId + "")
                .replace("%2", newsTagId +"")
                .replace("%3",PageNo+"");
        Log.d(TAG, url);
        String response = HttpUtil.getRequest(url);
        if(response!= null) {
            Gson gosn_data = new Gson();
            NewsListEntity item_list = gosn_data.fromJson(response,NewsListEntity.class);
            // When the status is false the loop is skipped and the empty list is returned.
            if(item_list.isStatus()) {
                for (int i = 0 ;i < item_list
                        .getData().size(); i++) {
                    NewsListEntity.DataBean dataBean = item_list
                            .getData()
                            .get(i);
                    NewsTitleEntity aItem = new NewsTitleEntity();
                    String dateString = "";
                    String line = dataBean.getDataUpdTime();

                    // Takes characters 5 to 9, so an update time shaped "YYYY-MM-DD hh:mm" gives
                    // "MM-DD"; a value shorter than 10 characters makes substring throw and the
                    // whole call fails.
                    dateString = line.substring(5, 10);
                    aItem.setDate(dateString);
                    aItem.setProvider(dataBean.getProvider());
                    aItem.setReadtimes(dataBean.getReadTimes());
                    aItem.setStatus(dataBean.getStatus());
                    aItem.setTitle(dataBean.getTitle());
                    aItem.setImgURL(dataBean.getImageIndex());
                    aItem.setId(dataBean.getId());
                    // Every copied item is marked successful, whatever its own status field holds.
                    aItem.setSuccess(true);
                    news.add(aItem);
                }


            }
        }
        return news;
    }

    /**
     * Same flow as getNewsList, but the tag is given by name rather than id.
     */
    public List<NewsTitleEntity> getNewsListByTagName(int CompanyId,String tagName,int PageNo) throws Exception
    {
        List<NewsTitleEntity> news= new ArrayList<NewsTitleEntity>();
        NewsTitleEntity item = new NewsTitleEntity();
        String url = url("NEWS_BY_TAGNAME");
        url = url.replace("%1", CompanyId + "")
                .replace("%2", CommFunctions.toUtf8String(tagName).replace("\\","%"))
                .replace("%3",PageNo+"");
        Log.d(TAG, url);
        String response = HttpUtil.getRequest(url);
        if(response!= null) {
            Gson gosn_data = new Gson();
            NewsListEntity item_list = gosn_data.fromJson(response,NewsListEntity.class);
            if(item_list.isStatus()) {
                for (int i = 0 ;i < item_list
                        .getData().size(); i++) {
                    NewsListEntity.DataBean dataBean = item_list
                            .getData()
                            .get(i);
                    NewsTitleEntity aItem = new NewsTitleEntity();
                    String dateString = "";
                    String line = dataBean.getDataUpdTime();

                    // Same MM-DD trimming and 10-character precondition as in getNewsList.
                    dateString = line.substring(5, 10);
                    aItem.setDate(dateString);
                    aItem.setProvider(dataBean.getProvider());
                    aItem.setReadtimes(dataBean.getReadTimes());
                    aItem.setStatus(dataBean.getStatus());
                    aItem.setTitle(dataBean.getTitle());
                    aItem.setImgURL(dataBean.getImageIndex());
                    aItem.setId(dataBean.getId());
                    aItem.setSuccess(true);
                    news.add(aItem);
                }
            }
        }
        return news;
    }




}
