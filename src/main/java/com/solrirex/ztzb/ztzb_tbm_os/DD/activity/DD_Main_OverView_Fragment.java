package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.BaseApplication;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Main_HorizontalAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_RcordView;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DeviceReadEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonResult;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.TransverseOverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.TransverseOverviewDataSon;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.utils.HorizontalListView;

import java.io.Serializable;
import java.util.List;

/**
 * Dispatch overview screen. Its layout and list adapter depend on CompanyLevel from "UserConfig":
 * level 1 and levels 2/3 show dispatch lists, and level 4 shows its own shield list. Background
 * threads post numbered messages to the handler, which updates the views on the main thread.
 */
public class DD_Main_OverView_Fragment extends Fragment {

    private View view;
    private LinearLayout shd_rent, shd_Repair, linear_idle, layout_dd_main_qianxi,layout_dd_main_xuqiu;
    private LinearLayout layout_dd_main_map, layout_dd_IrrationalScheduling;
    private TextView txt_pageNumber_two, txt_dd_CumulativeSchedulingTimes,
            txt_dd_CumulativeCostSaving, txt_dd_IntraSystemUsageRate,
            txt_dd_OutSystemUsageRate, txt_dd_IrrationalScheduling,
            txt_dd_IdleLongTime;
    private LinearLayout layot_dd_key_parameter, layout_shd_useing,layout_list_overview,layout_list_overview_son;
    private Handler handler;
    private Dialog dialog;
    private boolean isLoad = false;
    private ListView list_dd_disptch,content;
    private CanAdapter adapter;
    private TransverseOverviewData transverseOverviewData,old_transverseOverviewData,transverseOverviewData_gongfu,
      old_transverseOverviewData_gongfu;
    private TransverseOverviewDataSon transverseOverviewDataSon,old_transverseOverviewDataSon;
    private DDService service;

    private int CompanyLevel = 0,CompanyID;
    public int page_number = 1, PageSize = 500;
    private String name,Opinion,Opinion_refuse;
    AlertDialog content_dialog;
    private TextView txt_dd_total;
    private TextView txt_dd_in_use;
    private TextView txt_dd_in_use_percent;
    private TextView txt_dd_un_use;
    private TextView txt_dd_un_use_percent;
    private TextView txt_dd_repair;
    private TextView txt_dd_repair_percent;
    private TextView btn_establish,btn_add,btn_add2,btn_establish2;
    private HorizontalListView horizontalListView;
    private LinearLayout layout_dd_total;
    private DD_Main_HorizontalAdapter dd_main_horizontalAdapter;
    private DD_Main_HorizontalAdapter dd_main_son_horizontalAdapter;
    private OverviewData overviewData2;
    private AlertDialog mDialog;
    private Button btn_dd_refresh1,btn_dd_refresh23,btn_dd_lock;
    private TextView txt_dd_wait_comand,txt_dd_all_shd;
    private JsonResult lock_result;
    private int lock_SHDID,SHD_ID = -1;
    private BaseDataEntity addressEntity;
    public DeviceReadEntity deviceReadEntity;
    private LinearLayout layout_dd_lock1,layout_dd_lock2,layout_is_shares_company;
    private boolean isLock= false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dd_main_over_view, container, false);

        // Order matters here. CompanyLevel must be read before findView and initAdapter, and the
        // progress dialog and handler must exist before any of the worker threads start.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListener();
        // The three loads run on separate threads and share one progress dialog. Whichever message
        // arrives first dismisses it.
        startDataThread();
        startTransverseDataThread();
        startBasicDataThread();
        return view;
    }

    /**
     * 启动之前
     */
    private void beforeStart() {
        // Missing preferences fall back to 0. A CompanyLevel of 0 matches none of the levels, so
        // no list adapter is created.
        service = new DDService(getActivity());
        SharedPreferences sharedPre = getActivity().getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        name = sharedPre.getString("username", "");
        CompanyLevel = sharedPre.getInt("CompanyLevel", 0);
        CompanyID = sharedPre.getInt("companyId",0);
    }

    /**
     * find view
     */
    private void findView() {
        txt_pageNumber_two = (TextView) view.findViewById(R.id.txt_pageNumber_two);
        btn_establish = (TextView) view.findViewById(R.id.btn_establish);
        shd_rent = (LinearLayout) view.findViewById(R.id.shd_rent);
        shd_Repair = (LinearLayout) view.findViewById(R.id.shd_Repair);
        linear_idle = (LinearLayout) view.findViewById(R.id.linear_idle);
        horizontalListView = (HorizontalListView) view.findViewById(R.id.horizontal_listview);
        layout_dd_total = (LinearLayout) view.findViewById(R.id.layout_dd_total);
        layout_shd_useing = (LinearLayout) view.findViewById(R.id.layout_shd_useing);
        // Each overview tile opens the ledger with an SHD_Type filter: 0 for the total, 1 for in
        // use, 2 for rent and 3 for repair.
        layout_dd_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),DD_Main_Shield_Ledger_Activity.class);
                i.putExtra("SHD_Type",0);
                startActivity(i);
            }
        });
        btn_establish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),DD_UpdateSHD_Step1_Activity.class);
                startActivity(i);
            }
        });
        btn_add = (TextView) view.findViewById(R.id.btn_add);
        btn_add2 = (TextView) view.findViewById(R.id.btn_add2);
        btn_establish2 = (TextView) view.findViewById(R.id.btn_establish2);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),DD_UpdateSHD_Step1_Activity.class);
                startActivity(i);
            }
        });
        btn_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),DD_UpdateSHD_Step1_Activity.class);
                startActivity(i);
            }
        });
        btn_establish2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),DD_UpdateSHD_Step1_Activity.class);
                startActivity(i);
            }
        });
        txt_dd_total = (TextView) view.findViewById(R.id.txt_dd_total);
        txt_dd_in_use = (TextView) view.findViewById(R.id.txt_dd_in_use);
        txt_dd_in_use_percent = (TextView) view.findViewById(R.id.txt_dd_in_use_percent);
        txt_dd_un_use = (TextView) view.findViewById(R.id.txt_dd_un_use);
        txt_dd_un_use_percent = (TextView) view.findViewById(R.id.txt_dd_un_use_percent);
        txt_dd_repair = (TextView) view.findViewById(R.id.txt_dd_repair);
        txt_dd_repair_percent = (TextView) view.findViewById(R.id.txt_dd_repair_percent);
        layout_list_overview = (LinearLayout) view.findViewById(R.id.layout_list_overview);
        layout_list_overview_son = (LinearLayout) view.findViewById(R.id.layout_list_overview_son);
        txt_dd_wait_comand = (TextView) view.findViewById(R.id.txt_dd_wait_comand);
        txt_dd_all_shd = (TextView) view.findViewById(R.id.txt_dd_all_shd);
        // Level 4 shows the shield list section instead of the dispatch list section. setView
        // switches these back for the other levels.
        if (CompanyLevel == 4){
            layout_list_overview.setVisibility(View.GONE);
            layout_list_overview_son.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE, so level 1 keeps the space that the block takes up in the
        // layout.
        if (CompanyLevel == 1){
            view.findViewById(R.id.layout_dd_gongfu).setVisibility(View.INVISIBLE);
        }
        list_dd_disptch = (ListView) view.findViewById(R.id.can_content_view);
        initAdapter();
        layout_shd_useing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),DD_Main_Shield_Ledger_Activity.class);
                i.putExtra("SHD_Type",1);
                startActivity(i);
            }
        });
        shd_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),DD_Main_Shield_Ledger_Activity.class);
                i.putExtra("SHD_Type",2);
                startActivity(i);
            }
        });
        shd_Repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),DD_Main_Shield_Ledger_Activity.class);
                i.putExtra("SHD_Type",3);
                startActivity(i);
            }
        });
        layout_dd_main_xuqiu = (LinearLayout) view.findViewById(R.id.layout_dd_main_xuqiu);
        layout_dd_main_xuqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DD_SHD_Market_Demand_Activity.class);
                startActivity(intent);
            }
        });
        layout_dd_main_map = (LinearLayout) view.findViewById(R.id.layout_dd_main_map);
        layout_dd_main_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DD_SHDMap_Activity.class);
                startActivity(intent);
            }
        });
        layout_dd_main_qianxi = (LinearLayout) view.findViewById(R.id.layout_dd_main_qianxi);
        layout_dd_main_qianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DD_Scheduling_Record_Map_Activity.class);
                startActivity(intent);
            }
        });
        // Focus is moved to the total count when the screen opens.
        txt_dd_total.setFocusable(true);
        txt_dd_total.requestFocus();// 获取焦点
        txt_dd_total.setFocusableInTouchMode(true);
        txt_dd_total.requestFocusFromTouch();


        layot_dd_key_parameter = (LinearLayout) view.findViewById(R.id.layot_dd_key_parameter);
        txt_dd_CumulativeSchedulingTimes = (TextView) view.findViewById(R.id.txt_dd_CumulativeSchedulingTimes);
        txt_dd_CumulativeCostSaving = (TextView) view.findViewById(R.id.txt_dd_CumulativeCostSaving);
        txt_dd_IntraSystemUsageRate = (TextView) view.findViewById(R.id.txt_dd_IntraSystemUsageRate);
        txt_dd_OutSystemUsageRate = (TextView) view.findViewById(R.id.txt_dd_OutSystemUsageRate);
        txt_dd_IrrationalScheduling = (TextView) view.findViewById(R.id.txt_dd_IrrationalScheduling);
        txt_dd_IdleLongTime = (TextView) view.findViewById(R.id.txt_dd_IdleLongTime);
        layout_dd_IrrationalScheduling = (LinearLayout) view.findViewById(R.id.layout_dd_IrrationalScheduling);
        layout_dd_IrrationalScheduling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DD_Irrational_SchedulingActivity.class);
                startActivity(intent);
            }
        });
        btn_dd_refresh1 = (Button) view.findViewById(R.id.btn_dd_refresh1);
        // Both refresh buttons reload the overview counts and the list. They do not reload the
        // base data.
        btn_dd_refresh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTransverseDataThread();
                startDataThread();
            }
        });
        btn_dd_refresh23 = (Button) view.findViewById(R.id.btn_dd_refresh23);
        btn_dd_refresh23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTransverseDataThread();
                startDataThread();
            }
        });

        
    }

    /**
     * 对话框
     * @param msg
     * @param codename
     * @param ticketNo
     * @param logname
     */
    private void getMsg(String msg,final int codename,final String ticketNo,final String logname) {
        View textEntryView = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_dialogbox, null);
        content = (ListView) textEntryView.findViewById(R.id.text_content);
        content.setAdapter(new DD_RcordView(getActivity(),msg));
        content_dialog = new android.app.AlertDialog.Builder(getActivity()).setView(textEntryView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (codename==1){
                            startLoadDataThread2(1,ticketNo,logname);
                        } else if (codename==2){
                            startLoadDataThread2(2,ticketNo,logname);
                        }else if (codename==5){
                            startLoadDataThread2(5,ticketNo,logname);
                        }

                        dialog.cancel();
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).create();
    }

    /**
     * init加载对话框
     */
    private void setProgressDialog() {
        // One shared loading dialog that the user can cancel by tapping outside it. Every handler
        // message dismisses it, whatever the outcome.
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    /**
     * 创建handler
     */
    private void createHandler() {
        // Message codes: 0 means the list load failed; 1 means the list loaded; 2 and 5 mean an
        // empty list; 3 and 4 mean an action succeeded or failed; 6 means the overview loaded; 7
        // means the lock failed; 8 means the base data failed; 9 means the base data arrived. The
        // Handler is created on the main thread, so handleMessage runs there and may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(getActivity(), "暂无数据或网络连接失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // isLock is set by StartLockSHDThread, so this success toast appears only
                        // when a lock or unlock triggered the reload.
                        if (isLock){
                            Toast.makeText(getActivity(), "操作成功！", Toast.LENGTH_SHORT).show();
                            isLock = false;
                        }
                        // Each level renders from the copy that its own loader kept. If that copy
                        // is still null, the exception is swallowed and the list stays as it was.
                        try {
                            if (CompanyLevel == 1){
                                setView(old_transverseOverviewData.getData());
                            }
                            else if (CompanyLevel == 4){
                                setViewSon(old_transverseOverviewDataSon.getData());
                            }
                            else if (CompanyLevel == 2|| CompanyLevel == 3){
                                setView(old_transverseOverviewData_gongfu.getData());
                            }
                        }catch (Exception e){

                        }
                        break;
                    case 2:
                        // isLoad distinguishes loading more pages from a fresh load. On a fresh
                        // load that comes back empty, the adapter is dropped and the pending count
                        // is shown as 0.
                        if (isLoad) {
                            isLoad = false;
                            showToast("无更多数据");
                        }
                        else {
                            adapter = null;
                            list_dd_disptch.setAdapter(adapter);
                            txt_dd_wait_comand.setText("0");
                        }
                        // A page that comes back empty is taken back, so the next request asks for
                        // the same page again. The page number never drops below 1.
                        if (page_number > 1) {
                            page_number--;
                        } else {
                            page_number = 1;
                        }
                        break;
                    case 3:
                        Toast.makeText(getActivity(), "操作成功！", Toast.LENGTH_SHORT).show();
                        // After a successful recall, delete, agree or refuse, the list is reloaded
                        // to show the new state.
                        startDataThread();
                        break;
                    case 4:
                        Toast.makeText(getActivity(), "操作失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        if (isLoad) {
                            isLoad = false;
                            showToast("无更多数据");
                        } else {
                            Log.e("sdfsdafsdf", "11111-2");
                            adapter = null;
                            list_dd_disptch.setAdapter(adapter);
                            txt_dd_wait_comand.setText("0");
                        }
                        if (page_number > 1) {
                            page_number--;
                        } else {
                            page_number = 1;
                        }
                        break;
                    case 6:
                        try {
                            // overviewData2 is written by the worker thread before it posts 6, so
                            // the data is in place when this case runs.
                            if (overviewData2.getData()!= null){
                                setViewOverviewData(overviewData2.getData());
                            }
                        }catch (Exception e){

                        }

                        break;
                    case 7:
                        Toast.makeText(getActivity(), "操作失败，请重新尝试或检查网络!", Toast.LENGTH_SHORT).show();
                        break;
                    case 8:
                        Toast.makeText(getActivity(), "基础数据获取失败!", Toast.LENGTH_SHORT).show();
                        break;
                    case 9:
                        try {
                            // Stores the base data on the application object so other screens can
                            // read it. Failures, such as a detached activity, are ignored.
                            BaseApplication application = (BaseApplication) getActivity().getApplication();
                            application.setBaseDataEntity(addressEntity);
                        }catch (Exception e){

                        }

                        break;
                }
            }
        };
    }

    /**
     * 开启
     */
    private void startTransverseDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    overviewData2 = service.getOverviewData(CompanyID);
                    if (overviewData2.getData()!= null){
                        handler.sendEmptyMessage(6);
                    }
                    else {
                        handler.sendEmptyMessage(5);
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    handler.sendEmptyMessage(5);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 开启线程
     */
    private void startDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (CompanyLevel == 1) {
                        transverseOverviewData = service
                                .getTransverseOverviewData(CompanyID, 1, page_number,
                                        PageSize,0);
                        if (transverseOverviewData.getData()!= null){
                            if (transverseOverviewData.getData().size() > 0) {
                                old_transverseOverviewData = transverseOverviewData;
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                        }

                    }
                    else if (CompanyLevel == 2|| CompanyLevel == 3) {
                        transverseOverviewData_gongfu = service
                                .getTransverseOverviewData(CompanyID, CompanyLevel, page_number,
                                        PageSize,0);
                        if (transverseOverviewData_gongfu.getData()!= null){
                            if (transverseOverviewData_gongfu.getData().size() > 0) {
                                old_transverseOverviewData_gongfu = transverseOverviewData_gongfu;
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                        }

                    }
                    else if (CompanyLevel == 4) {
                        transverseOverviewDataSon = service
                                .getOverviewDataSon(CompanyID, CompanyLevel, page_number,
                                        PageSize);
                        if (transverseOverviewDataSon.getData()!= null){
                            if (transverseOverviewDataSon.getData().size() > 0) {
                                old_transverseOverviewDataSon = transverseOverviewDataSon;
                                handler.sendEmptyMessage(1);
                            } else {
                                // Level 4 reports an empty list with code 2, and the other levels
                                // use code 5. The handler treats both the same way.
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }

                    // Runs only after the list request has succeeded. An exception in either call
                    // posts 0.
                    deviceReadEntity = service.getDeviceInfo(110);
                } catch (Exception e) {
                    dialog.dismiss();
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 开启另一个线程
     */
    private void startLoadDataThread2(final int code, final String ticket,
                                      final String logname) {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (code == 1) {//撤回
                        int recall = service.recall_gongfu(ticket, logname);
                        if (recall == 1) {
                            handler.sendEmptyMessage(3);
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    } else if (code == 2) {//删除
                        int delete = service.delete_gongfu(ticket, logname);
                        if (delete == 1) {
                            handler.sendEmptyMessage(3);
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    }else if (code == 4) { //同意
                        // The opinion texts are fields set by the dialog just before this thread
                        // starts. They are read here on the worker thread.
                        int agree = service.Stock_agree(ticket, logname,Opinion);
                        if (agree == 1) {
                            handler.sendEmptyMessage(3);
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    } else if (code == 5) {//拒绝
                        int refuse = service.Stock_refuse(ticket, logname,Opinion_refuse);
                        if (refuse == 1) {
                            handler.sendEmptyMessage(3);
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows a dispatch list for levels 1, 2 and 3. The pending count comes from the first row's
     * getDataCount, so an empty list leaves the previous count on screen.
     */
    private void setView(List<TransverseOverviewData.DataBean> dataBean) {
        layout_list_overview.setVisibility(View.VISIBLE);
        layout_list_overview_son.setVisibility(View.GONE);
        if (dataBean.size()!=0){
            txt_dd_wait_comand.setText(""+ dataBean.get(0).getDataCount());//待指令个数
        }
        adapter.setList(dataBean);
        list_dd_disptch.setAdapter(adapter);
        // The list is sized to fit all its rows, plus one extra row of height, so that it shows
        // every row inside the outer layout without scrolling on its own. For example, three rows
        // of 100 px give 300 + 100 = 400 px. measure(0, 0) uses UNSPECIFIED specs, so each row is
        // measured at its natural height.
        int totalHeight = 0;
        int itemHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, list_dd_disptch);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            itemHeight = listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = list_dd_disptch
                .getLayoutParams();
        params.height = totalHeight + itemHeight;

        list_dd_disptch.setLayoutParams(params);

        // position indexes the list that was loaded for the current level. Recall, delete and the
        // gongfu row read old_transverseOverviewData_gongfu (levels 2/3). Good, agree and refuse
        // read old_transverseOverviewData (level 1), which matches the buttons each adapter
        // registers.
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_dd_recall:
                        getMsg("撤回后审批者将不在看到此信息，确定撤回"
                                        + old_transverseOverviewData_gongfu.getData().get(position).getDispatchNo(), 1,
                                old_transverseOverviewData_gongfu.getData().get(position).getDispatchNo(),name);
                        content_dialog.show();
                        break;
                    case R.id.btn_dd_delete:
                        getMsg("确定删除"
                                        + old_transverseOverviewData_gongfu.getData().get(position).getDispatchNo()
                                        + "?", 2,
                                old_transverseOverviewData_gongfu.getData().get(position)
                                        .getDispatchNo(), name);
                        content_dialog.show();
                        break;
                    case R.id.btn_dd_good:
                        Intent intent1 = new Intent(getActivity(),DD_Assessment_Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DispatchInfo", (Serializable) old_transverseOverviewData.getData().get(position));
                        // One dispatched shield sends only Dispatch1. Any other count sends the
                        // first two shields as Dispatch1 and Dispatch2, when there are two.
                        if ( old_transverseOverviewData.getData().get(position).getSHDNum()==1){
                            bundle.putSerializable("Dispatch1",(Serializable)old_transverseOverviewData.getData().get(position).getDispatchSHD().get(0));
                        }else if(old_transverseOverviewData.getData().get(position).getDispatchSHD().size() > 1){
                            bundle.putSerializable("Dispatch1",(Serializable)old_transverseOverviewData.getData().get(position).getDispatchSHD().get(0));
                            bundle.putSerializable("Dispatch2",(Serializable)old_transverseOverviewData.getData().get(position).getDispatchSHD().get(1));
                        }
                        intent1.putExtras(bundle);
                        intent1.putExtra("flag",0);
                        startActivity(intent1);
                        break;
                    case R.id.btn_dd_agree:
                        final View view2 = getActivity().getLayoutInflater().inflate(R.layout.dd_half_dialog_view, null);
                        final EditText editText = (EditText) view2.findViewById(R.id.dialog_edit);
                        TextView txt_hint = (TextView) view2.findViewById(R.id.txt_hint);
                        txt_hint.setText("是否同意对"+ old_transverseOverviewData.getData().get(position).getDispatchNo()+"的审批?");
                        mDialog = new AlertDialog.Builder(getActivity(),R.style.CustomProgressDialog)
                                .setView(view2)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The opinion is read only when the user confirms, and it
                                        // is kept in a field for the worker thread.
                                        Opinion = editText.getText().toString();
                                        startLoadDataThread2(
                                                4,
                                                old_transverseOverviewData
                                                        .getData().get(position).getDispatchNo(),name);

                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        mDialog.show();

                        break;
                    case R.id.btn_dd_refuse:
                        final View view3 = getActivity().getLayoutInflater().inflate(R.layout.dd_half_dialog_view, null);
                        final EditText editText_refuse = (EditText) view3.findViewById(R.id.dialog_edit);
                        TextView txt_hint_refuse = (TextView) view3.findViewById(R.id.txt_hint);
                        txt_hint_refuse.setText("是否拒绝对"+ old_transverseOverviewData.getData().get(position).getDispatchNo()+"的审批?");
                        mDialog = new AlertDialog.Builder(getActivity(),R.style.CustomProgressDialog)
                                .setView(view3)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Opinion_refuse = editText_refuse.getText().toString();
                                        startLoadDataThread2(
                                                5,
                                                old_transverseOverviewData
                                                        .getData().get(position).getDispatchNo(),name);
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        mDialog.show();

                        break;
                    case R.id.layout_gongfu:
                        Intent intent2 = new Intent(getActivity(),DD_Assessment_Activity.class);
                        intent2.putExtra("DispatchNo", old_transverseOverviewData_gongfu.getData().get(position).getDispatchNo());
                        intent2.putExtra("flag",0);
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    /**
     * Shows the level 4 shield list. The total comes from the first row's getDataCount. The height
     * works as in setView, with an extra 200 px added.
     */
    private void setViewSon(final List<TransverseOverviewDataSon.DataBean> dataBean) {
        if (dataBean.size()!=0){
            txt_dd_all_shd.setText(""+ dataBean.get(0).getDataCount());
        }
        adapter.setList(dataBean);
        list_dd_disptch.setAdapter(adapter);
        int totalHeight = 0;
        int itemHeight = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, list_dd_disptch);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            itemHeight = listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = list_dd_disptch
                .getLayoutParams();
        params.height = totalHeight + itemHeight + 200;

        list_dd_disptch.setLayoutParams(params);

        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_dd_edit:
                        Intent i = new Intent(getActivity(),DD_UpdateSHD_Step1_Activity.class);
                        // SHD_ID is kept in a field and passed on so that the step 1 screen edits
                        // this shield.
                        SHD_ID = dataBean.get(position).getSHD_ID();
                        i.putExtra("SHD_ID",SHD_ID);
                        startActivity(i);
                        break;
                    case R.id.btn_dd_lock:
                        // The lock button's tag is the row's SHD_ID, set in the level 4 adapter.
                        // It is stored in a field for StartLockSHDThread.
                        lock_SHDID = Integer.parseInt(view.getTag().toString());
                        String alert_msg = "";
                        // The button text mirrors getLock: "锁定" means the shield is unlocked now,
                        // so the prompt asks to lock it. Any other text asks to unlock.
                        if (((Button) view).getText().toString().equals("锁定")){
                            alert_msg = "自锁盾构机将不接受调度，但其他用户仍然可以搜索这台盾构，是否确定自锁？";
                        }else {
                            alert_msg = "盾构机解锁后可以接受任意调度，是否确定解锁？";
                        }
                        //弹窗确认
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        StartLockSHDThread();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .setMessage(alert_msg);
                        alertDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Fills the statistics tiles and the sliding strip from one overview response. A fresh
     * horizontal adapter is built on each load.
     */
    private void setViewOverviewData(OverviewData.DataBean dataBean) {
        txt_dd_total.setText(""+dataBean.getStatistics().getTotalNum());
        txt_dd_in_use.setText(""+dataBean.getStatistics().getUsedNum());
        txt_dd_in_use_percent.setText(""+dataBean.getStatistics().getUsedRatio());
        txt_dd_un_use.setText(""+dataBean.getStatistics().getNotUsedNum());
        txt_dd_un_use_percent.setText(""+dataBean.getStatistics().getNotUsedRatio());
        txt_dd_repair.setText(""+dataBean.getStatistics().getMaintenanceNum());
        txt_dd_repair_percent.setText(""+dataBean.getStatistics().getMaintenanceRatio());
        dd_main_son_horizontalAdapter  = new DD_Main_HorizontalAdapter(getActivity(),dataBean.getOverviewSlidingView());
        horizontalListView.setAdapter(dd_main_son_horizontalAdapter);

        txt_dd_CumulativeSchedulingTimes.setText(""+dataBean.getStatistics().getCumulativeSchedulingTimes());
        // The cost is shown with a currency sign, and the two usage rates with a "%" suffix.
        txt_dd_CumulativeCostSaving.setText("￥"+dataBean.getStatistics().getCumulativeCostSaving());
        txt_dd_IntraSystemUsageRate.setText((dataBean.getStatistics().getIntraSystemUsageRate())+"%");
        txt_dd_OutSystemUsageRate.setText((dataBean.getStatistics().getOutSystemUsageRate())+"%");
        txt_dd_IrrationalScheduling.setText(""+dataBean.getStatistics().getIrrationalScheduling());
        txt_dd_IdleLongTime.setText(""+dataBean.getStatistics().getIdleLongTime());
    }

    /**
     * 按公司级别初始化列表适配器
     */
    private void initAdapter() {
        if (CompanyLevel==1){
             adapter = new CanAdapter<TransverseOverviewData.DataBean>(
                    getActivity(), R.layout.dd_list_main_disptch_command) {
                @Override
                protected void setView(final CanHolderHelper helper,
                                       int position, TransverseOverviewData.DataBean model) {
                    helper.setText(R.id.txt_dd_DispatchNo, "" + model.getDispatchNo());
                    helper.setText(R.id.txt_dd_Date, model.getDate());
                    helper.setText(R.id.txt_dd_SHDType, model.getSHDType());
                    helper.setText(R.id.txt_dd_OuterDiameter, model.getOuterDiameter()+"mm");
                    // Up to two dispatched shields are shown. SHDNum > 0 shows the first block and
                    // SHDNum > 1 shows the second. A type of "外" is drawn red and anything else
                    // green.
                    if (model.getSHDNum() > 0) {
                        helper.setVisibility(R.id.layout_dd_dispatch1_1, View.VISIBLE);
                        helper.setVisibility(R.id.layout_dd_dispatch1_2, View.VISIBLE);
                        helper.setText(R.id.txt_dd_Owner1, model.getDispatchSHD().get(0).getOwner());
                        String type = model.getDispatchSHD().get(0).getType();
                        if (type.equals("外")){
                            helper.setBackgroundRes(R.id.txt_dd_Type1,R.drawable.shape_button_red);
                        }else {
                            helper.setBackgroundRes(R.id.txt_dd_Type1,R.drawable.shape_button_green);
                        }
                        helper.setText(R.id.txt_dd_Type1, type);
                        // The first shield's location drops "市", while the second's is shown as it
                        // stands.
                        helper.setText(R.id.txt_dd_SHDLocation1, model.getDispatchSHD().get(0).getSHDLocation().replace("市",""));
                        helper.setText(R.id.txt_dd_UnitPrice1, model.getDispatchSHD().get(0).getUnitPrice());
                    }else {
                        helper.setVisibility(R.id.layout_dd_dispatch1_1, View.GONE);
                        helper.setVisibility(R.id.layout_dd_dispatch1_2, View.GONE);
                    }
                    if (getItem(position).getSHDNum() > 1) {
                        helper.setVisibility(R.id.layout_dd_dispatch2_1, View.VISIBLE);
                        helper.setVisibility(R.id.layout_dd_dispatch2_2, View.VISIBLE);
                        helper.setText(R.id.txt_dd_Owner2, model.getDispatchSHD().get(1).getOwner());
                        String type = model.getDispatchSHD().get(1).getType();
                        if (type.equals("外")){
                            helper.setBackgroundRes(R.id.txt_dd_Type2,R.drawable.shape_button_red);
                        }else {
                            helper.setBackgroundRes(R.id.txt_dd_Type2,R.drawable.shape_button_green);
                        }
                        helper.setText(R.id.txt_dd_Type2, type);
                        helper.setText(R.id.txt_dd_SHDLocation2, model.getDispatchSHD().get(1).getSHDLocation());
                        helper.setText(R.id.txt_dd_UnitPrice2, model.getDispatchSHD().get(1).getUnitPrice());
                    }else {
                        helper.setVisibility(R.id.layout_dd_dispatch2_1, View.GONE);
                        helper.setVisibility(R.id.layout_dd_dispatch2_2, View.GONE);
                    }

                    helper.setText(R.id.txt_dd_SHDNum, "" + model.getSHDNum());
                    helper.setText(R.id.txt_dd_RentCompany, model.getRentCompany());
                    helper.setText(R.id.txt_dd_EntryTime, model.getEntryTime()+"进场");
                    // Removes every "省" and "市" to shorten the project location.
                    helper.setText(R.id.txt_dd_ProjectLocation, model.getProjectLocation().replace("省","").replace("市",""));
                    helper.setText(R.id.txt_dd_ProjectMileage, model.getProjectMileage()+"米");
                    helper.setText(R.id.txt_dd_RentPrice, model.getRentPrice());

                    helper.setText(R.id.txt_dd_Remark, model.getRemark());
                    helper.setText(R.id.txt_dd_ContactMan, model.getContactMan()+"：");
                    helper.setText(R.id.txt_dd_sys_say, model.getSystemMsg());
                    helper.setText(R.id.txt_dd_score, ""+model.getScore());
                    // ScoreLevel 1 shows the good icon, and any other value shows the other icon.
                    if (model.getScoreLevel()==1){
                        helper.setImageDrawable( R.id.img_dd_score,getResources().getDrawable(R.drawable.dd_good));
                    }else {
                        helper.setImageDrawable( R.id.img_dd_score,getResources().getDrawable(R.drawable.dd_ng));
                    }
                    // The assessment button appears only when there are suggestions.
                    if (model.getSuggestCnt()>0){
                        helper.setVisibility(R.id.btn_dd_good,View.VISIBLE);
                    }else {
                        helper.setVisibility(R.id.btn_dd_good,View.GONE);
                    }


                }

                @Override
                protected void setItemListener(CanHolderHelper helper) {
                    helper.setItemChildClickListener(R.id.btn_dd_agree);
                    helper.setItemChildClickListener(R.id.btn_dd_refuse);
                    helper.setItemChildClickListener(R.id.btn_dd_good);
                }
            };
        }else if (CompanyLevel == 2|| CompanyLevel == 3) {

            adapter = new CanAdapter<TransverseOverviewData.DataBean>(
                    getActivity(), R.layout.dd_list_main_disptch_gongfu) {
                @Override
                protected void setView(final CanHolderHelper helper,
                                       int position, TransverseOverviewData.DataBean model) {
                    helper.setText(R.id.txt_dd_DispatchNo, "" + model.getDispatchNo());
                    helper.setText(R.id.txt_dd_Date, model.getDate());
                    helper.setText(R.id.txt_dd_SHDType, model.getSHDType());
                    helper.setText(R.id.txt_dd_OuterDiameter, model.getOuterDiameter()+"mm");
                    if (model.getSHDNum() > 0) {
                        helper.setVisibility(R.id.layout_dd_dispatch1_1, View.VISIBLE);
                        helper.setVisibility(R.id.layout_dd_dispatch1_2, View.VISIBLE);
                        helper.setText(R.id.txt_dd_Owner1, model.getDispatchSHD().get(0).getOwner());
                        String type = model.getDispatchSHD().get(0).getType();
                        if (type.equals("外")){
                            helper.setBackgroundRes(R.id.txt_dd_Type1,R.drawable.shape_button_red);
                        }else {
                            helper.setBackgroundRes(R.id.txt_dd_Type1,R.drawable.shape_button_green);
                        }
                        helper.setText(R.id.txt_dd_Type1, type);
                        helper.setText(R.id.txt_dd_SHDLocation1, model.getDispatchSHD().get(0).getSHDLocation().replace("市",""));
                        helper.setText(R.id.txt_dd_UnitPrice1, model.getDispatchSHD().get(0).getUnitPrice());
                    }else {
                        helper.setVisibility(R.id.layout_dd_dispatch1_1, View.GONE);
                        helper.setVisibility(R.id.layout_dd_dispatch1_2, View.GONE);
                    }
                    if (getItem(position).getSHDNum() > 1) {
                        helper.setVisibility(R.id.layout_dd_dispatch2_1, View.VISIBLE);
                        helper.setVisibility(R.id.layout_dd_dispatch2_2, View.VISIBLE);
                        helper.setText(R.id.txt_dd_Owner2, model.getDispatchSHD().get(1).getOwner());
                        String type = model.getDispatchSHD().get(1).getType();
                        if (type.equals("外")){
                            helper.setBackgroundRes(R.id.txt_dd_Type2,R.drawable.shape_button_red);
                        }else {
                            helper.setBackgroundRes(R.id.txt_dd_Type2,R.drawable.shape_button_green);
                        }
                        helper.setText(R.id.txt_dd_Type2, type);
                        helper.setText(R.id.txt_dd_SHDLocation2, model.getDispatchSHD().get(1).getSHDLocation());
                        helper.setText(R.id.txt_dd_UnitPrice2, model.getDispatchSHD().get(1).getUnitPrice());
                    }else {
                        helper.setVisibility(R.id.layout_dd_dispatch2_1, View.GONE);
                        helper.setVisibility(R.id.layout_dd_dispatch2_2, View.GONE);
                    }


                    helper.setText(R.id.txt_dd_SHDNum, "" + model.getSHDNum());
                    helper.setText(R.id.txt_dd_RentCompany, model.getRentCompany());
                    helper.setText(R.id.txt_dd_EntryTime, model.getEntryTime()+"进场");
                    helper.setText(R.id.txt_dd_ProjectLocation, model.getProjectLocation().replace("省","").replace("市",""));
                    helper.setText(R.id.txt_dd_ProjectMileage, model.getProjectMileage()+"米");
                    helper.setText(R.id.txt_dd_RentPrice, model.getRentPrice());

                    helper.setText(R.id.txt_dd_Remark, model.getRemark());
                    helper.setText(R.id.txt_dd_ContactMan, model.getContactMan()+"：");
                }

                @Override
                protected void setItemListener(CanHolderHelper helper) {
                    helper.setItemChildClickListener(R.id.btn_dd_recall);
                    helper.setItemChildClickListener(R.id.btn_dd_delete);
                    helper.setItemChildClickListener(R.id.layout_gongfu);

                }
            };
        }
        else if (CompanyLevel == 4) {
            adapter = new CanAdapter<TransverseOverviewDataSon.DataBean>(
                    getActivity(), R.layout.dd_list_main_disptch_apply) {
                @Override
                protected void setView(final CanHolderHelper helper,
                                       final int position, TransverseOverviewDataSon.DataBean model) {
                    helper.setText(R.id.txt_dd_Date, model.getInTime());
                    helper.setText(R.id.txt_RentPrice, model.getOriginalValue());
                    helper.setText(R.id.txt_dd_SHDType, model.getSHDType());
                    helper.setText(R.id.txt_dd_OuterDiameter, model.getOuterDiameter()+"mm");
                    helper.setText(R.id.txt_dd_SHDName, model.getSHDName());
                    helper.setText(R.id.txt_dd_UpdateDate, model.getUpdateDate());
                    // A null or blank production date shows nothing, rather than a bare "出厂".
                    if (model.getProductionDate() == null||model.getProductionDate().trim().equals("")){
                        helper.setText(R.id.txt_dd_ProductionDate, "");
                    }else {
                        helper.setText(R.id.txt_dd_ProductionDate, model.getProductionDate()+"出厂");
                    }
                    helper.setText(R.id.txt_dd_CumulativeMileage, model.getCumulativeMileage());
                    helper.setText(R.id.txt_dd_ConstructionNum, model.getConstructionNum()+"次施工");
                    int status = model.getStatus();
                    // Status 1 means in use (green), and only this status shows the next plan
                    // block. 2 means rentable (red), 3 means maintenance (orange) and 4 means
                    // sealed. Any other value leaves these views as the recycled row had them.
                    if (status==1){
                        helper.setText(R.id.txt_dd_Status, "在用");
                        helper.setBackgroundColorRes(R.id.txt_dd_Status, R.color.green);
                        helper.setVisibility(R.id.layout_dd_nextplan,View.VISIBLE);
                    }else if (status==2){
                        helper.setText(R.id.txt_dd_Status, "可租");
                        helper.setBackgroundColorRes(R.id.txt_dd_Status, R.color.red);
                        helper.setVisibility(R.id.layout_dd_nextplan,View.INVISIBLE);
                    }else if (status==3){
                        helper.setText(R.id.txt_dd_Status, "维保");
                        helper.setBackgroundColorRes(R.id.txt_dd_Status, R.color.orange);
                        helper.setVisibility(R.id.layout_dd_nextplan,View.INVISIBLE);
                    }else if (status==4){
                        helper.setText(R.id.txt_dd_Status, "封存");
                        helper.setBackgroundRes(R.id.txt_dd_Status,R.drawable.shape_button_red);
                        helper.setVisibility(R.id.layout_dd_nextplan,View.INVISIBLE);
                    }


                    helper.setText(R.id.txt_dd_Location, model.getLocation().replace("省","").replace("市",""));


                    helper.setText(R.id.txt_dd_CurrentUser, model.getCurrentUser());
                    helper.setText(R.id.txt_dd_CurrentCircle, ""+model.getCurrentCircle());
                    helper.setText(R.id.txt_dd_TotalCircle, "/"+model.getTotalCircle());

                    helper.setText(R.id.txt_dd_CompleteRatio, ""+model.getCompleteRatio()+"%");
                    helper.setText(R.id.txt_dd_ContactMan, model.getContactMan());

                    // A date written as "Y年M月" is shown as "Y-M" followed by "出洞". When the date
                    // is empty, the view is not set, so a recycled row can keep an older value.
                    if (model.getOutHoleDate()!=null&&!model.getOutHoleDate().equals("")){
                        helper.setText(R.id.txt_dd_OutHoleDate, model.getOutHoleDate().replace("年","-").replace("月","")+"出洞");
                    }
                    helper.setText(R.id.txt_dd_OutHolePlan, "出洞后:"+model.getOutHolePlan());

                    // A non-empty warning is shown in red with the warning icon. Otherwise a green
                    // default text is shown with the app icon.
                    String WarningMsg = model.getWarningMsg();
                    if (WarningMsg!=null&&!WarningMsg.equals("")){
                        helper.setBackgroundRes(R.id.img_dd_WarningMsg, R.drawable.dd_waring);
                        helper.setText(R.id.txt_dd_WarningMsg,WarningMsg);
                        helper.setTextColor(R.id.txt_dd_WarningMsg, Color.parseColor("#FF0000"));
                    }else {
                        helper.setBackgroundRes(R.id.img_dd_WarningMsg, R.drawable.ic_launcher);
                        helper.setText(R.id.txt_dd_WarningMsg, "盾构云同步");
                        helper.setTextColor(R.id.txt_dd_WarningMsg, Color.parseColor("#33CC00"));
                    }
                    helper.setText(R.id.owner, model.getOwner());
                    // The tag carries SHD_ID to the lock click handler. getLock 1 draws the row as
                    // locked and offers "解锁".
                    helper.setTag(R.id.btn_dd_lock,model.getSHD_ID());
                    if (model.getLock() == 1){
                        helper.setBackgroundRes(R.id.btn_dd_lock,R.drawable.shape_button_gray);
                        helper.setText(R.id.btn_dd_lock,"解锁");
                        helper.setBackgroundRes(R.id. layout_dd_lock1,R.color.gray);
                        helper.setBackgroundRes(R.id. layout_dd_lock2,R.color.gray);
                        helper.setVisibility(R.id.img_dd_lock,View.VISIBLE);

                    }else {
                        helper.setBackgroundRes(R.id.btn_dd_lock,R.drawable.shape_button_orange);
                        helper.setText(R.id.btn_dd_lock,"锁定");
                        helper.setBackgroundRes(R.id. layout_dd_lock1,R.drawable.dd_border_gray);
                        helper.setBackgroundRes(R.id. layout_dd_lock2,R.drawable.dd_border_gray);
                        helper.setVisibility(R.id.img_dd_lock,View.INVISIBLE);
                    }
                }

                @Override
                protected void setItemListener(CanHolderHelper helper) {
                    helper.setItemChildClickListener(R.id.btn_dd_edit);
                    helper.setItemChildClickListener(R.id.btn_dd_lock);
                }
            };
        }
    }

    /**
     * 监听
     */
    private void setListener() {
        linear_idle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DD_IdleSHD_LongTime_Activity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 展示toast
     */
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 盾构锁定或解锁
     */
    private void StartLockSHDThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before the request so that the reload's code 1 shows the success toast.
                    // A refusal and the exception path clear it.
                    isLock = true;
                    lock_result = service.setSHDLock(lock_SHDID);
                    if (lock_result.isStatus()){
                        transverseOverviewDataSon = service
                                .getOverviewDataSon(CompanyID, 4, page_number,
                                        PageSize);
                        if (transverseOverviewDataSon.getData()!= null){
                            if (transverseOverviewDataSon.getData().size() > 0) {
                                old_transverseOverviewDataSon = transverseOverviewDataSon;
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }else {
                        isLock = false;
                        handler.sendEmptyMessage(7);
                    }

                } catch (Exception e) {
                    isLock = false;
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Loads the base data used by other screens. Both a failed response and an exception post 8.
     */
    private void startBasicDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    addressEntity = service.getBaseData();
                    if (addressEntity.getData()!= null && addressEntity.isStatus()){
                        handler.sendEmptyMessage(9);
                    } else {
                        handler.sendEmptyMessage(8);
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    handler.sendEmptyMessage(8);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reloads the list every time the fragment resumes, so changes made on screens opened from
     * here show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        startDataThread();
    }
}
