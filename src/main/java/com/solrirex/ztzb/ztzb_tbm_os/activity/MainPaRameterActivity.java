/*
 * Loads the main parameter definitions for a project area, then fetches live values for their tags
 * and shows them as a grouped list that refreshes on a timer. startLoadDataThread fetches the
 * definitions on a worker thread and posts message 1. The handler then builds the Tags request
 * list and starts startLoadRealDataThread, whose response arrives as message 2. Message 2 turns
 * the response into header and value rows and hands them to setView. The first setView creates the
 * adapter and starts a TimerTask that repeats the live-value request and posts message 2 again.
 * mainParameter, Tags and outputRealData are shared: worker and timer threads write them, and the
 * handler reads them on the UI thread.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ListMainParameterAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.InputRealData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MainParameter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MainParameterGroup;
import com.solrirex.ztzb.ztzb_tbm_os.entity.OutputRealData;
import com.solrirex.ztzb.ztzb_tbm_os.service.DeviceService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainPaRameterActivity extends Activity {
    private ZrcListView zrcList;
    private ListMainParameterAdapter adapter;
    private Dialog dialog;
    /**
     * Rows for the adapter; message 2 rebuilds them from scratch on every arrival of live data.
     */
    private List<MainParameterGroup> list = new ArrayList<MainParameterGroup>();
    private Handler handler;
    private int _projectId;
    private int _areaId;
    private DeviceService deviceService;
    private MainParameter mainParameter;
    /**
     * Live-value request list: for each box, one "h0" entry followed by one entry per configured
     * tag. It is built once in message 1 and reused by every later request.
     */
    private List<InputRealData.InRealData> Tags = new ArrayList<InputRealData.InRealData>();
    /**
     * Latest live-value response. Worker and timer threads assign it, and message 2 reads it on
     * the UI thread.
     */
    private OutputRealData outputRealData;
    /**
     * 0 until the first list is shown. setView uses it so the adapter is created and the timer is
     * started only once.
     */
    private int flag = 0;
    /**
     * In milliseconds: 20 000 ms, used as both the first delay and the repeat period of the
     * refresh task.
     */
    private int TIME = 20 * 1000;
    /**
     * Single timer for the refresh task; onDestroy cancels it.
     */
    Timer timer = new Timer();
    TimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. beforeStart supplies the ids and the service the load thread uses,
        // the dialog must exist before startLoadDataThread shows it, and the handler must exist
        // before the thread posts to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_parameter);
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        startLoadDataThread();
    }

    private void beforeStart() {
        Intent intent = getIntent();
        try {
            // A missing extra yields 0.
            _projectId = intent.getIntExtra("_projectId", 0);
            _areaId = intent.getIntExtra("_areaId", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        deviceService = new DeviceService(this);
    }

    private void findView() {
        zrcList = (ZrcListView) findViewById(R.id.list_mainprarameter);
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xFF0066AA);
        header.setCircleColor(0xFF33BBEE);
        zrcList.setHeadable(header);
        zrcList.setHeadable(header);
        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xFF33BBEE);
        zrcList.setFootable(footer);
        // 设置列表项出现动画（可选）
        zrcList.setItemAnimForTopIn(R.anim.topitem_in);
        zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
    }

    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    private void createHandler() {
        // Created on the main thread in onCreate, so handleMessage runs on the UI thread. The
        // codes are 0 for a failed or empty request, 1 for definitions loaded and 2 for live
        // values loaded.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each message, including a refresh, closes the loading dialog that the load
                // threads showed.
                dialog.dismiss();
                switch (msg.what) {
                    //错误
                    case 0:
                        Toast.makeText(MainPaRameterActivity.this, "数据请求失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // 获取数据后所进行的界面操作
                        try {
                            // Example: a box with configured tags A and B adds three entries,
                            // (box, h0), (box, A) and (box, B), in that order.
                            for (MainParameter.Data data : mainParameter.data) {
                                InputRealData.InRealData inRealData = new InputRealData.InRealData();
                                inRealData.setBoxId(data.getBoxId());
                                inRealData.setTag("h0");
                                Tags.add(inRealData);
                                for (MainParameter.Data.Tags tags : data.getList()) {
                                    InputRealData.InRealData inRealData1 = new InputRealData.InRealData();
                                    inRealData1.setBoxId(data.getBoxId());
                                    inRealData1.setTag(tags.getTag());
                                    Tags.add(inRealData1);
                                }
                            }
                            // The live-value request starts only after Tags holds every box and
                            // tag entry.
                            startLoadRealDataThread();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case 2:
                        // A new list, so rows from the previous response are not mixed into this
                        // one.
                        list = new ArrayList<MainParameterGroup>();
                        try
                        {
                            for (MainParameter.Data data : mainParameter.data)
                            {
                                if (outputRealData != null && outputRealData.getTags().size() > 0)
                                {
                                    // Each returned item is checked against the current box; items
                                    // for other boxes add nothing in this pass.
                                    for (OutputRealData.OutRealData item : outputRealData.getTags())
                                    {
                                        // The "h0" item of a box produces two rows. The first is a
                                        // group-0 header with the machine name, its line, the
                                        // item's timing formatted as a date-time, and the extra
                                        // message. The second is a group-1 row holding the "h0"
                                        // value.
                                        if (item.getBoxId() == data.getBoxId() && item.getTag().equals("h0"))
                                        {
                                            MainParameterGroup mainParameterGroup = new MainParameterGroup();
                                            mainParameterGroup.setGroup(0);
                                            mainParameterGroup.setTag(data.getSHDName() + "(" + data.getLine() + ") "
                                                    + CommFunctions.ChangeLongToDate1(item.getTiming(), "yyyy-MM-dd HH:mm:ss") + " " + data.getAdditionMsg());
                                            list.add(mainParameterGroup);
                                            MainParameterGroup mainParameterGroup1 = new MainParameterGroup();
                                            mainParameterGroup1.setGroup(1);
                                            mainParameterGroup1.setTag("h0");
                                            mainParameterGroup1.setValue(item.getValue());
                                            list.add(mainParameterGroup1);
                                        }
                                        else
                                        {
                                            // Any other item of this box is matched against the
                                            // box's configured tags. A match adds a group-1 row
                                            // labelled with the tag's display name and unit, so
                                            // rows follow the response order, not the
                                            // configuration order.
                                            for (MainParameter.Data.Tags tags : data.getList())
                                            {
                                                MainParameterGroup mainParameterGroup1 = new MainParameterGroup();
                                                if (item.getBoxId() == data.getBoxId() && item.getTag().equals(tags.getTag()))
                                                {
                                                    mainParameterGroup1.setGroup(1);
                                                    mainParameterGroup1.setTag(tags.getTagName());
                                                    mainParameterGroup1.setUnit(tags.getUnit());
                                                    mainParameterGroup1.setValue(item.getValue());
                                                    list.add(mainParameterGroup1);
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // 没有实时数据时不刷新界面
                                    return;
                                }
                            }
                            // Reached only when every box passed the live-data check above.
                            setView(list);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        };
    }


    private void setView(List<MainParameterGroup> list) {
        try {

            // The first call attaches a new adapter and starts the periodic refresh. Later calls
            // pass the rebuilt rows to the existing adapter and redraw.
            if (flag == 0) {
                adapter = new ListMainParameterAdapter(this, list);
                zrcList.setAdapter(adapter);
                flag = 1;
                startRealDataThread();
            } else {
                adapter.addList(list);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog is shown on the UI thread before the request runs on a worker thread. A non-empty
     * result posts 1, a null or empty one posts 0, and an exception posts nothing.
     */
    private void startLoadDataThread() {
        dialog.show();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mainParameter = deviceService.getMainParameter(_projectId, _areaId);
                    if (mainParameter != null && mainParameter.getData().size() > 0) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        thread.start();
    }

    private void startLoadRealDataThread() {
        dialog.show();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends the full Tags list built in message 1.
                    outputRealData = deviceService.getRealPostData(Tags);
                    if (outputRealData != null && outputRealData.getTags().size() > 0) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private void startRealDataThread() {
        // Cancels only the previous task before replacing it; the Timer itself stays in use.
        if (timer != null && task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // With no tags built, the task skips the request and posts nothing.
                int count = Tags.size();
                try {
                    if (count > 0) {
                        outputRealData = deviceService.getRealPostData(Tags);
                        if (outputRealData != null && outputRealData.getTags().size() > 0) {
                            handler.sendEmptyMessage(2);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                        Thread.sleep(10000);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // First run after 20 s, then repeated with a 20 s fixed delay on the Timer's own thread.
        timer.schedule(task, TIME, TIME);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread and its pending task so no refresh posts to this activity after
        // it is destroyed.
        timer.cancel();
        super.onDestroy();
    }


}
