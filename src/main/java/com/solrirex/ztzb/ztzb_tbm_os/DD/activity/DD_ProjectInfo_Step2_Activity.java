/*
 * Lets the user edit one device's status record and posts it to the server through DDService.
 * onCreate runs the setup in a fixed order. beforeStart reads the identity fields, the login data
 * and the cached province and city lists. findview binds the widgets, and initData fills the form
 * from an optional DeviceReadEntity extra. setListner attaches the date, status, city and clear
 * handlers, and the progress dialog and Handler are built last. The four status buttons set
 * selectType (1 to 4), which picks the visible panel, the validation rules and the shape of the
 * JSON body. Submitting validates the form, builds obj, posts it on a worker thread and reports
 * back through the Handler, which on success refreshes the cached base data and closes the screen.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.solrirex.ztzb.ztzb_tbm_os.BaseApplication;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DeviceReadEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonFileReader;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OpstSchedulingCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.ProvinceBean;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in fields shared by the UI thread and two worker threads. obj is built on
 * the UI thread before the posting thread reads it. entity and addressEntity are written by worker
 * threads and used only after the Handler message that follows.
 */
public class DD_ProjectInfo_Step2_Activity extends Activity {
    private Handler handler;
    private Dialog dialog;
    private TextView finish_per;
    private EditText finish_m;
    private EditText finish_h;
    private LinearLayout shd_useing;
    private LinearLayout shd_renting;
    private LinearLayout shd_repair;
    private LinearLayout shd_deposit;
   /**
    * Cached base data. It comes from the application at start and is replaced by
    * startBasicDataThread, whose message 9 stores it back into the application.
    */
   private BaseDataEntity addressEntity;
    private TextView deposit_address;
    private TextView renting_address;
    private TextView repair_address;
    private TextView btn_finish;
    private EditText total_h;
    private EditText total_m;
    private EditText month_h;
    private EditText month_m;
    private EditText edit_deposit;
    private EditText edit_renting;
    private EditText edit_repair;
    private EditText shd_projectname;
    private EditText after_projectname;
    private EditText edit_entrytime;
    private EditText outEntrytime;
    private EditText after_entrytime;
    private EditText time_renting;
    private EditText time_repair;
    private EditText time_deposit;
    private EditText edt_deposit_note;
    private EditText edt_repair_note;
    private EditText edt_renting_note;
    private EditText edt_expect_time;
    private Button btn_useing;
    private Button btn_renting;
    private Button btn_repair;
    private Button btn_deposit;
    private TextView mTextViewAddress;
    private TextView month_per;
    private TextView txt_shdName;
    private TextView after_city;
    /**
     * Province names paired with the five city TextViews: current city, later city, deposit,
     * warehouse and repair. The loaded record or a picker choice sets them, and setValue sends
     * them as Province, LatestProvince or StorePlaceProvince.
     */
    private String mTextViewAddress_province;
    private String after_city_province;
    private String deposit_address_province;
    private String renting_address_province;
    private String repair_address_province;

    /**
     * Recreated on every GetCity call, so its listener is bound to the address slot being edited.
     */
    OptionsPickerView pvOptions;
    /**
     * Parallel lists: entry i of cityList holds the cities of entry i of provinceBeanList. The
     * picker's province and city indexes depend on this pairing.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    /**
     * Working list for the province that parseJson is reading. Each province gets a new instance,
     * and the earlier one stays inside cityList.
     */
    ArrayList<String> cities;

    private ImageView img_projectname;
    private ImageView img_entrytime;
    private ImageView img_OutEntrytime;
    private ImageView img_after_projectname;
    private ImageView img_after_entrytime;


    //1使用中 2在仓库 3在修理 4在押
    private int selectType = 1;
    private String repair_Address;
    private String renting_Address;
    private String deposit_Address;
    private String entrytime;
    private String shdout_time;
    private String edit_Renting;
    private String edit_Repair;
    private String edit_Deposit;
    private String month_M;
    private String finish_M;
    private String month_H;
    private String finish_H;
    private String total_M;
    private String total_H;
    private String after_Ctiy;
    private String after_Entrytime;
    private String projectname;
    private String after_proname;
    private String proLocation;
    private String SHDName;
    private String TotalMile;
    private String Writer;
    private String FirstPut;
    private String Price;
    private String Brand;
    private String Spec;
    private String Type;
    private String Tele;
    private int CompanyId;
    private String LoginName;
    private DDService service;
    /**
     * Request body built by setValue on the UI thread and read by the posting thread started right
     * after it.
     */
    private JSONObject obj;
    private int isOnclicked;
    /**
     * Server reply to the post, written by the worker thread. It stays null until a post returns.
     */
    private OpstSchedulingCarEntity entity = null;
    /**
     * Existing record passed as the DeviceInfo2 extra. When it is absent the form starts unfilled
     * and setValue sends SHD_ID 0.
     */
    private DeviceReadEntity deviceInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the custom-title feature to be requested before setContentView and
        // setFeatureInt to be called after it; otherwise the theme_main title bar is not applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_project_info_step2);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.theme_main);

        // Must run before findview, because findview writes SHDName into txt_shdName.
        beforeStart();//数据初始化定义

        findview();// 初始化布局控件
        StartView();
        // Needs the widgets from findview. It also sets selectType, so a loaded record opens on
        // the panel of its own status.
        initData();//读取到的数据 填充 项目信息
        setListner();// 事件监听
        // The dialog and Handler are first used after a submit click, which cannot happen before
        // onCreate returns, so building them last is enough.
        setProgressDialog();// 进度条
        createHandler();

    }

    /**
     * Collects everything that does not depend on the layout: the service, the nine identity
     * strings from the Intent (null for any missing extra), the login values and the picker lists.
     */
    private void beforeStart() {
        service = new DDService(this);

        Type = getIntent().getStringExtra("Type");
        Spec = getIntent().getStringExtra("Spec");
        Brand = getIntent().getStringExtra("Brand");
        Price = getIntent().getStringExtra("Price");
        FirstPut = getIntent().getStringExtra("FirstPut");
        TotalMile = getIntent().getStringExtra("TotalMile");
        Writer = getIntent().getStringExtra("Writer");
        Tele = getIntent().getStringExtra("Tele");
        SHDName = getIntent().getStringExtra("SHDName");

        SharedPreferences sharedPre = getSharedPreferences("UserConfig", 0);
        LoginName = sharedPre.getString("username", "");
        // When nothing is saved, these fall back to an empty login name and company id -1. Both
        // values go unchanged into every payload.
        CompanyId = sharedPre.getInt("companyId", -1);

        BaseApplication application = (BaseApplication) getApplication();
        // Without cached base data setAddress is skipped, and the province and city lists stay
        // empty for the picker.
        if(application.getBaseDataEntity()!=null){
            addressEntity = application.getBaseDataEntity();
            setAddress();
        }


    }

    /**
     * 初始化数据
     */
    public void initData() {
        // A missing DeviceInfo2 extra leaves every field as the layout defines it, with selectType
        // still at 1.
        deviceInfos=(DeviceReadEntity)this.getIntent().getSerializableExtra("DeviceInfo2");
        if(deviceInfos!=null){
            // One stored province seeds all five province fields. A city that is never re-picked
            // therefore keeps the record's province, whichever panel is submitted.
            if(deviceInfos.data.getProvince()!=null){
                mTextViewAddress_province = deviceInfos.data.getProvince();
                after_city_province = deviceInfos.data.getProvince();

                deposit_address_province = deviceInfos.data.getProvince();
                renting_address_province =  deviceInfos.data.getProvince();
                repair_address_province = deviceInfos.data.getProvince();
            }
            txt_shdName.setText(SHDName);
            // selectType takes the stored status as is, so a submit without touching the status
            // buttons keeps that status.
            selectType=deviceInfos.data.getDD_Status();
            // Each branch repeats what the matching status button's listener does (highlight and
            // panel visibility) and then fills that panel. The final else covers every status
            // other than 1, 2 and 3.
            if(deviceInfos.data.getDD_Status()==1){
                clearSelect();
                btn_useing.setBackgroundResource(R.drawable.btn_green);
                shd_useing.setVisibility(View.VISIBLE);
                shd_renting.setVisibility(View.GONE);
                shd_repair.setVisibility(View.GONE);
                shd_deposit.setVisibility(View.GONE);
                shd_projectname.setText(deviceInfos.data.getProjectName());
                mTextViewAddress.setText(deviceInfos.data.getCity());
                edit_entrytime.setText(deviceInfos.data.getStr_SHDInTime());
                outEntrytime.setText(deviceInfos.data.getStr_SHDOutTime());
                // Numbers are turned into text by string concatenation, so the EditTexts show
                // their plain decimal form.
                total_h.setText(""+deviceInfos.data.getProjectTotalHuan());
                total_m.setText(""+deviceInfos.data.getProjectTotalMile());
                month_m.setText(""+deviceInfos.data.getProjectCompleteMile_M());
                month_h.setText(""+deviceInfos.data.getProjectCompleteRing_M());
                // This month's share of the total mileage, in percent with at most two decimals.
                // For 37 of 120 the code computes 37/120*100 = 30.8333 and shows 30.83%. A total
                // of zero shows 0% and avoids the division.
                month_per.setText(deviceInfos.data.getProjectTotalMile()==0 ? "0%" : new DecimalFormat("##.##").format((double)deviceInfos.data.getProjectCompleteMile_M()/deviceInfos.data.getProjectTotalMile()*100.0)+"%" );
                finish_m.setText(""+deviceInfos.data.getProjectCompleteMile_SUM());
                finish_h.setText(""+deviceInfos.data.getProjectCompleteRing_SUM());
                // Same formula using the cumulative mileage: 90 of 120 gives 75, shown as 75%.
                finish_per.setText(deviceInfos.data.getProjectTotalMile()==0 ? "0%" : new DecimalFormat("##.##").format((double)deviceInfos.data.getProjectCompleteMile_SUM()/deviceInfos.data.getProjectTotalMile()*100.0)+"%" );
                after_projectname.setText(deviceInfos.data.getLatestProject());
                // Only a non-empty latest city replaces the text of after_city. Validation treats
                // the text [位置] as no city chosen.
                if(!deviceInfos.data.getLatestCity().equals("")){
                    after_city.setText(deviceInfos.data.getLatestCity());
                }
                after_entrytime.setText(deviceInfos.data.getStr_LatestSHDInTime());
                edt_expect_time.setText(deviceInfos.getData().getStr_SHDWillUseTime());

            }else if(deviceInfos.data.getDD_Status()==2){
                clearSelect();
                btn_renting.setBackgroundResource(R.drawable.btn_orange);
                shd_deposit.setVisibility(View.GONE);
                shd_renting.setVisibility(View.VISIBLE);
                shd_repair.setVisibility(View.GONE);
                shd_useing.setVisibility(View.GONE);
                // The warehouse, repair and deposit panels share one shape: city, place,
                // expected-use date and remark all come from the record's StorePlace,
                // StorePlaceCity, SHDWillUseTime and Remark values.
                renting_address.setText(deviceInfos.data.getStorePlaceCity());
                edit_renting.setText(deviceInfos.data.getStorePlace());
                time_renting.setText(deviceInfos.getData().getStr_SHDWillUseTime());
                edt_renting_note.setText(deviceInfos.data.getRemark());
            }else if(deviceInfos.data.getDD_Status()==3){
                clearSelect();
                btn_repair.setBackgroundResource(R.drawable.btn_orange);
                shd_deposit.setVisibility(View.GONE);
                shd_renting.setVisibility(View.GONE);
                shd_repair.setVisibility(View.VISIBLE);
                shd_useing.setVisibility(View.GONE);
                repair_address.setText(deviceInfos.data.getStorePlaceCity());
                edit_repair.setText(deviceInfos.data.getStorePlace());
                time_repair.setText(deviceInfos.getData().getStr_SHDWillUseTime());
                edt_repair_note.setText(deviceInfos.data.getRemark());
            }else{
                clearSelect();
                btn_deposit.setBackgroundResource(R.drawable.btn_red);
                shd_deposit.setVisibility(View.VISIBLE);
                shd_renting.setVisibility(View.GONE);
                shd_repair.setVisibility(View.GONE);
                shd_useing.setVisibility(View.GONE);
                // This panel is also filled for any status value outside 1 to 3, while selectType
                // keeps that raw value.
                deposit_address.setText(deviceInfos.data.getStorePlaceCity());
                edit_deposit.setText(deviceInfos.data.getStorePlace());
                time_deposit.setText(deviceInfos.getData().getStr_SHDWillUseTime());
                edt_deposit_note.setText(deviceInfos.data.getRemark());
            }
        }
    }


    /**
     * 让光标移到最后
     */
    public void StartView() {
        // Reads the EditText fields, so it must run after findview. It moves each cursor to the
        // end of whatever text the field holds at that moment.
        shd_projectname.setSelection(shd_projectname.getText().length());
        after_projectname.setSelection(after_projectname.getText().length());
        total_h.setSelection(total_h.getText().length());
        total_m.setSelection(total_m.getText().length());
        month_h.setSelection(month_h.getText().length());
        month_m.setSelection(month_m.getText().length());
        finish_h.setSelection(finish_h.getText().length());
        finish_m.setSelection(finish_m.getText().length());
        edit_deposit.setSelection(edit_deposit.getText().length());
        edit_renting.setSelection(edit_renting.getText().length());
        edit_repair.setSelection(edit_repair.getText().length());
    }


    /**
     * Binds every widget field by layout id. All other methods assume these fields are set.
     */
    public void findview() {
        edt_deposit_note = (EditText) findViewById(R.id.edt_deposit_note);
        edt_repair_note = (EditText) findViewById(R.id.edt_repair_note);
        edt_renting_note = (EditText) findViewById(R.id.edt_renting_note);
        month_per = (TextView) findViewById(R.id.month_per);
        txt_shdName = (TextView) findViewById(R.id.txt_shdName);
        finish_per = (TextView) findViewById(R.id.finish_per);
        mTextViewAddress = (TextView) findViewById(R.id.tvCity);
        btn_finish = (TextView) findViewById(R.id.btn_finish);
        after_city = (TextView) findViewById(R.id.after_city);
        deposit_address = (TextView) findViewById(R.id.deposit_address);
        renting_address = (TextView) findViewById(R.id.renting_address);
        repair_address = (TextView) findViewById(R.id.repair_address);
        edit_entrytime = (EditText) findViewById(R.id.edit_entrytime);
        after_entrytime = (EditText) findViewById(R.id.after_entrytime);
        outEntrytime = (EditText) findViewById(R.id.OutEntrytime);
        shd_projectname = (EditText) findViewById(R.id.shd_projectname);
        after_projectname = (EditText) findViewById(R.id.after_projectname);
        total_h = (EditText) findViewById(R.id.total_h);
        total_m = (EditText) findViewById(R.id.total_m);
        month_h = (EditText) findViewById(R.id.month_h);
        month_m = (EditText) findViewById(R.id.month_m);
        finish_h = (EditText) findViewById(R.id.finish_h);
        finish_m = (EditText) findViewById(R.id.finish_m);
        edit_deposit = (EditText) findViewById(R.id.edit_deposit);
        edit_repair = (EditText) findViewById(R.id.edit_repair);
        edit_renting = (EditText) findViewById(R.id.edit_renting);
        btn_useing = (Button) findViewById(R.id.btn_useing);
        btn_renting = (Button) findViewById(R.id.btn_renting);
        btn_repair = (Button) findViewById(R.id.btn_repair);
        btn_deposit = (Button) findViewById(R.id.btn_deposit);
        time_renting = (EditText) findViewById(R.id.time_renting);
        time_repair = (EditText) findViewById(R.id.time_repair);
        time_deposit = (EditText) findViewById(R.id.time_deposit);
        shd_useing = (LinearLayout) findViewById(R.id.shd_useing);
        shd_renting = (LinearLayout) findViewById(R.id.shd_renting);
        shd_repair = (LinearLayout) findViewById(R.id.shd_repair);
        shd_deposit = (LinearLayout) findViewById(R.id.shd_deposit);

        img_projectname = (ImageView) findViewById(R.id.img_projectname);
        img_entrytime = (ImageView) findViewById(R.id.img_entrytime);
        img_OutEntrytime = (ImageView) findViewById(R.id.img_OutEntrytime);
        img_after_projectname = (ImageView) findViewById(R.id.img_after_projectname);
        img_after_entrytime = (ImageView) findViewById(R.id.img_after_entrytime);
        edt_expect_time = (EditText) findViewById(R.id.edt_expect_time);

        // Shows the name passed in the Intent. initData writes it again when a record is loaded.
        txt_shdName.setText(SHDName);

    }

    /**
     * 监听事件
     */
    public void setListner() {
        //选择日期
        edit_entrytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date field opens a DateDialog and writes the chosen string back into that
                // same field. The string reaches the payload only trimmed, with no parsing.
                DateDialog dateDialog = new DateDialog(DD_ProjectInfo_Step2_Activity.this, "选择日期",2,
                        new DateDialog.InterfaceDateDialog() {
                            @Override
                            public void getTime(String dateTime) {
                                edit_entrytime.setText(dateTime);
                            }
                        });
                // Called before show, so the dialog opens without a title bar.
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();

            }
        });
        //选择日期
        outEntrytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_ProjectInfo_Step2_Activity.this, "选择日期",2,
                        new DateDialog.InterfaceDateDialog() {
                            @Override
                            public void getTime(String dateTime) {
                                // Looks the view up again by id. It is the same widget as the
                                // outEntrytime field.
                                EditText editText=(EditText) findViewById(R.id.OutEntrytime);
                                editText.setText(dateTime);
                            }
                        });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });

        // Expected-use date for the in-use panel, sent as SHDWillUseTime when selectType is 1.
        edt_expect_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_ProjectInfo_Step2_Activity.this, "选择日期",2,
                        new DateDialog.InterfaceDateDialog() {
                            @Override
                            public void getTime(String dateTime) {
                                EditText editText=(EditText) findViewById(R.id.edt_expect_time);
                                editText.setText(dateTime);
                            }
                        });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        after_entrytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_ProjectInfo_Step2_Activity.this, "选择日期",2,
                        new DateDialog.InterfaceDateDialog() {
                            @Override
                            public void getTime(String dateTime) {
                                EditText editText=(EditText) findViewById(R.id.after_entrytime);
                                editText.setText(dateTime);
                            }
                        });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        // Each of the three storage panels has its own expected-use date field, and selectType
        // picks which one setValue reads.
        time_renting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_ProjectInfo_Step2_Activity.this, "选择日期",2,
                        new DateDialog.InterfaceDateDialog() {
                            @Override
                            public void getTime(String dateTime) {
                                EditText editText=(EditText) findViewById(R.id.time_renting);
                                editText.setText(dateTime);
                            }
                        });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        time_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_ProjectInfo_Step2_Activity.this, "选择日期",2,
                        new DateDialog.InterfaceDateDialog() {
                            @Override
                            public void getTime(String dateTime) {
                                EditText editText=(EditText) findViewById(R.id.time_repair);
                                editText.setText(dateTime);
                            }
                        });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        time_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_ProjectInfo_Step2_Activity.this, "选择日期",2,
                        new DateDialog.InterfaceDateDialog() {
                            @Override
                            public void getTime(String dateTime) {
                                EditText editText=(EditText) findViewById(R.id.time_deposit);
                                editText.setText(dateTime);
                            }
                        });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });

        // Status buttons: each one turns all four gray through clearSelect, highlights itself,
        // shows only its own panel and sets selectType. Hidden panels keep their text, but
        // setValue reads only the selected panel.
        btn_useing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearSelect();
                btn_useing.setBackgroundResource(R.drawable.btn_green);
                shd_useing.setVisibility(View.VISIBLE);
                shd_renting.setVisibility(View.GONE);
                shd_repair.setVisibility(View.GONE);
                shd_deposit.setVisibility(View.GONE);
                selectType = 1;

            }
        });
        btn_renting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect();
                btn_renting.setBackgroundResource(R.drawable.btn_orange);

                shd_renting.setVisibility(View.VISIBLE);
                shd_useing.setVisibility(View.GONE);
                shd_repair.setVisibility(View.GONE);
                shd_deposit.setVisibility(View.GONE);
                selectType = 2;
            }

        });
        btn_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect();
                btn_repair.setBackgroundResource(R.drawable.btn_orange);

                shd_repair.setVisibility(View.VISIBLE);
                shd_renting.setVisibility(View.GONE);
                shd_useing.setVisibility(View.GONE);
                shd_deposit.setVisibility(View.GONE);
                selectType = 3;

            }

        });
        btn_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect();
                btn_deposit.setBackgroundResource(R.drawable.btn_red);

                shd_deposit.setVisibility(View.VISIBLE);
                shd_renting.setVisibility(View.GONE);
                shd_repair.setVisibility(View.GONE);
                shd_useing.setVisibility(View.GONE);
                selectType = 4;
            }
        });

        // Submit path: validation shows a toast and stops at the first missing field. Only a form
        // that passes is turned into obj and posted.
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证
                if (validation()) {
                    setValue();
                    startLoadDataThread2();
                }
            }
        });
        //地址
        mTextViewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // GetCity creates a new pvOptions, so it must run before show.
                GetCity(1);
                pvOptions.show();
            }
        });
        //地址
        after_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GetCity(2);
                pvOptions.show();
            }
        });
        //地址
        deposit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCity(3);
                pvOptions.show();
            }
        });
        //地址
        renting_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCity(4);
                pvOptions.show();
            }
        });
        //地址
        repair_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCity(5);
                pvOptions.show();
            }
        });

        //清空项目名称和位置
        img_projectname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTextViewAddress_province is left as it was. Validation then refuses to submit
                // until a new current city is picked.
                mTextViewAddress.setText("[位置]");
                shd_projectname.setText("");
                mTextViewAddress.setTextColor(Color.rgb(105,105,105));
                shd_projectname.setTextColor(Color.rgb(105,105,105));
            }
        });
        img_entrytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_entrytime.setText("");
                edit_entrytime.setTextColor(Color.rgb(105,105,105));
            }
        });
        img_OutEntrytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outEntrytime.setText("");
                outEntrytime.setTextColor(Color.rgb(105,105,105));
            }
        });
        img_after_projectname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                after_city.setText("[位置]");
                after_projectname.setText("");
                // Clearing the later project also empties its province, so a payload without a
                // later city carries an empty LatestProvince.
                after_city_province = "";
                after_city.setTextColor(Color.rgb(105,105,105));
                after_projectname.setTextColor(Color.rgb(105,105,105));
            }
        });
        img_after_entrytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                after_entrytime.setText("");
                after_entrytime.setTextColor(Color.rgb(105,105,105));
            }
        });
    }

    // 显示加载框并提交
    private void startLoadDataThread2() {
        // Shown on the UI thread before the worker starts, so it is already visible when any reply
        // message dismisses it.
        dialog.show();

        // The post runs off the main thread. Its outcome comes back as message 2 or 3, and
        // handleMessage dismisses the dialog either way.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 提交设备信息
                    entity = service.setPostDevice(obj);

                    // Success needs both a non-null reply and a true status flag. A null reply or
                    // a false status gives message 3.
                    if (entity != null && entity.isStatus()) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                    // The pause comes after the message is posted, so it does not delay the
                    // result.
                    Thread.sleep(200);
                } catch (Exception e) {
                    // If the post throws, no message is sent and the dialog stays open until the
                    // user cancels it, which setProgressDialog allows.
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /*
     * 解析中国省市Json文件
     */
    public void parseJson(String json) {
        // Appends to provinceBeanList and cityList without clearing them first. It expects an
        // array of objects, each with a name and a city array of named objects: [{name:P,
        // city:[{name:A},{name:B}]}] adds P and the list [A, B] at the same index.
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int provinceCounter = 0; provinceCounter < jsonArray.length(); provinceCounter++) {
                JSONObject provinecObject = jsonArray.optJSONObject(provinceCounter);
                // getString throws JSONException when a province has no name. The catch then ends
                // parsing, and the provinces already added stay in the lists.
                String provinecString = provinecObject.getString("name"); //获取省
                //省份实体添加一个省元素
                provinceBeanList.add(new ProvinceBean(provinecString));
                JSONArray cityArray = provinecObject.optJSONArray("city"); //获取该省市集合数组

                cities = new ArrayList<>(); //循环遍历该省所有的市放入数组
                for (int cityCounter = 0; cityCounter < cityArray.length(); cityCounter++) {
                    JSONObject object = cityArray.optJSONObject(cityCounter);

                    String city = object.optString("name");
                    cities.add(city);
                }
                //cityList记录省数组中序号相应的市数组 如 北京i=0 对应的cities存放的是北京省所有的市（仅北京自己）
                // 例: ArrayList<List<String>> cityList=new ArrayList<List<String>>()
                // cityList[0]=北京的所有的市
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void GetCity(final int addressType) {
        // A new picker on each call, so the listener below is bound to this call's addressType and
        // not to an earlier slot.
        pvOptions = new OptionsPickerView(this);

        //读取json文件
        JsonFileReader.getJson(this, "province.json");
        // The true flag links the city column to the chosen province. The lists must stay
        // index-aligned, or cityList.get(options1).get(option2) can go out of range.
        pvOptions.setPicker(provinceBeanList, cityList, true);
        //是否循环
        pvOptions.setCyclic(false, false, false);
        //设置选中项
        pvOptions.setSelectOptions(0, 0, 0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options3 is ignored because only two columns are supplied. The province goes
                // into the slot's province field and the city into its TextView; for example, slot
                // 4 sets renting_address_province and renting_address.
                String province = provinceBeanList.get(options1).getPickerViewText();
                String city = cityList.get(options1).get(option2);

                if (addressType == 1) {
                    mTextViewAddress_province = provinceBeanList.get(options1).getPickerViewText();
                } else if (addressType == 2) {
                    after_city_province = provinceBeanList.get(options1).getPickerViewText();
                } else if( addressType == 3){
                    deposit_address_province = provinceBeanList.get(options1).getPickerViewText();
                }else if(addressType == 4){
                    renting_address_province = provinceBeanList.get(options1).getPickerViewText();
                }else if(addressType == 5){
                    repair_address_province = provinceBeanList.get(options1).getPickerViewText();
                }

                if (addressType == 1) {
                    mTextViewAddress.setText(city);
                } else if (addressType == 2) {
                    after_city.setText(city);
                } else if (addressType == 3){
                    deposit_address.setText(city);
                }else if(addressType == 4){
                    renting_address.setText(city);
                }else if(addressType == 5){
                    repair_address.setText(city);
                }


            }
        });

    }

    // 清除所有选中
    private void clearSelect() {
        // Turns all four status buttons gray. Every caller then highlights one of them, so exactly
        // one button looks selected.
        btn_repair.setBackgroundResource(R.drawable.shape_button_gray);

        btn_renting.setBackgroundResource(R.drawable.shape_button_gray);

        btn_useing.setBackgroundResource(R.drawable.shape_button_gray);

        btn_deposit.setBackgroundResource(R.drawable.shape_button_gray);
    }

    private void setProgressDialog() {
        // Built once and reused for every submit. It can be closed with the back key or by a touch
        // outside, so the user can dismiss it if no reply message arrives.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    // 创建Handler对象
    private void createHandler() {
        // Created on the main thread during onCreate, so messages from the worker threads are
        // handled here on the UI thread. Codes: 2 means the post succeeded, 3 the post failed, 8
        // the base-data refresh failed and 9 the base data was fetched.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismissed for every code, including 8 and 9, which arrive after the post's own
                // message has already closed the dialog.
                dialog.dismiss();
                switch (msg.what) {
                    case 2:
                        showToast("提交成功");
                        // The refresh thread keeps running after finish(), and its message 9 still
                        // copies the new base data into the application object.
                        startBasicDataThread(); //重新获取基础数据
                        finish();
                        break;
                    case 3:
                        showToast("提交失败");
                        break;
                    case 8:
                        Toast.makeText(DD_ProjectInfo_Step2_Activity.this, "基础数据获取失败!", Toast.LENGTH_SHORT).show();
                        break;
                    case 9:
                        try {
                            BaseApplication application = (BaseApplication) getApplication();
                            // Publishes the addressEntity written by the refresh thread. Any
                            // exception here is swallowed and the cache stays as it was.
                            application.setBaseDataEntity(addressEntity);

                        }catch (Exception ignored){

                        }
                        break;
                }
            }
        };

    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the picker lists from the cached base data, adding one province and its city list per
     * entry so both lists stay index-aligned. It appends, so every call adds further entries.
     */
    private void setAddress(){
        for(BaseDataEntity.MData.CityData item : addressEntity.getData().getProvinceCity()){
            provinceBeanList.add(new ProvinceBean(item.getProvinceName()));
            cityList.add(item.getCityList());
        }
    }

    /**
     * Checks only the fields of the panel that selectType selects, in the order written. It
     * returns false with a toast at the first gap, so the user sees one message per attempt.
     */
    private boolean validation() {
        //1使用中 2在仓库 3在修理 4在押
        switch (selectType) {
            case 1:
                // For the in-use status, the project name, both times and all six progress numbers
                // are required, and the current city must not show the [位置] text.
                if (shd_projectname.getText().toString() == null
                        || shd_projectname.getText().toString().length() <= 0) {
                    showToast("项目名称未填写");
                    return false;

                } else if (edit_entrytime.getText().toString() == null
                        || edit_entrytime.getText().toString().length() <= 0) {
                    showToast("进场时间未选择");
                    return false;

                } else if (outEntrytime.getText().toString() == null
                        || outEntrytime.getText().toString().length() <= 0) {
                    showToast("离场时间未选择");
                    return false;

                } else if (outEntrytime.getText().toString() == null
                        || outEntrytime.getText().toString().length() <= 0) {
                    showToast("离场时间未选择");
                    return false;

                } else if (total_h.getText().toString() == null
                        || total_h.getText().toString().length() <= 0) {
                    showToast("总环数未输入");
                    return false;

                } else if (total_m.getText().toString() == null
                        || total_m.getText().toString().length() <= 0) {
                    showToast("总米数未输入");
                    return false;

                } else if (month_h.getText().toString() == null
                        || month_h.getText().toString().length() <= 0) {
                    showToast("本月环数未输入");
                    return false;

                } else if (month_m.getText().toString() == null
                        || month_m.getText().toString().length() <= 0) {
                    showToast("本月米数未输入");
                    return false;

                } else if (finish_h.getText().toString() == null
                        || finish_h.getText().toString().length() <= 0) {
                    showToast("累计环数未输入");
                    return false;

                } else if (finish_m.getText().toString() == null
                        || finish_m.getText().toString().length() <= 0) {
                    showToast("累计米数未输入");
                    return false;

                } else if (mTextViewAddress.getText().toString().equals("[位置]")) {
                    showToast("现在所在城市未选中");
                    return false;

                } else if (after_projectname.getText().toString().trim().length() > 0) {
                    if (after_city.getText().toString().trim().equals("[位置]")) {
                        showToast("后续计划城市未选中");
                        return false;

                    }
                    if (after_entrytime.getText().toString().trim().length() <= 0
                            || after_entrytime.getText().toString().trim() == null) {
                        showToast("后续计划进场时间未选择");
                        return false;
                    }
                }

                // A later city that has been picked needs both a later project name and a later
                // entry time.
                if(!after_city.getText().toString().trim().equals("[位置]")){
                    if (!(after_projectname.getText().toString().trim().length() > 0)
                            || after_projectname.getText() == null){
                        showToast("后续项目名称未填写");
                        return false;

                    }
                    if  ( !(after_entrytime.getText().toString().trim().length() > 0)
                            || after_entrytime.getText() == null){
                            showToast("进场时间未选择");
                            return false;
                    }

                }
                // A later entry time needs both a later city and a later project name.
                if(after_entrytime.getText().toString().trim().length() > 0){
                    if(after_city.getText().toString().trim().equals("[位置]")){
                        showToast("后续计划城市未选中");
                        return false;

                    }
                    if (! (after_projectname.getText().toString().trim().length() > 0) ||
                            after_projectname.getText() == null) {
                        showToast("后续项目名称未填写");
                        return false;

                    }
                }

                break;
            case 2:
                // Storage statuses need a city, a place and an expected-use date, while the remark
                // is optional. The city test here checks only for empty text, not for the [位置]
                // text.
                if (renting_address.getText().toString().trim().length() <= 0) {
                    showToast("请选择地址");
                    return false;

                } else if (edit_renting.getText().toString() == null
                        || edit_renting.getText().toString().length() <= 0) {
                    showToast("请填写仓库");
                    return false;

                } else if (time_renting.getText().toString() == null
                        || time_renting.getText().toString().length() <= 0) {
                    showToast("请选择预计可用时间");
                    return false;

                }

                break;
            case 3:
                if (repair_address.getText().toString() == null
                        || repair_address.getText().toString().length() <= 0) {
                    showToast("请选择地址");
                    return false;

                } else if (edit_repair.getText().toString() == null
                        || edit_repair.getText().toString().length() <= 0) {
                    showToast("请填写仓库");
                    return false;

                } else if (time_repair.getText().toString() == null
                        || time_repair.getText().toString().length() <= 0) {
                    showToast("请选择预计可用时间");
                    return false;

                }

                break;
            case 4:
                if (deposit_address.getText().toString()==null |
                        deposit_address.getText().toString().length() <= 0) {
                    showToast("请选择地址");
                    return false;

                } else if (edit_deposit.getText().toString() == null
                        || edit_deposit.getText().toString().length() <= 0) {
                    showToast("请填写仓库");
                    return false;

                } else if (time_deposit.getText().toString() == null
                        || time_deposit.getText().toString().length() <= 0) {
                    showToast("请选择预计可用时间");
                    return false;

                }

            // Case 4 runs on into default, which only breaks. Any selectType outside 1 to 4 passes
            // with no checks.
            default:
                break;
        }

        return true;
    }

    /**
     * Rebuilds obj for the selected status. It holds the identity fields from the Intent,
     * DD_Status, the visible panel's fields, SHD_ID (the loaded record's ID, or 0 without one),
     * the login name and the company id. Text values are trimmed and sent as strings, numbers
     * included.
     */
    private void setValue() {
        //1使用中 2在仓库 3在修理 4在押
        switch (selectType) {
            case 1:
                obj = new JSONObject();
                try {
                    obj.put("TypeDC", Type);
                    obj.put("DP_Diameter", Spec);
                    obj.put("Meka", Brand);
                    obj.put("OriginalValue", Price);
                    obj.put("BeginUseDate", FirstPut);
                    obj.put("CompleteMile", TotalMile);
                    obj.put("ContactMan_1", Writer);
                    obj.put("ContactMan_1_Phone", Tele);
                    obj.put("MachineName", SHDName);
                    obj.put("DD_Status", 1);
                    obj.put("ProjectName", shd_projectname.getText()
                            .toString().trim());
                    obj.put("SHDInTime", edit_entrytime.getText().toString()
                            .trim());
                    obj.put("SHDOutTime", outEntrytime.getText().toString()
                            .trim());
                    obj.put("SHDWillUseTime", edt_expect_time.getText().toString().trim());

                    obj.put("ProjectTotalHuan", total_h.getText().toString()
                            .trim());
                    obj.put("ProjectTotalMile", total_m.getText().toString()
                            .trim());
                    obj.put("ProjectCompleteRing_M", month_h.getText()
                            .toString().trim());
                    obj.put("ProjectCompleteMile_M", month_m.getText()
                            .toString().trim());
                    obj.put("ProjectCompleteRing_SUM", finish_h.getText()
                            .toString().trim());
                    obj.put("ProjectCompleteMile_SUM", finish_m.getText()
                            .toString().trim());
                    obj.put("LatestProject", after_projectname.getText()
                            .toString().trim());
                    // LatestPlan carries the same later project name as LatestProject.
                    obj.put("LatestPlan", after_projectname.getText()
                            .toString().trim());
                    obj.put("LatestSHDInTime", after_entrytime.getText()
                            .toString().trim());
                    // The [位置] text is replaced by an empty LatestCity, so the server never
                    // receives that text.
                    if(!after_city.getText().toString().trim().equals("[位置]")) {
                        obj.put("LatestCity", after_city.getText().toString().trim());
                    }else{
                        obj.put("LatestCity", "");
                    }
                    obj.put("City", mTextViewAddress.getText().toString()
                            .trim());
                    obj.put("Province", mTextViewAddress_province);
                    obj.put("LatestProvince", after_city_province);
                    if(deviceInfos==null){
                        obj.put("SHD_ID", 0);
                    }else{
                        obj.put("SHD_ID", deviceInfos.data.getID());
                    }
                    obj.put("LoginName", LoginName);
                    obj.put("CompanyId", CompanyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                obj = new JSONObject();
                try {
                    obj.put("TypeDC", Type);
                    obj.put("DP_Diameter", Spec);
                    obj.put("Meka", Brand);
                    obj.put("OriginalValue", Price);
                    obj.put("BeginUseDate", FirstPut);
                    obj.put("CompleteMile", TotalMile);
                    obj.put("ContactMan_1", Writer);
                    obj.put("ContactMan_1_Phone", Tele);
                    obj.put("MachineName", SHDName);
                    obj.put("DD_Status", 2);
                    // The three storage statuses send the same keys; only the source widgets and
                    // the DD_Status value differ between cases 2, 3 and 4.
                    obj.put("StorePlaceCity", renting_address.getText()
                            .toString().trim());
                    obj.put("StorePlaceProvince", renting_address_province);
                    obj.put("StorePlace", edit_renting.getText().toString()
                            .trim());
                    obj.put("SHDWillUseTime", time_renting.getText().toString()
                            .trim());
                    obj.put("Remark", edt_renting_note.getText().toString().trim());
                    Log.e("Remark",edt_renting_note.getText().toString().trim());
                    if(deviceInfos==null){
                        obj.put("SHD_ID", 0);
                    }else{
                        obj.put("SHD_ID", deviceInfos.data.getID());
                    }
                    obj.put("LoginName", LoginName);
                    obj.put("CompanyId", CompanyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            case 3:
                obj = new JSONObject();
                try {
                    obj.put("TypeDC", Type);
                    obj.put("DP_Diameter", Spec);
                    obj.put("Meka", Brand);
                    obj.put("OriginalValue", Price);
                    obj.put("BeginUseDate", FirstPut);
                    obj.put("CompleteMile", TotalMile);
                    obj.put("ContactMan_1", Writer);
                    obj.put("ContactMan_1_Phone", Tele);
                    obj.put("MachineName", SHDName);
                    obj.put("DD_Status", 3);
                    obj.put("StorePlaceCity", repair_address.getText()
                            .toString().toString().trim());
                    obj.put("StorePlaceProvince", repair_address_province);
                    obj.put("StorePlace", edit_repair.getText().toString()
                            .trim());
                    obj.put("SHDWillUseTime", time_repair.getText().toString()
                            .trim());
                    obj.put("Remark", edt_repair_note.getText().toString().trim());
                    if(deviceInfos==null){
                        obj.put("SHD_ID", 0);
                    }else{
                        obj.put("SHD_ID", deviceInfos.data.getID());
                    }
                    obj.put("LoginName", LoginName);
                    obj.put("CompanyId", CompanyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                obj = new JSONObject();
                try {
                    obj.put("TypeDC", Type);
                    obj.put("DP_Diameter", Spec);
                    obj.put("Meka", Brand);
                    obj.put("OriginalValue", Price);
                    obj.put("BeginUseDate", FirstPut);
                    obj.put("CompleteMile", TotalMile);
                    obj.put("ContactMan_1", Writer);
                    obj.put("ContactMan_1_Phone", Tele);
                    obj.put("MachineName", SHDName);
                    obj.put("DD_Status", 4);
                    obj.put("StorePlaceCity", deposit_address.getText()
                            .toString().toString().trim());
                    obj.put("StorePlaceProvince", deposit_address_province);
                    obj.put("StorePlace", edit_deposit.getText().toString().trim());
                    obj.put("SHDWillUseTime", time_deposit.getText().toString()
                            .trim());
                    obj.put("Remark", edt_deposit_note.getText().toString().trim());
                    if(deviceInfos==null){
                        obj.put("SHD_ID", 0);
                    }else{
                        obj.put("SHD_ID", deviceInfos.data.getID());
                    }
                    obj.put("LoginName", LoginName);
                    obj.put("CompanyId", CompanyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            default:
                break;
        }
    }

    /**
     * Fetches new base data on a worker thread into addressEntity. Message 9 means data is present
     * with a true status. Message 8 covers every other outcome, including any exception such as a
     * null reply failing at getData().
     */
    private void startBasicDataThread(){
        new Thread(new Runnable(){
            @Override
            public void run() {
                try{
                    // The field is overwritten before the check, so even a failed reply replaces
                    // the copy held here. Only message 9 passes it on to the application.
                    addressEntity = service.getBaseData();
                    if(addressEntity.getData()!=null&&addressEntity.isStatus()){
                        handler.sendEmptyMessage(9);
                    }else{
                        handler.sendEmptyMessage(8);
                    }
                }catch(Exception e){
                    handler.sendEmptyMessage(8);
                    e.printStackTrace();
                }

            }
        }).start();
    }//异步请求基础数据
}
