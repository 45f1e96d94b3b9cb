/*
 * Collects a rental demand for shield machines (location, entry date, segment outer diameter,
 * machine count, contacts, optional mileage and price range, urgency, type and brand) and either
 * opens a matching screen with it or posts it to the market. onCreate sets up the views, the
 * progress dialog, the listeners and the handler, after beforeStart has filled the province and
 * city lists that feed the location picker. The type and brand buttons share one click handler,
 * which keeps one highlighted button per group and stores its tag as a code and its text as a
 * name. Both the fast-match and the release paths must first pass checkMustEditData. On release,
 * the form is packed into the shared jsonObject, which startPostThread sends on a background
 * thread; the result comes back to the UI thread through the handler as code 2 (failure) or 3
 * (success, which closes the screen).
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.solrirex.ztzb.ztzb_tbm_os.BaseApplication;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentModel;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonFileReader;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonResult;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.ProvinceBean;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.TransverseOverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 盾构租赁市场-发布求租
 */
public class DD_SHD_Market_Demand_Activity extends Activity implements View.OnClickListener {
    private ImageButton menu;
    private TextView title;

    private TextView txt_dd_markrt_position;//所在位置
    private Button btn_device_need;//盾构机需求分类
    private EditText txt_dd_market_wj;//管片外径
    private TextView txt_dd_market_fastmatch;//快速匹配
    private TextView txt_dd_market_release;//直接发布

    private EditText edit_intime;//进场时间
    private EditText txt_dd_market_contact;//联系人
    private EditText txt_dd_market_phone;//联系方式
    private EditText txt_dd_market_need_count;//设备台数
    private EditText edit_dd_market_mileage;//里程
    private EditText edit_dd_market_pricestart;//价格范围
    private EditText edit_dd_market_pricend;
    private RatingBar bar_dd_demand_degree;//急切程度
    private EditText edit_dd_market_remark;
    private Button btn_type_typh;
    private Button btn_type_yy;
    private Button btn_type_ns;
    private Button btn_type_yx;
    private Button btn_type_all;
    private Button btn_brand_ztzb;
    private Button btn_brand_hrk;
    private Button btn_brand_xs;
    private Button btn_brand_tjzg;
    private Button btn_brand_bfzg;
    private Button btn_brand_all;

    /**
     * Built anew by GetCity on every click of the position text, so it is null until that text is
     * first tapped.
     */
    OptionsPickerView pvOptions;
    /**
     * Parallel to cityList: entry i of cityList holds the city names of the province at index i
     * here, and the picker relies on that alignment.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    ArrayList<String> cities;
    ArrayList<List<String>> cityList = new ArrayList<>();
    /**
     * Set by the picker listener, but both submit handlers declare local province and city
     * variables and re-split the position text instead.
     */
    private String province = "";
    private String city = "";
    private DDService service;
    /**
     * Written by the background thread in startPostThread and read only on that same thread.
     */
    private JsonResult jsonResult;
    private Dialog dialog;
    private Handler handler;
    private TextView btn_return;
    /**
     * Shared between the confirm-button handler on the UI thread and the post thread; it is
     * rebuilt on every confirm before the thread starts.
     */
    private JSONObject jsonObject;

    /**
     * Read from the "UserConfig" preferences; defaults to 0 and "" when nothing is stored there.
     */
    private int CompanyID;
    private String CompanyName;
    private TransverseOverviewData old_transverseOverviewData;
    private List<Button> typeList = new ArrayList<>();
    private List<Button> brandList = new ArrayList<>();
    /**
     * Default type and brand codes and names, sent as they are if the user never taps a type or
     * brand button; onClick always replaces the code and the name together.
     */
    private String shdType = "005";
    private String shdBrand="001";
    private String shdTypeName="土压平衡";
    private String shdBrandName="样例品牌";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, and the custom title layout can
        // only be set after the content view exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_shd_market_demand);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);

        // beforeStart fills the picker lists before any listener can open the picker; the handler
        // is created last, but it is only used after the user submits.
        beforeStart();
        findView();
        setProgressDialog();
        setListener();
        createHandler();
    }


    /**
     * Loads the company identity and the location data. When the application holds no base data,
     * the province and city lists stay empty, so the picker has nothing to show. Any exception
     * here is only printed, so onCreate carries on with whatever was set before it.
     */
    private void beforeStart() {
        try {
            service = new DDService(this);
            SharedPreferences sharedPre = getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
            CompanyID = sharedPre.getInt("companyId", 0);
            CompanyName = sharedPre.getString("companyName", "");
            BaseApplication application = (BaseApplication) getApplication();
            if (application.getBaseDataEntity() != null) {
                setAddress(application.getBaseDataEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every form view and collects the type and brand buttons into lists so their highlights
     * can be reset as a group.
     */
    private void findView() {
        menu = (ImageButton) findViewById(R.id.menu);
        menu.setBackgroundResource(R.drawable.back_white);
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.app_name) + " " + "发布需求");

        txt_dd_markrt_position = (TextView) findViewById(R.id.txt_dd_markrt_position);
        btn_device_need = (Button) findViewById(R.id.btn_device_need);
        // Gives the demand button the initial focus so that no edit text holds focus when the
        // screen opens.
        btn_device_need.setFocusable(true);
        btn_device_need.requestFocus();
        btn_device_need.setFocusableInTouchMode(true);
        btn_device_need.requestFocusFromTouch();
        txt_dd_market_wj = (EditText) findViewById(R.id.txt_dd_market_wj);
        txt_dd_market_fastmatch = (TextView) findViewById(R.id.txt_dd_market_fastmatch);
        txt_dd_market_release = (TextView) findViewById(R.id.txt_dd_market_release);
        txt_dd_market_contact = (EditText) findViewById(R.id.txt_dd_market_contact);
        txt_dd_market_phone = (EditText) findViewById(R.id.txt_dd_market_phone);
        txt_dd_market_need_count = (EditText)findViewById(R.id.txt_dd_market_need_count);
        edit_dd_market_mileage = (EditText) findViewById(R.id.edit_dd_market_mileage);
        edit_dd_market_pricestart = (EditText) findViewById(R.id.edit_dd_market_pricestart);
        edit_dd_market_pricend = (EditText) findViewById(R.id.edit_dd_market_pricend);
        bar_dd_demand_degree = (RatingBar) findViewById(R.id.bar_dd_demand_degree);
        edit_dd_market_remark = (EditText) findViewById(R.id.edit_dd_market_remark);
        edit_intime = (EditText) findViewById(R.id.edit_intime);
        btn_type_typh=(Button)findViewById(R.id.btn_type_typh);
        btn_type_yy=(Button)findViewById(R.id.btn_type_yy);
        btn_type_ns=(Button)findViewById(R.id.btn_type_ns);
        btn_type_yx=(Button)findViewById(R.id.btn_type_yx);
        btn_type_all=(Button)findViewById(R.id.btn_type_all);

        typeList.add(btn_type_typh);
        typeList.add(btn_type_yy);
        typeList.add(btn_type_ns);
        typeList.add(btn_type_yx);
        typeList.add(btn_type_all);

        btn_brand_ztzb=(Button)findViewById(R.id.btn_brand_ztzb);
        btn_brand_hrk=(Button)findViewById(R.id.btn_brand_hrk);
        btn_brand_xs=(Button)findViewById(R.id.btn_brand_xs);
        btn_brand_tjzg=(Button)findViewById(R.id.btn_brand_tjzg);
        btn_brand_bfzg=(Button)findViewById(R.id.btn_brand_bfzg);
        btn_brand_all=(Button)findViewById(R.id.btn_brand_all);

        brandList.add(btn_brand_ztzb);
        brandList.add(btn_brand_hrk);
        brandList.add(btn_brand_xs);
        brandList.add(btn_brand_tjzg);
        brandList.add(btn_brand_bfzg);
        brandList.add(btn_brand_all);
        btn_return = (TextView) findViewById(R.id.btn_return);
    }

    /**
     * Builds a reusable loading dialog; the user can close it with the back key or a touch
     * outside, which does not stop a post that is already running.
     */
    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("加载中，请稍后...");
    }

    private void setListener() {
        // Rebuilds the picker on every tap, so it always opens at the first province and city
        // rather than at the previous choice.
        txt_dd_markrt_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCity();
                pvOptions.show();
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fast match: validates the form, then hands the demand to the assessment screen with flag
        // 1 instead of posting it.
        txt_dd_market_fastmatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkMustEditData()){
                    return;
                }
                Intent intent = new Intent(DD_SHD_Market_Demand_Activity.this, DD_Assessment_Activity.class);
                intent.putExtra("flag", 1);
                // Relies on the position text being in the "province·city" form written by the
                // picker; index 1 exists only when that separator is present.
                String province = txt_dd_markrt_position.getText().toString().split("·")[0];
                String city = txt_dd_markrt_position.getText().toString().split("·")[1];
                String SHDInTime = edit_intime.getText().toString();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("shdInTime", SHDInTime);

                AssessmentModel model = new AssessmentModel();
                model.CompanyName = CompanyName;
                model.Brand = shdBrandName;
                // Strips the province and city suffixes, e.g. "浙江省·杭州市" becomes "浙江·杭州".
                model.Location = txt_dd_markrt_position.getText().toString().split("·")[0].replace("省", "") + "·" + txt_dd_markrt_position.getText().toString().split("·")[1].replace("市", "");//工程位置
                // The rating is truncated, not rounded: 3.5 stars gives 3.
                model.Degree = (int) bar_dd_demand_degree.getRating();
                model.ContactName = txt_dd_market_contact.getText().toString();
                model.ContactPhone = txt_dd_market_phone.getText().toString();
                model.InTime = edit_intime.getText().toString();
                // Only the diameter and the count need to parse; if either is not a whole number,
                // the toast is shown and no screen is opened.
                try {
                    model.OuterDiameter = Integer.parseInt(txt_dd_market_wj.getText().toString());
                    model.Type =  shdTypeName;
                    model.Remark = edit_dd_market_remark.getText().toString();
                    model.SHDCount = Integer.parseInt(txt_dd_market_need_count.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的管片外径和盾构机需求数量！");
                    return;
                }

                // Besides the serialized model under "DemandInfo", the intent also carries the
                // unstripped province, the city and the entry time as plain extras.
                Bundle bundle = new Bundle();
                bundle.putSerializable("DemandInfo", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Release: after validation the user must confirm in a dialog; nothing is sent until the
        // positive button is pressed.
        txt_dd_market_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkMustEditData()){
                    return;
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(DD_SHD_Market_Demand_Activity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // A fresh object per confirm keeps price keys from an earlier
                                    // attempt from staying in the request once those fields are
                                    // cleared.
                                    jsonObject = new JSONObject();
                                    String province = txt_dd_markrt_position.getText().toString().split("·")[0];
                                    String city = txt_dd_markrt_position.getText().toString().split("·")[1];
                                    String SHDInTime = edit_intime.getText().toString();
                                    // Required numeric fields; a parse failure here jumps to the
                                    // NumberFormatException catch, so no request is sent.
                                    int DP_Diameter = Integer.parseInt(txt_dd_market_wj.getText().toString());
                                    int SHD_Count = Integer.parseInt(txt_dd_market_need_count.getText().toString());
                                    // Mileage is optional and is always sent, as 0 when left
                                    // empty; the price bounds below are left out of the request
                                    // entirely when empty.
                                    int Mileage=0;
                                    if(!TextUtils.isEmpty(edit_dd_market_mileage.getText())){
                                        Mileage = Integer.parseInt(edit_dd_market_mileage.getText().toString());
                                    }

                                    if(!TextUtils.isEmpty(edit_dd_market_pricestart.getText())){
                                        int PriceStart = Integer.parseInt(edit_dd_market_pricestart.getText().toString());
                                        jsonObject.put("PriceStart", PriceStart);
                                    }
                                    if(!TextUtils.isEmpty(edit_dd_market_pricend.getText())){
                                        int PriceEnd = Integer.parseInt(edit_dd_market_pricend.getText().toString());
                                        jsonObject.put("PriceEnd", PriceEnd);
                                    }
                                    int Degree = (int) bar_dd_demand_degree.getRating();
                                    String Remark = edit_dd_market_remark.getText().toString();
                                    String Contact = txt_dd_market_contact.getText().toString();
                                    String Phone = txt_dd_market_phone.getText().toString();

                                    jsonObject.put("ProjectProvince", province);
                                    jsonObject.put("ProjectCity", city);
                                    jsonObject.put("SHDInTime", SHDInTime);
                                    jsonObject.put("DP_Diameter", DP_Diameter);
                                    jsonObject.put("SHD_Count", SHD_Count);
                                    jsonObject.put("Mileage", Mileage);
                                    jsonObject.put("Degree", Degree);
                                    jsonObject.put("Remark", Remark);
                                    jsonObject.put("ContactMan", Contact);
                                    jsonObject.put("ContactPhone", Phone);
                                    // Type and brand are sent as the codes taken from the button
                                    // tags, not as their display names.
                                    jsonObject.put("SHDType",shdType);
                                    jsonObject.put("SHDBrand",shdBrand);
                                    jsonObject.put("CompanyID", CompanyID);

                                    // Reached only when every parse and put has succeeded, so the
                                    // thread always sees a complete object.
                                    startPostThread();
                                } catch (NumberFormatException e) {
                                    showToast("求租信息发布失败，请检查网络或参数信息是否正确");
                                } catch (JSONException e) {
                                    showToast("求租信息发布失败，请检查网络或参数信息是否正确");
                                }



                            }
                        }).setNegativeButton("取消", null)

                        .setMessage("点击确定后将直接发布到市场，是否继续发布？")
                        .setTitle("提示");
                alert.show();
            }
        });
        // Opens a date picker whose callback writes the chosen value back into this same
        // entry-time field.
        edit_intime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                DateDialog dateDialog = new DateDialog(DD_SHD_Market_Demand_Activity.this
                        , "选择日期"
                        , 2
                        , new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String dateTime) {
                        ((TextView) findViewById(R.id.edit_intime)).setText(dateTime);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();

            }
        });

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_type_typh.setOnClickListener(this);
        btn_type_yy.setOnClickListener(this);
        btn_type_ns.setOnClickListener(this);
        btn_type_yx.setOnClickListener(this);
        btn_type_all.setOnClickListener(this);

        btn_brand_ztzb.setOnClickListener(this);
        btn_brand_hrk.setOnClickListener(this);
        btn_brand_xs.setOnClickListener(this);
        btn_brand_tjzg.setOnClickListener(this);
        btn_brand_bfzg.setOnClickListener(this);
        btn_brand_all.setOnClickListener(this);

    }

    /**
     * Shows the loading dialog on the UI thread, then runs the network call on a new thread. The
     * outcome goes back through the handler because views may only be touched on the UI thread. A
     * false status and any exception both send code 2, and success sends 3.
     */
    private void startPostThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    jsonResult = service.releaseRent(jsonObject);
                    if (!jsonResult.isStatus()) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    handler.sendEmptyMessage(2);
                    e.printStackTrace();
                }

            }


        }).

                start();

    }

    /**
     * Created during onCreate on the UI thread, so the no-argument Handler is bound to the main
     * looper and its messages run there. Every message dismisses the loading dialog first. Code 2
     * shows the failure toast, and code 3 shows the success toast and closes the screen.
     */
    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(DD_SHD_Market_Demand_Activity.this, "暂无数据!", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        showToast("求租信息发布失败，请检查网络或参数信息是否正确！");
                        break;
                    case 3:
                        showToast("求租信息发布成功！");
                        finish();
                        break;
                }
            }
        };
    }

    /**
     * Fills the two parallel lists in the same loop so that province index i and city list i
     * always match.
     */
    private void setAddress(BaseDataEntity entity) {
        for (BaseDataEntity.MData.CityData item : entity.getData().getProvinceCity()) {
            provinceBeanList.add(new ProvinceBean(item.getProvinceName()));
            cityList.add(item.getCityList());
        }
    }

    /**
     * Creates the picker with linked columns, so the city column follows the chosen province. Both
     * columns do not wrap, and the selection starts at the first entry.
     */
    public void GetCity() {
        pvOptions = new OptionsPickerView(this);
        JsonFileReader.getJson(this, "province.json");

        pvOptions.setPicker(provinceBeanList, cityList, true);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        // 设置选择监听
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first two column indexes are used; the result is written as
                // "province·city", which the submit handlers later split on "·".
                province = provinceBeanList.get(options1).getPickerViewText();
                city = cityList.get(options1).get(option2);
                txt_dd_markrt_position.setText(province + "·" + city);
            }
        });
    }

    /**
     * Paints every type button gray so that, after the chosen one is turned red, exactly one
     * button in the group is highlighted.
     */
    private void clearTypeChecked(){
        for(int i=0;i<typeList.size();i++){
            typeList.get(i).setBackgroundResource(R.drawable.shape_button_gray);
        }
    }
    /**
     * Same reset for the brand group, so the brand and type highlights stay independent of each
     * other.
     */
    private void clearBrandChecked(){
        for(Button button:brandList){
            button.setBackgroundResource(R.drawable.shape_button_gray);
        }
    }
    /**
     * Shared handler for the eleven type and brand buttons. Each case clears its own group,
     * highlights the tapped button and copies its tag into the code field and its text into the
     * name field. Each of these buttons therefore needs a tag set, since getTag().toString() is
     * called on it.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_brand_all:
                clearBrandChecked();
                btn_brand_all.setBackgroundResource(R.drawable.shape_button_red);
                shdBrand = btn_brand_all.getTag().toString();
                shdBrandName = btn_brand_all.getText().toString();
                break;
            case R.id.btn_brand_bfzg:
                clearBrandChecked();
                btn_brand_bfzg.setBackgroundResource(R.drawable.shape_button_red);
                shdBrand = btn_brand_bfzg.getTag().toString();
                shdBrandName = btn_brand_bfzg.getText().toString();
                break;
            case R.id.btn_brand_hrk:
                clearBrandChecked();
                btn_brand_hrk.setBackgroundResource(R.drawable.shape_button_red);
                shdBrand = btn_brand_hrk.getTag().toString();
                shdBrandName = btn_brand_hrk.getText().toString();
                break;
            case R.id.btn_brand_tjzg:
                clearBrandChecked();
                btn_brand_tjzg.setBackgroundResource(R.drawable.shape_button_red);
                shdBrand = btn_brand_tjzg.getTag().toString();
                shdBrandName = btn_brand_tjzg.getText().toString();
                break;
            case R.id.btn_brand_xs:
                clearBrandChecked();
                btn_brand_xs.setBackgroundResource(R.drawable.shape_button_red);
                shdBrand = btn_brand_xs.getTag().toString();
                shdBrandName = btn_brand_xs.getText().toString();
                break;
            case R.id.btn_brand_ztzb:
                clearBrandChecked();
                btn_brand_ztzb.setBackgroundResource(R.drawable.shape_button_red);
                shdBrand = btn_brand_ztzb.getTag().toString();
                shdBrandName = btn_brand_ztzb.getText().toString();
                break;
            case R.id.btn_type_all:
                clearTypeChecked();
                btn_type_all.setBackgroundResource(R.drawable.shape_button_red);
                shdType = btn_type_all.getTag().toString();
                shdTypeName = btn_type_all.getText().toString();
                break;
            case R.id.btn_type_ns:
                clearTypeChecked();
                btn_type_ns.setBackgroundResource(R.drawable.shape_button_red);
                shdType = btn_type_ns.getTag().toString();
                shdTypeName = btn_type_ns.getText().toString();
                break;
            case R.id.btn_type_typh:
                clearTypeChecked();
                btn_type_typh.setBackgroundResource(R.drawable.shape_button_red);
                shdType = btn_type_typh.getTag().toString();
                shdTypeName = btn_type_typh.getText().toString();
                break;
            case R.id.btn_type_yx:
                clearTypeChecked();
                btn_type_yx.setBackgroundResource(R.drawable.shape_button_red);
                shdType = btn_type_yx.getTag().toString();
                shdTypeName = btn_type_yx.getText().toString();
                break;
            case R.id.btn_type_yy:
                clearTypeChecked();
                btn_type_yy.setBackgroundResource(R.drawable.shape_button_red);
                shdType = btn_type_yy.getTag().toString();
                shdTypeName = btn_type_yy.getText().toString();
                break;
        }
    }
    /**
     * Uses the application context, so a toast raised just before finish() still shows after the
     * activity closes.
     */
    private void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks the required fields in a fixed order and shows only the first missing one; mileage,
     * price, remark and rating are optional. Only emptiness is checked here, so non-numeric
     * diameter or count values are caught later by the callers' parse handling.
     */
    private boolean checkMustEditData() {
        boolean result = false;
        if (TextUtils.isEmpty(txt_dd_markrt_position.getText())) {
            showToast("请选择位置！");
        } else if (TextUtils.isEmpty(edit_intime.getText())) {
            showToast("请选择进场日期！");
        } else if (TextUtils.isEmpty(txt_dd_market_wj.getText())) {
            showToast("请输入管片外径！");
        } else if (TextUtils.isEmpty(txt_dd_market_need_count.getText())) {
            showToast("请输入盾构机需求数量！");
        }  else if(TextUtils.isEmpty(txt_dd_market_contact.getText())){
            showToast("请输入联系人");
        } else if(TextUtils.isEmpty(txt_dd_market_phone.getText())){
           showToast("请输入联系人电话");
        }  else {
            result = true;
        }
        return result;
    }

}
