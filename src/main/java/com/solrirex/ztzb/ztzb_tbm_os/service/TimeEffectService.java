/*
 * Requests paged project efficiency records and stop-reason records with query strings built
 * directly from the arguments, and submits edited stop reasons. The GET calls use the BaseURL
 * entry from a raw properties resource loaded in the constructor, while the submit uses a named
 * template through url(). Replies are parsed with Gson or org.json.
 */
package com.solrirex.ztzb.ztzb_tbm_os.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DayAgingEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.PostStopReason;
import com.solrirex.ztzb.ztzb_tbm_os.entity.StopReportEntity;
import com.solrirex.ztzb.ztzb_tbm_os.interfaces.IService;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.util.Properties;

import org.json.JSONObject;

public class TimeEffectService implements IService {
    private final static String TAG = "时效分析";
    private Properties urlProp = new Properties();

    public TimeEffectService(Context ctx) {
        try {
            // An IOException is only printed, leaving no BaseURL, so every URL then begins with
            // "null".
            urlProp.load(ctx.getResources().openRawResource(R.raw.api));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String url(String key) {
        return urlProp.getProperty("BaseURL")+urlProp.getProperty(key);
    }

    /*
    日时效接口*/
    public DayAgingEntity getDay_Aging(int proid, int aeraid, int SHD, String stime, String etime, int CurrentPageIndex,int Line) throws Exception
    {
        DayAgingEntity deviceEntity = null;
        // Arguments are concatenated without URL encoding, so stime and etime must already be safe
        // for a query string; page size is fixed at 20. For proid 3 and page 1 the query contains
        // "ProjectId=3" and "PageNumber=1&PageSize=20".
        String url =urlProp.getProperty("BaseURL") + "ApiProject/NewSHDEffetList?ProjectId=" + proid + "&AreaId=" + aeraid
                + "&SHD_ID=" +SHD+  "&StartDate=" + stime + "&EndDate=" + etime
                + "&PageNumber=" + CurrentPageIndex + "&PageSize=20"+"&Line_No="+Line;
        Log.d("获取Tags", "时效1" + url);
        String response = HttpUtil.getRequest(url);
        if (response != null) {
            Gson gson = new Gson();
            // No status check is made; the result is null only when the response is null.
            deviceEntity = gson.fromJson(response, DayAgingEntity.class);
        }
        return deviceEntity;
    }
/*
待确认接口*/
    public StopReportEntity getConfirm(int proid, int aeraid, int SHD, String stime, String etime, int CurrentPageIndex,int Flag,int Line) throws Exception
    {
        StopReportEntity reportEntity= null;
        // Same shape as getDay_Aging, but with a fixed page size of 30 and an extra Flag value
        // passed through unchanged.
        String url =urlProp.getProperty("BaseURL") +"ApiProject/newSHDStopReasonList?ProjectId=" + proid +  "&AreaId=" + aeraid
                                                                        + "&SHD_ID=" +SHD+  "&StartDate=" + stime + "&EndDate=" + etime
                                                                        + "&PageNumber=" + CurrentPageIndex +  "&PageSize=30"+"&Flag="+Flag
                                                                        + "&Line_No="+Line;
        Log.d("获取Tags", "时效2" + url);
        String response = HttpUtil.getRequest(url);
        if (response != null) {
            Gson gson = new Gson();
            reportEntity = gson.fromJson(response, StopReportEntity.class);
        }
        return reportEntity;
    }

    /**
     * 点击提交，提交用户修改后的数据
     */
    public boolean DoStopReason(PostStopReason postStopReason) throws Exception {
        Gson gson = new Gson();
        // The Gson JSON text is parsed again into a JSONObject because JsonPostRequest takes that
        // type.
        String data = gson.toJson(postStopReason);
        String url =url("DoStopReason");
        Log.d("获取Tags", "时效3" + url);
        boolean status = false;
        Log.d("提交停机原因：", url);
        // Exceptions from the post are not caught here and reach the caller.
        String str = HttpUtil.JsonPostRequest(url, new JSONObject(data));
        if (str != null) {
            JSONObject jo = new JSONObject(str);
            // getBoolean throws if "status" is missing or not a boolean; with no response the
            // method returns false.
            status  = jo.getBoolean("status");
        }
        return status;
    }
}
