/*
 * Queries channel survey and project progress data for a project and area through GET requests
 * whose URLs come from the bundled api properties. Each method picks a template with url(), fills
 * %1 with the project id and %2 with the area id, and parses the JSON reply with Gson; a null
 * reply yields null.
 */
package com.solrirex.ztzb.ztzb_tbm_os.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChennlSurveyInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChennlSurveyList;
import com.solrirex.ztzb.ztzb_tbm_os.interfaces.IService;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * 管道情况查询
 */
public class ChennlSurveyService implements IService {

    private static final String TAG = "ChennlSurveyService";
    private Properties urlProp = new Properties();

    public ChennlSurveyService(Context context) {
        try {
            // A failed load is only printed, leaving every key unresolved, so url() returns the
            // text nullnull.
            urlProp.load(context.getResources().openRawResource(R.raw.api));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String url(String key) {
        return urlProp.getProperty("BaseURL") + urlProp.getProperty(key);
    }


    //获取管道情况信息
    public ChennlSurveyInfo getChennlSurveyData(int ProjectId, int AreaId) throws Exception {
        ChennlSurveyInfo tagData = null;
        String surveyUrl = url("ChennelQuilty").replace("%1", ProjectId + "").replace("%2", AreaId + "");
        Log.d("TAGTel", surveyUrl);
        String responseData = HttpUtil.getRequest(surveyUrl);
        if (responseData != null) {
            Gson gson = new Gson();
            tagData = gson.fromJson(responseData, ChennlSurveyInfo.class);
            // Unlike getChennlSurveyList, the parsed object is returned whatever its status flag
            // says.
            return tagData;
        }
        return null;
    }


    //获取工程进度信息
    public ChennlSurveyList getChennlSurveyList(int ProjectId, int AreaId) throws Exception {
        ChennlSurveyList tagData = new ChennlSurveyList();

        String url = url("ProjectProgress").replace("%1", ProjectId + "").replace("%2", AreaId + "");
        Log.d("获取Tags", url);
        ArrayList<ChennlSurveyList.PresentTBMSpeed> chennelsurveylist = new ArrayList<ChennlSurveyList.PresentTBMSpeed>();
        Log.d(TAG, url);
        String responseData = HttpUtil.getRequest(url);
        if (responseData != null) {
            Gson gson = new Gson();
            tagData = gson.fromJson(responseData, ChennlSurveyList.class);
            // A reply whose status is false is discarded and the caller gets null, as for a null
            // reply; the empty object created above is never returned.
            if (tagData.isStatus()) {
                return tagData;
            }
        }
        return null;
    }

}
