/*
 * Wraps the dispatch backend's HTTP API for the Android client. Each public method builds one URL
 * from the DDBaseURL property, sends either a GET with query parameters or a POST of the caller's
 * JSONObject through HttpUtil, and maps the response text onto one entity class with a new Gson
 * instance. String query values are URL-encoded first, while numbers are appended as plain text.
 * Transport errors are printed and swallowed, so the caller gets a fallback: a freshly built empty
 * entity, null, or the code 2. The Properties table and base URL are set only in the constructor
 * and never changed afterwards.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentSHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_CompanyEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Demand_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_SHD_Map;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_SHD_ShopCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Staitistical_DynamicViewDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DeviceReadEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.IdelLongTimeSHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.IdlePriceEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonResult;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OpstSchedulingCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDIdleStatistic;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDIdleStatisticDetail;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Scheduling_Record_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Shield_Ledger_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.StatisticalAnalysisListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.TransverseOverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.TransverseOverviewDataSon;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.interfaces.IService;
import com.solrirex.ztzb.ztzb_tbm_os.util.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Stateless apart from the configuration read at construction, so one instance can serve every
 * request method below.
 */
public class DDService implements IService {
    /**
     * Prefix for every request URL except those built by url(). It stays null if the properties
     * resource cannot be read or lacks the DDBaseURL key. Concatenation then turns it into the
     * literal text "null", producing URLs such as "null/DD_Basic/getBasicData".
     */
    private String BaseURL;
    private static final String TAG = "项目日志";
    /**
     * Key/value table loaded from the raw api resource. url() reads it at call time, while the
     * constructor copies only DDBaseURL into the field above.
     */
    private Properties urlProp = new Properties();

    /**
     * Loads the URL configuration once. On IOException the trace is printed and the object is
     * still created, with BaseURL left null, so failure surfaces only later as unusable request
     * URLs.
     */
    public DDService(Context context) {

        try {
            urlProp.load(context.getResources().openRawResource(R.raw.api));
            BaseURL = urlProp.getProperty("DDBaseURL");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String url(String key) {
        // Joins the BaseURL property with the value stored under the given key, which is a
        // different prefix from the DDBaseURL used by every request method here. A missing key
        // yields the text "null" in its place, for example "…null" when the key is absent.
        return urlProp.getProperty("BaseURL") + urlProp.getProperty(key);
    }

    /**
     * Encodes one query value as UTF-8 form data, for example "a b&c" becomes "a+b%26c".
     * String.valueOf turns a null argument into the text "null", so a null value is sent as that
     * literal instead of failing. UTF-8 is always supported, so the catch only converts an
     * impossible checked exception.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fetches vacancy statistics for one company and one Date value. Returns null when the request
     * fails. A body that is not valid JSON for the entity raises Gson's unchecked
     * JsonSyntaxException to the caller, because only transport errors are caught here.
     */
    public StatisticalAnalysisListEntity getStatisticalAnalysisListEntity(int CompanyID, String Date) {

        String URL = BaseURL + "/DD_Statistics/getVacancyData?CompanyID=" + CompanyID + "&Date=" + encode(Date);
        Log.d(TAG, URL);

        String str = null;
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        StatisticalAnalysisListEntity model = null;
        if (str != null) {
            Gson g = new Gson();
            model = g.fromJson(str, StatisticalAnalysisListEntity.class);
        }
        return model;
    }

    /**
     * Same endpoint as the single-date query above, with an added EndDate parameter: df is sent as
     * Date and dt as EndDate. It parses into the same entity type and has the same null-on-failure
     * and exception behaviour.
     */
    public StatisticalAnalysisListEntity getStatisticsChartEntity(int CompanyID, String df, String dt) {

        String URL = BaseURL + "/DD_Statistics/getVacancyData?CompanyID=" + CompanyID + "&Date=" + encode(df) + "&EndDate=" + encode(dt);
        Log.d(TAG, URL);

        String str = null;
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        StatisticalAnalysisListEntity model = null;
        if (str != null) {
            Gson g = new Gson();
            model = g.fromJson(str, StatisticalAnalysisListEntity.class);
        }
        return model;
    }

    /**
     * Pages through dispatch records between StartTime and EndTime, with Flag passed through
     * unchanged. The local BaseURL shadows the field, which is why the field is reached through
     * this.BaseURL. Although declared to throw Exception, every failure is caught inside.
     */
    public Scheduling_Record_Entity getRecord(int CompanyID, int PageNumber, int PageSize, String starttime, String endtime, int flag) throws Exception {
        String BaseURL = this.BaseURL + "/DD_Dispatch/getDispatchRecord?CompanyID=" + CompanyID + "&PageNumber=" + PageNumber + "&PageSize=" + PageSize + "&StartTime=" + encode(starttime) + "&EndTime=" + encode(endtime) + "&Flag=" + flag;
        // Pre-built default returned unchanged when the request fails or the body cannot be
        // parsed, so callers get an empty entity instead of null.
        Scheduling_Record_Entity model = new Scheduling_Record_Entity();

        String str = null;
        Log.d("获取tgs", BaseURL);
        try {
            str = HttpUtil.getRequest(BaseURL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, Scheduling_Record_Entity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;


    }

    /**
     * POSTs the caller's filter object to selectSHDList. It returns a new empty
     * Shield_Ledger_Entity on transport or parse failure. selectSHDList below calls the same
     * endpoint but returns null and lets parse errors propagate.
     */
    public Shield_Ledger_Entity getledger(JSONObject obj) throws Exception {
        String URL = BaseURL + "/DD_SHD/selectSHDList";
        Shield_Ledger_Entity model = new Shield_Ledger_Entity();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.JsonPostRequest(URL, obj);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Log.d("tt", str.toString());
                Gson g = new Gson();
                model = g.fromJson(str, Shield_Ledger_Entity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Loads summary figures for one company. A failed request or a JsonSyntaxException leaves the
     * default empty OverviewData as the result.
     */
    public OverviewData getOverviewData(int CompanyID) {

        String URL = BaseURL + "/DD_Summary/getOverviewData?CompanyID=" + CompanyID;
        OverviewData model = new OverviewData();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, OverviewData.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * 公司一览表下级公司
     *
     * @param isStockCompany 是否是股份公司（全部级别公司） 1=股份公司 0=其他级别公司
     */
    public TransverseOverviewDataSon getOverviewDataSon(int CompanyID, int isStockCompany, int PageNumber, int PageSize) {


        // Uses the same getOverviewListData endpoint as getTransverseOverviewData but sends no
        // flag parameter and parses into TransverseOverviewDataSon. Both paging values are
        // appended as given, with no range check.
        String URL = BaseURL + "/DD_Summary/getOverviewListData?CompanyID=" + CompanyID + "&CompanyLevel=" + isStockCompany + "&PageNumber=" + PageNumber + "&PageSize=" + PageSize;
        TransverseOverviewDataSon model = new TransverseOverviewDataSon();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, TransverseOverviewDataSon.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * 公司一览表
     *
     * @param isStockCompany 是否是股份公司（全部级别公司） 1=股份公司 0=其他级别公司
     * @param flag           0=获取上级下种公司，1=获取集团下级种公司
     */
    public TransverseOverviewData getTransverseOverviewData(int CompanyID, int isStockCompany, int PageNumber, int PageSize, int flag) {
        // Adds flag to the company-list query. The size print after parsing runs inside the
        // JsonSyntaxException handler only, so any other exception from it is not caught here.
        String URL = BaseURL + "/DD_Summary/getOverviewListData?CompanyID=" + CompanyID + "&CompanyLevel=" + isStockCompany + "&PageNumber=" + PageNumber + "&PageSize=" + PageSize + "&flag=" + flag;
        TransverseOverviewData model = new TransverseOverviewData();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                System.out.println("开始111111");
                Gson g = new Gson();
                model = g.fromJson(str, TransverseOverviewData.class);
                System.out.println("uuuuuuutuyyu"+model.getData().size());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Fetches reference data with no parameters. On failure the caller receives an empty
     * BaseDataEntity instead of null.
     */
    public BaseDataEntity getBaseData() {

        String URL = BaseURL + "/DD_Basic/getBasicData";
        BaseDataEntity entity = new BaseDataEntity();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                entity = g.fromJson(str, BaseDataEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * Lists the companies known to the dispatch service. Transport and parse failures both yield
     * an empty DD_CompanyEntity.
     */
    public DD_CompanyEntity getCompanyList() {


        String URL = BaseURL + "/DD_Basic/getDDCompanyList";
        DD_CompanyEntity entity = new DD_CompanyEntity();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                entity = g.fromJson(str, DD_CompanyEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * Reads the cart of the user identified by LoginName, encoded so names with spaces or symbols
     * stay one parameter. Failures return an empty cart entity, and the throws clause is never
     * reached by the shown body.
     */
    public DD_SHD_ShopCarEntity getSHDCar(String name) throws Exception {
        String URL = BaseURL + "/DD_ShopCart/getUserShopCart?LoginName=" + encode(name);
        DD_SHD_ShopCarEntity model = new DD_SHD_ShopCarEntity();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, DD_SHD_ShopCarEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * POSTs the caller's JSONObject describing what to remove. It only catches IOException from
     * JsonPostRequest, so any other exception that call throws reaches the caller. The response is
     * parsed back into the cart entity type.
     */
    public DD_SHD_ShopCarEntity deleteUserShopCart(JSONObject object) {

        String URL = BaseURL + "/DD_ShopCart/deleteUserShopCart";
        DD_SHD_ShopCarEntity model = new DD_SHD_ShopCarEntity();
        Log.d(TAG, URL);
        String JsonStr = null;
        try {
            JsonStr = HttpUtil.JsonPostRequest(URL, object);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (JsonStr != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(JsonStr, DD_SHD_ShopCarEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Fetches dynamic-view statistics for one company. Failure leaves the default empty entity as
     * the result.
     */
    public DD_Staitistical_DynamicViewDataEntity getDynamicViewData(int CompanyID) {

        String URL = BaseURL + "/DD_Statistics/getDynamicViewData?CompanyID=" + CompanyID;
        DD_Staitistical_DynamicViewDataEntity entity = new DD_Staitistical_DynamicViewDataEntity();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                entity = g.fromJson(str, DD_Staitistical_DynamicViewDataEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * Posts device data to setSHDInfo, the same endpoint as setPostDevice, and returns null when
     * the request fails. A malformed body throws JsonSyntaxException, since only IOException is
     * caught.
     */
    public OpstSchedulingCarEntity setMsg(JSONObject object) {//设备调配

        String URL = BaseURL + "/DD_SHD/setSHDInfo";
        String JsonStr = null;
        OpstSchedulingCarEntity model = null;

        try {
            JsonStr = HttpUtil.JsonPostRequest(URL, object);

        } catch (IOException e) {

            e.printStackTrace();
        }
        if (JsonStr != null) {
            Gson g = new Gson();
            model =
                    g.fromJson(JsonStr, OpstSchedulingCarEntity.class);
        }
        return model;
    }


    /**
     * Sends status=3 to handleDispatchRecord. The result reports only whether any body arrived: 1
     * for a non-null response and 2 when the request threw. A server-side rejection that still
     * returns a body therefore counts as 1.
     */
    public int recall_gongfu(String ticket, String loginame) {//撤销工服
        String URL = BaseURL + "/DD_Dispatch/handleDispatchRecord?status=3&ticketNo=" + encode(ticket) + "&loginName=" + encode(loginame);
        String str = null;
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Success is judged by the presence of a response, not by its content, and the body is
        // never parsed.
        if (str != null) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * Same pattern as recall_gongfu with status=4. It returns 1 when a body is returned and 2 when
     * the request fails.
     */
    public int delete_gongfu(String ticket, String loginname) {//废弃工服

        String URL = BaseURL + "/DD_Dispatch/handleDispatchRecord?status=4&ticketNo=" + encode(ticket) + "&loginName=" + encode(loginname);
        String str = null;
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Sends status=1 together with the encoded Opinion text. A null Opinion is sent as the text
     * "null" because of encode. The return follows the same 1-or-2 convention as the other
     * handleDispatchRecord calls.
     */
    public int Stock_agree(String ticket, String loginname, String Opinion) {//股份公司同意
        String URL = BaseURL + "/DD_Dispatch/handleDispatchRecord?status=1&ticketNo=" + encode(ticket) + "&loginName=" + encode(loginname) + "&Opinion=" + encode(Opinion);
        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Sends status=2 with the Opinion. Apart from the status value it matches Stock_agree, except
     * that the URL is not logged.
     */
    public int Stock_refuse(String ticket, String loginname, String Opinion) {//股份公司拒绝

        String URL = BaseURL + "/DD_Dispatch/handleDispatchRecord?status=2&ticketNo=" + encode(ticket) + "&loginName=" + encode(loginname) + "&Opinion=" + encode(Opinion);
        String str = null;
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * Reads one device record by SHD_ID. On failure it returns an empty DeviceReadEntity, whereas
     * getSHDInfo on the same endpoint returns null and lets parse errors propagate.
     */
    public DeviceReadEntity getDeviceInfo(int shdid) {
        String URL = BaseURL + "/DD_SHD/getSHDInfo?SHD_ID=" + shdid;
        DeviceReadEntity model = new DeviceReadEntity();

        String str = null;
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, DeviceReadEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * POSTs the cart dispatch request and logs the raw reply before parsing. It returns null if
     * the POST throws IOException.
     */
    public OpstSchedulingCarEntity postDispatchUserShopCart(JSONObject object) {
        String url = BaseURL + "/DD_Dispatch/dispatchUserShopCart";
        String JsonStr = null;
        OpstSchedulingCarEntity entity = null;

        try {
            JsonStr = HttpUtil.JsonPostRequest(url, object);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (JsonStr != null) {
            Log.e("sdfsdf","-->" + JsonStr);
            Gson g = new Gson();
            entity = g.fromJson(JsonStr, OpstSchedulingCarEntity.class);
        }
        return entity;
    }

    /**
     * Same endpoint as getledger, but it returns null on IOException and does not catch
     * JsonSyntaxException. Callers must therefore check for null and be ready for a parse
     * exception.
     */
    public Shield_Ledger_Entity selectSHDList(JSONObject object) {
        String url = BaseURL + "/DD_SHD/selectSHDList";
        String JsonStr = null;
        Shield_Ledger_Entity entity = null;

        try {
            JsonStr = HttpUtil.JsonPostRequest(url, object);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (JsonStr != null) {
            Log.e("sdfsdf","-->" + JsonStr);
            Gson g = new Gson();
            entity = g.fromJson(JsonStr, Shield_Ledger_Entity.class);
        }
        return entity;
    }

    /**
     * POSTs the item to add to the cart. The reply is parsed as OpstSchedulingCarEntity, and null
     * comes back when the request fails.
     */
    public OpstSchedulingCarEntity addUserShopCart(JSONObject object) {
        String url = BaseURL + "/DD_ShopCart/addUserShopCart";
        String JsonStr = null;
        OpstSchedulingCarEntity entity = null;

        try {
            JsonStr = HttpUtil.JsonPostRequest(url, object);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (JsonStr != null) {
            Gson g = new Gson();
            entity = g.fromJson(JsonStr, OpstSchedulingCarEntity.class);
        }
        return entity;
    }

    /**
     * Null-returning variant of getDeviceInfo on the same getSHDInfo endpoint.
     */
    public DeviceReadEntity getSHDInfo(int SHDId) {

        String URL = BaseURL + "/DD_SHD/getSHDInfo?SHD_ID=" + SHDId;
        String str = null;
        DeviceReadEntity model = null;

        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (str != null) {
            Gson g = new Gson();
            model = g.fromJson(str, DeviceReadEntity.class);
        }

        return model;
    }

    /**
     * Identical request and parsing to setMsg against setSHDInfo, with null returned on
     * IOException.
     */
    public OpstSchedulingCarEntity setPostDevice(JSONObject object) {
        String url = BaseURL + "/DD_SHD/setSHDInfo";
        String JsonStr = null;
        OpstSchedulingCarEntity entity = null;

        try {
            JsonStr = HttpUtil.JsonPostRequest(url, object);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (JsonStr != null) {
            Gson g = new Gson();
            entity = g.fromJson(JsonStr, OpstSchedulingCarEntity.class);
        }
        return entity;
    }

    /**
     * Queries the matching endpoint with dispathNo as the parameter name. This overload returns
     * AssessmentEntity; the three-string overload below calls a separate matching path and parses
     * a different type.
     */
    public AssessmentEntity getAssessmentEntity(String dispatchNo) {
        String URL = BaseURL + "/dd_market/automaticMatching?dispathNo=" + encode(dispatchNo);
        String str = null;
        Log.d(TAG, URL);
        AssessmentEntity model = null;

        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (str != null) {
            Gson g = new Gson();
            model = g.fromJson(str, AssessmentEntity.class);
        }

        return model;
    }

    /**
     * Matches devices by project province, city and entry time. If province or city is null,
     * URLEncoder.encode throws, the catch prints it and URL stays "", so the request is sent to an
     * empty address and normally fails, giving null.
     */
    public AssessmentSHDEntity getAssessmentEntity(String province, String city, String shdInTime) {
        String URL = "";
        try {
            // Province and city go straight through URLEncoder, while the time goes through
            // encode. A null time is therefore sent as "null" instead of aborting URL
            // construction.
            URL = BaseURL + "/DD_Market/AutomaticMatching?ProjectProvince="
                        + URLEncoder.encode(province, "UTF-8") // 省份
                        + "&ProjectCity="
                        + URLEncoder.encode(city, "UTF-8") // 城市
                        + "&InTime=" + encode(shdInTime); // 入场时间
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String str = null;
        Log.d(TAG, URL);
        AssessmentSHDEntity model = null;

        try {
            // A failure here, including the empty URL case above, leaves str null and the method
            // returns null.
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (str != null) {
            Gson g = new Gson();
            model = g.fromJson(str, AssessmentSHDEntity.class);
        }

        return model;
    }

    /**
     * Fetches idle statistics with no parameters. It returns null on transport failure and lets
     * JsonSyntaxException propagate.
     */
    public SHDIdleStatistic getSHDIdleStatistics() {
        String URL = BaseURL + "/DD_Statistics/getSHDIdleStatistics";
        String str = null;
        Log.d(TAG, URL);
        SHDIdleStatistic model = null;
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (str != null) {
            Gson g = new Gson();
            model = g.fromJson(str, SHDIdleStatistic.class);
        }

        return model;
    }

    /**
     * Per-company idle detail, sent under the parameter name CompanyId. It has the same
     * null-on-failure behaviour as the overall statistics call.
     */
    public SHDIdleStatisticDetail getSHDIdleStaticsByCompanyId(int companyId) {
        String URL = BaseURL + "/DD_Statistics/getSHDIdleStaticsByCompanyId?CompanyId=" + companyId;
        String str = null;
        Log.d(TAG, URL);
        SHDIdleStatisticDetail model = null;
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (str != null) {
            Gson g = new Gson();
            model = g.fromJson(str, SHDIdleStatisticDetail.class);
        }

        return model;
    }

    /**
     * POSTs map filter criteria and returns a DD_SHD_Map. That result is empty, not null, when the
     * request or parsing fails.
     */
    public DD_SHD_Map getDiDiSHDMap(JSONObject obj) throws Exception {
        String URL = BaseURL + "/DD_SHD/getDiDiSHDMap";
        DD_SHD_Map model = new DD_SHD_Map();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.JsonPostRequest(URL, obj);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, DD_SHD_Map.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * GET counterpart of getDiDiSHDMap, with no parameters and a different path, parsed into the
     * same map type with the same empty-default fallback.
     */
    public DD_SHD_Map getXuQiuSHDMap() throws Exception {
        String URL = BaseURL + "/DD_SHD/XuQiuSHDMap";
        DD_SHD_Map model = new DD_SHD_Map();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, DD_SHD_Map.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Lists demands for one city, passed through encode, so a null city is sent as the literal
     * text "null". An empty DD_Demand_Entity is returned on failure.
     */
    public DD_Demand_Entity getDDDemandList(String city) throws Exception {
        String URL = BaseURL + "/DD_Market/getDDDemandList?City=" + encode(city);
        DD_Demand_Entity model = new DD_Demand_Entity();

        String str = null;
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, DD_Demand_Entity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * POSTs the rent listing and parses the generic JsonResult. The default empty JsonResult is
     * returned if the POST throws or the body is malformed.
     */
    public JsonResult releaseRent(JSONObject object) {
        // POST /DD_Market/ReleaseRent
        String URL = BaseURL + "/DD_Market/ReleaseRent";
        String str = null;
        JsonResult model = new JsonResult();
        Log.d(TAG, URL);
        try {
            str = HttpUtil.JsonPostRequest(URL, object);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, JsonResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * The float is appended through Float.toString, so 1.0f is sent as "1.0" and 0.0001f as
     * "1.0E-4". Values below 0.001 therefore reach the server in exponent form. Failure returns an
     * empty JsonResult.
     */
    public JsonResult setAlarmValue(float value) {
        // GET /DD_Statistics/setAlarmValue?Value=0.4
        String URL = BaseURL + "/DD_Statistics/setAlarmValue?Value=" + value;
        String str = null;
        JsonResult model = new JsonResult();
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, JsonResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Sends a lock request for one device under the parameter name shd_id. It returns the parsed
     * JsonResult, or an empty one when the request or parsing fails.
     */
    public JsonResult setSHDLock(int SHD_ID) {
        String URL = BaseURL + "/DD_SHD/SHDLock?shd_id=" + SHD_ID;
        String str = null;
        JsonResult model = new JsonResult();
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, JsonResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }


    /**
     * 获取闲置时间过长的盾构机
     */

    public IdelLongTimeSHDEntity getIdleLongTimeSHD(int Month) {

        // Month is appended unchanged, so zero or negative values are passed to the server without
        // any check. The result falls back to an empty entity on failure.
        String URL = BaseURL + "/DD_Statistics/getIdleLongTimeSHD?Month=" + Month;
        String str = null;
        IdelLongTimeSHDEntity model = new IdelLongTimeSHDEntity();
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, IdelLongTimeSHDEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;


    }


    /**
     * Requests the average rent for an outer diameter and mileage pair, both as whole numbers. The
     * URL is built exactly as written, including its double ampersand, and an empty
     * IdlePriceEntity is returned when the request or parsing fails.
     */
    public IdlePriceEntity getAverageRentPrice(int OuterDiameter, int Mileage) {

        String URL = BaseURL + "/DD_Statistics/getAverageRentPrice?OuterDiameter=" + OuterDiameter + "&&Mileage=" + Mileage;
        String str = null;
        IdlePriceEntity model = new IdlePriceEntity();
        Log.d(TAG, URL);
        try {
            str = HttpUtil.getRequest(URL);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (str != null) {
            try {
                Gson g = new Gson();
                model = g.fromJson(str, IdlePriceEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }


}
