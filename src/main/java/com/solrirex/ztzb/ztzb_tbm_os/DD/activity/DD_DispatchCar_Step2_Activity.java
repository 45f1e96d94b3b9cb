/*
 * Second step of dispatching one or two selected shield machines. It shows each machine's details,
 * collects the project name, mileage, province/city location and, for each machine, a rent price
 * and in/out dates, then posts one JSON dispatch order through DDService. onCreate reads intent
 * extras and cached base data, binds and fills the views, builds a progress dialog and a UI-thread
 * handler, then wires the listeners. Either publish button runs Verification, then send fills the
 * shared obj and startSbumitThread posts it on a worker thread. The result comes back through
 * handler codes 0 and 1.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.solrirex.ztzb.ztzb_tbm_os.BaseApplication;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Scheduling_CarAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_SHD_ShopCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonFileReader;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OpstSchedulingCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.ProvinceBean;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the machines chosen in step one and every form view as fields. selectedList decides which
 * machine cards are filled and which SHD_ID values are sent when two machines are chosen.
 */
public class DD_DispatchCar_Step2_Activity extends Activity{

    /**
     * Comes from the intent extra "selectedList". findView reads index 0 unconditionally, so a
     * null or empty list makes the screen fail on start.
     */
    private ArrayList<DD_SHD_ShopCarEntity.ShopCar> selectedList;
    /**
     * Machine ids from the intent extra "shd_list". Its size decides how many SHD entries send
     * builds: 1 or 2 entries, otherwise an empty array. With one machine, element 0 is the SHD_ID
     * that is sent.
     */
    private ArrayList<Integer> shd_list;
    /**
     * The user's own company id, read from the "UserConfig" preferences key companyId (0 if
     * absent), and sent as TicketMakerCompanyId.
     */
    private int TicketMakerCompanyId;
    private Button btn_back;
    private Button btn_publish_in;
    private Button btn_publish_company;
    private ListView list_view;
    private DD_Scheduling_CarAdapter adapter;
    /**
     * Target company sent as CompanyId. beforeStart always overwrites the -1 with the intent
     * value, or 0 when that extra is missing.
     */
    private int companyID=-1;
    /**
     * Shown just before a submit starts. The handler dismisses it for every message it receives.
     */
    private Dialog dialog;
    /**
     * A single JSONObject for the Activity's whole life. Each send call puts the same keys into it
     * again, so a second submit overwrites the earlier values instead of starting from an empty
     * object.
     */
    private JSONObject obj =new JSONObject();
    private TextView txt_inTime_one,txt_outTime_one,txt_inTime_two,txt_outTime_two;//进场时间 //出场时间
    private TextView txt_projectAddress;
    private TextView txt_companyName;
    private TextView txt_title_1,txt_title_2;
    /**
     * txt_ProjectName and txt_ProjectMileage are EditText fields despite the txt prefix. Mileage
     * and both prices must parse as doubles in send.
     */
    private EditText edit_note,edit_price_1,edit_price_2,txt_ProjectName,txt_ProjectMileage;
    private String toCompanyName,LoginName;
    //盾构机信息
    private TextView shd_no_1,shd_status_1,shd_type_1,txt_gpwj_1,txt_company_name_1,
            shd_name_1,build_no_1,address_1,chuchang_1,total_mile_1,currentuser_1,shd_price_1,
            currentcircle_1,totalcircle_1,completeratio_1,contact_man_1,Outhole_time_1,outhole_plan_1,warning_msg_1;
    /**
     * Second-machine views. They are bound only when selectedList has more than one entry and stay
     * null otherwise.
     */
    private TextView shd_no_2,shd_status_2,shd_type_2,txt_gpwj_2,txt_company_name_2,
            shd_name_2,build_no_2,address_2,chuchang_2,total_mile_2,currentuser_2,shd_price_2,
            currentcircle_2,totalcircle_2,completeratio_2,contact_man_2,Outhole_time_2,outhole_plan_2
            ,warning_msg_2;
    private DDService service;
    /**
     * Result of the last post. It is written on the worker thread in startSbumitThread.
     */
    private OpstSchedulingCarEntity postEntity;
    /**
     * Built in createHandler during onCreate, so its messages are handled on the UI thread even
     * though they are sent from the submit thread.
     */
    private Handler handler;
    private LinearLayout layout_item,layout_shdMessage;
    /**
     * Extra rows that are made visible only for a machine whose status is 1.
     */
    private LinearLayout layout_gone_one,layout_gone_two;
    private OptionsPickerView pvOptions;//省市联动选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//必须在setContentView之前调用
        setContentView(R.layout.activity_dd__dispatch_car__step2);
        // The custom title layout can only be installed after setContentView, once the feature was
        // requested beforehand.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);

        // Order matters here. beforeStart must run first because findView reads selectedList and
        // toCompanyName. setProgressDialog and createHandler must run before setListener, so a
        // click that reaches startSbumitThread finds both the dialog and the handler.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListener();
    }

    private void beforeStart() {
        TicketMakerCompanyId = getSharedPreferences("UserConfig",Context.MODE_PRIVATE).getInt("companyId",0);
        Intent intent = getIntent();
        LoginName = intent.getStringExtra("LoginName");
        // Defaults to 0 when the extra is missing.
        companyID = intent.getIntExtra("companyID",0);
        toCompanyName = intent.getStringExtra("toCompanyName");
        // Unchecked casts of serializable extras. Each is null if its extra was not supplied.
        shd_list = (ArrayList<Integer>) getIntent().getSerializableExtra("shd_list");
        //已选择的盾构机
        selectedList= (ArrayList<DD_SHD_ShopCarEntity.ShopCar>)getIntent().getSerializableExtra("selectedList");

        service = new DDService(this);
        // The province/city data is cached on the application object. If it is not loaded yet,
        // both picker lists stay empty and the address picker has nothing to show.
        BaseApplication baseApplication = ((BaseApplication)getApplication());
        //将拿到的省市数据填入选择器的数据列表
        if (baseApplication.getBaseDataEntity()!=null){
            setAddress(baseApplication.getBaseDataEntity());
        }
    }

    private void findView() {
        //按钮
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_publish_in = (Button) findViewById(R.id.btn_publish_in);
        btn_publish_company = (Button) findViewById(R.id.btn_publish_company);

        //整车列表
        adapter=new DD_Scheduling_CarAdapter(selectedList,this,2);

        txt_inTime_one = (TextView) findViewById(R.id.txt_inTime_one);
        txt_outTime_one = (TextView) findViewById(R.id.txt_outTime_one);
        txt_inTime_two = (TextView) findViewById(R.id.txt_inTime_two);
        txt_outTime_two = (TextView) findViewById(R.id.txt_outTime_two);
        txt_projectAddress = (TextView) findViewById(R.id.txt_projectAddress);
        layout_item = (LinearLayout)findViewById(R.id.layout_item);
        layout_shdMessage = (LinearLayout)findViewById(R.id.layout_shdMessage);
        //当设置内容多于一个盾构机时，展示第二个子选项
        if (selectedList.size()>1){
            layout_item.setVisibility(View.VISIBLE);
            layout_shdMessage.setVisibility(View.VISIBLE);
        }

        //调度仓库
        txt_companyName = (TextView) findViewById(R.id.txt_companyName);
        txt_title_1 = (TextView) findViewById(R.id.txt_title_1);
        txt_title_2 = (TextView) findViewById(R.id.txt_title_2);
        edit_note = (EditText) findViewById(R.id.edit_note);
        txt_ProjectName = (EditText) findViewById(R.id.txt_ProjectName);
        txt_ProjectMileage = (EditText) findViewById(R.id.txt_ProjectMileage);
        edit_price_1 = (EditText) findViewById(R.id.edit_price_1);
        edit_price_2 = (EditText) findViewById(R.id.edit_price_2);
        //盾构机信息
        shd_no_1 = (TextView) findViewById(R.id.shd_no_1);
        shd_status_1 = (TextView) findViewById(R.id.shd_status_1);
        shd_type_1 = (TextView) findViewById(R.id.shd_type_1);
        txt_gpwj_1 = (TextView) findViewById(R.id.txt_gpwj_1);
        txt_company_name_1 = (TextView) findViewById(R.id.txt_company_name_1);
        shd_name_1 = (TextView) findViewById(R.id.shd_name_1);
        build_no_1 = (TextView) findViewById(R.id.build_no_1);
        address_1 = (TextView) findViewById(R.id.address_1);
        chuchang_1 = (TextView) findViewById(R.id.chuchang_1);
        total_mile_1 = (TextView) findViewById(R.id.total_mile_1);
        currentuser_1 = (TextView) findViewById(R.id.currentuser_1);
        shd_price_1 = (TextView) findViewById(R.id.shd_price_1);
        currentcircle_1 = (TextView) findViewById(R.id.currentcircle_1);
        totalcircle_1 = (TextView) findViewById(R.id.totalcircle_1);
        completeratio_1 = (TextView) findViewById(R.id.completeratio_1);
        contact_man_1 = (TextView) findViewById(R.id.contact_man_1);
        Outhole_time_1 = (TextView) findViewById(R.id.Outhole_time_1);
        outhole_plan_1 = (TextView) findViewById(R.id.outhole_plan_1);
        warning_msg_1 = (TextView) findViewById(R.id.warning_msg_1);
        layout_gone_one = (LinearLayout)findViewById(R.id.layout_gone_one);
        layout_gone_two = (LinearLayout)findViewById(R.id.layout_gone_two);

        // toCompanyName comes straight from the intent and may be null.
        txt_companyName.setText(toCompanyName);

        //第一台盾构机
        txt_title_1.setText(selectedList.get(0).getSHDName());
        shd_no_1.setText(selectedList.get(0).getSHDNo());
        //状态设置
        if (selectedList.get(0).getStatus()==0){
            shd_status_1.setText("");
            shd_status_1.setBackgroundResource(R.color.white);
        }else if (selectedList.get(0).getStatus()==1){
            shd_status_1.setText("在用");
            shd_status_1.setBackgroundResource(R.drawable.shape_button_green);
            layout_gone_one.setVisibility(View.VISIBLE);
        }else if (selectedList.get(0).getStatus()==2){
            shd_status_1.setText("可租");
            shd_status_1.setBackgroundResource(R.drawable.shape_button_orange);
        }else if (selectedList.get(0).getStatus()==3){
            shd_status_1.setText("维保");
            shd_status_1.setBackgroundResource(R.drawable.shape_button_orange);
        }else if (selectedList.get(0).getStatus()==4){
            shd_status_1.setText("封存");
            shd_status_1.setBackgroundResource(R.drawable.shape_button_red);
        }
        shd_type_1.setText(selectedList.get(0).getSHDType());
        // The diameter gets a unit suffix, e.g. a value of 6280 reads "6280mm".
        txt_gpwj_1.setText(selectedList.get(0).getOuterDiameter()+"mm");
        txt_company_name_1.setText(selectedList.get(0).getOwner());
        shd_name_1.setText(selectedList.get(0).getSHDName());
        // Concatenating with an empty string turns the value into text, so setText never gets a
        // bare number that it could read as a resource id.
        build_no_1.setText(""+selectedList.get(0).getConstructionNum());
        address_1.setText(selectedList.get(0).getLocation());
        chuchang_1.setText(selectedList.get(0).getProductionDate()+"出厂");
        total_mile_1.setText(selectedList.get(0).getCumulativeMileage());
        currentuser_1.setText(selectedList.get(0).getCurrentUser());
        // The original value gets a 万元 suffix.
        shd_price_1.setText(""+selectedList.get(0).getOriginalValue()+"万元");
        currentcircle_1.setText(""+selectedList.get(0).getCurrentCircle());
        // Current and total circles share one line, e.g. 120 and "/800" read as 120/800.
        totalcircle_1.setText("/"+selectedList.get(0).getTotalCircle());
        completeratio_1.setText(""+selectedList.get(0).getCompleteRatio());
        contact_man_1.setText(selectedList.get(0).getContactMan());
        Outhole_time_1.setText(selectedList.get(0).getOutHoleDate());
        outhole_plan_1.setText(selectedList.get(0).getOutHolePlan());
        warning_msg_1.setText(selectedList.get(0).getWarningMsg());


        //第二台盾构机
        if (selectedList.size()>1){
            shd_no_2  = (TextView) findViewById(R.id.shd_no_2);
            shd_status_2 = (TextView) findViewById(R.id.shd_status_2);
            shd_type_2 = (TextView) findViewById(R.id.shd_type_2);
            txt_gpwj_2 = (TextView) findViewById(R.id.txt_gpwj_2);
            txt_company_name_2 = (TextView) findViewById(R.id.txt_company_name_2);
            shd_name_2 = (TextView) findViewById(R.id.shd_name_2);
            build_no_2 = (TextView) findViewById(R.id.build_no_2);
            address_2 = (TextView) findViewById(R.id.address_2);
            chuchang_2 = (TextView) findViewById(R.id.chuchang_2);
            total_mile_2 = (TextView) findViewById(R.id.total_mile_2);
            currentuser_2 = (TextView) findViewById(R.id.currentuser_2);
            shd_price_2 = (TextView) findViewById(R.id.shd_price_2);
            currentcircle_2 = (TextView) findViewById(R.id.currentcircle_2);
            totalcircle_2 = (TextView) findViewById(R.id.totalcircle_2);
            completeratio_2 = (TextView) findViewById(R.id.completeratio_2);
            contact_man_2 = (TextView) findViewById(R.id.contact_man_2);
            Outhole_time_2 = (TextView) findViewById(R.id.Outhole_time_2);
            outhole_plan_2 = (TextView) findViewById(R.id.outhole_plan_2);
            warning_msg_2 = (TextView) findViewById(R.id.warning_msg_2);

            txt_title_2.setText(selectedList.get(1).getSHDName());
            shd_no_2.setText(selectedList.get(1).getSHDNo());
            //状态设置
            if (selectedList.get(1).getStatus()==0){
                shd_status_2.setText("");
                shd_status_2.setBackgroundResource(R.color.white);
            }else if (selectedList.get(1).getStatus()==1){
                shd_status_2.setText("在用");
                shd_status_2.setBackgroundResource(R.drawable.shape_button_green);
                layout_gone_two.setVisibility(View.VISIBLE);
            }else if (selectedList.get(1).getStatus()==2){
                shd_status_2.setText("可租");
                shd_status_2.setBackgroundResource(R.drawable.shape_button_orange);
            }else if (selectedList.get(1).getStatus()==3){
                shd_status_2.setText("维保");
                shd_status_2.setBackgroundResource(R.drawable.shape_button_orange);
            }else if (selectedList.get(1).getStatus()==4){
                shd_status_2.setText("封存");
                shd_status_2.setBackgroundResource(R.drawable.shape_button_red);
            }
            shd_type_2.setText(selectedList.get(1).getSHDType());
            txt_gpwj_2.setText(selectedList.get(1).getOuterDiameter()+"mm");
            txt_company_name_2.setText(selectedList.get(1).getContactCompany());
            shd_name_2.setText(selectedList.get(1).getSHDName());
            build_no_2.setText(""+selectedList.get(1).getConstructionNum());
            address_2.setText(selectedList.get(1).getLocation());
            chuchang_2.setText(selectedList.get(1).getProductionDate()+"出厂");
            total_mile_2.setText(selectedList.get(1).getCumulativeMileage());
            currentuser_2.setText(selectedList.get(1).getCurrentUser());
            shd_price_2.setText(""+selectedList.get(1).getOriginalValue()+"万元");
            currentcircle_2.setText(""+selectedList.get(1).getCurrentCircle());
            totalcircle_2.setText("/"+selectedList.get(1).getTotalCircle());
            completeratio_2.setText(""+selectedList.get(1).getCompleteRatio());
            contact_man_2.setText(selectedList.get(1).getContactMan());
            Outhole_time_2.setText(selectedList.get(1).getOutHoleDate());
            outhole_plan_2.setText(selectedList.get(1).getOutHolePlan());
            warning_msg_2.setText(selectedList.get(1).getWarningMsg());

        }


    }

    /**
     * 这个是一个模拟进度条的Dialog
     */
    private void setProgressDialog() {
        // The loading dialog can be cancelled with back or an outside tap. That only hides it: the
        // submit thread keeps running and its message still reaches the handler.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the dialog layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }
    private void createHandler() {
        // The no-argument Handler binds to the looper of the creating thread, here the main
        // thread.
        handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is dismissed first for every code, including codes that have no case.
                dialog.dismiss();
                // Code 0 toasts success. Code 1 toasts failure and closes the screen. Code 2
                // toasts a base-data failure; this code is never sent from this class.
                switch (msg.what) {
                    case 0:
                        showToast("提交成功");
                        break;
                    case 1:
                        showToast("提交失败");
                        finish();
                        break;
                    case 2:
                        showToast("基础数据获取失败");
                        break;
                }

            }
        };
    }

    /**
     * 提交
     */
    private void startSbumitThread() {
        // The dialog is shown on the UI thread before the worker starts.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //提交调度单
                    postEntity=service.postDispatchUserShopCart(obj);
                    // Success needs a non-null entity whose status is true. A null result, a false
                    // status or any exception all report code 1.
                    if(postEntity!=null &&postEntity.isStatus()){
                        handler.sendEmptyMessage(0);
                        // On success the screen closes right after code 0 is queued.
                        finish();
                    }else{
                        handler.sendEmptyMessage(1);
                    }
                }catch (Exception e){
                    handler.sendEmptyMessage(1);
                }

            }
        }).start();
    }

    private void setListener() {
        //返回
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without sending anything.
                finish();
            }
        });
        //转入内部仓库
        btn_publish_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verification toasts the first missing field and returns false, so send runs only
                // when every required input is non-blank.
                if (Verification()){
                    //0转入内部仓库
                    send(0);
                }

            }
        });
        //发布到调度公司
        btn_publish_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Verification()){
                    // Status 1 publishes to the dispatch company. send writes this value into the
                    // Status field.
                    send(1);
                }
            }
        });
        //进场时间
        txt_inTime_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date field opens its own DateDialog. Its callback looks the same TextView
                // up again by id and writes the chosen string into it.
                DateDialog dateDialog = new DateDialog(DD_DispatchCar_Step2_Activity.this, "选择日期", 2, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String s) {
                        TextView txt_inTime = (TextView) findViewById(R.id.txt_inTime_one);
                        txt_inTime.setText(s);
                    }
                });
                // The title bar is removed before the dialog is shown.
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });

        //出场时间
        txt_outTime_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_DispatchCar_Step2_Activity.this, "选择日期", 2, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String s) {
                        TextView txt_outTime = (TextView) findViewById(R.id.txt_outTime_one);
                        txt_outTime.setText(s);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });

        //进场时间2
        txt_inTime_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_DispatchCar_Step2_Activity.this, "选择日期", 2, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String s) {
                        TextView txt_outTime = (TextView) findViewById(R.id.txt_inTime_two);
                        txt_outTime.setText(s);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });

        //出场时间2
        txt_outTime_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(DD_DispatchCar_Step2_Activity.this, "选择日期", 2, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String s) {
                        TextView txt_outTime = (TextView) findViewById(R.id.txt_outTime_two);
                        txt_outTime.setText(s);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });

        //地址点击
        txt_projectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap. setSelectOptions(0,0,0) then resets the
                // selection to the first province and city each time.
                GetCity();
                pvOptions.show();
            }
        });

    }

    //提示框
    private void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parallel lists filled by setAddress: index i of cityList holds the cities of
     * provinceBeanList index i. The picker and onOptionsSelect rely on this order.
     */
    ArrayList<ProvinceBean> provinceBeanList =new ArrayList<>();
    ArrayList<List<String>> cityList =new ArrayList<>();
    public void GetCity(){

        pvOptions = new OptionsPickerView(this);
        JsonFileReader.getJson(this,"province.json");
        //省市联动效果
        pvOptions.setPicker(provinceBeanList,cityList, true);
        // No column wraps around.
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0,0,0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String province_name = provinceBeanList.get(options1).getPickerViewText();

                String city_name;
                // For the four municipalities and the two SARs, the address is the province name
                // alone, with no space. Any other choice gives "province city", e.g. "四川省 成都市".
                // send relies on that space to split the two parts.
                if ("北京市".equals(province_name) || "上海市".equals(province_name)
                        ||"天津市".equals(province_name) ||"重庆市".equals(province_name)
                        ||"澳门".equals(province_name) ||"香港".equals(province_name) ){
                    city_name = provinceBeanList.get(options1).getPickerViewText();
                }else {
                    city_name = provinceBeanList.get(options1).getPickerViewText()+" "
                            +cityList.get(options1).get(option2);
                }

                String address=city_name;
                //设置联动选择的地址
                txt_projectAddress.setText(address);
            }
        });
    }

    //读到完整文件之后交给省市选择器
    private void setAddress(BaseDataEntity addressEntity) {
        //获取全部省市数据
        List<BaseDataEntity.MData.CityData> cityDataList = addressEntity.getData().getProvinceCity();
        //准备选择器的数据
        for (BaseDataEntity.MData.CityData pro : cityDataList){
            provinceBeanList.add(new ProvinceBean(pro.getProvinceName()));
            cityList.add(pro.getCityList());
        }
    }



    //发送数据
    private void send(int status) {
        try {
            // LoginName is sent twice, as LoginName and as TicketMaker.
            obj.put("LoginName",LoginName);
            //调度公司的id
            obj.put("CompanyId",companyID);
            // Only 0 or 1 is passed in. Any other value would leave Status as it was from an
            // earlier send, or absent.
            if (status == 0) {
                obj.put("Status", 0);
            } else if (status == 1) {
                obj.put("Status", 1);
            }
            obj.put("TicketMakerCompanyId", TicketMakerCompanyId);
            obj.put("Remark", edit_note.getText().toString());
            obj.put("ProjectName", txt_ProjectName.getText().toString());
            // Verification checks only that mileage is non-blank. "12.5" parses, but "12km" throws
            // NumberFormatException; the catch below then prints it and nothing is submitted, with
            // no toast shown.
            obj.put("ProjectMileage", Double.parseDouble(txt_ProjectMileage.getText().toString()));
            //获取联动选择的地址选项
            String addess=txt_projectAddress.getText().toString();

            //将地址拆开
            if (addess.contains(" ")) {
                String[] temp = txt_projectAddress.getText().toString().split(" ");
                obj.put("ProjectProvince", temp[0]);
                obj.put("ProjectCity", temp[1]);
            }else {
                obj.put("ProjectProvince", addess);
                obj.put("ProjectCity", addess);
            }

            obj.put("TicketMaker",LoginName);
            JSONArray SHD_IDList = new JSONArray();
            //针对于只选择了一台盾构机
            if (shd_list.size()==1){
                JSONObject sonObj = new JSONObject();
                sonObj.put("SHD_ID", shd_list.get(0));
                // The price must parse as a double, or the whole send stops in the catch.
                sonObj.put("RentPrice", Double.parseDouble(edit_price_1.getText().toString()));
                sonObj.put("SHDInTime", txt_inTime_one.getText().toString());
                sonObj.put("SHDOutTime", txt_outTime_one.getText().toString());
                // Entries are placed at explicit indexes 0 and 1, in the same order as the first
                // and second cards.
                SHD_IDList.put(0, sonObj);

            }else if (shd_list.size()==2){
                JSONObject sonObj = new JSONObject();
                // The _one and _two fields stand under the machines of selectedList, which is in
                // list order; shd_list is in tap order.
                sonObj.put("SHD_ID", selectedList.get(0).getSHD_ID());
                sonObj.put("RentPrice", Double.parseDouble(edit_price_1.getText().toString()));
                sonObj.put("SHDInTime", txt_inTime_one.getText().toString());
                sonObj.put("SHDOutTime", txt_outTime_one.getText().toString());
                SHD_IDList.put(0, sonObj);
                JSONObject sonObj2 = new JSONObject();
                sonObj2.put("SHD_ID", selectedList.get(1).getSHD_ID());
                sonObj2.put("RentPrice", Double.parseDouble(edit_price_2.getText().toString()));
                sonObj2.put("SHDInTime", txt_inTime_two.getText().toString());
                sonObj2.put("SHDOutTime", txt_outTime_two.getText().toString());
                SHD_IDList.put(1,sonObj2);
            }

            obj.put("SHDs", SHD_IDList);
            // Logs the full payload at error level before submitting.
            Log.e("sdfsf",obj.toString());
            // The submit starts only if every put and parse above succeeded.
            startSbumitThread();
        } catch (Exception e) {
            // Any failure ends here with only a stack trace. The dialog is not shown, and obj
            // keeps the keys already written.
            e.printStackTrace();
        }
    }

    //不为空验证
    private boolean Verification() {
        // Checks run in a fixed order and stop at the first failure with a toast: name, mileage,
        // address, first price, first in-date, first out-date, then the second machine's price and
        // dates when more than one machine was selected.
        boolean flag=false;

        // The trim-and-length test treats blank or whitespace-only text as missing.
        if (txt_ProjectName.getText().toString()==null||txt_ProjectName.getText().toString().trim().length() <= 0){
            showToast("项目名称未填写");
            return flag;
        }
        if (txt_ProjectMileage.getText().toString()==null||txt_ProjectMileage.getText().toString().trim().length() <= 0){
            showToast("项目里程未填写");
            return flag;
        }
        // The literal placeholder "[位置]" counts as unfilled, as does blank text.
        if (txt_projectAddress.getText().toString().equals("[位置]")||txt_projectAddress.getText().toString()==null
                ||txt_projectAddress.getText().toString().trim().length() <= 0){
            showToast("项目位置未填写");
            return flag;
        }

        if (edit_price_1.getText().toString()==null||edit_price_1.getText().toString().trim().length() <= 0){
            showToast("预计单价未填写");
            return flag;
        }

        if (txt_inTime_one.getText().toString()==null||txt_inTime_one.getText().toString().trim().length() <= 0){
            showToast("进场时间未填写");
            return flag;
        }

        if (txt_outTime_one.getText().toString()==null||txt_outTime_one.getText().toString().trim().length() <= 0){
            showToast("出场时间未填写");
            return flag;
        }

        // Second-machine checks depend on selectedList's size, while send picks its branch from
        // shd_list's size.
        if (selectedList.size()>1){
            if (edit_price_2.getText().toString()==null||edit_price_2.getText().toString().trim().length() <= 0){
                showToast("预计单价未填写");
                return flag;
            }

            if (txt_inTime_two.getText().toString()==null||txt_inTime_two.getText().toString().trim().length() <= 0){
                showToast("进场时间未填写");
                return flag;
            }

            if (txt_outTime_two.getText().toString()==null||txt_outTime_two.getText().toString().trim().length() <= 0){
                showToast("出场时间未填写");
                return flag;
            }

        }
        flag=true;
        return flag;
    }
}
