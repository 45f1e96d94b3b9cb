/*
 * Wraps the app's web API for the home screen: it builds request URLs from a properties resource,
 * fetches them over HTTP and turns the JSON replies into entity objects with Gson. The constructor
 * loads that resource once, and every URL in the class is built from its values. For most keys,
 * `url` joins the "BaseURL" value with an endpoint template, and each fetch method then fills the
 * template's numbered placeholders with literal string replacement. Read methods check the reply's
 * status flag before they hand data on. `sendSMSCheck` and `register` only send the request;
 * `register` returns the raw reply text.
 */
package com.solrirex.ztzb.ztzb_tbm_os.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.AboutEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsFlashEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTitleEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.Pictures;
import com.solrirex.ztzb.ztzb_tbm_os.interfaces.IService;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class
MainService implements IService {
    private final static String TAG = "主页日志";
    /**
     * Holds the endpoint templates, keyed by name; it is filled only in the constructor.
     */
    private Properties urlProp = new Properties();

    public MainService(Context ctx) {
        try {
            // If loading fails, the trace is printed and the map stays empty. Each later `url`
            // call then joins two nulls into the text "nullnull".
            urlProp.load(ctx.getResources().openRawResource(R.raw.api));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取首页新闻列表
     * @param companyId
     * @param PageNo
     * @throws Exception
     */
    public List<NewsTitleEntity> getMainNewsList(int companyId,int PageNo) throws Exception {
        List<NewsTitleEntity> news = new ArrayList<NewsTitleEntity>();
        NewsTitleEntity item = new NewsTitleEntity();
        String url = url("Home_News");
        // `replace` swaps every literal occurrence, so companyId 3 and page 2 turn each "%1" into
        // "3" and each "%2" into "2".
        url = url.replace("%1", companyId + "").replace("%2",PageNo+"");
        Log.d("列表新闻", url);
        Log.d(TAG, url);
        String response = HttpUtil.getRequest(url);
        // A null reply, or a reply whose status is false, gives back an empty list rather than
        // null.
        if(response!= null) {
            Gson gosn_data = new Gson();
            NewsListEntity item_list = gosn_data.fromJson(response,NewsListEntity.class);

            if(item_list.isStatus()) {
                for (int i = 0 ;i < item_list.getData().size(); i++) {
                    NewsListEntity.DataBean dataBean = item_list.getData().get(i);
                    NewsTitleEntity aItem = new NewsTitleEntity();
                    String dateString = "";
                    String line = dataBean.getDataUpdTime();
                    // Keeps the five characters at indices 5 to 9 of the update time. A string
                    // shorter than 10 characters makes `substring` throw.
                    dateString = line.substring(5, 10);
                    aItem.setDate(dateString);
                    aItem.setProvider(dataBean.getProvider());
                    aItem.setReadtimes(dataBean.getReadTimes());
                    aItem.setStatus(dataBean.getStatus());
                    aItem.setTitle(dataBean.getTitle());
                    aItem.setImgURL(dataBean.getImageIndex());
                    aItem.setId(dataBean.getId());
                    // Every item built from a successful reply is marked as a success.
                    aItem.setSuccess(true);
                    news.add(aItem);
                }
            }
        }
        return news;
    }

    /**
     * 获取滚动图片新闻
     * @param companyId
     * @throws Exception
     */
    public NewsFlashEntity getNewsFlashEntity(int companyId) throws Exception {
        NewsFlashEntity data = new NewsFlashEntity();

        String url = url("GD_NEWS");
        url = url.replace("%1", companyId + "");
        Log.d("滚动图片新闻", url);
        ArrayList<String> imageDescList = new ArrayList<String>();
        ArrayList<String> urlList = new ArrayList<String>();
        ArrayList<String> idList = new ArrayList<String>();

        Log.d(TAG, url);
        String response = HttpUtil.getRequest(url);
        if(response!= null) {
            Gson gosn_data = new Gson();
            Pictures pictures = gosn_data.fromJson(response,Pictures.class);
            // The three lists are filled in step, so index i in each list refers to the same
            // picture.
            if(pictures.isStatus()) {
                for (int i = 0 ;i < pictures.getData().size(); i++) {
                    idList.add(pictures.getData().get(i).getId());
                    imageDescList.add(pictures.getData().get(i).getInfo());
                    urlList.add(pictures.getData().get(i).getUrl());

                }
                // The lists are set only when status is true. Otherwise the returned entity keeps
                // its default fields.
                data.setId(idList);
                data.setImageDescList(imageDescList);
                data.setUrlList(urlList);

            }
        }
        return data;
    }

    /**
     * 填充点击加号显示的界面数据信息
     */
    public ArrayList<Map<String,Object>> getGridListPopViewData(){
        // Each map holds "pop_num" (the position as text), "pop_text" (the label) and "pop_img" (a
        // drawable resource id), in the order the popup shows them.
        ArrayList<Map<String,Object>> zonghelist = new ArrayList<Map<String,Object>>();

        Map<String,Object> map ;
        String name ;
        String num;
        //一二三行 第一个图标
        name = "通讯录";num = String.valueOf(0); map = new HashMap<String, Object>(); map.put("pop_num",num);map.put("pop_text",name);map.put("pop_img", R.drawable.txl);zonghelist.add(map);
        //一二三行 第二个图标
        name = "学习天地";num = String.valueOf(1); map = new HashMap<String, Object>(); map.put("pop_num",num);map.put("pop_text",name);map.put("pop_img",R.drawable.study);zonghelist.add(map);

        return zonghelist;
    }

    /**
     * 获取关于系统的信息
     */
    public AboutEntity getSsytemInfo(int companyid) throws Exception
    {
        String url = url("ABOUT");
        url = url.replace("%1", companyid+"");
        Log.d("关于系统：", url);

        String response = HttpUtil.getRequest(url);
        // Gives null in two cases: when there is no reply, and when the reply's status is false.
        // Callers must check for null.
        if (response!= null)
        {
            Gson gson = new Gson();
            AboutEntity entity = gson.fromJson(response, AboutEntity.class);
            if (entity.isStatus()){
                return entity;
            }
        }
        return null;
    }

    @Override
    public String url(String key) {
        // A missing key yields the text "null" in its place, because Java string concatenation
        // turns null into "null".
        return urlProp.getProperty("BaseURL")+urlProp.getProperty(key);
    }

    /**
     * 短信验证
     * @param account   用户账号
     * @param password  密码
     * @param mobile    手机号
     * @param content   内容
     */
    public void sendSMSCheck(String account,String password,String mobile,String content) throws Exception {
        // This reads the template straight from the properties without the "BaseURL" prefix, so
        // the stored value must be a full URL.
        String url = urlProp.getProperty("SendSMSCheck");
        // Every value is URL-encoded as UTF-8 before it replaces its placeholder. The `+""` turns
        // a null argument into the text "null" rather than throwing.
        url = url.replace("%1", URLEncoder.encode(account+"", "UTF-8"))
                .replace("%2", URLEncoder.encode(password+"", "UTF-8"))
                .replace("%3", URLEncoder.encode(mobile+"", "UTF-8"))
                .replace("%4", URLEncoder.encode(content+"", "UTF-8"));
        Log.d("短信验证", "此条url->MainService->sendSMSCheck");
        // The reply is ignored, so the caller learns of a failure only through an exception.
        HttpUtil.getRequest(url);
    }

    /**
     * 注册
     * @param userName  用户账号
     * @param mobile    手机号
     * @param hostmac   手机的mac地址
     */
    public String register(String userName,String mobile,String hostmac) throws Exception {
        String url = url("Register");
        // The typed user name goes in last, so that no placeholder is looked for inside it.
        url = url.replace("%3", URLEncoder.encode(hostmac+"", "UTF-8"))
                .replace("%2", URLEncoder.encode(mobile+"", "UTF-8"))
                .replace("%1", URLEncoder.encode(userName+"", "UTF-8"));

        Log.d("注册提交：",url);
        String response = HttpUtil.getRequest(url);
        // The reply is returned unparsed, and null stands for no reply.
        if(response != null) {
            Log.e("request",response);
            return response;
        }
        return null;
    }

}
