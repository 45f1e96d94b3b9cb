/*
 * Builds alarm query URLs from a properties file bundled as a raw resource and fetches one page of
 * alarms or alarm work orders, parsed with Gson. The constructor loads the properties that url()
 * needs; url() joins the BaseURL entry with the entry for a key. getProjectAlarmListData fills
 * that template's numbered placeholders, sends a GET and keeps the result only when the server
 * marks it successful.
 */
package com.solrirex.ztzb.ztzb_tbm_os.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectAlarmInfo;
import com.solrirex.ztzb.ztzb_tbm_os.interfaces.IService;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.util.Properties;

public class AlarmService implements IService {

    private static final String TAG = "AlarmService日志";
    private Properties urlProp=new Properties();
    public AlarmService(Context context) {
        try {
            // If loading fails the error is only printed, the properties stay empty and every
            // url() result becomes the text nullnull.
            urlProp.load(context.getResources().openRawResource(R.raw.api));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String url(String key) {
        return urlProp.getProperty("BaseURL") + urlProp.getProperty(key);
    }

    //获取报警列表数据（flag为true时获取报警工单）
    public ProjectAlarmInfo getProjectAlarmListData(int projectID, int areaId, String startTime, String endTime, int pageNo, boolean flag,int shd_id,boolean IsDone,int Line_No,int AlarmStatus) throws Exception {
        ProjectAlarmInfo tagData=null;
        String StartTime=CommFunctions.ChangeTimeToLong(startTime);
        String EndTime=CommFunctions.ChangeTimeToLong(endTime);
        // Both converted times must parse as int, or Integer.valueOf throws; a start equal to or
        // after the end returns null without any request.
        if (Integer.valueOf(StartTime)>=Integer.valueOf(EndTime)) {
            return tagData;
        }
        String aStatus="";
        String aTicket="";
        if(!flag) {
            aStatus = url("AlarmHistory").replace("%1", projectID + "").replace("%2", areaId + "").replace("%3", StartTime).replace("%4", EndTime).replace("%5", pageNo + "").replace("%6", shd_id + "").replace("%7", Line_No + "").replace("%8", AlarmStatus + "");
        }
        else
        {
            // The work-order template takes IsDone at %7 and has no slot for Line_No or
            // AlarmStatus.
            aTicket = url("AlarmTiket").replace("%1", projectID + "").replace("%2", areaId + "").replace("%3",  StartTime).replace("%4", EndTime).replace("%5", pageNo + "").replace("%6", shd_id + "").replace("%7",  IsDone + "");
        }
        Log.d("获取Tags",flag?aTicket:aStatus);
        String responseData= HttpUtil.getRequest(flag?aTicket:aStatus);
        if(responseData!=null) {
            Gson gson = new Gson();
            tagData = gson.fromJson(responseData, ProjectAlarmInfo.class);
            // A reply whose status is false falls through to null, just as a null reply does.
            if (tagData.isStatus()) {
                return tagData;
            }
        }
        return null;
    }

}
