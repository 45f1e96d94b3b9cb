/*
 * Shows a paged alarm list for one project and area, fetched from AlarmService on a worker thread
 * and drawn through a CanAdapter. The intent's _shd_lst fills up to two tabs whose shdId and
 * Line_No feed the query, next to a time window, an alarmStatus toggle and a ticket mode picked
 * with radio buttons. A search, a tab click, a filter change, a pull-down or a pull-up ends in
 * startLoadListThread, which posts message 0, 1 or 2 to handler. The handler dismisses the
 * progress dialog and, on the main thread, updates the list, the page label or the device sheet,
 * stepping currentPageNumber back when a later page comes back null.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.DeviceTagExpandAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceBaseInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorParentInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectAlarmInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TagSelected;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.service.AlarmService;
import com.solrirex.ztzb.ztzb_tbm_os.service.DeviceService;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Monitor3 extends Activity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    private RadioGroup ll_tbm;//盾构机Tab页
    private TextView tbm1,tbm2;
    private AlarmService alarmSvc;
    private DeviceService devSvc;
    private ProjectAlarmInfo alarmInfos;
    private DeviceBaseInfo deviceBaseInfo;
    /**
     * Device names for the selection sheet: index 0 is the fixed 全部设备 entry and index i+1 holds
     * deviceBaseInfo entry i, so null or length 1 means no device list has been built yet.
     */
    private String[] devices;
    /**
     * Both times are kept in yyyy-MM-dd HH:mm form; the query appends :00 to each.
     */
    private String endTime;
    private String startTime;
    private ListView listView;
    private CanRefreshLayout refresh;
    private ClassicRefreshView refersh_header,refersh_footer;
    private CanAdapter adapter;
    private TextView selectCondition,search,timeFrom,timeTo;
    private RadioButton radioButton1,radioButton2,radioButton3;
    private RadioGroup radioGroup;
    private TextView all_tbm1,last_tbm2;
    private TextView pageNumber;
    private Dialog dialog;
    private View view;
    public SHDListEntity _shd_lst;
    private Handler handler;
    private List<DeviceMonitorParentInfo> datas;
    private List<TagSelected> selectData = new ArrayList<>();
    private String userName = "admin";
    /**
     * 1-based page sent with every list query; onLoadMore and onRefresh move it by one, and the
     * handler steps it back when a later page comes back null.
     */
    private int currentPageNumber = 1;
    /**
     * false shows plain alarms with their recovery state; true switches to ticket mode chosen by
     * the radio buttons and also changes how the adapter draws each row.
     */
    private boolean flag = false;
    /**
     * Set to 0 by all_tbm1 and to 1 by last_tbm2, and sent unchanged as the query's last argument.
     */
    private int alarmStatus = 0;
    private int deviceId = 0;
    /**
     * In ticket mode, true when radioFinished is checked; it picks both the button label in each
     * row and the activity that a row click opens.
     */
    private boolean IsDone = false;
    public int _projectId = 0;
    public int _areaId = 0;
    /**
     * Taken from the first _shd_lst entry in findView and from a tab's tag on click; stays 1 when
     * the list is empty.
     */
    public int shd_id = 1;
    public int Line_No = 1;
    private boolean isLoad = false;
    /**
     * Position last picked in the device sheet, or -1 before a pick; reset each time the sheet is
     * opened.
     */
    private int currentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: beforeStart sets _shd_lst and the times that findView and setListener
        // read, and handler and dialog must exist before startLoadListThread shows the dialog and
        // its worker posts a message.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_monitor3);
        beforeStart();
        findView();
        setListener();
        createHandler();
        setProgressDialog();
        startLoadListThread();
    }

    /**
     * 设置进度条
     */
    private void setProgressDialog() {
        // One progress dialog serves every load and is dismissed by handler for each message it
        // handles; being cancelable, the user can also close it while a request is still running.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText("加载中，请稍后...");
    }

    private void createHandler() {
        // Handler() binds to the looper of the thread that creates it, here the main thread, so
        // handleMessage can touch views for results posted from worker threads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    // Message 0: the request returned null. On the first page there is nothing to
                    // show; on a later page the increment made by onLoadMore is undone, e.g. page
                    // 3 pulled up to 4 with no data goes back to 3.
                    case 0:
                        if(currentPageNumber==1) {
                            showToast("暂无数据！");
                            pageNumber.setText("第" + currentPageNumber + "页");
                        }else if(currentPageNumber>1){
                            currentPageNumber--;
                            showToast("已无更多数据！");
                            pageNumber.setText("第" + currentPageNumber + "页");
                        }
                        refresh.refreshComplete();
                        break;
                    case 1:
                        // Message 1: the list is cleared first; when the result holds no data
                        // list, the view stays empty and the page label is not updated.
                        listView.setAdapter(null);
                        if(alarmInfos.getData()!=null){
                            initView(alarmInfos);
                            pageNumber.setText("第" + currentPageNumber + "页");
                        }
                        refresh.refreshComplete();
                        break;
                    case 2:
                        // Message 2: builds the sheet array one longer than the device list, e.g.
                        // 3 devices give devices[0] = 全部设备 and devices[1..3] = their names, then
                        // opens the sheet.
                        List<DeviceBaseInfo.DataEntity> deviceall = deviceBaseInfo.getData();
                        devices = new String[deviceall.size()+1];
                        devices[0] = "全部设备";
                        for (int i = 0; i < deviceall.size(); i++) {
                            devices[i+1] = deviceall.get(i).getDeviceName();
                        }
                        showDialog();
                        break;
                }
            }
        };
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void beforeStart() {
        alarmSvc = new AlarmService(this);
        devSvc = new DeviceService(this);
        // Default window runs from one month before now up to now, at minute precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        endTime = sdf.format(new Date());
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        // Calendar.add carries across year ends and clamps the day, so a start in a shorter month
        // lands on that month's last day.
        ca.add(Calendar.MONTH, -1);
        startTime = sdf.format(ca.getTime());


        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId",0);
        _areaId = intent.getIntExtra("_areaId",0);
        // The caller must put a SHDListEntity under _shd_lst; it is dereferenced here and in
        // findView. When its data list is empty, Line_No keeps its default of 1.
        _shd_lst = (SHDListEntity)intent.getSerializableExtra("_shd_lst");
        if(_shd_lst.getData().size()>0){
            Line_No = _shd_lst.getData().get(0).getLine_No();
        }
    }

    private void setListener() {

        // Picked dates only change the text of timeFrom and timeTo; startTime and endTime are
        // copied from that text when search is clicked, so a new date takes effect only then.
        timeFrom.setText(startTime);
        timeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DateDialog dateDialog = new DateDialog(Monitor3.this, "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String datatime) {
                        ((TextView)Monitor3.this.findViewById(R.id.timeFrom)).setText(datatime);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        timeTo.setText(endTime);
        timeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DateDialog dateDialog = new DateDialog(Monitor3.this, "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String datatime) {
                        ((TextView)Monitor3.this.findViewById(R.id.timeTo)).setText(datatime);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        search.setOnClickListener(this);
        // all_tbm1 and last_tbm2 act as a two-way toggle: the clicked one turns white and the
        // other gray, alarmStatus is set, ticket mode is left by clearing flag and the radio
        // group, and the list reloads from page 1.
        all_tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView)v).setTextColor(getResources().getColor(R.color.white));
                last_tbm2.setTextColor(Color.rgb(169,169,169));
                alarmStatus = 0;
                flag = false;
                // clearCheck fires onCheckedChanged, but with no button checked that listener does
                // nothing, so only submit_data below reloads.
                radioGroup.clearCheck();
                submit_data();
            }
        });
        last_tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView)v).setTextColor(getResources().getColor(R.color.white));
                all_tbm1.setTextColor(Color.rgb(169,169,169));
                alarmStatus = 1;
                flag = false;
                radioGroup.clearCheck();
                submit_data();
            }
        });
        // 待处理 and 已处理 list the alarms' tickets, not yet or already handled
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearing the group also reports the button it unchecks: only a checked one counts
                if (radioButton2.isChecked() || radioButton3.isChecked()) {
                    // Entering ticket mode: IsDone follows radioFinished, so checking radioDone
                    // gives false.
                    flag = true;
                    IsDone = radioButton3.isChecked();
                    submit_data();
                }
            }
        });
        selectCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With devices already built the sheet opens at once; otherwise the device list is
                // fetched and handler message 2 opens the sheet.
                currentPosition = -1;
                if(devices!=null && devices.length>1){
                    showDialog();
                }else {
                    dialog.show();
                    startLoadDeviceThread();
                }
            }
        });

        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                // Every child of ll_tbm is cast to TextView and grayed before the clicked tab is
                // set black, so ll_tbm must hold only TextViews.
                for (int i = 0; i < ll_tbm.getChildCount(); i++) {
                    TextView bt=(TextView)ll_tbm.getChildAt(i);
                    bt.setTextColor(getResources().getColor(R.color.gray));
                }
                // 获取新选中的按钮
                ((TextView)v).setTextColor(getResources().getColor(R.color.black));
                if(v.getTag()!=null){
                    // The tag is the Integer shdId set in findView, read back through toString;
                    // Line_No comes from the same _shd_lst entry, index 0 for this tab.
                    shd_id = Integer.valueOf(((TextView)v).getTag().toString());
                    Line_No = _shd_lst.getData().get(0).getLine_No();
                }
                // A tab switch always restarts at page 1.
                currentPageNumber = 1;
                startLoadListThread();
            }
        });

        tbm2.setOnClickListener(new View.OnClickListener() {
                    @Override
            public void onClick(View v) {
                dialog.show();
                for (int i = 0; i < ll_tbm.getChildCount(); i++) {
                    TextView bt=(TextView)ll_tbm.getChildAt(i);
                    bt.setTextColor(getResources().getColor(R.color.gray));
                }
                // 获取新选中的按钮
                ((TextView)v).setTextColor(getResources().getColor(R.color.black));
                // The second tab only carries a tag when the list has at least two entries, so
                // index 1 exists whenever the tag is set.
                if(v.getTag()!=null){
                    shd_id = Integer.valueOf(((TextView)v).getTag().toString());
                    Line_No = _shd_lst.getData().get(1).getLine_No();
                }
                currentPageNumber = 1;
                startLoadListThread();
            }
        });

    }

    /**
     * Runs the query off the main thread and reports through handler: 1 when a result object came
     * back and 0 when it was null. alarmInfos is written here before the message is posted and
     * read in the handler. On an exception nothing is posted, so the handler's dismiss and
     * refreshComplete do not run for that request.
     */
    public void startLoadListThread(){
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("alarmStatus",alarmStatus+"");
                    // Every filter is read from its field when the worker reaches this call, not
                    // when the thread is started.
                    alarmInfos = alarmSvc.getProjectAlarmListData(_projectId,
                                                                  _areaId,
                                                                  startTime+":00",
                                                                  endTime+":00",
                                                                  currentPageNumber,
                                                                  flag,
                                                                  shd_id,
                                                                  IsDone,
                                                                  Line_No,
                                                                  alarmStatus);
                    if(alarmInfos!=null){
                        handler.sendEmptyMessage(1);
                    }else{
                        handler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same pattern as the list load: message 2 with a result, 0 when null, nothing on an
     * exception. A null result goes through case 0, which shows the list toasts and, past page 1,
     * also steps currentPageNumber back.
     */
    private void startLoadDeviceThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceBaseInfo = devSvc.getDeviceBaseInfo(userName, _projectId);
                    if(deviceBaseInfo!=null){
                        handler.sendEmptyMessage(2);
                    }else{
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Positions follow the devices array: 0 selects all devices with deviceId 0, and position p in
     * 1..devices.length-1 maps to deviceBaseInfo entry p-1, e.g. position 2 gives entry 1. Any
     * other position leaves the current choice unchanged.
     */
    private void showDialog() {
        AlertView alertView = new AlertView(null, "请选择设备", "取消",  null, devices,
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o,int position) {
                        if(position == 0){
                            currentPosition = position;
                            deviceId = 0;
                            selectCondition.setText("全部设备");
                        }else {
                            if(position>0 && position<devices.length){
                                currentPosition = position;
                                deviceId = deviceBaseInfo.getData().get(currentPosition-1).getDeviceID();
                                selectCondition.setText(deviceBaseInfo.getData().get(currentPosition-1).getDeviceName());
                            }
                        }
                    }
                });
        alertView.show();
    }

    private void findView() {
        ll_tbm = findViewById(R.id.ll_tbm);
        tbm1 = findViewById(R.id.tbm1);
        tbm2 = findViewById(R.id.tbm2);
        // Up to two _shd_lst entries become tabs, each tagged with its shdId and shown with an
        // underlined name. With one entry the second tab is hidden; with none, neither tab gets a
        // tag, so tab clicks keep the current shd_id and Line_No.
        if(_shd_lst.getData().size()>0){
            shd_id = _shd_lst.getData().get(0).getShdId();
            tbm1.setTag(_shd_lst.getData().get(0).getShdId());
            tbm1.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(0).getShdName() + "</u>"));
            if(_shd_lst.getData().size()>1){
                tbm2.setTag(_shd_lst.getData().get(1).getShdId());
                tbm2.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(1).getShdName() + "</u>"));
            }else{
                tbm2.setVisibility(View.GONE);
            }
        }
        listView = findViewById(R.id.can_content_view);
        refresh = findViewById(R.id.refresh);
        // Header and footer use the same label text for every pull state.
        refersh_header = findViewById(R.id.can_refresh_header);
        refersh_header.setRefreshingStr("松开刷新");
        refersh_header.setReleaseStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");
        refersh_header.setPullStr("松开刷新");
        refersh_footer = findViewById(R.id.can_refresh_footer);
        refersh_footer.setReleaseStr("松开刷新");
        refersh_footer.setRefreshingStr("松开刷新");
        refersh_footer.setPullStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");
        // This activity handles both pull gestures; autoRefresh starts a pull-down refresh as the
        // screen comes up.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.autoRefresh();
        // Rows are bound from flag and IsDone as they stand at bind time, so every mode change
        // clears the list and reloads before rows are drawn again.
        adapter = new CanAdapter<ProjectAlarmInfo.DataEntity>(this, R.layout.alarm_list_item) {
            @Override
            protected void setView(CanHolderHelper helper, int position, ProjectAlarmInfo.DataEntity info) {
                // Timestamps carry T between date and time; it is replaced by a space before
                // CommFunctions.TimeNoMS formats them. A null recovery time shows as empty text.
                helper.setText(R.id.occurTime, CommFunctions.TimeNoMS(info.getTimestamp().replace("T"," ")));
                helper.setText(R.id.huanNo,"第"+info.getHuanFrom()+"环");
                helper.setText(R.id.deviceName, info.getSHD_Name());
                helper.setText(R.id.alarmContent, info.getMessage());
                helper.setText(R.id.doneTime, info.getRecoveryTime()==null?"":CommFunctions.TimeNoMS(info.getRecoveryTime().replace("T"," ")));
                helper.setText(R.id.alarmLevel,info.getAlarmLevel());
                // Plain mode: recovery state in red or near-black, the done button invisible but
                // still taking its space, and the ticket row removed.
                if (!flag) {
                    if(info.getRecoveryTime()==null){
                        helper.setText(R.id.doneOrNot, "未恢复");
                        helper.setTextColor(R.id.doneOrNot, Color.rgb(226,32,24));
                    }else {
                        helper.setText(R.id.doneOrNot, "已恢复");
                        helper.setTextColor(R.id.doneOrNot, Color.rgb(5,5,5));
                    }
                    helper.setVisibility(R.id.done, View.INVISIBLE);
                    helper.setVisibility(R.id.tiketNo_Content, View.GONE);
                } else {
                    helper.setVisibility(R.id.tiketNo_Content, View.VISIBLE);
                    helper.setText(R.id.tiketNo, info.getTiketNo());
                    if(info.getRecoveryTime()==null){
                        helper.setTextColor(R.id.doneOrNot, Color.rgb(226,32,24));
                        helper.setText(R.id.doneOrNot, "未恢复");
                    }else{
                        helper.setText(R.id.doneOrNot, "已恢复");
                        helper.setTextColor(R.id.doneOrNot, Color.rgb(5,5,5));
                    }
                    if (IsDone) {
                        helper.setText(R.id.done, "查看详情");
                        helper.setBackgroundColor(R.id.done,Color.rgb(0,139,0));
                    } else {
                        helper.setText(R.id.done, "责任人");
                    }
                }
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {
                // Only the done view is wired for clicks; its clicks reach the CanOnItemListener
                // set in initView.
                helper.setItemChildClickListener(R.id.done);
            }
        };

        selectCondition = (TextView) findViewById(R.id.selectCondition);
        search = (TextView) findViewById(R.id.search);
        timeFrom = (TextView) findViewById(R.id.timeFrom);
        timeTo = (TextView) findViewById(R.id.timeTo);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        all_tbm1 = (TextView) findViewById(R.id.all_tbm1);
        last_tbm2 = (TextView) findViewById(R.id.last_tbm2);
        radioButton2 = (RadioButton) findViewById(R.id.radioDone);
        radioButton3 = (RadioButton) findViewById(R.id.radioFinished);
        pageNumber = (TextView) findViewById(R.id.pageNumber);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search copies the displayed times into startTime and endTime, clears the list and
            // reloads from page 1, keeping the other filters.
            case R.id.search:
                dialog.show();
                startTime = timeFrom.getText().toString();
                endTime = timeTo.getText().toString();
                listView.setAdapter(null);
                currentPageNumber = 1;
                startLoadListThread();
                break;
            case R.id.selectCondition:
                selectCondition();
                break;
        }
    }

    private void selectCondition() {
        // The local dialog shadows the progress dialog field. show() comes before setContentView
        // because an AlertDialog installs its own layout when first shown, which would replace
        // content set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.expandablelistview);
        ExpandableListView expandableListView = window.findViewById(R.id.expandAbleListView);
        expandableListView.setAdapter(new DeviceTagExpandAdapter(this, datas, selectData, false));
        expandableListView.setGroupIndicator(null);
        // OK only dismisses the dialog; it does not start a load.
        window.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; if the service returns null for it, handler case 0 steps
        // currentPageNumber back and reports that no more data exists.
        isLoad = true;
        currentPageNumber++;
        startLoadListThread();
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads page 1 when already on it and otherwise steps one page back, e.g. from
        // page 3 it loads page 2.
        if(currentPageNumber==1) {
            startLoadListThread();
        }else {
            currentPageNumber--;
            startLoadListThread();
        }
    }

    public void submit_data() {
        // Shared reload after a filter change: clears the list so stale rows vanish, restarts at
        // page 1 and starts a load.
        listView.setAdapter(null);
        currentPageNumber = 1;
        startLoadListThread();
    }

    private void initView(final ProjectAlarmInfo model) {
        // The click handler below captures this model, so a click position indexes the same list
        // the adapter shows.
        adapter.setList(model.getData());
        listView.setAdapter(adapter);
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
               // With IsDone, the ticket detail screen gets the alarm's fields one by one;
               // otherwise the whole entry goes to AlarmDoneActivity as a Parcelable, so
               // ProjectAlarmInfo.DataEntity must implement Parcelable or the cast throws.
               if ((IsDone)) {
                    Intent intent = new Intent(Monitor3.this, AlarmTiketDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",model.getData().get(position).getID());
                    bundle.putString("deviceName",model.getData().get(position).getDeviceName());
                    bundle.putString("tiketNo", model.getData().get(position).getTiketNo());
                    bundle.putString("occurTime", model.getData().get(position).getTimestamp());
                    bundle.putString("alarmContent", model.getData().get(position).getMessage());
                    bundle.putString("alarmLevel",model.getData().get(position).getAlarmLevel());
                    // Both branches pass the fixed text 标题 as ProjectName.
                    bundle.putString("ProjectName","标题");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                   Intent intent = new Intent(Monitor3.this, AlarmDoneActivity.class);
                   Bundle bundle = new Bundle();
                   bundle.putParcelable("info", (Parcelable) model.getData().get(position));
                   bundle.putString("ProjectName","标题");
                   intent.putExtras(bundle);
                   startActivity(intent);
                }
            }
        });

        refresh.refreshComplete();

    }
}
