package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_RcordView;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.TransverseOverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;

import java.io.Serializable;
import java.util.List;

public class DD_Irrational_SchedulingActivity extends Activity implements View.OnClickListener {
    //fields
    private ListView list_dd_disptch;
    private CanAdapter adapter;
    public int page_number = 1;
    /**
     * A single page of up to 500 rows is fetched, and page_number never changes here.
     */
    public int PageSize = 500;
    private String name;
    private TextView title;
    private ImageButton menu;
    private TextView txt_dd_wait_comand;
    private Handler handler;
    private Dialog dialog;
    private DDService service;
    private TransverseOverviewData transverseOverviewData;
    private TransverseOverviewData old_transverseOverviewData;
    private AlertDialog mDialog;
    AlertDialog content_dialog;
    private ListView content;
    private String Opinion;
    private String Opinion_refuse;
    //CompanyID
    private int CompanyID;
    private int CompanyLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and its layout is set
        // afterwards. Swapping this order throws at runtime.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_irrational_scheduling);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);
        // The order matters: the service and preferences load first, then views, then the dialog
        // and handler, and only then does the loader thread start and use all of them.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListener();
        startDataThread();
    }

    //获取UserConfig数据及Service实例
    private void beforeStart() {
        service = new DDService(this);
        SharedPreferences sharedPre = getSharedPreferences("UserConfig", MODE_PRIVATE);
        // A missing key falls back to 0 for the ids and an empty name. The name is later sent as
        // the operator for approval calls.
        CompanyID = sharedPre.getInt("companyId", 0);
        name = sharedPre.getString("username", "");

        // CompanyLevel decides whether rows show agree and refuse buttons. Only level 1 sees them.
        CompanyLevel = sharedPre.getInt("CompanyLevel", 0);
    }
    //FindViews
    private void findView(){
        menu = (ImageButton) findViewById(R.id.menu);
        menu.setBackgroundResource(R.drawable.back_white);
        list_dd_disptch = (ListView) findViewById(R.id.can_content_view);
        txt_dd_wait_comand = (TextView)findViewById(R.id.txt_dd_wait_comand);
        adapter = new CanAdapter<TransverseOverviewData.DataBean>(this,R.layout.dd_list_main_disptch_command){
            @Override
            protected void setView(CanHolderHelper helper, int position, TransverseOverviewData.DataBean model) {
                helper.setText(R.id.txt_dd_DispatchNo, model.getDispatchNo() + "");
                helper.setText(R.id.txt_dd_Date, model.getDate());
                helper.setText(R.id.txt_dd_SHDType, model.getSHDType());
                helper.setText(R.id.txt_dd_OuterDiameter, model.getOuterDiameter() + "mm");

                // The first slot is filled only when SHDNum is positive, and it assumes
                // getDispatchSHD holds at least that many entries.
                if (model.getSHDNum() >0 ){
                    helper.setVisibility(R.id.layout_dd_dispatch1_1, View.VISIBLE);
                    helper.setVisibility(R.id.layout_dd_dispatch1_2, View.VISIBLE);

                    helper.setText(R.id.txt_dd_Owner1, model.getDispatchSHD().get(0).getOwner());
                    String type = model.getDispatchSHD().get(0).getType();
                    // A type of "外" gets the red background and any other value gets green. A null
                    // type would throw here.
                    if(type.equals("外")){
                        helper.setBackgroundRes(R.id.txt_dd_Type1,R.drawable.shape_button_red);
                    }else{
                        helper.setBackgroundRes(R.id.txt_dd_Type1,R.drawable.shape_button_green);
                    }
                    helper.setText(R.id.txt_dd_Type1, type);
                    // The first slot strips "市" from its location, but the second slot below shows
                    // its location unchanged.
                    helper.setText(R.id.txt_dd_SHDLocation1, model.getDispatchSHD().get(0).getSHDLocation().replace("市",""));
                    helper.setText(R.id.txt_dd_UnitPrice1, model.getDispatchSHD().get(0).getUnitPrice());

                }else {
                    helper.setVisibility(R.id.layout_dd_dispatch1_1, View.GONE);
                    helper.setVisibility(R.id.layout_dd_dispatch1_2, View.GONE);
                }

                // This uses getItem(position), which is the same object as model, so the second
                // slot shows only when there are two or more entries.
                if (getItem(position).getSHDNum()>1){
                    helper.setVisibility(R.id.layout_dd_dispatch2_1, View.VISIBLE);
                    helper.setVisibility(R.id.layout_dd_dispatch2_2, View.VISIBLE);

                    helper.setText(R.id.txt_dd_Owner2, model.getDispatchSHD().get(1).getOwner());
                    String type2 = model.getDispatchSHD().get(1).getType();
                    if(type2.equals("外")){
                        helper.setBackgroundRes(R.id.txt_dd_Type2,R.drawable.shape_button_red);
                    }else{
                        helper.setBackgroundRes(R.id.txt_dd_Type2,R.drawable.shape_button_green);
                    }
                    helper.setText(R.id.txt_dd_Type2, type2);
                    helper.setText(R.id.txt_dd_SHDLocation2, model.getDispatchSHD().get(1).getSHDLocation());
                    helper.setText(R.id.txt_dd_UnitPrice2, model.getDispatchSHD().get(1).getUnitPrice());

                }else {
                    helper.setVisibility(R.id.layout_dd_dispatch2_1, View.GONE);
                    helper.setVisibility(R.id.layout_dd_dispatch2_2, View.GONE);
                }
                helper.setText(R.id.txt_dd_SHDNum, model.getSHDNum() + "");
                helper.setText(R.id.txt_dd_RentCompany, model.getRentCompany());
                helper.setText(R.id.txt_dd_EntryTime, model.getEntryTime() + "进场");
                // A null project location leaves the text as it was. Because rows are recycled,
                // that can be text from an earlier row.
                if (model.getProjectLocation()!= null){
                    helper.setText(R.id.txt_dd_ProjectLocation, model.getProjectLocation().replace("省","").replace("市",""));
                }
                helper.setText(R.id.txt_dd_ProjectMileage, model.getProjectMileage() + "米");
                helper.setText(R.id.txt_dd_RentPrice, model.getRentPrice());
                helper.setText(R.id.txt_dd_Remark, model.getRemark());
                helper.setText(R.id.txt_dd_ContactMan, model.getContactMan() +"：");
                helper.setText(R.id.txt_dd_sys_say, model.getSystemMsg());
                helper.setText(R.id.txt_dd_score, model.getScore()+"");
                // Only a ScoreLevel of exactly 1 shows the good icon. Every other value shows the
                // other icon.
                if (model.getScoreLevel() ==1){

                    helper.setImageDrawable(R.id.img_dd_score, getResources().getDrawable(R.drawable.dd_good));
                }else {
                    helper.setImageDrawable(R.id.img_dd_score, getResources().getDrawable(R.drawable.dd_ng));
                }

                // The dd_good button appears only when SuggestCnt is positive, and that button
                // opens the assessment screen.
                if(model.getSuggestCnt() > 0){
                    helper.setVisibility(R.id.btn_dd_good, View.VISIBLE);
                }else{
                    helper.setVisibility(R.id.btn_dd_good, View.GONE);
                }
                // Agree and refuse are hidden for every company level except 1. They are INVISIBLE
                // rather than GONE, so the row layout keeps its spacing.
                if(CompanyLevel !=1){
                    helper.setVisibility(R.id.btn_dd_agree, View.INVISIBLE);
                    helper.setVisibility(R.id.btn_dd_refuse, View.INVISIBLE);
                }
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {

                // Only these three child views report clicks. The callback is attached later in
                // setView through setOnItemListener.
                helper.setItemChildClickListener(R.id.btn_dd_agree);
                helper.setItemChildClickListener(R.id.btn_dd_refuse);
                helper.setItemChildClickListener(R.id.btn_dd_good);
            }
        };
    }
    /**
     * Besides building the reusable loading dialog, this also sets the title text, so it must run
     * after setContentView.
     */
    private void setProgressDialog() {
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.app_name) + " 不合理调度");

        this.dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // Cancelling by touch or back only hides the spinner. The worker thread keeps running.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message closes the loading dialog first, whatever its code, so one dialog
                // covers both the initial load and the approval calls.
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(DD_Irrational_SchedulingActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                        list_dd_disptch.setAdapter(null);
                        txt_dd_wait_comand.setText("0");
                        break;
                    case 1:
                            // This reads the snapshot that the loader thread stored before posting
                            // message 1, so the rows shown and the rows used by the click handlers
                            // come from the same list.
                            setView(old_transverseOverviewData.getData());
                                break;
                    case 3:
                        Toast.makeText(DD_Irrational_SchedulingActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
                        startDataThread();
                        break;
                    case 4:
                        Toast.makeText(DD_Irrational_SchedulingActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }
    //设置监听
    private void setListener() {
        menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu:
                this.finish();
                break;
        }
    }

    //进行从服务器获取数据的线程
    private void startDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs off the main thread. The handler turns the result into UI work,
                    // because views may only be touched on the main thread.
                    transverseOverviewData = service.getTransverseOverviewData(1, 1, page_number, PageSize,1);

                    // When the data list is null, no message is posted, so the loading dialog is
                    // not dismissed by the handler on this path.
                    if (transverseOverviewData.getData() != null) {
                        if (transverseOverviewData.getData().size()> 0){
                            // The snapshot is kept only when the server returned at least one row.
                            // An empty or failed load leaves the previous snapshot in place for
                            // the row buttons.
                            old_transverseOverviewData = transverseOverviewData;
                            handler.sendEmptyMessage(1);
                        }else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void setView(final List<TransverseOverviewData.DataBean> dataBean) {
        //待审批
            if (dataBean.size() != 0) {
                // All rows are expected to carry the same DataCount, so the first row's value is
                // shown as the pending total. An empty list leaves the earlier text.
                txt_dd_wait_comand.setText(dataBean.get(0).getDataCount() +"");
            }
                adapter.setList(dataBean);
                list_dd_disptch.setAdapter(adapter);
                int totalH1 = 0;
                int itemH1 = 0;
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Each row is built fresh and measured with unspecified specs (0, 0), so the
                    // total comes from the rows' own content sizes rather than the screen width.
                    View listItem = adapter.getView(i, null, list_dd_disptch);
                    listItem.measure(0, 0);
                    totalH1 += listItem.getMeasuredHeight();
                    //获取listview的每一个item的高
                    itemH1 = listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = list_dd_disptch.getLayoutParams();
                // The list is sized to the summed height of every row plus one extra row, using
                // the last row's height, so it can sit inside a scrolling parent without scrolling
                // itself. With three rows of 200 px each, the height becomes 600 + 200 = 800 px.
                params.height = totalH1 + itemH1;
                list_dd_disptch.setLayoutParams(params);
                adapter.setOnItemListener(new CanOnItemListener() {
                    @Override
                    public void onItemChildClick(View view, final int position) {
                        switch (view.getId()){
                            case R.id.btn_dd_agree:
                                View dialogView = getLayoutInflater().inflate(R.layout.dd_half_dialog_view, null);
                                final EditText editText = (EditText) dialogView.findViewById(R.id.dialog_edit);
                                final TextView txt_hint = (TextView) dialogView.findViewById(R.id.txt_hint);
                                // position indexes the snapshot list that was handed to the
                                // adapter, so it stays aligned only while that snapshot is
                                // unchanged.
                                txt_hint.setText("是否同意对"+old_transverseOverviewData.getData().get(position).getDispatchNo()+"的审批?");
                                mDialog  = new AlertDialog.Builder(DD_Irrational_SchedulingActivity.this, R.style.CustomProgressDialog)
                                        .setView(dialogView)
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Opinion = editText.getText().toString();
                                                // Opinion is set before the thread starts because
                                                // the worker reads the field rather than a
                                                // parameter. Code 4 selects the agree call.
                                                startLoadDataThread2(4,old_transverseOverviewData.getData().get(position).getDispatchNo(),name);
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                mDialog.show();
                                break;
                            case R.id.btn_dd_good:
                                Intent intent1 = new Intent(DD_Irrational_SchedulingActivity.this,DD_Assessment_Activity.class);
                                Bundle bundle =new Bundle();
                                bundle.putSerializable("DispatchInfo", (Serializable) old_transverseOverviewData.getData().get(position));
                                // Exactly one entry gets one extra. Any other count reads two
                                // entries from getDispatchSHD, but only when the list holds at
                                // least two; otherwise no dispatch extras are added.
                                if(old_transverseOverviewData.getData().get(position).getSHDNum() ==1)
                                {
                                    bundle.putSerializable("Dispatch1", (Serializable) old_transverseOverviewData.getData().get(position).getDispatchSHD().get(0));
                                }else if(old_transverseOverviewData.getData().get(position).getDispatchSHD().size() > 1){
                                    bundle.putSerializable("Dispatch1", (Serializable) old_transverseOverviewData.getData().get(position).getDispatchSHD().get(0));
                                    bundle.putSerializable("Dispatch2", (Serializable) old_transverseOverviewData.getData().get(position).getDispatchSHD().get(1));
                                }
                                intent1.putExtras(bundle);
                                // flag 0 is passed through unchanged to DD_Assessment_Activity.
                                intent1.putExtra("flag",0);
                                startActivity(intent1);
                                break;
                            case R.id.btn_dd_refuse:
                                View refuseDialogView = getLayoutInflater().inflate(R.layout.dd_half_dialog_view, null);
                                final EditText editText_refuse = (EditText) refuseDialogView.findViewById(R.id.dialog_edit);
                                final TextView txt_hint_refuse = (TextView) refuseDialogView.findViewById(R.id.txt_hint);
                                txt_hint_refuse.setText("是否拒绝对"+old_transverseOverviewData.getData().get(position).getDispatchNo()+"的审批?");
                                mDialog  = new AlertDialog.Builder(DD_Irrational_SchedulingActivity.this, R.style.CustomProgressDialog)
                                        .setView(refuseDialogView)
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //拒绝
                                                Opinion_refuse = editText_refuse.getText().toString();
                                                // Opinion_refuse is filled before the thread starts
                                                // for the same reason. Code 5 selects the refuse
                                                // call.
                                                startLoadDataThread2(5,old_transverseOverviewData.getData().get(position).getDispatchNo(),name);
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                                mDialog.show();
                                break;

                        }
                    }

                });

    }
    /**
     * codename chooses the call made on confirm: 1 recall, 2 delete, 5 refuse. Code 4 does nothing
     * here because agree is handled in setView.
     */
    private void getMsg(String msg,final int codename,final String ticketNo,final String logname) {
        View textEntryView = LayoutInflater.from(DD_Irrational_SchedulingActivity.this).inflate(R.layout.item_dialogbox, null);
        content =  (ListView)textEntryView.findViewById(R.id.text_content);

        content.setAdapter(new DD_RcordView(DD_Irrational_SchedulingActivity.this,msg));
        content_dialog = new AlertDialog.Builder(DD_Irrational_SchedulingActivity.this)
                .setView(textEntryView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if(codename ==1){
                            startLoadDataThread2(1, ticketNo, logname);
                        } else if(codename ==2) {
                            startLoadDataThread2(2,ticketNo,logname);
                        }else if(codename ==4){

                        }else if(codename ==5){
                            startLoadDataThread2(5,ticketNo,logname);
                        }
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
    }



    //按操作码在后台线程调用撤回、删除、同意或拒绝接口
    private void startLoadDataThread2(final int code,final String ticket,final String logname) {
        // The loading dialog is shown on the caller's thread before the worker starts, so this
        // must be called from the main thread.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (code == 1) {
                        int recall = service.recall_gongfu(ticket, logname);
                        if (recall ==1){
                            handler.sendEmptyMessage(3);
                        }else {
                            handler.sendEmptyMessage(4);
                        }
                    }else if (code == 2){
                        int delete = service.delete_gongfu(ticket,logname);
                        if (delete ==1){
                            handler.sendEmptyMessage(3);
                        }else {
                            handler.sendEmptyMessage(4);
                        }
                    }else if(code ==4){
                        int agree = service.Stock_agree(ticket,logname,Opinion);
                        if (agree ==1){
                            handler.sendEmptyMessage(3);
                        }else {
                            handler.sendEmptyMessage(4);
                        }
                    }else if(code ==5){
                        int refuse = service.Stock_refuse(ticket,logname,Opinion_refuse);
                        if (refuse ==1){
                            handler.sendEmptyMessage(3);
                        }else {
                            handler.sendEmptyMessage(4);
                        }
                    }
                    // The short pause runs after the message is posted, so it does not delay the
                    // result.
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
