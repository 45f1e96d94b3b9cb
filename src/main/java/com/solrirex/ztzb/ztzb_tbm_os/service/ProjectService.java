/*
 * Wraps the server's HTTP API for the app. Each public method builds a request URL from the
 * BaseURL property plus a path and query string, calls HttpUtil, and turns the JSON reply into an
 * entity with Gson or org.json. The only shared state is the Properties object the constructor
 * loads once from the raw api resource, so construction must finish before any method runs.
 * url(key) looks up path templates from it, while most methods append literal paths to BaseURL.
 * Failure handling differs by method: some return null, some a freshly constructed empty entity,
 * two return -1, and some let exceptions escape to the caller.
 */
package com.solrirex.ztzb.ztzb_tbm_os.service;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonResult;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.AppMastaVer;
import com.solrirex.ztzb.ztzb_tbm_os.entity.CZCWResultEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChatEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChenjiangData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChuTu10AndZuJiangEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChutuData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.CityWeather;
import com.solrirex.ztzb.ztzb_tbm_os.entity.FengXianDianData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.GroupCompany;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceData_two;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceMastaRecord;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MastaData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MessageEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectDetailsEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectTreeEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.QualityDetailEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDToolChangeData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDToolChangeDetailData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TunnelQualityEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TunnelQualityPieChartsEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.UpdatePassworld;
import com.solrirex.ztzb.ztzb_tbm_os.entity.WeatherData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.WeiyiData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ZhujiangData;
import com.solrirex.ztzb.ztzb_tbm_os.interfaces.IService;
import com.solrirex.ztzb.ztzb_tbm_os.model.SHDPdjWeightModel;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 项目服务
 * 从raw中的api配置读取基础地址和接口路径，请求后返回对应的实体类（封装好的）
 */
public class ProjectService implements IService{

    /**
     * Log tag used by every Log.d call in this class.
     */
    private static final String TAG = "项目日志";

    /**
     * Holds BaseURL and the named path templates. After the constructor fills it, the class only
     * reads from it and never writes to it again.
     */
    private Properties urlProp;

    /**
     * Reads the raw api resource as key=value lines. If loading throws IOException, the error is
     * printed and the Properties stays empty, so every getProperty returns null and each built URL
     * begins with the text "null".
     */
    public ProjectService(Context context)
    {
        //通过读取raw下的api文件初始化Properties对象
        urlProp = new Properties();
        try {
            urlProp.load(context.getResources().openRawResource(R.raw.api));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //获取相应的项目 树列表
    public ProjectTreeEntity getProjectTree(String from,int companygroupid)throws Exception
    {
        // url("ProjectTree") returns BaseURL followed by the template stored under that key.
        // String.replace swaps every occurrence of each placeholder; for example, from="pc" and
        // companygroupid=12 turn each %1 into pc and each %2 into 12.
        String url = url("ProjectTree").replace("%1", from).replace("%2", companygroupid + "");
        Log.d(TAG, url);
        // Nothing catches HttpUtil exceptions here, so they propagate to the caller through the
        // throws clause.
        String result = HttpUtil.getRequest(url);
        if (result != null) {
            Gson gson = new Gson();
            // Gson maps the reply's JSON fields onto ProjectTreeEntity by name and ignores fields
            // the class does not declare.
            com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectTreeEntity feedback = gson.fromJson(result, ProjectTreeEntity.class);
            // Only a reply whose status flag is true is returned. A false status yields null, the
            // same result as no reply at all.
            if (feedback.isStatus())
                return feedback;
            else
                return null;
        }
        else{
            return null;
        }
    }

    //获取相应的项目 列表
    public GroupCompany getProjectList(int CompanyId)throws Exception
    {
        // Path and query are appended directly to BaseURL rather than taken from a template
        // through url(). CompanyId is an int, so it needs no encoding.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/getGroupCompany?CompanyId="+CompanyId;
        Log.d(TAG, url);
        GroupCompany mGroupCompany = null;
        String jsonResult=null;
        try{
            // A request exception is printed and swallowed, which leaves jsonResult null, so the
            // method returns null.
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            // This method has no JsonSyntaxException handler, so a malformed reply escapes to the
            // caller as an unchecked exception.
            mGroupCompany = gson.fromJson(jsonResult, GroupCompany.class);
        }
        return mGroupCompany;
    }
    //获取相应的项目 明细
    public ProjectDetailsEntity getProjecSontList(int CompanyId,int Status,String LoginName)throws Exception
    {
        // Builds the child-project query. LoginName is appended without encoding, so it is sent
        // exactly as the caller passes it.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/GetChildProjectList?"+"CompanyId="+CompanyId+"&Status="+Status
                +"&&LoginName="+LoginName;
        Log.d(TAG, url);
        ProjectDetailsEntity detailsEntity=null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            try{
                // A parse error is printed and the method returns null. Callers therefore see the
                // same null for no reply and for bad JSON.
                detailsEntity  = gson.fromJson(jsonResult, ProjectDetailsEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }

        }
        return detailsEntity;
    }

    //获取聊天朋友列表
    public ChatEntity getChatUsers(int companyId, int pageNumber)throws Exception
    {
        // Requests one page of users with the page size fixed at 20; pageNumber is passed through
        // unchanged.
        String url = urlProp.getProperty("BaseURL") + "ApiProject/GetUsers?CompanyId=" + companyId
                + "&PageNumber=" + pageNumber + "&PageSize=20";

        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            // Malformed JSON is not caught here and propagates as a JsonSyntaxException.
            ChatEntity model = gson.fromJson(jsonResult, ChatEntity.class);
            return model;
        }
        else{
            return null;
        }
    }

    //获取相应的SHD_LIST
    public SHDListEntity getSHDListEntity(int projectId, int areaId) throws Exception {
        // Uses the same template scheme as getProjectTree: %1 becomes the project id and %2 the
        // area id, so 5 and 9 appear in the URL as "5" and "9".
        String url = url("SHD_LIST").replace("%1", projectId + "").replace("%2", areaId + "");
        Log.d(TAG, url);
        String result = HttpUtil.getRequest(url);
        if (result != null) {
            Gson gson = new Gson();
            SHDListEntity feedback = gson.fromJson(result, SHDListEntity.class);
            // A false status yields null, just as a missing reply does.
            if (feedback.isStatus())
                return feedback;
            else
                return null;
        }
        else{
            return null;
        }
    }

    /**
     * Implements IService by joining BaseURL with the value stored under key. A key absent from
     * the resource contributes the text "null" to the result.
     */
    @Override
    public String url(String key){
        return urlProp.getProperty("BaseURL") + urlProp.getProperty(key);
    }

    //获取保养
    public MastaData getMaintenanceMasta()throws Exception
    {
        String url = urlProp.getProperty("BaseURL")+"ApiMaintenance/getMastaContent";
        Log.d(TAG, url);
        MastaData mMastaData = null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            try{
                // Request failures and JSON errors both end in a null return, so the caller must
                // check for null.
                mMastaData = gson.fromJson(jsonResult, MastaData.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
        return mMastaData;
    }


    public AppMastaVer getVersion()
    {
        // Unlike its siblings, this request is not logged. The method declares no checked
        // exceptions because request errors and JsonSyntaxException are both caught and yield
        // null.
        String url = urlProp.getProperty("BaseURL")+"APIMaintenance/getversion";
        AppMastaVer appver = null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            try{
                appver = gson.fromJson(jsonResult, AppMastaVer.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }


        }
        return appver;

    }
    //获取出碴
    public ChutuData getChutuData(int ProjectId,int AreaId,int SHD_ID,int Line_NO,int isAlarm,int PageNo)throws Exception
    {
        // Query keys follow the parameters one to one, and the page size is fixed at 15 rows.
        // PageNo is passed through unchanged.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/GetChuTu?ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID+"&Line_NO="+Line_NO
                +"&isAlarm="+isAlarm+"&PageNo="+PageNo+"&PageSize=15";
        Log.d(TAG, url);
        ChutuData mChutuData = null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {

            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            // Only the request is guarded, so a JsonSyntaxException thrown here reaches the
            // caller.
            mChutuData = gson.fromJson(jsonResult, ChutuData.class);
        }
        return mChutuData;

    }

    //获取注浆
    public ZhujiangData getZhujiangData(int ProjectId,int AreaId,int SHD_ID,int Line_NO,int isAlarm,int PageNo)throws Exception
    {
        // Uses the same query shape and fixed 15-row page as getChutuData, aimed at the
        // GetZhuJiang endpoint.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/GetZhuJiang?ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID+"&Line_NO="+Line_NO
                +"&isAlarm="+isAlarm+"&PageNo="+PageNo+"&PageSize=15";
        Log.d(TAG, url);
        ZhujiangData mZhujiangData = null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {

            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            mZhujiangData = gson.fromJson(jsonResult, ZhujiangData.class);
        }
        return mZhujiangData;

    }

    //获取位移数据
    public WeiyiData getWeiyiData(int ProjectId,int AreaId,int SHD_ID,int isAlarm,int PageNo)throws Exception
    {
        // Pages like getChutuData, with 15 rows per page, but sends no Line_NO key.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/GetWyDatas?ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID
                +"&isAlarm="+isAlarm+"&PageNo="+PageNo+"&PageSize=15";
        Log.d(TAG, url);
        WeiyiData mWeiyiData = null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {

            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            mWeiyiData = gson.fromJson(jsonResult, WeiyiData.class);
        }
        return mWeiyiData;

    }

    //获取沉降数据
    public ChenjiangData getChenjiangData(int ProjectId,int AreaId,int SHD_ID,int isAlarm,int PageNo)throws Exception
    {
        // Uses the same query shape as getWeiyiData, sent to GetCjDatas instead.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/GetCjDatas?ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID
                +"&isAlarm="+isAlarm+"&PageNo="+PageNo+"&PageSize=15";
        Log.d(TAG, url);
        ChenjiangData mChenjiangData = null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {

            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            mChenjiangData = gson.fromJson(jsonResult, ChenjiangData.class);
        }
        return mChenjiangData;

    }

    public CityWeather getCityWeather(int ProjectId,int AreaId) throws  Exception
    {
        // Sends a two-key query. A request error or missing reply yields null, while malformed
        // JSON propagates to the caller.
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/getCityWeather?"+"ProjectId="+ProjectId+"&AreaId="+AreaId;
        Log.d(TAG, url);
        CityWeather mCityWeather = null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {

            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            mCityWeather = gson.fromJson(jsonResult, CityWeather.class);
        }
        return mCityWeather;

    }


    public WeatherData getWeather(int ProjectId,int AreaId) throws  Exception
    {
        // Follows the same pattern as getCityWeather, against the getBroadcast endpoint.
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/getBroadcast?"+"ProjectId="+ProjectId+"&AreaId="+AreaId;
        Log.d(TAG, url);
        WeatherData mWeatherData = null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {

            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            mWeatherData = gson.fromJson(jsonResult, WeatherData.class);
        }
        return mWeatherData;
    }

    //出土量修改
    public int  addChutuData(int ProjectId,int AreaId,int SHD_ID,int Line_NO,int Circle,Double fang,String username)throws Exception
    {
        // The Double is appended through its toString, so 12.5 becomes "12.5" and a null fang
        // becomes the text "null". username is appended without encoding.
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/UpdateChuTu?ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID+"&Line_No="+Line_NO
                +"&Circle="+Circle+"&fang="+fang+"&usename="+username+"&db=i";
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {

            e.printStackTrace();
        }
        if(jsonResult!=null){
           // Only one number is read, data.success, so org.json is used here instead of Gson. A
           // reply that is not JSON, or that lacks either key, throws JSONException out of the
           // method.
           JSONObject object = new JSONObject(jsonResult);
            return object.getJSONObject("data").getInt("success");

        }
        else
        {
            // -1 is the result when the request threw or returned nothing.
            return -1;
        }

    }

    //注浆数据修改
    public int addZhuJiang(int ProjectId,int AreaId,int SHD_ID,int Line_NO,int Circle,Double realValue,String username)  throws Exception
    {
        // Works like addChutuData but sends realValue and a username key. The reply is read the
        // same way.
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/UpdateZuJiang?ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID+"&Line_No="+Line_NO
                +"&Circle="+Circle+"&realValue="+realValue+"&username="+username+"&db=i";
        Log.d(TAG, "addZhuJiang: "+url);
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {

            e.printStackTrace();
        }
        if(jsonResult!=null){
            JSONObject object = new JSONObject(jsonResult);
            // Returns data.success. Non-JSON text or a missing key throws JSONException to the
            // caller.
            return object.getJSONObject("data").getInt("success");

        }
        else
        {
            return -1;
        }
    }

    public SHDEntity getSHDEntity(int companyId)  throws Exception
     {
         // Sends a single-parameter lookup. A request failure yields null, while a
         // JsonSyntaxException on the reply propagates.
         String url = urlProp.getProperty("BaseURL") +"ApiMaintenance/GetShdByLoginUser?CompanyId="+companyId;
         Log.d(TAG, url);
         SHDEntity shdEntity=null;
         String jsonResult=null;
         try{
             jsonResult = HttpUtil.getRequest(url);
         }catch (Exception e)
         {
             e.printStackTrace();
         }
         if(jsonResult!=null){
             Gson gson = new Gson();
             shdEntity = gson.fromJson(jsonResult, SHDEntity.class);
         }
         return shdEntity;
    }


    //获取维修记录
    public MaintenanceData getMaintenanceData(int SHD_ID,String date_from,String data_to,int PageNumber,int PageSize,int maintenanceId)throws Exception
    {
        // date_from and data_to are appended verbatim, so spaces or reserved characters in them go
        // out unencoded. The page size comes from the caller here, unlike the fixed 15 in the
        // paged data queries.
        String url = urlProp.getProperty("BaseURL") +"ApiMaintenance/getMaintennaceRecord?SHD_ID="+SHD_ID+"&date_from="+date_from+"&date_to="+data_to+
                                "&PageNumber="+PageNumber+"&PageSize="+PageSize+"&MaintennaceID="+maintenanceId;
        Log.d(TAG, url);
        MaintenanceData maintenanceData=null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            maintenanceData = gson.fromJson(jsonResult, MaintenanceData.class);
        }
        return maintenanceData;

    }

    //获取维修记录详情
    public MaintenanceData_two getMaintenanceDatatwo(int SHD_ID,int TikctID)throws Exception
    {
        // Fetches one ticket's detail by SHD_ID and TikctID. A request failure returns null.
        String url = urlProp.getProperty("BaseURL") +"ApiMaintenance/getMaintennaceDetailByTicket?SHD_ID="+SHD_ID+"&TikctID="+TikctID;
        Log.d(TAG, url);
        MaintenanceData_two maintenanceData_two=null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            maintenanceData_two = gson.fromJson(jsonResult, MaintenanceData_two.class);
        }
        return maintenanceData_two;

    }

    //修改密码
    public UpdatePassworld updatepassworld(String UserName,String oldPassword,String newPassword)
    {
        // Uri.encode percent-escapes each value, so a space becomes %20 and & becomes %26. This
        // keeps a password containing reserved characters intact as a single query value.
        String url =urlProp.getProperty("BaseURL")+"ApiLogin/ModifyPwd?username="+Uri.encode(UserName)+"&oldpwd="+Uri.encode(oldPassword)+"&newpwd="+Uri.encode(newPassword);
        //只记录接口地址，不记录密码
        Log.d(TAG, urlProp.getProperty("BaseURL")+"ApiLogin/ModifyPwd");
        UpdatePassworld password=null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            password = gson.fromJson(jsonResult, UpdatePassworld.class);
        }
        // Null means the request threw or returned nothing. Otherwise the caller gets the object
        // parsed from the reply.
        return password;
    }

    //获取风险点位数据
    public FengXianDianData getFengXianDianData(int ProjectId,int AreaId,int Line_No,int SHD_ID)
    {
        // Declares no checked exceptions. Request errors yield null, but a malformed reply throws
        // an unchecked JsonSyntaxException.
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/getRiskPoint?ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID+"&Line_NO="+Line_No;
        Log.d(TAG, url);
        FengXianDianData Data =null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            Gson gson = new Gson();
            Data = gson.fromJson(jsonResult, FengXianDianData.class);
        }
        return Data;
    }

    //上报机器停机原因
    public String sendReport(JSONObject jsonParam)
    {
        // Posts the JSON body through HttpUtil.JsonPostRequest. It returns the reply text
        // unparsed, or null if the post throws IOException.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/NEWUpdateSHDStopReason";
        String result=null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.JsonPostRequest(url, jsonParam);
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            result=jsonResult;
        }

        return result;
    }




    //设置用户区间状态
    public boolean setUserArea(String LoginName,int AreaId,int Status)  throws  Exception
    {
        // LoginName is appended without encoding. The boolean result depends only on the reply's
        // status field.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/setUserArea?"+"LoginName="+LoginName+"&AreaId="+AreaId+"&Status="+Status;
        String jsonResult =null;
        boolean bresult = false;
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            JSONObject object = new JSONObject(jsonResult);
            // getString throws JSONException when the data key is absent, so a reply without it
            // fails the call instead of returning false.
            object.getString("data");
            // A missing status key also throws JSONException. A false status leaves bresult at
            // false, as does an empty reply.
            boolean resuleStatus = object.getBoolean("status");
            if(resuleStatus)
            {
                bresult = true;
            }
        }
        return bresult;


    }

    //遍历项目并且获取区间ID
    public ArrayList<Integer> getProjecSonAreaIDArrayList(int CompanyId,int Status,String LoginName)throws Exception
    {
        // Sends the same request as getProjecSontList but keeps only each project's AreaId.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/GetChildProjectList?"+"CompanyId="+CompanyId+"&Status="+Status
                +"&&LoginName="+LoginName;
        Log.d(TAG, url);
        String jsonResult=null;
        // The list starts empty and is returned empty when the request fails or the reply cannot
        // be parsed as JSON.
        ArrayList<Integer> areaid_list = new  ArrayList<Integer>();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                ProjectDetailsEntity project_list = new Gson().fromJson(jsonResult, ProjectDetailsEntity.class);
                List<ProjectDetailsEntity.Lists> project = project_list.getData().getList();
                // Walks the projects in the order the server sent them and appends every AreaId,
                // duplicates included. For example, areas 3, 7 and 3 produce [3, 7, 3].
                for(int i=0;i<project.size();i++)
                {
                    ProjectDetailsEntity.Lists li = project.get(i);
                    areaid_list.add(li.getAreaId());
                }

            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }

        }
        return areaid_list;



    }

    //获取盾构称重数据
    public SHDPdjWeightModel getProjecSonAreaIDArrayList(int ProjectID,int AreaID,int SHDID,int LineNo,int Pagenumb)throws Exception
    {
        // Shares its name with the area-id method and differs only in its parameter list. It
        // requests weight records from ApiCustomized, 20 per page.
        String url = urlProp.getProperty("BaseURL")+"ApiCustomized/GetSHDPdjWeight?"+"ProjectId="+ProjectID+"&AreaId="+AreaID+
                                "&SHD_ID="+SHDID+"&Line_NO="+LineNo+"&PageNumber="+Pagenumb+"&PageSize=20";
        Log.d(TAG,url);
        String jsonResult=null;
        // Starting from an empty model means a failed request or bad JSON returns an empty object
        // rather than null.
        SHDPdjWeightModel Model = new SHDPdjWeightModel();
        try{
           jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        if(jsonResult!=null){
          try{
              // Gson returns null for an empty reply body, and in that case null replaces the
              // empty default model.
              Model = new Gson().fromJson(jsonResult,SHDPdjWeightModel.class);
          }catch (JsonSyntaxException e)
          {
              e.printStackTrace();
          }


        }
        return Model;

    }


    //获取推送信息
    public MessageEntity getMessageEntity(String UserName,String from,String to,int PageNumber,int PageSize)
    {
        // UserName, from and to are appended without encoding.
        String url = urlProp.getProperty("BaseURL")+"ApiCustomized/GetAppPushMsg?"+"UserName="+UserName+"&from="+from+"&to="+to
                +"&PageNumber="+PageNumber+"&PageSize=20";
        Log.d(TAG,url);
        String jsonResult=null;
        // Uses the same default-object pattern as the weight query, so failures yield an empty
        // MessageEntity.
        MessageEntity Model = new MessageEntity();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                Model = new Gson().fromJson(jsonResult,MessageEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }


        }
        return Model;
    }

    //多环出土数据修改
    public  CZCWResultEntity UpdateChuTu10(String  ProjectId,String  AreaId,String  SHD_ID,String  Line_No,String  Circles,String  fangs,String  usename)
    {
        // All seven arguments are strings appended verbatim. The parsed CZCWResultEntity replaces
        // the empty default only when the request and parsing both succeed.
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/UpdateChuTu10?"+"ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID
                                   +"&Line_No="+Line_No+"&Circles="+Circles+"&fangs="+fangs+"&usename="+usename+"&db=i";
        Log.d(TAG,url);
        String jsonResult=null;
        CZCWResultEntity model = new CZCWResultEntity();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                model = new Gson().fromJson(jsonResult,CZCWResultEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }


        }
        return model;

    }

    //获取隧道质量统计数据
    public TunnelQualityPieChartsEntity GetTunnelQualityPieChartsEntity(int _projectId,int _areaId,int shd_id,int Line_No)
    {
        // Sends a single query with no paging and uses the default-object pattern for failures.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/getTunnelQualityPieCharts?"+"ProjectId="+_projectId
                +"&AreaId="+_areaId+"&SHD_ID="+shd_id+"&Line_No="+Line_No;
        Log.d(TAG,url);
        String jsonResult=null;
        TunnelQualityPieChartsEntity Model = new TunnelQualityPieChartsEntity();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                Model = new Gson().fromJson(jsonResult,TunnelQualityPieChartsEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }


        }
        return Model;

    }

    //多环注浆数据修改
    public CZCWResultEntity UpdateZuJiang10(String ProjectId,String AreaId,String SHD_ID,String Line_No,String Circles,String realValues,String username)
    {
        // Mirrors UpdateChuTu10 against UpdateZuJiang10, with realValues and username keys in
        // place of fangs and usename.
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/UpdateZuJiang10?"+"ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID
                         +"&Line_No="+Line_No+"&Circles="+Circles+"&realValues="+realValues+"&username="+username+"&db=i";
        Log.d(TAG,url);
        String jsonResult=null;
        CZCWResultEntity model = new CZCWResultEntity();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                model = new Gson().fromJson(jsonResult,CZCWResultEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }


        }
        return model;
    }

    //获取隧道质量信息
    public TunnelQualityEntity GetTunnelQualityEntity(int _projectId,int _areaId,int shd_id,int Line_No,int pageNum,int pageSize)
    {
        // Unlike the pie-chart query, paging here is driven by the caller's pageNum and pageSize.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/getTunnelQuality?"+"ProjectId="+_projectId
                +"&AreaId="+_areaId+"&SHD_ID="+shd_id+"&Line_No="+Line_No+"&PageNo="+pageNum+"&PageSize="+pageSize;
        Log.d(TAG,url);
        String jsonResult=null;
        TunnelQualityEntity Model = new TunnelQualityEntity();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                Model = new Gson().fromJson(jsonResult,TunnelQualityEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }


        }
        return Model;

    }

    //获取隧道质量详细信息
    public QualityDetailEntity GetQualityDetailEntity(int _projectId,int _areaId,int shd_id,int Line_No,String Circle)
    {
        // Circle is a string appended verbatim, so it reaches the server exactly as the caller
        // formats it.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/getQualityDetail?"+"ProjectId="+_projectId
                +"&AreaId="+_areaId+"&SHD_ID="+shd_id+"&Line_No="+Line_No+"&Circle="+Circle;
        Log.d(TAG,url);
        String jsonResult=null;
        QualityDetailEntity Model=new QualityDetailEntity();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                Model = new Gson().fromJson(jsonResult,QualityDetailEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
        return Model;
    }

    //上传隧道质量修复图片（请求地址为空，请求失败时返回"1"）
    public String AddRepairPIC(int _projectId,int _areaId,int shd_id,int Line_No,String Circle,int Type,String UserName,String Host)
    {
        String url = "";
        Log.d(TAG,url);
        String jsonResult=null;
        new QualityDetailEntity();
        try{
            // Whatever getRequest returns, including null, is passed back unchanged.
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
            // Any exception is turned into the string "1", so callers receive "1" rather than null
            // on failure.
            jsonResult = "1";
        }
        return jsonResult;
    }

    //修改隧道质量数据维修状态
    public String UpQualityDetails(JSONObject jsonParam)
    {
        // Follows the same post-and-return-raw-text pattern as sendReport; an IOException yields
        // null.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/UpQualityDetails";
        String result=null;
        String jsonResult=null;
        try{
            jsonResult = HttpUtil.JsonPostRequest(url, jsonParam);
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            result=jsonResult;
        }

        return result;
    }

    //获取出土数据
    public ChuTu10AndZuJiangEntity getChuTu10(String  ProjectId,String  AreaId,String  SHD_ID,String  Line_No)
    {
        // Fetches getChuTu10 data for one line using the default-object pattern, so failures
        // return an empty entity.
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/getChuTu10?"+"ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID
                                   +"&Line_No="+Line_No;
        Log.d(TAG,url);
        String jsonResult=null;
        ChuTu10AndZuJiangEntity model=new ChuTu10AndZuJiangEntity();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                model = new Gson().fromJson(jsonResult,ChuTu10AndZuJiangEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Uses the same request shape and result type as getChuTu10, against getZuJiang10.
     */
    public ChuTu10AndZuJiangEntity getZuJiang10(String  ProjectId,String  AreaId,String  SHD_ID,String  Line_No)
    {
        String url = urlProp.getProperty("BaseURL")+"ApiSHD/getZuJiang10?"+"ProjectId="+ProjectId+"&AreaId="+AreaId+"&SHD_ID="+SHD_ID
                           +"&Line_No="+Line_No;
        Log.d(TAG,url);
        String jsonResult=null;
        ChuTu10AndZuJiangEntity model=new ChuTu10AndZuJiangEntity();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                model = new Gson().fromJson(jsonResult,ChuTu10AndZuJiangEntity.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Exposes BaseURL to callers that build their own addresses. It returns null if the api
     * resource failed to load.
     */
    public String getBaseURL()
    {
        return urlProp.getProperty("BaseURL");
    }


    public MaintenanceMastaRecord getMaintennaceMastaRecord(int SHD_ID)
    {
        // Sends a single SHD_ID lookup and uses the default-object pattern for failures.
        String url = urlProp.getProperty("BaseURL")+"ApiMaintenance/getMaintennaceMastaRecord?SHD_ID="+SHD_ID;
        Log.d(TAG,url);
        String jsonResult=null;
        MaintenanceMastaRecord model=new MaintenanceMastaRecord();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                model = new Gson().fromJson(jsonResult,MaintenanceMastaRecord.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
        return model;
    }

    public SHDToolChangeData getSHDToolChangeData(int ProjectId,int AreaId,int SHD_ID,int Line_No)
    {
        // The string is split across lines only for layout and produces one query with four keys.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/getSHDToolChange?"+
                                          "ProjectId="+ProjectId+
                                          "&AreaId="+AreaId+
                                          "&SHD_ID="+SHD_ID+
                                          "&Line_No="+Line_No;
        Log.d(TAG,url);
        String jsonResult=null;
        SHDToolChangeData model=new SHDToolChangeData();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                model = new Gson().fromJson(jsonResult,SHDToolChangeData.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
        return model;
    }

    public SHDToolChangeDetailData getSHDToolChangeDetail(int ID)
    {
        // Looks up one tool-change record by its id, returning an empty entity on failure.
        String url = urlProp.getProperty("BaseURL")+"ApiProject/getSHDToolChangeDetail?"+
                                           "id="+ID;
        Log.d(TAG,url);
        String jsonResult=null;
        SHDToolChangeDetailData model=new SHDToolChangeDetailData();
        try{
            jsonResult = HttpUtil.getRequest(url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                model = new Gson().fromJson(jsonResult,SHDToolChangeDetailData.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
        return model;

    }

    /**
     * Posts the JSON body as sendReport does but parses the reply into JsonResult. An IOException
     * or bad JSON leaves the empty JsonResult as the result.
     */
    public JsonResult setSHDToolChange(JSONObject jsonParam)
    {
        String url = urlProp.getProperty("BaseURL")+"ApiProject/setSHDToolChange";
        String jsonResult=null;
        JsonResult model=new JsonResult();
        try{
            jsonResult = HttpUtil.JsonPostRequest(url, jsonParam);
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        if(jsonResult!=null){
            try{
                model = new Gson().fromJson(jsonResult,JsonResult.class);
            }catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
        return model;

    }





}
