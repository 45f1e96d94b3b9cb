/*
 * Shows a paged time-efficiency report for one project and area in three modes chosen by a radio
 * group: a daily summary (Index 0) and two stop-report lists that differ by the flag value 0 or 1.
 * Each query runs on a short-lived worker thread that calls TimeEffectService with the selected
 * shd_id, Line_No, time range and page, stores the reply in a shared field and posts a message to
 * a main-thread Handler. The handler dismisses the waiting dialog and then either undoes the page
 * step or builds, fills and installs a list adapter. Search, mode switches, shield buttons,
 * pull-down and load-more all funnel into the same two loader methods, picked by DiaoYong.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.DayAgingAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DayAgingEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceBaseInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.StopReportEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TagSelected;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.service.DeviceService;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.service.TimeEffectService;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Monitor4 extends Activity implements View.OnClickListener,CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener{
    /**
     * Written by the loader thread and read on the main thread by the handler; it is also passed
     * as the data extra when the detail screen opens.
     */
    private DayAgingEntity dayAgingInfos;   // 工作计数-日汇总数据
    private StopReportEntity dataInfos_old; //最近一次有列表的确认/完结数据
    private StopReportEntity dataInfos_new; //最新查询到的确认/完结数据
    private RadioButton radioButton3;
    private RadioButton radioButton2;
    private RadioButton radioButton1;
    private TextView search,pageNumber;

    /**
     * Query range as "yyyy-MM-dd HH:mm" strings; the loaders append ":00" before
     * CommFunctions.ChangeTimeToLong. They are re-read from the two time labels only on search or
     * a mode switch, so picking a date alone does not change the query.
     */
    private String startTime;
    private String endTime;
    private TextView timeFrom,timeTo;
    private TimeEffectService service;
    private Dialog dialog;
    private RadioGroup radioGroup;
    private List<TagSelected> selectData = new ArrayList<TagSelected>();
    /**
     * Account name sent with the device-info query; it is fixed here and is separate from the
     * username read from preferences.
     */
    private String userName="admin";
    /**
     * One-based page index sent with every query; load-more raises it before the request, and the
     * handler lowers it again when that page comes back empty.
     */
    private int currentPageNumber = 1;

    private DeviceService devSvc;
    private ProjectService project_service;
    CanAdapter adapter;
    private RadioGroup ll_tbm;
    private RadioButton tbm1;
    private RadioButton tbm2;
    /**
     * Sent to getConfirm as the stop-report kind: 0 after the second radio button, 1 after the
     * third. When it is 1, opening a row also passes the whole row as the data_queren extra.
     */
    private int flag=1;

    private int deviceId = 0;

    /**
     * Passed to DayAgingAdapter; the second radio button sets it false and the third sets it true.
     */
    private boolean IsDone=false;
    public int _projectId = 0;
    public int _areaId = 0;

    public SHDListEntity _shd_lst;
    /**
     * Shield id and line number sent with each query; findView takes them from the first entry of
     * the intent's shield list, and the shield buttons replace them.
     */
    public int shd_id = 1;
    public int Line_No = 1;
    public boolean _loadData = false;

    private String username = "";
    /**
     * From the realAlarm preference; when false, the confirm/modify button is hidden in
     * stop-report rows. It is also passed to DayAgingAdapter.
     */
    private boolean isReal = false;

    /**
     * Display mode: 0 for the daily summary, 2 and 3 for the two stop-report kinds. setAdapter and
     * initView branch on it, and the handler compares it with arg1 to drop results meant for
     * another mode.
     */
    int Index=0;
    /**
     * Selects the loader that search, pull-down, load-more and the shield buttons call: 1 runs
     * startLoadListThread, 2 or 3 runs startConfirmThread.
     */
    int DiaoYong=1;
    /**
     * Lets a list row open the detail screen; only the two stop-report branches set it true.
     */
    private boolean panduan=false;
    private boolean isLoad = false;

    private int currentPosition = -1;


    ClassicRefreshView refersh_header;
    ClassicRefreshView refersh_footer;
    CanRefreshLayout refresh;
    private ListView listView;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. beforeStart reads the shield list and time range that findView and
        // setListener use. The dialog and handler must exist before startLoadListThread shows the
        // one and posts to the other.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_monitor4);
        beforeStart();
        findView();
        setListener();
        setProgressDialog();
        createHandler();
        startLoadListThread();
    }
    // 等待界面
    private void setProgressDialog(){
        // Cancelable waiting dialog with a transparent window background. Every loader shows it,
        // and the handler dismisses it on each message it receives.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    private void createHandler() {
        // Created on the main thread so the loader threads can hand results to it. Message codes:
        // 0 means no rows came back, 1 means rows were stored in dayAgingInfos or dataInfos_new, 2
        // means device info was stored.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        // An empty page 1 leaves the number alone, while an empty later page
                        // undoes the step. Example: on page 3, load-more asks for page 4, gets
                        // nothing, and the label returns to 第3页.
                        if (currentPageNumber == 1) {

                        } else if (currentPageNumber > 1) {
                            currentPageNumber--;
                            showToast("已无更多数据！");
                        }
                        pageNumber.setText("第" + currentPageNumber + "页");
                        refresh.refreshComplete();
                        break;
                    case 1:
                        // arg1 is 0 when the message comes from startLoadListThread, because
                        // sendEmptyMessage leaves it 0, and 1 when it comes from
                        // startConfirmThread. If the mode changed while a request was in flight,
                        // the source no longer matches Index, so the result is dropped and only
                        // the refresh indicator stops.
                        if ((msg.arg1 == 0) != (Index == 0)) {
                            refresh.refreshComplete();
                            break;
                        }
                        // Clears the old list adapter and builds one for the current mode;
                        // initView then fills and installs it.
                        listView.setAdapter(null);
                        setAdapter(Index);
                        initView();
                        refresh.refreshComplete();
                        break;
                    case 2: {
                        // Builds a name array one longer than the device list, with 全部设备 at index
                        // 0 and device i at index i+1; three devices give four entries.
                        List<DeviceBaseInfo.DataEntity> deviceall = deviceBaseInfo.getData();
                        devices = new String[deviceall.size() + 1];
                        devices[0] = "全部设备";
                        for (int i = 0; i < deviceall.size(); i++) {
                            DeviceBaseInfo.DataEntity deviceInfo = deviceall.get(i);
                            devices[i + 1] = deviceInfo.getDeviceName();
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        };
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    private void beforeStart() {
        // Reads the stored user name and realAlarm flag, then takes project, area and shield list
        // from the launching intent. Each falls back to 0 or null when the extra is absent.
        SharedPreferences sharedPre = getSharedPreferences("UserConfig", MODE_PRIVATE);
        username = sharedPre.getString("username", "");
        isReal = sharedPre.getBoolean("realAlarm", false);
        service = new TimeEffectService(this);
        devSvc = new DeviceService(this);
        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        _shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        // The default range runs from one month ago up to now, to the minute. Calendar.add clamps
        // the day of month, so a day past the end of the previous month becomes that month's last
        // day.
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        endTime = sdf.format(ca.getTime());
        ca.setTime(new Date());
        ca.add(Calendar.MONTH, -1);
        startTime = sdf.format(ca.getTime());
    }

    private void setListener() {
        timeFrom.setText(startTime);
        timeTo.setText(endTime);
        timeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(Monitor4.this, "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String dateTime) {
                        TextView timeFrom = (TextView) findViewById(R.id.timeFrom);
                        timeFrom.setText(dateTime);
                    }

                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });

        timeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DateDialog dateDialog = new DateDialog(Monitor4.this, "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String dateTime) {
                        TextView timeTo = (TextView) findViewById(R.id.timeTo);
                        timeTo.setText(dateTime);
                    }

                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });

        search.setOnClickListener(this);

        // Every mode switch re-reads both time labels, returns to page 1 and clears the list
        // before loading. Each branch sets the mode fields together, so later search, refresh and
        // load-more calls reuse the same loader and flag.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                dialog.show();
                startTime=timeFrom.getText().toString();
                endTime=timeTo.getText().toString();
                currentPageNumber = 1;
                listView.setAdapter(null);
                if (checkedId == radioButton1.getId()) {
                    Index=0;
                    DiaoYong=1;
                    panduan=false;
                    startLoadListThread();
                }
                if (checkedId == radioButton2.getId()) {
                    // flag is set only in the two stop-report branches, so it keeps its last value
                    // while the summary mode is shown.
                    flag=0;
                    IsDone=false;
                    Index=2;
                    DiaoYong=2;
                    panduan=true;
                    startConfirmThread();
                }
                if (checkedId == radioButton3.getId()) {
                    flag=1;
                    IsDone=true;
                    Index=3;
                    panduan=true;
                    DiaoYong=3;
                    startConfirmThread();
                }
            }
        });

        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the shield id. findView sets it only when the intent supplied a
                // shield list, so without one the button does nothing.
                if (v.getTag() == null) {
                    return;
                }
                dialog.show();
                // Greys every button in the group, then turns the tapped one black to mark the
                // selection.
                for (int i = 0; i < ll_tbm.getChildCount(); i++) {
                    TextView bt = (TextView) ll_tbm.getChildAt(i);
                    bt.setTextColor(getResources().getColor(R.color.gray));
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.black));
                // The shield id comes from the button's tag and the line number from entry 0 of
                // the shield list. Unlike search, this reload keeps the current startTime and
                // endTime instead of re-reading the labels.
                shd_id = Integer.valueOf(((TextView) v).getTag().toString());
                Line_No = _shd_lst.getData().get(0).getLine_No();
                currentPageNumber = 1;
                if (DiaoYong==1) {
                    startLoadListThread();
                }
                else {
                    startConfirmThread();
                }
            }
        });

        tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                dialog.show();
                for (int i = 0; i < ll_tbm.getChildCount(); i++) {
                    TextView bt = (TextView) ll_tbm.getChildAt(i);
                    bt.setTextColor(getResources().getColor(R.color.gray));
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.black));
                shd_id = Integer.valueOf(((TextView) v).getTag().toString());
                // Works like the first shield button but reads entry 1; findView hides this button
                // when the list has fewer than two entries.
                Line_No = _shd_lst.getData().get(1).getLine_No();
                currentPageNumber = 1;
                if (DiaoYong==1) {
                    startLoadListThread();
                }
                else {
                    startConfirmThread();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //点击Item中的任意位置都会出发这个监听器
                if (panduan){
                    // Positions map into dataInfos_old, the list the stop-report adapter shows.
                    // The detail screen gets the tapped report's ID together with project, area,
                    // shield list and the last daily summary.
                    Intent intent = new Intent(Monitor4.this, DataInfosActivity.class);
                    intent.putExtra("projectid", _projectId);
                    intent.putExtra("areaid", _areaId);
                    intent.putExtra("_shd_lst", _shd_lst);
                    intent.putExtra("ID",dataInfos_old.getData().getReasonList().get(position).getID());
                    intent.putExtra("data",dayAgingInfos);
                    if (flag==1){
                        intent.putExtra("data_queren",(Serializable) dataInfos_old.getData().getReasonList().get(position));
                    }
                    startActivity(intent);
                }
            }
        });
    }

    public void startLoadListThread() {
        // Runs the daily-summary query off the main thread and reports through the handler:
        // message 1 when at least one row came back, otherwise 0. An exception is only printed and
        // no message is sent, so the dialog stays up until cancelled.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dayAgingInfos = service.getDay_Aging(_projectId, _areaId, shd_id,
                            CommFunctions.ChangeTimeToLong(startTime+":00"),
                            CommFunctions.ChangeTimeToLong(endTime+":00"), currentPageNumber,Line_No);
                    // A null reply goes to message 0. A reply whose data or list is null throws
                    // inside the try and ends in the catch.
                    if (dayAgingInfos != null && dayAgingInfos.getData().getReasonList().size() > 0) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //确认或者完结的日计
    public void startConfirmThread(){
        // Same flow as startLoadListThread for the stop-report modes. It adds flag to the query
        // and marks success with arg1 = 1, so the handler can tell these results from
        // daily-summary ones.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dataInfos_new = service.getConfirm(_projectId, _areaId, shd_id,
                            CommFunctions.ChangeTimeToLong(startTime+":00"),
                            CommFunctions.ChangeTimeToLong(endTime+":00"), currentPageNumber,flag,Line_No);
                    if (dataInfos_new != null && dataInfos_new.getData().getReasonList().size() > 0) {
                        handler.obtainMessage(1, 1, 0).sendToTarget();
                    } else {
                        handler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String[] devices;
    private DeviceBaseInfo deviceBaseInfo;
    private void startLoadDeviceThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.show();
                    // Fetches device info for userName and the project; message 2 lets the handler
                    // rebuild the devices name array.
                    deviceBaseInfo = devSvc.getDeviceBaseInfo(userName,_projectId);
                    if (deviceBaseInfo != null) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void findView() {
        // Labels the shield buttons from the intent's shield list. Entry 0 sets the starting
        // shd_id and Line_No and the first button, and entry 1 sets the second button, which is
        // hidden when absent. Names are shown underlined through Html.fromHtml.
        ll_tbm = (RadioGroup) findViewById(R.id.ll_tbm);
        tbm1 = (RadioButton) findViewById(R.id.tbm1);
        tbm2 = (RadioButton) findViewById(R.id.tbm2);

        if (_shd_lst!=null && _shd_lst.getData().size()>0){
            shd_id = _shd_lst.getData().get(0).getShdId();
            Line_No = _shd_lst.getData().get(0).getLine_No();
            tbm1.setTag(_shd_lst.getData().get(0).getShdId());
            tbm1.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(0).getShdName() + "</u>"));
            if (_shd_lst.getData().size()>1){
                tbm2.setTag(_shd_lst.getData().get(1).getShdId());
                tbm2.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(1).getShdName() + "</u>"));
            }
            else {
                tbm2.setVisibility(View.GONE);
            }
        }

        search = (TextView) findViewById(R.id.search);
        // Bound again below to can_content_view, the list inside the refresh layout; every later
        // call uses that second view.
        listView = (ListView)findViewById(R.id.listView);
        timeFrom = (TextView) findViewById(R.id.timeFrom);
        timeTo = (TextView) findViewById(R.id.timeTo);

        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
        radioButton1=(RadioButton)findViewById(R.id.radioNoDone);
        radioButton2=(RadioButton)findViewById(R.id.radioDone);
        radioButton3 = (RadioButton)findViewById(R.id.radioFinished);
        pageNumber = (TextView)findViewById(R.id.pageNumber);
        pageNumber.setText("第" + currentPageNumber + "页");

        listView = (ListView) findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout)findViewById(R.id.efficiency_refresh);


        // Header and footer show the same prompt in every state.
        refersh_header = (ClassicRefreshView)findViewById(R.id.can_refresh_header);
        refersh_header.setRefreshingStr("松开刷新");
        refersh_header.setReleaseStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");


        refersh_header.setPullStr("松开刷新");
        refersh_footer = (ClassicRefreshView)findViewById(R.id.can_refresh_footer);
        refersh_footer.setReleaseStr("松开刷新");
        refersh_footer.setRefreshingStr("松开刷新");
        refersh_footer.setPullStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");



        // This activity handles both gestures. autoRefresh asks the layout to refresh, and when
        // onRefresh runs at this point it loads page 1 of the summary.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.autoRefresh();

    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Re-reads both time labels, restarts at page 1 and reloads with the loader of the
            // current mode.
            case R.id.search:// 查询报表数据
                dialog.show();
                startTime=timeFrom.getText().toString();
                endTime=timeTo.getText().toString();
                currentPageNumber = 1;
                listView.setAdapter(null);
                if (DiaoYong==1){
                    startLoadListThread();
                }
                else {
                    startConfirmThread();
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the callback; any exception from the superclass call is caught and ignored.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            Log.d("结束", "回掉触发");
        }catch (Exception E){

        }

    }

    @Override
    public void onLoadMore() {
        isLoad = true;
        // Steps to the next page before the request; the handler steps back if that page is empty.
        currentPageNumber++;
        if (DiaoYong==1){
            startLoadListThread();
        }
        else if (DiaoYong==2 || DiaoYong==3){
            startConfirmThread();
        }

    }

    @Override
    public void onRefresh() {
        // Pull-down reloads page 1 when already there. On a later page it steps back one, so
        // pulling on page 3 loads page 2.
        if (currentPageNumber==1){
            if (DiaoYong==1){
                startLoadListThread();
            }
            else if (DiaoYong==2 || DiaoYong==3){
                startConfirmThread();
            }

        }
        else{
            currentPageNumber--;
            if (DiaoYong==1){
                startLoadListThread();
            }
            else if (DiaoYong==2 || DiaoYong==3){
                startConfirmThread();
            }

        }
    }

    private void setAdapter(final int Index){
        // Builds the adapter for the given mode but does not install it; initView does that right
        // after, in the same handler branch.
        pageNumber.setText("第" + currentPageNumber + "页");
        if (Index==0){
            // This DayAgingAdapter goes onto the list at once and is replaced when initView
            // installs the CanAdapter built below.
            if (dayAgingInfos !=null){
                listView.setAdapter(new DayAgingAdapter(this,dayAgingInfos.getData().getReasonList(),isReal,IsDone));
            }
            // Summary rows show the shield name, the date, and the stop, move and piece minutes
            // formatted by MMToHHMM.
            adapter = new CanAdapter<DayAgingEntity.DataBean.ReasonListBean>(this, R.layout.item_day_aging) {
                @Override
                protected void setView(CanHolderHelper helper, int position, DayAgingEntity.DataBean.ReasonListBean model) {
                    helper.setText(R.id.shd,CommFunctions.TimeNoMS(model.getSHDName()));
                    helper.setText(R.id.time,model.getDataDate());
                    helper.setText(R.id.stop_tming,MMToHHMM(model.getStop()));
                    helper.setText(R.id.push_tming,MMToHHMM(model.getMove()));
                    helper.setText(R.id.piece_tming,MMToHHMM(model.getPiece()));

                }

                @Override
                protected void setItemListener(CanHolderHelper helper) {
                }
            };
        }
        else{
            // Built only when a stop-report reply exists; otherwise the previous adapter stays in
            // place.
            if (dataInfos_new != null) {
                adapter = new CanAdapter<StopReportEntity.DataBean.ReasonListBean>(this, R.layout.item_stop_confrm) {
                    @Override
                    protected void setView(CanHolderHelper helper, int position, StopReportEntity.DataBean.ReasonListBean model) {
                        helper.setText(R.id.shd,CommFunctions.TimeNoMS(model.getSHDName()));
                        // The timestamp's T separator becomes a space, and pushStartTime then cuts
                        // the value to minutes.
                        helper.setText(R.id.time,pushStartTime(model.getTimestamp().replace("T"," ")));
                        helper.setText(R.id.push_huan,model.getCircle()+"环");

                        helper.setText(R.id.push_time,pushStartTime(model.getTimestamp().replace("T"," ")));
                        helper.setText(R.id.push_teaming,MMToHHMM(model.getStop()));
                        // Index here is the method parameter captured by the anonymous class. Only
                        // mode 3 shows the stop reason, and an empty reason is labelled 未录入.
                        if (Index==3){
                            helper.setText(R.id.reason,model.getStopReason().equals("")?"停机原因：未录入":"停机原因："+model.getStopReason());
                        }
                        else {
                            helper.setVisibility(R.id.reason,View.GONE);
                        }
                        // A reporter equal to GID is shown blank and the button reads 确认; any
                        // other reporter is shown and the button reads 修改. When isReal is false
                        // the button is hidden.
                        helper.setText(R.id.confirm_man,model.getReportor().equals("GID")?"":model.getReportor());
                        if (isReal){
                            helper.setText(R.id.confirm, model.getReportor().equals("GID") ? "确认" : "修改");
                        }
                        else{
                            helper.setVisibility(R.id.confirm, View.GONE);
                        }
                    }

                    @Override
                    protected void setItemListener(CanHolderHelper helper) {
                    }
                };
            }
        }

    }


    /**
     * Keeps the first 16 characters, the yyyy-MM-dd HH:mm part of a yyyy-MM-dd HH:mm:ss value;
     * shorter input throws StringIndexOutOfBoundsException. Removing T changes nothing once the
     * caller has replaced it with a space.
     */
    public String pushStartTime(String TT){
        String dateStart = TT.substring(0, 16).replace("T", "");
        return dateStart;
    }

    /**
     * Splits minutes into hours and remaining minutes with integer division: 135 gives 2小时15分, and
     * 59 gives 0小时59分.
     */
    public String MMToHHMM(int mm){
        int hh=mm/60;
        int m=mm%60;
        return hh+"小时"+m+"分";
    }

    /**
     * Fills the adapter that setAdapter just built with the current rows, installs it and stops
     * the refresh indicator, so it must run after setAdapter.
     */
    private void initView(){
        if (Index==0){
            adapter.setList(dayAgingInfos.getData().getReasonList());
            listView.setAdapter(adapter);
            adapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                }
            });
        }
        else{
            // 仅在新数据带有列表时才替换旧数据
            if (dataInfos_new.getData().getReasonList() !=null){
                // Keeping the last usable reply lets both click handlers index dataInfos_old with
                // the same positions the list shows.
                dataInfos_old=dataInfos_new;
            }
            adapter.setList(dataInfos_old.getData().getReasonList());
            listView.setAdapter(adapter);
            // A click on a child view in a row opens the same detail screen, with the same extras,
            // as a row click.
            adapter.setOnItemListener(new CanOnItemListener() {
                @Override
                public void onItemChildClick(View view, int position) {
                    Intent intent = new Intent(Monitor4.this, DataInfosActivity.class);
                    intent.putExtra("projectid", _projectId);
                    intent.putExtra("areaid", _areaId);
                    intent.putExtra("_shd_lst", _shd_lst);
                    intent.putExtra("ID",dataInfos_old.getData().getReasonList().get(position).getID());
                    intent.putExtra("data",dayAgingInfos);
                    if (flag==1){
                        intent.putExtra("data_queren",(Serializable) dataInfos_old.getData().getReasonList().get(position));
                    }
                    startActivity(intent);
                }
            });
        }

        refresh.refreshComplete();
    }


}
