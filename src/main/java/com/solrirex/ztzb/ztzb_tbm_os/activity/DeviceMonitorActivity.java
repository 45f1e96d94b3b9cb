/*
 * Shows a monitoring tree for a project's devices and a live line chart for one chosen tag. A
 * background thread fetches the device list, and the handler turns it into picker labels with an
 * all-devices row first. Picking a row starts a polling thread that refreshes the expandable list
 * every ten seconds. In the single-device view, tapping a child item starts a second poller that
 * gathers current and history values for that tag and asks the handler to redraw the chart. Worker
 * threads and the UI thread share fields such as currentPosition, datas and the sample lists, and
 * message codes 0 to 4 carry results back.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.DeviceMonitorExpandListAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceBaseInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorChildInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorParentInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.HistoryData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TagCurrentValue;
import com.solrirex.ztzb.ztzb_tbm_os.service.DeviceService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.CustomExpandableListView;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备监控界面
 */
public class DeviceMonitorActivity extends Activity {

    CustomExpandableListView expandAbleListView;
    TextView deviceName;
    LinearLayout layoutContent;
    private LineChart mChart;            //显示Chart折线图的视图

    private String userName = "admin";
    private int SHD_ID = 0;           //盾构id
    /**
     * These ids, together with SHD_ID, are read from the launching intent in beforeStart and stay
     * 0 when an extra is missing; the per-device poll passes all of them to the service.
     */
    private int ProjectId = 0;
    private int AreaId = 0;
    private int Line_No = 0;
    /**
     * Decides what the device-load thread reports: true sends message 1, which opens the picker,
     * and false sends message 4, which selects the first device directly.
     */
    private boolean showDeviceList = true;
    private DeviceService devSvc;     //监控模块
    private Dialog dialog;                //对话框
    private Handler handler;
    private View view;                    //视图

    /**
     * Written by whichever detail poll is running and read on the UI thread by showView and
     * showRealData, where a tapped group and child position index into it.
     */
    private List<DeviceMonitorParentInfo> datas;    // 父数据
    /**
     * Both lists only gain entries that are not already present by equals, and setData trims the
     * history to the newest 50.
     */
    private List<TagCurrentValue> currentValues = new ArrayList<>();    //当前数据
    private List<HistoryData.Tags> list_history = new ArrayList<>();
    private DeviceBaseInfo deviceBaseInfo;     //设备基本信息对象
    /**
     * Picker labels: index 0 is the all-devices row and index i maps to
     * deviceBaseInfo.getData().get(i - 1), so three devices give a length of 4.
     */
    private String[] devices;
    /**
     * -1 means nothing is selected, 0 the all-devices view and a value above 0 a single device;
     * the poll loops test this value, so setting -1 makes them all exit at their next check.
     */
    private int currentPosition = -1;                              //选择显示的设备在设备列表中的位置
    private int deviceID = 0;                                    //设备ID
    /**
     * The box, tag and label of the tapped child, set by showRealData before the current-data poll
     * starts and read by that poll on every pass.
     */
    private int boxID;
    private String tag;
    private String tagName;
    /**
     * Each new poll thread increments its counter and keeps the result; an older thread finds a
     * mismatch at its next loop check and exits, and volatile lets the loop in another thread see
     * the newer number.
     */
    private volatile int detailThreadId = 0;        //当前设备轮询线程编号
    private volatile int currentDataThreadId = 0;   //当前标签轮询线程编号
    /**
     * Group to re-expand after each refresh replaces the adapter, -1 meaning none; a device pick
     * resets it to 0 and expanding a collapsed group records that group.
     */
    private int expandChioce = -1;

    /**
     * Cleared in onPause and onStop and set again in onResume; while it is false the poll loops
     * skip their fetches but keep running.
     */
    public boolean _Monitor = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_monitor);
        beforeStart();
        // findView must run before setListner, which attaches a click listener to deviceName.
        findView();
        setListner();
        createHandler();
        setProgressDialog();
        startLoadDataThread();
    }

    private void beforeStart() {       //执行初始化操作
        _Monitor = true;
        devSvc = new DeviceService(this);
        // Each getIntExtra falls back to the field's current value, which is 0 at this point.
        SHD_ID = getIntent().getIntExtra("SHD_ID", SHD_ID);
        ProjectId = getIntent().getIntExtra("ProjectId", ProjectId);
        AreaId = getIntent().getIntExtra("AreaId", AreaId);
        Line_No = getIntent().getIntExtra("Line_No", Line_No);
        showDeviceList = true;
        currentPosition = -1;
        if (devices == null || devices.length < 0) {
            // devices is still null here, so this loads the list with showDeviceList true and the
            // result opens the device picker.
            startLoadDeviceThread();
        }
    }

    // 执行界面布局操作
    private void findView() {
        deviceName = (TextView) findViewById(R.id.deviceName);
        expandAbleListView = (CustomExpandableListView) findViewById(R.id.expandAbleListView);
        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
    }

    /**
     * Loads the device list with showDeviceList false, so the handler receives message 4 and
     * selects the first device without opening the picker.
     */
    private void defaultLoad() {  //默认加载监控模块
        showDeviceList = false;
        dialog.show();
        startLoadDeviceThread();
    }

    // 设置加载时的对话框
    private void setProgressDialog() {
        // The same dialog is shown before each load and dismissed at the top of handleMessage for
        // every message code.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");

    }

    private void setListner() {   //设置监听事件,此处显示对话框
        deviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the selection first ends any running poll threads; the picker then
                // opens from the cached labels, or the list is fetched first when none has arrived
                // yet.
                showDeviceList = true;
                currentPosition = -1;
                if (devices != null && devices.length >= 0) {
                    showDialog();
                } else {
                    dialog.show();
                    startLoadDeviceThread();
                }
            }
        });
    }

    private void createHandler() {   // 一系列操作需要用到数据传递及UI修改，所以创建Handler对象，专门用于处理UI更新。
        // Each instance has its own handler, which receives the messages of its own threads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    // 0: no data came back; clearing the selection also lets a running detail poll
                    // stop.
                    case 0:
                        Toast.makeText(DeviceMonitorActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                        currentPosition = -1;
                        break;
                    case 1:
                        // 1: the device list arrived; for devices A and B the labels become [全部设备,
                        // A, B] before the picker opens.
                        List<DeviceBaseInfo.DataEntity> deviceall = deviceBaseInfo.getData();
                        devices = new String[deviceall.size() + 1];
                        devices[0] = "全部设备";
                        for (int i = 0; i < deviceall.size(); i++) {
                            devices[i + 1] = deviceall.get(i).getDeviceName();
                        }
                        // 设置对话框
                        showDialog();
                        break;

                    case 2:
                        // 2: a detail poll refreshed datas, so the tree is rebuilt.
                        showView();  //显示下面的列表
                        break;
                    case 3:
                        // 3: new tag samples; the chart is redrawn only if one exists, since
                        // choosing all devices removes it and sets it to null.
                        if (mChart != null) {
                            setData();
                        }
                        break;
                    case 4:
                        // 4: acts as if picker row 1 were chosen, starting the first device's poll
                        // and expanding group 0; an empty list leaves nothing selected.
                        if (deviceBaseInfo.getData().size() > 0) {
                            deviceID = deviceBaseInfo.getData().get(0).getDeviceID();
                            currentPosition = 1;
                            startLoadDeviceDetailThread2();
                            expandChioce = 0;
                        }

                        break;
                }
            }
        };
    }

    private void startLoadDataThread() {  // 加载数据填充
    }

    private void startLoadDeviceThread() {      //启动设备数据加载线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The outcome is posted as message 1, 4 or 0, depending on whether info came
                    // back and on showDeviceList at that moment; an exception is only logged, so
                    // no message is sent and a shown loading dialog stays up.
                    deviceBaseInfo = devSvc.getDeviceBaseInfo(userName, ProjectId);
                    if (deviceBaseInfo != null && showDeviceList) {
                        handler.sendEmptyMessage(1);
                    } else if (deviceBaseInfo != null && !showDeviceList) {
                        handler.sendEmptyMessage(4);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //类别1 启动设备显示细节加载线程
    private void startLoadDeviceDetailThread1() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls the project-wide list every ten seconds while all devices stays selected;
                // any other selection changes currentPosition and ends the loop after its current
                // sleep.
                while (currentPosition == 0) {
                    try {
                        if (_Monitor) {
                            datas = devSvc.getProjectMonitorListData(userName, ProjectId);
                            if (datas != null) {
                                handler.sendEmptyMessage(2);
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                            Thread.sleep(10000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //类别2 启动设备显示细节加载线程
    private void startLoadDeviceDetailThread2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Keeps running while any device is selected. Switching to another device starts a
                // new thread, and this one ends because it is no longer the newest.
                final int id = ++detailThreadId;
                while (currentPosition > 0 && id == detailThreadId) {

                    try {
                        if (_Monitor) {
                            // deviceID is read on every pass, so the poll follows the device
                            // chosen last; a null result sends message 0, which sets
                            // currentPosition to -1 and ends this loop.
                            datas = devSvc.getProjectMonitorListData2(deviceID, 0, ProjectId, AreaId, SHD_ID, Line_No);
                            if (datas != null) {
                                handler.sendEmptyMessage(2);
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                            Thread.sleep(10000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //显示对话框
    private void showDialog() {
        // Row 0 starts the project-wide poll and removes the chart; row n from 1 up maps to device
        // n - 1, so row 2 is the second device, and starts a per-device poll. Cancel reports
        // AlertView.CANCELPOSITION, which matches neither branch and leaves the label unchanged.
        new AlertView(null, "请选择设备", "取消", null,
                devices,
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object interet, int position) {
                if (position == 0) {   //列表第1行（全部设备）
                    dialog.show();
                    // Setting 0 makes the per-device and current-data loops, which need a value
                    // above 0, stop at their next check.
                    currentPosition = position;
                    startLoadDeviceDetailThread1();
                    if (currentPosition != position) {
                        expandChioce = -1;
                    }
                    if (mChart != null) {
                        layoutContent.removeView(mChart);
                    }
                    mChart = null;
                } else if (position > 0 && position < devices.length) {   //选择具体设备
                    deviceID = deviceBaseInfo.getData().get(position - 1).getDeviceID();
                    dialog.show();
                    // Set before the thread starts because its loop needs currentPosition above 0
                    // on the very first check.
                    currentPosition = position;
                    startLoadDeviceDetailThread2();
                    expandChioce = 0;
                }
                if (position != AlertView.CANCELPOSITION) {
                    deviceName.setText(devices[position]);
                }
            }
        }).show();
    }


    /**
     * Runs for each message 2 and installs a fresh adapter over datas, so the open group is
     * restored from expandChioce after every refresh.
     */
    private void showView() {      //显示具体设备的监控列表
        expandAbleListView.setGroupIndicator(null);
        if (datas == null) {
            currentPosition = -1;
        } else {
            expandAbleListView.setAdapter(new DeviceMonitorExpandListAdapter(this, datas));
            expandAbleListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning false keeps the list's normal expand and collapse; only expanding
                    // records the group, so collapsing keeps the last choice.
                    if (!parent.isGroupExpanded(groupPosition)) {
                        expandChioce = groupPosition;
                    }
                    return false;
                }
            });
            // The child listener is attached only while a single device is selected.
            if (currentPosition > 0) {
                expandAbleListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // 监听子菜单选项
                        showRealData(groupPosition, childPosition);
                        return false;
                    }
                });
            }

            if (expandChioce != -1) {
                expandAbleListView.expandGroup(expandChioce);
            }
        }
    }


    //显示实时数据
    private void showRealData(int groupPosition, int childPosition) {
        // Both sample lists are cleared and the box, tag and name are read from the tapped child
        // before the poll starts, because the poll reads these fields.
        currentValues.clear();      //清除当前所有数据
        list_history.clear();
        Log.d("订阅groupPosition", "" + groupPosition);
        Log.d("订阅childPosition", "" + childPosition);
        boxID = datas.get(groupPosition).getChildInfoList().get(childPosition).getBoxID();   //赋予盒子ID
        tag = datas.get(groupPosition).getChildInfoList().get(childPosition).getTag();       //赋予TAG
        tagName = datas.get(groupPosition).getChildInfoList().get(childPosition).getChildName();  //赋予TAGNAME
        startLoadCurrentDataThread();          //启动数据接收线程获得数据，（包含创建一个数据刷新信息，放到Handler消息队列）
        if (mChart != null) {
            layoutContent.removeView(mChart);
        }
        mChart = new LineChart(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The chart spans the screen width and 30% of its height, e.g. 576 px on a 1920 px tall
        // display, and replaces any previous chart at the end of layoutContent.
        mChart.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, (int) (dm.heightPixels * 0.3)));
        initChart();
        layoutContent.addView(mChart);
    }

    //	启动加载当前数据线程
    private void startLoadCurrentDataThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Shares the per-device condition, so it stops when "all devices" is chosen or
                // nothing is selected. A newly tapped tag ends the previous poll thread.
                final int id = ++currentDataThreadId;
                while (currentPosition > 0 && id == currentDataThreadId) {
                    if (_Monitor) {
                        try {

                            // Fetches the current value and history every ten seconds; history
                            // entries already held by equals are not added again when fetched
                            // windows overlap.
                            TagCurrentValue value = devSvc.getCurrentData(boxID, tag);
                            HistoryData historyData = devSvc.getHistoryPostData(boxID, tag);
                            Log.d("监控", "请求数据……");
                            if (!currentValues.contains(value)) {
                                currentValues.add(value);
                            }
                            if (historyData != null) {
                                for (int i = 0; i < historyData.getTags().size(); i++) {
                                    if (!list_history.contains(historyData.getTags().get(i)))
                                        list_history.add(historyData.getTags().get(i));
                                }
                            }
                            // Message 3 is sent even when history is null, so the chart redraws
                            // from the samples already held.
                            handler.sendEmptyMessage(3);
                            Thread.sleep(10000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }


    //设置Chart折线图的界面参数
    private void initChart() {
        // Styles a new chart once: no grid, highlight or pinch zoom, a left axis that need not
        // start at zero, no right axis, and a 2.5 s animation along X.
        mChart.setDrawGridBackground(false);   //关闭网状线
        mChart.setDescription("");
        mChart.setHighlightEnabled(false);   //关闭高亮
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.WHITE);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridLineWidth(0);
        leftAxis.setDrawLimitLinesBehindData(false);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        //设置图例样式
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    private void setData() {       //填充数据
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // 只保留最近的50条历史数据
        while (list_history.size() > 50) {
            // Removes the oldest entries from the front, so 57 samples become the newest 50 and
            // the x labels and y indices both run from 0 to 49.
            list_history.remove(0);
        }

        for (int i = 0; i < list_history.size(); i++) {
            xVals.add("   " + CommFunctions.ChangeLongToTime(list_history.get(i).getTiming()));
            // Index i pairs each value with the time label at the same position; Float.parseFloat
            // throws NumberFormatException on non-numeric text.
            yVals.add(new Entry(Float.parseFloat(list_history.get(i).getValue()), i));
        }
        LineDataSet set1;
        // tagName labels this dataset in the chart legend.
        set1 = new LineDataSet(yVals, tagName);
        set1.enableDashedLine(10f, 5f, 0f);
        set1.setColor(getResources().getColor(R.color.blueText));
        set1.setCircleColor(getResources().getColor(R.color.blueText));
        set1.setLineWidth(1f);
        set1.setCircleSize(3f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setFillAlpha(65);
        set1.setDrawValues(false);
        set1.setFillColor(getResources().getColor(R.color.blueText));
        set1.setDrawFilled(false);
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets
        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        new LineData();
        mChart.setData(data);
        mChart.postInvalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("监控", "onPause");
        // Pauses polling without ending the threads; onResume sets the flag again and fetching
        // resumes.
        _Monitor = false;

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("监控", "onStop");
        _Monitor = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("监控", "onResume");
        _Monitor = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting -1 makes every poll loop exit at its next check rather than keep running after
        // the activity is gone.
        currentPosition = -1;
    }

}
