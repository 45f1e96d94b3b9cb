/*
 * Shows a dispatch-matching assessment in one of two modes chosen by the integer "flag" extra.
 * With flag 0 it fills a header from dispatch data passed in the intent and fetches an assessment
 * by dispatch number; with any other value it fills a demand header and fetches shield machine
 * candidates by province, city and in-time. onCreate has to read the extras before findView fills
 * the header, and has to build the dialog and handler before startDataThread shows one and posts
 * to the other. The worker thread stores its result in a field and sends a message code, and the
 * handler then closes the dialog and either binds and sizes the list or shows a "no data" toast.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_AssessmentAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_AssessmentSHD_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentModel;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentSHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.TransverseOverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;

/**
 * 智能调度匹配 显示盾构
 */
public class DD_Assessment_Activity extends Activity implements View.OnClickListener {
    /**
     * Shared by both modes: it gets a DD_AssessmentAdapter for flag 0 or a
     * DD_AssessmentSHD_Adapter otherwise, and its height is set by hand once data arrives.
     */
    private ListView my_listview;
    private ImageButton menu;
    private Dialog dialog;
    private String DispatchNo, companyName, username;
    private DDService service;
    private Handler handler;
    /**
     * Set only in flag 0 mode when DispatchInfo is present; dispach2 is read only when SHDNum is
     * above one.
     */
    private TransverseOverviewData.DataBean.DispatchSHDBean dispach1, dispach2;
    private TransverseOverviewData.DataBean dispach_info;
    private TextView txt_dd_DispatchNo_yx, txt_dd_Date_yx, txt_dd_OuterDiameter_yx, txt_dd_SHDType_yx, txt_dd_Owner1_yx, txt_dd_SHDLocation1_yx
            , txt_dd_Owner2_yx, txt_dd_SHDLocation2_yx, txt_dd_SHDNum_yx, txt_dd_RentCompany_yx, txt_dd_EntryTime_yx, txt_dd_ProjectLocation_yx
            , txt_dd_ProjectMileage_yx, txt_dd_RentPrice_yx, txt_dd_ContactMan_yx, txt_dd_sys_yx, txt_dd_sys_say_yx, title, txt_dd_Remark_yx,
            txt_yx_ContactMan, txt_yx_ContactPhone;
    private LinearLayout layout_dd_dispatch2_1_yx, layout_dd_ago,layout_dd_now;//调度盾构2
    private ImageView img_dd_score_yx;
    private String povince, city, shdInTime;
    /**
     * Written by the worker thread and read by the handler for message 0; the handler runs only
     * after the assignment, because the message is sent after it.
     */
    private AssessmentEntity entity;
    private AssessmentSHDEntity shdEntity;
    private DD_AssessmentAdapter adapter;
    private DD_AssessmentSHD_Adapter shd_adapter;
    /**
     * 0 means the dispatch mode (the default when the extra is absent); any other value means the
     * demand mode that uses model, povince, city and shdInTime.
     */
    private int flag;
    private AssessmentModel model;
    private TextView demand_CompanyName,demand_InTime,demand_SHDCount,demand_Location,demand_Brand,demand_OuterDiameter,demand_Type,demand_Remark,demand_Contact;
    private RatingBar bar_dd_demand_degree;//需求程度
    private Button btn_suggest_sms_m;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, and setFeatureInt only
        // after it; otherwise the custom title layout is not applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_assessment);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListener();
        startDataThread();
    }

    //初始化操作
    private void beforeStart() {
        SharedPreferences sharedPre = this.getSharedPreferences("UserConfig", MODE_PRIVATE);
        service = new DDService(this);
        companyName = sharedPre.getString("companyName", "示例集团");
        // The mode decides which extras are read here and which header and request are used later.
        flag=getIntent().getIntExtra("flag",0);
        if(flag==0) {
            dispach_info = (TransverseOverviewData.DataBean) getIntent().getSerializableExtra("DispatchInfo");

            if (dispach_info != null) {
                DispatchNo = dispach_info.getDispatchNo();
                // SHDNum 1 reads only Dispatch1, and any count above 1 also reads Dispatch2; zero
                // or a negative count leaves both null.
                if (dispach_info.getSHDNum() == 1) {
                    dispach1 = (TransverseOverviewData.DataBean.DispatchSHDBean) getIntent().getSerializableExtra("Dispatch1");
                } else if (dispach_info.getSHDNum() > 1) {
                    dispach1 = (TransverseOverviewData.DataBean.DispatchSHDBean) getIntent().getSerializableExtra("Dispatch1");
                    dispach2 = (TransverseOverviewData.DataBean.DispatchSHDBean) getIntent().getSerializableExtra("Dispatch2");
                }
            } else {
                // Without a DispatchInfo object only the number is known, so the header stays
                // empty but the assessment can still be requested by that number.
                DispatchNo = getIntent().getStringExtra("DispatchNo");
            }
        }else{
            model=(AssessmentModel)getIntent().getSerializableExtra("DemandInfo");
            povince=getIntent().getStringExtra("province");
            city=getIntent().getStringExtra("city");
            shdInTime=getIntent().getStringExtra("shdInTime");
        }
    }


    //初始化控件
    private void findView() {
        my_listview = (ListView) findViewById(R.id.my_listview);
        menu = (ImageButton) findViewById(R.id.menu);
        menu.setBackgroundResource(R.drawable.back_white);
        txt_dd_DispatchNo_yx = (TextView) findViewById(R.id.txt_dd_DispatchNo_yx);//调度单号
        txt_dd_Date_yx = (TextView) findViewById(R.id.txt_dd_Date_yx);
        txt_dd_OuterDiameter_yx = (TextView) findViewById(R.id.txt_dd_OuterDiameter_yx);//外径
        txt_dd_SHDType_yx = (TextView) findViewById(R.id.txt_dd_SHDType_yx);//盾构类型
        txt_dd_Owner1_yx = (TextView) findViewById(R.id.txt_dd_Owner1_yx);//调度盾构
        txt_dd_SHDLocation1_yx = (TextView) findViewById(R.id.txt_dd_SHDLocation1_yx);//调度盾构所在地
        txt_dd_Owner2_yx = (TextView) findViewById(R.id.txt_dd_Owner2_yx);//调度盾构2
        txt_dd_SHDLocation2_yx = (TextView) findViewById(R.id.txt_dd_SHDLocation2_yx);//调度盾构2所在地
        txt_dd_SHDNum_yx = (TextView) findViewById(R.id.txt_dd_SHDNum_yx);//调度盾构数量
        txt_dd_RentCompany_yx = (TextView) findViewById(R.id.txt_dd_RentCompany_yx);//承租公司
        txt_dd_EntryTime_yx = (TextView) findViewById(R.id.txt_dd_EntryTime_yx);//进场时间
        txt_dd_ProjectLocation_yx = (TextView) findViewById(R.id.txt_dd_ProjectLocation_yx);//项目位置
        txt_dd_ProjectMileage_yx = (TextView) findViewById(R.id.txt_dd_ProjectMileage_yx);//项目里程
        txt_dd_RentPrice_yx = (TextView) findViewById(R.id.txt_dd_RentPrice_yx);//租赁价
        txt_dd_sys_yx = (TextView) findViewById(R.id.txt_dd_sys_yx);
        txt_dd_sys_say_yx = (TextView) findViewById(R.id.txt_dd_sys_say_yx);//系统提示
        txt_dd_ContactMan_yx = (TextView) findViewById(R.id.txt_dd_ContactMan_yx);//联系人
        txt_dd_Remark_yx = (TextView) findViewById(R.id.txt_dd_Remark_yx);//备注
        txt_yx_ContactMan = (TextView) findViewById(R.id.txt_yx_ContactMan);//意向联系人
        txt_yx_ContactPhone = (TextView) findViewById(R.id.txt_yx_ContactPhone);//意向联系电话

        btn_suggest_sms_m = (Button) findViewById(R.id.btn_suggest_sms_m);

        img_dd_score_yx = (ImageView) findViewById(R.id.img_dd_score_yx);
        layout_dd_dispatch2_1_yx = (LinearLayout) findViewById(R.id.layout_dd_dispatch2_1_yx);//调度盾构2
        layout_dd_ago= (LinearLayout) findViewById(R.id.layout_dd_ago);//过去
        demand_CompanyName=(TextView)findViewById(R.id.demand_CompanyName);//公司
        demand_InTime=(TextView)findViewById(R.id.demand_InTime);//进场时间
        demand_SHDCount=(TextView)findViewById(R.id.demand_SHDCount);//数量
        demand_Location=(TextView)findViewById(R.id.demand_Location);//地点
        demand_Brand=(TextView)findViewById(R.id.demand_Brand);//品牌
        demand_OuterDiameter=(TextView)findViewById(R.id.demand_OuterDiameter);//外径
        demand_Type=(TextView)findViewById(R.id.demand_Type);//类型
        demand_Remark=(TextView)findViewById(R.id.demand_Remark);//备注
        demand_Contact=(TextView)findViewById(R.id.demand_Contact);//联系人
        bar_dd_demand_degree=(RatingBar)findViewById(R.id.bar_dd_demand_degree);//需求程度
        layout_dd_now=(LinearLayout)findViewById(R.id.layout_dd_now);//现在


        // dispach_info takes precedence; model is non-null only in demand mode, and if neither
        // exists both header layouts keep their XML visibility.
        if(dispach_info!=null){
            layout_dd_ago.setVisibility(View.VISIBLE);
            layout_dd_now.setVisibility(View.GONE);

            txt_dd_DispatchNo_yx.setText(dispach_info.getDispatchNo());//调度单号
            txt_dd_Date_yx.setText(dispach_info.getDate());
            txt_dd_OuterDiameter_yx.setText(dispach_info.getOuterDiameter() + "mm");
            txt_dd_SHDType_yx.setText(dispach_info.getSHDType());
            if (dispach1 != null) {
                txt_dd_Owner1_yx.setText(dispach1.getOwner());
                txt_dd_SHDLocation1_yx.setText(dispach1.getSHDLocation());
            }
            // Only a count of exactly 2 fills the second row; counts of 1, 3 or any other value
            // hide the second-dispatch layout instead.
            if (dispach_info.getSHDNum() == 2) {
                txt_dd_Owner2_yx.setText(dispach2.getOwner());
                txt_dd_SHDLocation2_yx.setText(dispach2.getSHDLocation());
            } else {
                layout_dd_dispatch2_1_yx.setVisibility(View.GONE);
            }
            txt_dd_SHDNum_yx.setText(String.valueOf(dispach_info.getSHDNum()));
            txt_dd_RentCompany_yx.setText(dispach_info.getRentCompany());
            txt_dd_EntryTime_yx.setText(dispach_info.getEntryTime());
            txt_dd_ProjectLocation_yx.setText(dispach_info.getProjectLocation());
            txt_dd_ProjectMileage_yx.setText(dispach_info.getProjectMileage() + "米");
            txt_dd_RentPrice_yx.setText(dispach_info.getRentPrice());
            txt_dd_sys_say_yx.setText(dispach_info.getSystemMsg());
            txt_dd_ContactMan_yx.setText(dispach_info.getContactMan() + ":");
            txt_dd_Remark_yx.setText(dispach_info.getRemark());
            // A ScoreLevel of 1 shows the good icon, and every other value, including 0, shows the
            // ng icon.
            if (dispach_info.getScoreLevel() == 1) {
                img_dd_score_yx.setImageResource(R.drawable.dd_good);
            } else {
                img_dd_score_yx.setImageResource(R.drawable.dd_ng);
            }
        }else if (model != null) {
            layout_dd_ago.setVisibility(View.GONE);
            layout_dd_now.setVisibility(View.VISIBLE);

            demand_CompanyName.setText(model.getCompanyName());
            // Keeps the first seven characters of the in-time text and appends "进场"; text shorter
            // than seven characters makes substring throw StringIndexOutOfBoundsException.
            demand_InTime.setText(model.getInTime().substring(0,7)+"进场");
            demand_SHDCount.setText(model.getSHDCount()+"台");
            demand_Location.setText(model.getLocation());
            demand_Brand.setText(model.getBrand());
            demand_OuterDiameter.setText(model.getOuterDiameter()+"mm");
            demand_Type.setText(model.getType());
            demand_Remark.setText(model.getRemark());
            demand_Contact.setText(model.getContactName()+"  "+model.getContactPhone());
            // getDegree sets the star count directly; a value outside the bar's range is clamped
            // by RatingBar.
            bar_dd_demand_degree.setRating(model.getDegree());
        }
    }

    //设置Dialog样式和显示
    private void setProgressDialog() {
        title = (TextView) findViewById(R.id.title);
        title.setText(this.getResources().getString(R.string.app_name) + " 智能调度匹配");
        // The dialog must exist before startDataThread calls show and before the handler calls
        // dismiss.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // The dialog can be cancelled by back or by an outside touch, so it can also close without
        // any message from the worker.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    //创建handler 用于加载完成消息传递
    private void createHandler() {
        // Created on the UI thread in onCreate, so handleMessage runs on the main looper and may
        // touch views that the worker thread must not.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismissed before the switch so it closes for codes 0, 1, 2 and any other code.
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        txt_yx_ContactMan.setText(entity.getData().getDispatch().getContactMan());
                        txt_yx_ContactPhone.setText(entity.getData().getDispatch().getContactPhone());
                        adapter = new DD_AssessmentAdapter(
                                DD_Assessment_Activity.this,
                                entity,
                                onClickListener
                        );
                        my_listview.setAdapter(adapter);
                        // Measures every row and sets the list height to their sum plus the last
                        // row's height once more; for three 100px rows that is 300 + 100 = 400px.
                        int totalHeight = 0;
                        int height = 0;
                        for (int i = 0; i < adapter.getCount(); i++) {

                            View listItem = adapter.getView(i, null, my_listview);
                            // A measure spec of 0 is UNSPECIFIED for width and height, so each row
                            // reports its natural size.
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                            height = listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = my_listview.getLayoutParams();
                        // If the adapter has no rows, both sums stay 0 and the list height becomes
                        // 0.
                        params.height = totalHeight + (height);
                        my_listview.setLayoutParams(params);
                        my_listview.setOnItemClickListener(new OnItemClickHandler());
                        break;
                    case 1:
                        showToast("暂无数据");
                        break;
                    case 2:
                        shd_adapter=new DD_AssessmentSHD_Adapter(
                                DD_Assessment_Activity.this,
                                shdEntity,
                                onClickListener
                        );
                        my_listview.setAdapter(shd_adapter);
                        // Same sizing as case 0, applied to the candidate adapter: the row heights
                        // summed plus the last row's height added once more.
                        int totalHeight2 = 0;
                        int height2= 0;
                        for (int i = 0; i < shd_adapter.getCount(); i++) {

                            View listItem = shd_adapter.getView(i, null, my_listview);
                            listItem.measure(0, 0);
                            totalHeight2 += listItem.getMeasuredHeight();
                            height2 = listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params2 = my_listview.getLayoutParams();
                        params2.height = totalHeight2 + (height2);
                        my_listview.setLayoutParams(params2);
                        my_listview.setOnItemClickListener(new OnItemClickHandler());
                        break;
                }

            }
        };
    }

    //开启线程
    private void startDataThread() {
        // Shown on the UI thread before the worker starts; each message handled by the handler
        // closes it.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the flag set in beforeStart, so the worker uses the same mode as the
                    // header.
                    if(flag==0) {
                        entity = service.getAssessmentEntity(DispatchNo);
                        // A null result or a false status is reported as code 1, the same as an
                        // empty list, so the user sees the same toast in all three cases.
                        if (entity != null && entity.isStatus()) {
                            if (entity.getData().getSHDList().size() > 0)
                                handler.sendEmptyMessage(0);
                            else
                                handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }else{
                        // The three-argument overload of getAssessmentEntity returns the candidate
                        // entity used by message 2.
                        shdEntity=service.getAssessmentEntity(povince,city,shdInTime);
                        if (shdEntity != null && shdEntity.isStatus()) {
                            if (shdEntity.getData().size() > 0)
                                handler.sendEmptyMessage(2);
                            else
                                handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //设置监听
    private void setListener() {
        menu.setOnClickListener(this);
        btn_suggest_sms_m.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id; menu closes this activity, and the suggestion button shows
        // a fixed toast.
        switch (v.getId()) {
            case R.id.menu:
                finish();
                break;
            case R.id.btn_suggest_sms_m:
                showToast("你处调往山西·太原的盾构调度不合理，盾构云上有更优选择，请前往查看协调。【盾构云】");
                break;
            case R.id.txt_yx_ContactPhone://意向联系人电话
                // Prefixing an empty string turns the CharSequence from getText into a String
                // before it is passed on.
                CallPohne("" + txt_yx_ContactPhone.getText());
                break;
        }
    }

    //拨打电话
    public void CallPohne(String Phone) {
        // Null or empty numbers are ignored; otherwise ACTION_CALL places the call directly with a
        // tel: URI, which on Android needs the CALL_PHONE permission.
        if (Phone != null && !Phone.isEmpty()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + Phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    private class OnItemClickHandler implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    /**
     * Passed to both adapters for their row buttons; it assumes the clicked view is a Button whose
     * tag holds an Integer, because the cast fails on any other view and unboxing a null tag
     * throws.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Button view = (Button) v;
            int tag = (int) view.getTag();
            // The tag value is placed in front of a fixed message text.
            showToast(tag + "示例建工有一则盾构需求与你处示例重工301匹配，请联系13800000000协商。【盾构云】");
        }
    };

    /**
     * Short-length toast shown on the calling thread, which here is always the UI thread: either
     * from the handler or from click listeners.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


}
