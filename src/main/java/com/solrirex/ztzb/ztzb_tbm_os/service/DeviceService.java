/*
 * Fetches device data for monitoring screens: sensor tag lists, current tag values, device
 * information, histories, status, video data and main parameters, mostly as JSON parsed with Gson.
 * URLs come from the bundled api properties, through url() templates with numbered placeholders or
 * by appending fixed paths to BaseURL or HistorianURL. The two monitor-list methods share state
 * with getCurrentData(): they rebuild the boxes field with one BoxId/Tag pair per tag row, then
 * call it to post that list and read values back by position. Before either has run,
 * getCurrentData() returns null.
 */
package com.solrirex.ztzb.ztzb_tbm_os.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.AreaVideo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceBaseInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorChildInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorParentInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceWithTag;
import com.solrirex.ztzb.ztzb_tbm_os.entity.HistoryData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.InputRealData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MainParameter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.OutputRealData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHD_Tags;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TagCurrentValue;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceService {

    private static final String TAG = "DeviceService???";
    private Properties urlProp=new Properties();

    /**
     * Request list of BoxId/Tag pairs that the no-argument getCurrentData() posts; replaced
     * wholesale by each monitor-list call, so the latest call decides what is asked for next.
     */
    private List<JSONObject> boxes;
    public DeviceService(Context context) {
        try {
            // A failed load is only printed; getProperty then returns null for every key, so url()
            // results begin with the text null.
            urlProp.load(context.getResources().openRawResource(R.raw.api));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String url(String key)
    {
        // Joins BaseURL with the path stored under key; placeholders such as %1 stay in the result
        // for the caller to replace.
        return urlProp.getProperty("BaseURL") +urlProp.getProperty(key);
    }

    //根据SHD_ID获取SHD下所有的传感器标签
    public SHD_Tags shdTags(int SHD_ID,int BOX_ID) throws Exception {
        SHD_Tags tagData=null;
        String aSHD_Tags = url("SHD_Tags").replace("%1", SHD_ID+"").replace("%2", BOX_ID+"");
        Log.d("???Tags",aSHD_Tags);
        String responseData= HttpUtil.getRequest(aSHD_Tags);
        if(responseData!=null) {
            Gson gson = new Gson();
            tagData = gson.fromJson(responseData, SHD_Tags.class);
            // Only replies marked successful are returned; a false status gives null just like a
            // null reply.
            if (tagData.isStatus()) {
                return tagData;
            }
        }
        return null;
    }

    //根据SHD_ID获取SHD下所有传感器当前值
    public DeviceData getDeviceData(int SHD_ID, int BoxId, String Tag) throws Exception {
        // CurrentData is used as a full URL, without the BaseURL prefix.
        String url = urlProp.getProperty("CurrentData");
        SHD_Tags tagData=new SHD_Tags();
        tagData=shdTags(SHD_ID,BoxId);
        Log.d(TAG, url);
        // A local list shadows the boxes field, so this call leaves the state used by
        // getCurrentData() untouched.
        List<JSONObject> boxes = new ArrayList<>();
        if(tagData!=null) {
            for (int i = 0; i < tagData.getData().size(); i++) {
                JSONObject box = new JSONObject();
                box.put("BoxId", BoxId + "");
                box.put("Tag", tagData.getData().get(i).getTag());
                boxes.add(box);
            }
            // Two fixed tags, tbm_jj and tbm_pz, are appended after the SHD's own tags on the same
            // box; with three SHD tags the request carries five entries.
            JSONObject box2 = new JSONObject();
            box2.put("BoxId", BoxId + "");
            box2.put("Tag", "tbm_jj");
            boxes.add(box2);
            JSONObject box3 = new JSONObject();
            box3.put("BoxId", BoxId + "");
            box3.put("Tag", "tbm_pz");
            boxes.add(box3);

            String responseData = HttpUtil.JsonPostRequest(url, boxes);
            if (responseData != null) {
                Gson gson = new Gson();
                DeviceData tagData2 = gson.fromJson(responseData, DeviceData.class);
                // Null is returned when shdTags gave null or when the reply holds no tag values.
                if (tagData2.getTags().size() > 0) {
                    return tagData2;
                }
            }
        }
        return null;
    }


    //获取设备基础信息
    public DeviceBaseInfo getDeviceBaseInfo(String username, int projectID) throws Exception {
        String url = url("DeviceURL").replace("%1", username).replace("%2", projectID+"");
        Log.d("????\u8c78?\u0431?", url);
        String responseData = HttpUtil.getRequest(url);
        if (responseData != null) {
            Gson gson = new Gson();
            DeviceBaseInfo deviceBaseInfo = gson.fromJson(responseData, DeviceBaseInfo.class);
            if (deviceBaseInfo.isStatus()) {
                return deviceBaseInfo;
            }
        }
        return null;
    }

    //根据项目ID获取设备监控列表
    public List<DeviceMonitorParentInfo> getProjectMonitorListData(String username, int projectID) throws Exception {
        String url = url("DeviceDetail1").replace("%1", username).replace("%2", projectID + "");
        Log.d(TAG, url);
        String responseData = HttpUtil.getRequest(url);
        Log.d(TAG, responseData);
        if (responseData != null) {
            Gson gson = new Gson();
            DeviceWithTag deviceWithTag = gson.fromJson(responseData, DeviceWithTag.class);
            if (deviceWithTag.isStatus()) {
                // prentIDTemp remembers the previous row's DeviceID so a parent is created only
                // where the id changes; rows must arrive grouped by device, since ids 1,1,2,1
                // produce three parents, two of them for device 1.
                int prentIDTemp = -1;
                boxes = new ArrayList<>();
                List<DeviceMonitorParentInfo> deviceMonitorParentList = new ArrayList<>();
                for (int i = 0; i < deviceWithTag.getData().size(); i++) {
                    JSONObject box = new JSONObject();
                    box.put("BoxId", deviceWithTag.getData().get(i).getBoxID() + "");
                    box.put("Tag", deviceWithTag.getData().get(i).getTag());
                    // Each row adds its BoxId/Tag pair to the boxes field in row order; values in
                    // the reply are later read back by the same index, so the pairing depends on
                    // that order.
                    boxes.add(box);
                    DeviceMonitorParentInfo deviceMonitorParentInfo = new DeviceMonitorParentInfo();
                    if (prentIDTemp != deviceWithTag.getData().get(i).getDeviceID()) {
                        deviceMonitorParentInfo.setParentName(deviceWithTag.getData().get(i).getDeviceName());
                        deviceMonitorParentInfo.setId(deviceWithTag.getData().get(i).getDeviceID());
                        deviceMonitorParentInfo.setTiming(deviceWithTag.getData().get(i).getNewestTime());
                        prentIDTemp = deviceWithTag.getData().get(i).getDeviceID();
                        deviceMonitorParentList.add(deviceMonitorParentInfo);
                    }
                }
                // Posts the boxes list built above; null when no values came back.
                TagCurrentValue tagCurrentValue = getCurrentData();
                for (int i = 0; i < deviceMonitorParentList.size(); i++) {
                    List<DeviceMonitorChildInfo> deviceMonitorChildList = new ArrayList<>();
                    double from;
                    double to;
                    double realdata;
                    // k is the smaller of the row count and the value count, or 0 when no values
                    // came back, so index j stays valid in both lists; with 10 rows and 8 values
                    // only the first 8 rows can become children.
                    int k = tagCurrentValue == null ? 0 : (deviceWithTag.getData().size() <= tagCurrentValue.getTags().size() ? deviceWithTag.getData().size() : tagCurrentValue.getTags().size());
                    for (int j = 0; j < k; j++) {
                        // Every row below k is checked against each parent, so a parent gathers
                        // all rows with its DeviceID, not only those in its own run.
                        if (deviceMonitorParentList.get(i).getId() == deviceWithTag.getData().get(j).getDeviceID()) {
                            DeviceMonitorChildInfo deviceMonitorChildInfo = new DeviceMonitorChildInfo();
                            deviceMonitorChildInfo.setChildName(deviceWithTag.getData().get(j).getTagName());
                            deviceMonitorChildInfo.setChildValue(tagCurrentValue.getTags().get(j).getValue() + "");
                            from = deviceWithTag.getData().get(j).getLiangchengFrom();
                            to = deviceWithTag.getData().get(j).getLiangchengTo();
                            realdata = tagCurrentValue.getTags().get(j).getValue();
                            // A value outside from..to is marked ↑ when above to and ↓ when below
                            // from; with range 0 to 100, 120 gives ↑, -5 gives ↓ and 50 gives an
                            // empty mark. Values equal to a bound count as in range.
                            if (from > realdata || to < realdata) {
                                if (realdata > to) {
                                    deviceMonitorChildInfo.setChildReslut("↑");
                                } else {
                                    deviceMonitorChildInfo.setChildReslut("↓");
                                }
                            } else {
                                deviceMonitorChildInfo.setChildReslut("");
                            }
                            deviceMonitorChildList.add(deviceMonitorChildInfo);
                        }
                    }
                    deviceMonitorParentList.get(i).setChildInfoList(deviceMonitorChildList);
                }
                return deviceMonitorParentList;
            }
        }
        return null;
    }


    //获取设备监测当前值
    public List<DeviceMonitorParentInfo> getProjectMonitorListData2(int deviceID,int qufen,int ProjectId, int AreaId,int SHD_ID,int Line_No) throws Exception {
        Log.d("test02", "qufen:" + qufen + ",Line_No:" + Line_No);
        // %1 to %6 take the device id, qufen, project id, area id, SHD id and line number in that
        // order.
        String url = url("DeviceDetail2").replace("%1", deviceID + "").replace("%2", qufen +"").replace("%3", ProjectId + "").replace("%4", AreaId + (""))
                .replace("%5", SHD_ID + "").replace("%6", Line_No +"");
        Log.d(TAG, url);
        String responseData = HttpUtil.getRequest(url);
        if (responseData != null) {
            Gson gson = new Gson();
            DeviceWithTag deviceWithTag = gson.fromJson(responseData, DeviceWithTag.class);
            if (deviceWithTag.isStatus()) {
                boxes = new ArrayList<>();
                List<DeviceMonitorParentInfo> deviceMonitorParentList = new ArrayList<>();
                // A single parent is built from the first row; with no rows it keeps its default
                // name and id and is still returned with an empty child list.
                DeviceMonitorParentInfo deviceMonitorParentInfo = new DeviceMonitorParentInfo();
                if (deviceWithTag.getData().size() > 0) {
                    deviceMonitorParentInfo.setParentName(deviceWithTag.getData().get(0).getDeviceName());
                    deviceMonitorParentInfo.setId(deviceWithTag.getData().get(0).getDeviceID());
                }
                List<DeviceMonitorChildInfo> deviceMonitorChildList = new ArrayList<>();
                // The boxes field is rebuilt from all rows before values are requested, replacing
                // whatever an earlier call left.
                for (int j = 0; j < deviceWithTag.getData().size(); j++) {
                    JSONObject box = new JSONObject();
                    box.put("BoxId", deviceWithTag.getData().get(j).getBoxID() + "");
                    box.put("Tag", deviceWithTag.getData().get(j).getTag());
                    boxes.add(box);
                }
                TagCurrentValue tagCurrentValue = getCurrentData();
                // As in getProjectMonitorListData, only the first min(rows, values) rows become
                // children, each paired with the value at the same index.
                int k = tagCurrentValue == null ? 0 : (deviceWithTag.getData().size() <= tagCurrentValue.getTags().size() ? deviceWithTag.getData().size() : tagCurrentValue.getTags().size());
                for (int j = 0; j < k; j++) {
                    DeviceMonitorChildInfo deviceMonitorChildInfo = new DeviceMonitorChildInfo();
                    deviceMonitorChildInfo.setChildName(deviceWithTag.getData().get(j).getTagName());
                    deviceMonitorChildInfo.setChildValue(tagCurrentValue.getTags().get(j).getValue() + "");
                    double from = deviceWithTag.getData().get(j).getLiangchengFrom();
                    double to = deviceWithTag.getData().get(j).getLiangchengTo();
                    double realdata = tagCurrentValue.getTags().get(j).getValue();
                    // Same marking as above: ↑ above to, ↓ below from, empty inside the range or
                    // on a bound.
                    if (from > realdata || to < realdata) {
                        if (realdata > to) {
                            deviceMonitorChildInfo.setChildReslut("↑");
                        } else {
                            deviceMonitorChildInfo.setChildReslut("↓");
                        }
                    } else {
                        deviceMonitorChildInfo.setChildReslut("");
                    }
                    // Each child here also keeps its box id, tag and range limits, which the first
                    // monitor list does not store.
                    deviceMonitorChildInfo.setBoxID(deviceWithTag.getData().get(j).getBoxID());
                    deviceMonitorChildInfo.setTag(deviceWithTag.getData().get(j).getTag());
                    deviceMonitorChildInfo.setFrom(deviceWithTag.getData().get(j).getLiangchengFrom());
                    deviceMonitorChildInfo.setTo(deviceWithTag.getData().get(j).getLiangchengTo());
                    deviceMonitorChildList.add(deviceMonitorChildInfo);
                }
                deviceMonitorParentInfo.setChildInfoList(deviceMonitorChildList);
                deviceMonitorParentList.add(deviceMonitorParentInfo);
                return deviceMonitorParentList;
            }
        }
        return null;
    }

    //获取所有的当前值
    public TagCurrentValue getCurrentData() throws IOException {
        String url = urlProp.getProperty("CurrentData");
        // When no monitor-list call has run, boxes is null and no request is sent; an empty list
        // is still posted.
        if (boxes != null) {
            String responseData = HttpUtil.JsonPostRequest(url, boxes);
            if (responseData != null) {
                Gson gson = new Gson();
                TagCurrentValue tagCurrentValue = gson.fromJson(responseData, TagCurrentValue.class);
                // A reply with an empty tag list is treated like no reply and gives null.
                if (tagCurrentValue.getTags().size() > 0) {
                    return tagCurrentValue;
                }
            }
        }
        return null;
    }



    //获取当前单个值
    public TagCurrentValue getCurrentData(int boxID,String tag) throws Exception {
        String url = urlProp.getProperty("CurrentData");
        // Builds its own one-entry list, so the boxes field used by the no-argument overload is
        // not touched.
        List<JSONObject> boxes = new ArrayList<>();
        JSONObject box = new JSONObject();
        box.put("BoxId", boxID + "");
        box.put("Tag", tag);
        boxes.add(box);
        String responseData = HttpUtil.JsonPostRequest(url, boxes);
        if (responseData != null) {
            Gson gson = new Gson();
            TagCurrentValue tagCurrentValue = gson.fromJson(responseData, TagCurrentValue.class);
            if (tagCurrentValue.getTags().size() > 0) {
                return tagCurrentValue;
            }
        }
        return null;
    }


    //获取单个历史值
    public HistoryData getHistoryPostData(int BoxId, String Tag) throws Exception {
        // HistorianVer5 is appended to HistorianURL, not to BaseURL.
        String HistoryUrl = urlProp.getProperty("HistorianURL") + "HistorianVer5";
        JSONObject jObj1 = new JSONObject();
        // The body sets rowCnt to 50, a one-entry tags array, orderby asc, adjust default, and 0
        // for timer, from, to, ringFrom, ringTo and timeCut.
        jObj1.put("rowCnt", 50);
        JSONArray jArry = new JSONArray();
        JSONObject jObj2 = new JSONObject();
        jObj2.put("BoxId", BoxId);
        jObj2.put("Tag", Tag);
        jArry.put(jObj2);
        jObj1.put("tags", jArry);
        jObj1.put("timer", 0);
        jObj1.put("from", 0);
        jObj1.put("to", 0);
        jObj1.put("orderby", "asc");
        jObj1.put("adjust", "default");
        jObj1.put("ringFrom", 0);
        jObj1.put("ringTo", 0);
        jObj1.put("timeCut", 0);
        String responseData = HttpUtil.JsonPostRequest(HistoryUrl, jObj1);
        if (responseData != null) {
            Gson gson = new Gson();
            HistoryData tagCurrentValue = gson.fromJson(responseData, HistoryData.class);
            // The parsed reply is returned without checking any status.
            return tagCurrentValue;
        }
        return null;
    }

    public String getSHDStatus(int shd_id,int box_id) throws Exception {
            // The query string is built here with SHD_ID and BoxId instead of through a url() key.
            String url=urlProp.getProperty("BaseURL")+"ApiProject/getSHDstatus?SHD_ID="+shd_id+"&BoxId="+box_id;
            String result=null;
            JSONObject jsonObject;
            // Any failure, from the request or from a reply lacking data or StatusLabel, is
            // printed and turns into a null result rather than an exception.
            try{
                String responseData= HttpUtil.getRequest(url);
                if(responseData!=null){
                    jsonObject = new JSONObject(responseData);
                    jsonObject=jsonObject.getJSONObject("data");
                    result=jsonObject.get("StatusLabel").toString();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return result;
    }

    public JSONArray getSHDTags(int shd_id,int boxId) throws Exception {
        String url=urlProp.getProperty("BaseURL")+"ApiProject/RealTagsAndUnit?SHD_ID="+shd_id+"&BoxId="+boxId;
        JSONArray result=null;
        JSONObject jsonObject;
        Log.d("DeviceService???", url);
        // Returns the reply's data array, or null when the request fails or the reply has no data
        // array.
        try{
            String responseData= HttpUtil.getRequest(url);
            if(responseData!=null){
                jsonObject = new JSONObject(responseData);
                result=jsonObject.getJSONArray("data");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }


    //获取视频信息
    public AreaVideo getAreaVideoData(int AreaId) throws Exception {
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/getVideoToken?areaId=" + AreaId;
        // Request and parse errors are printed and give null.
        try {
            String responseData = HttpUtil.getRequest(url);
            if (responseData != null) {
                Gson gson = new Gson();
                AreaVideo areaVideo = gson.fromJson(responseData, AreaVideo.class);
                return areaVideo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //获取多个传感器标签的实时值
    public OutputRealData getRealPostData(List<InputRealData.InRealData> Tags) throws Exception {
        String HistoryUrl = urlProp.getProperty("HistorianURL") + "HistorianVer2";
        JSONObject jObj1 = new JSONObject();
        JSONArray jArry = new JSONArray();
        // One BoxId/Tag object per input entry, in the given order; an empty list sends an empty
        // tags array.
        for (int i = 0; i < Tags.size(); i++) {
            JSONObject jObj3 = new JSONObject();
            jObj3.put("BoxId", Tags.get(i).getBoxId());
            jObj3.put("Tag", Tags.get(i).getTag());
            jArry.put(jObj3);
        }
        // from and to are both sent as 0 to HistorianVer2.
        jObj1.put("from", 0);
        jObj1.put("to", 0);
        jObj1.put("tags", jArry);
        String responseData = HttpUtil.JsonPostRequest(HistoryUrl, jObj1);
        if (responseData != null) {
            Gson gson = new Gson();
            OutputRealData tagCurrentValue = gson.fromJson(responseData, OutputRealData.class);
            return tagCurrentValue;
        }
        return null;
    }

    //获取工程主要参数
    public MainParameter getMainParameter(int ProjectId, int AreaId) throws Exception {
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/getMainParaters?ProjectId=" + ProjectId + "&AreaId=" + AreaId;
        Log.d("???????:", url);
        String responseData = null;
        // Only the request is guarded: a failure is printed and leaves responseData null, so null
        // is returned, but a Gson parse error still propagates.
        try {
            responseData = HttpUtil.getRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseData != null) {
            Gson gson = new Gson();
            MainParameter mainParameter = gson.fromJson(responseData, MainParameter.class);
            return mainParameter;
        }
        return null;
    }
}
