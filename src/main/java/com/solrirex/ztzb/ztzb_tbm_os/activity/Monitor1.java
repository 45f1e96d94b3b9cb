/*
 * Shows live readings, a state summary and a trend chart for up to two tunnel machines taken from
 * the intent's machine list, and refreshes them on a timer. Worker threads and the TimerTask fetch
 * data through the three services into shared fields (chennl, deviceData, shd_tags, shd_status,
 * list_history). They then post message codes 0 to 5 to handler, which updates the views on the
 * main thread. Tapping a reading picks its "Tag" from shd_tags by position, reloads everything and
 * rebuilds the chart. Positions 0 to 19 of shd_tags, of deviceData's tags and of the views in
 * setData and setUnit all refer to the same value. list_history is guarded by its own lock because
 * worker threads append to it while the main thread trims and draws it.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChennlSurveyList;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.HistoryData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ChennlSurveyService;
import com.solrirex.ztzb.ztzb_tbm_os.service.DeviceService;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 设备监测
 */
public class Monitor1 extends Activity {
    private ProjectService project_service;
    /**
     * Channel survey result set by the load thread and read by ShdView on the main thread; its
     * data list is indexed by shdindex.
     */
    private ChennlSurveyList chennl;
    private ChennlSurveyService cservice;
    /**
     * All children are cast to TextView by the machine listeners, so the group must hold only
     * TextViews.
     */
    private RadioGroup ll_tbm;
    /**
     * Each tag holds "shdId_boxId" (for example "12_3"), which the click listeners split on "_" to
     * choose the machine.
     */
    private TextView tbm1, tbm2;
    private TextView Shd_id, Shd_xl, Shd_han, Shd_zt, Shd_dz, Shd_fx, para20;
    private Button SearchMore;
    /**
     * The handler of this instance, built by createHandler. Every worker thread and the timer task
     * post their results through it.
     */
    private Handler handler;
    /**
     * Two separate DeviceService instances: service fetches the real-time readings, devSvc fetches
     * history, status and tag metadata.
     */
    private DeviceService service, devSvc;
    private TextView ty_up, ty_l_up, ty_r_up, ty_l_down, ty_r_down;
    private TextView RollingAngle, dp_speed, tj_pressure, dp_torque, tj_speed, dp_power, totalpower;
    private TextView A_displacement, B_displacement, C_displacement, D_displacement;
    private TextView A_pressure, B_pressure, C_pressure, D_pressure;
    private LineChart mChart;
    /**
     * Trend samples for the current tag and box. It is written by worker threads, trimmed and read
     * by setChartData, and every access synchronizes on this list object, so the field must not be
     * reassigned after findView.
     */
    private List<HistoryData.Tags> list_history;
    /**
     * Latest real-time readings, written by worker threads and read by setData only after message
     * 2 arrives.
     */
    private DeviceData deviceData;
    /**
     * Together with _tbmId, this is the machine key passed to every service call; the machine
     * listeners change both before reloading.
     */
    private int _boxId = 0;
    public int _projectId = 0, _areaId = 0, _tbmId = 0; //盾构机ID
    LinearLayout monitor_chart;
    /**
     * Index of the selected machine, 0 or 1, into both chennl's data and _shd_lst's data.
     */
    int shdindex = 0;
    /**
     * History tag currently charted. A tap replaces it with the "Tag" field of an shd_tags entry,
     * and addHistory compares it to drop results fetched for an earlier tag.
     */
    private String tag = "dpnj";
    /**
     * Gate for the timer task: while false the task still fires but fetches nothing. Lifecycle
     * callbacks and message 1 toggle it.
     */
    public boolean _Monitor = false;
    /**
     * Refresh period in milliseconds. ShdView replaces it with UpdateFrequency times 1000 when
     * that is positive, so 5 gives 5000. It is only read when a task is scheduled, so a new value
     * takes effect at the next schedule.
     */
    private int TIME = 10000;
    /**
     * Set to null only in onDestroy, and startRealDataThread returns early once it is null.
     */
    Timer timer = new Timer();
    TimerTask task;
    /**
     * Tag metadata for the machine, starting empty. Each element is an object with "Tag" and
     * "Unit", and its positions match deviceData's tags.
     */
    private JSONArray shd_tags;
    private TextView tj_speed_unit, tj_pressure_unit, RollingAngle_unit, totalpower_unit, dp_speed_unit, dp_torque_unit, dp_power_unit,
            tjwy_unit, tjyl_unit, ty_unit;
    /**
     * Legend label of the chart's data set; the machine listeners reset it together with tag.
     */
    private String tagName = "刀盘扭矩";
    /**
     * Status text compared in setData against four known values; any other value leaves the status
     * view unchanged.
     */
    private String shd_status;
    private Animation animation;
    /**
     * Machine list from the intent. findView and message 4 read only its first two entries.
     */
    public SHDListEntity _shd_lst;
    private ImageView imageview_daopan;
    private View view;
    private Dialog dialog;
    private TextView timing;
    /**
     * Line number of the selected machine, forwarded to DeviceMonitorActivity.
     */
    public int Line_No;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_monitor1);
        // The order matters: beforeStart fills _shd_lst, which findView reads. The dialog must
        // exist before createHandler shows it, and the handler must exist before the load thread
        // posts to it.
        beforeStart();
        setProgressDialog();
        findView();
        createHandler();
        startLoadDataThread();
        showRealData();
        setListner();
    }

    private void beforeStart() {
        // Enables the timer task before any data arrives. Missing int extras default to 0, and the
        // "_shd_lst" extra must be present because findView calls getData on it.
        _Monitor = true;
        service = new DeviceService(Monitor1.this);
        cservice = new ChennlSurveyService(Monitor1.this);
        project_service = new ProjectService(Monitor1.this);
        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        _shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");
    }

    private void findView() {
        devSvc = new DeviceService(this);
        ll_tbm = (RadioGroup) findViewById(R.id.ll_tbm);
        tbm1 = (TextView) findViewById(R.id.tbm1);
        tbm2 = (TextView) findViewById(R.id.tbm2);
        // With an empty list the ids stay 0 and both tags stay null, so both machine listeners
        // return at once.
        if (_shd_lst.getData().size() > 0) {
            Line_No = _shd_lst.getData().get(0).getLine_No();
            _boxId = _shd_lst.getData().get(0).getBoxId();
            _tbmId = _shd_lst.getData().get(0).getShdId();
            // For shdId 12 and boxId 3 the tag becomes "12_3".
            tbm1.setTag(_tbmId + "_" + _boxId);
            // Html.fromHtml renders the <u> markup, so the machine name appears underlined like a
            // link.
            tbm1.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(0).getShdName() + "</u>"));
            if (_shd_lst.getData().size() > 1) {
                tbm2.setTag(_shd_lst.getData().get(1).getShdId() + "_" + _shd_lst.getData().get(1).getBoxId());
                tbm2.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(1).getShdName() + "</u>"));
            } else {
                // With only one machine the second selector is hidden rather than left blank.
                tbm2.setVisibility(View.GONE);
            }
        }
        Shd_id = (TextView) findViewById(R.id.Shd_id);
        Shd_xl = (TextView) findViewById(R.id.Shd_xl);
        Shd_han = (TextView) findViewById(R.id.Shd_han);
        Shd_zt = (TextView) findViewById(R.id.Shd_zt);
        Shd_dz = (TextView) findViewById(R.id.Shd_dz);
        Shd_fx = (TextView) findViewById(R.id.Shd_fx);
        para20 = (TextView) findViewById(R.id.para20);
        SearchMore = (Button) findViewById(R.id.SearchMore);
        ty_up = (TextView) findViewById(R.id.ty_up);
        ty_l_up = (TextView) findViewById(R.id.ty_l_up);
        ty_r_up = (TextView) findViewById(R.id.ty_r_up);
        ty_l_down = (TextView) findViewById(R.id.ty_l_down);
        ty_r_down = (TextView) findViewById(R.id.ty_r_down);
        RollingAngle = (TextView) findViewById(R.id.RollingAngle);
        dp_speed = (TextView) findViewById(R.id.dp_speed);
        tj_pressure = (TextView) findViewById(R.id.tj_pressure);
        dp_torque = (TextView) findViewById(R.id.dp_torque);
        tj_speed = (TextView) findViewById(R.id.tj_speed);
        dp_power = (TextView) findViewById(R.id.dp_power);
        totalpower = (TextView) findViewById(R.id.totalpower);
        A_displacement = (TextView) findViewById(R.id.A_displacement);
        B_displacement = (TextView) findViewById(R.id.B_displacement);
        C_displacement = (TextView) findViewById(R.id.C_displacement);
        D_displacement = (TextView) findViewById(R.id.D_displacement);
        A_pressure = (TextView) findViewById(R.id.A_pressure);
        B_pressure = (TextView) findViewById(R.id.B_pressure);
        C_pressure = (TextView) findViewById(R.id.C_pressure);
        D_pressure = (TextView) findViewById(R.id.D_pressure);
        timing = (TextView) findViewById(R.id.timing);
        imageview_daopan = (ImageView) findViewById(R.id.imageview_daopan);
        animation = AnimationUtils.loadAnimation(this,
                R.anim.img_animation); // 加载刀盘位图文件
        // A linear interpolator keeps the loaded animation at a constant pace instead of easing in
        // and out.
        LinearInterpolator lin = new LinearInterpolator();     //设置为线性动画加载
        animation.setInterpolator(lin);

        monitor_chart = (LinearLayout) findViewById(R.id.monitor_chart);

        // This list is the lock object used by showRealData, addHistory and setChartData, so it is
        // created once here.
        list_history = new ArrayList<HistoryData.Tags>();
        // Empty until the first tag fetch, so tapping a reading before then makes getJSONObject
        // throw JSONException. The listener catches it, and the previous tag stays in use.
        shd_tags = new JSONArray();
        tj_speed_unit = (TextView) findViewById(R.id.tj_speed_unit);
        tj_pressure_unit = (TextView) findViewById(R.id.tj_pressure_unit);
        RollingAngle_unit = (TextView) findViewById(R.id.RollingAngle_unit);
        totalpower_unit = (TextView) findViewById(R.id.totalpower_unit);
        dp_speed_unit = (TextView) findViewById(R.id.dp_speed_unit);
        dp_torque_unit = (TextView) findViewById(R.id.dp_torque_unit);
        dp_power_unit = (TextView) findViewById(R.id.dp_power_unit);
        ty_unit = (TextView) findViewById(R.id.ty_unit);
        tjwy_unit = (TextView) findViewById(R.id.tjwy_unit);
        tjyl_unit = (TextView) findViewById(R.id.tjyl_unit);
    }

    /**
     * 设置加载对话框
     */
    private void setProgressDialog() {
        // Cancelable loading dialog with a transparent window. It is shown by createHandler and
        // startLoadDataThread and dismissed by messages 0, 1 and 2.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    /**
     * 创建handler
     */
    private void createHandler() {
        // Shown before any worker starts, so the first load always has a visible spinner.
        dialog.show();

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate, so handleMessage may touch views while the workers only post codes.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Code 0: a fetch returned null. Both the load thread and the timer task
                        // send it, and each null result shows its own toast.
                        Toast.makeText(Monitor1.this, "数据请求失败！", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        break;
                    case 1:
                        // Code 1: the channel list loaded; it fills the state panel for the
                        // selected machine and may change TIME.
                        ShdView(shdindex);
                        _Monitor = true;
                        dialog.dismiss();
                        break;
                    case 2:
                        if (deviceData != null) {
                            // Code 2: real-time data loaded. The timer task posts it too, so each
                            // timer run cancels itself in startRealDataThread and schedules a
                            // fresh task TIME ms later; refreshes therefore come about TIME plus
                            // the fetch time apart.
                            setData();
                        }
                        dialog.dismiss();
                        startRealDataThread();
                        break;
                    case 3:
                        if (mChart != null) {
                            // Code 3: history changed; the chart is redrawn only if one is
                            // currently attached.
                            setChartData();
                        }
                        break;
                    case 4:
                        // Code 4 repeats findView's setup of the two machine labels from _shd_lst.
                        if (_shd_lst.getData().size() > 0) {
                            Line_No = _shd_lst.getData().get(0).getLine_No();
                            _boxId = _shd_lst.getData().get(0).getBoxId();
                            _tbmId = _shd_lst.getData().get(0).getShdId();
                            tbm1.setTag(_tbmId + "_" + _boxId);
                            tbm1.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(0).getShdName() + "</u>"));
                            if (_shd_lst.getData().size() > 1) {
                                tbm2.setTag(_shd_lst.getData().get(1).getShdId() + "_" + _shd_lst.getData().get(1).getBoxId());
                                tbm2.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(1).getShdName() + "</u>"));
                            } else {
                                tbm2.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 5:
                        // Code 5: tag metadata loaded; only startLoadCurrentDataThread sends it,
                        // so the timer task's shd_tags updates the unit labels only after the next
                        // tap or machine switch.
                        setUnit(shd_tags);
                        break;
                }
            }
        };
    }

    private void setListner() {
        SearchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the selected machine; the extra keys here differ
                // from the ones beforeStart reads.
                Intent intent = new Intent(Monitor1.this, DeviceMonitorActivity.class);
                intent.putExtra("ProjectId", _projectId);
                intent.putExtra("AreaId", _areaId);
                intent.putExtra("SHD_ID", _tbmId);
                intent.putExtra("Line_No", Line_No);
                startActivity(intent);

            }
        });

        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means the list had no machine for this slot.
                if (v.getTag() == null) {
                    return;
                }
                // Greys every selector and then blackens the tapped one, so exactly one appears
                // selected.
                for (int i = 0; i < ll_tbm.getChildCount(); i++) {
                    // 设置皮肤 其余的textView为原来的皮肤
                    TextView bt = (TextView) ll_tbm.getChildAt(i);
                    bt.setTextColor(getResources().getColor(R.color.gray));
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.black));

                // Parses "12_3" into _tbmId 12 and _boxId 3. Changing _boxId first makes
                // addHistory discard history still in flight for the old box.
                _tbmId = (Integer.valueOf(((TextView) v).getTag().toString().split("_")[0]));
                _boxId = (Integer.valueOf(((TextView) v).getTag().toString().split("_")[1]));
                Line_No = _shd_lst.getData().get(0).getLine_No();

                // Switching machines resets the chart to the default torque tag and label, because
                // tag positions in shd_tags are fetched per machine.
                shdindex = 0;
                dialog.show();
                tag = "dpnj";
                tagName = "刀盘扭矩";
                // Loads the state and readings, then replaces the chart and starts its history
                // fetch for the new tag.
                startLoadDataThread();
                showRealData();
            }
        });

        tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                for (int i = 0; i < ll_tbm.getChildCount(); i++) {
                    // 设置皮肤 其余的textView为原来的皮肤
                    TextView bt = (TextView) ll_tbm.getChildAt(i);
                    bt.setTextColor(getResources().getColor(R.color.gray));
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.black));

                _tbmId = (Integer.valueOf(((TextView) v).getTag().toString().split("_")[0]));
                _boxId = (Integer.valueOf(((TextView) v).getTag().toString().split("_")[1]));
                // Uses the second list entry, matching shdindex 1 below.
                Line_No = _shd_lst.getData().get(1).getLine_No();

                shdindex = 1;
                dialog.show();
                tag = "dpnj";
                tagName = "刀盘扭矩";
                // Here the chart is rebuilt before the load thread starts, the reverse of tbm1's
                // order; both threads snapshot _tbmId and _boxId, which were already set above.
                showRealData();
                startLoadDataThread();
            }
        });

        RollingAngle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reading listener follows the same pattern: detach the chart, choose a tag
                // by its shd_tags position, then reload. Position 5 is the same slot setData shows
                // in RollingAngle and setUnit uses for its unit.
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // getJSONObject throws JSONException when the array is shorter than 6, which
                    // skips the tagName change too and leaves tag unchanged.
                    tag = shd_tags.getJSONObject(5).get("Tag").toString();
                    tagName = "滚动角";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Besides the chart, this reloads the channel list and readings and shows the
                // dialog; its message 2 also restarts the timer.
                startLoadDataThread();
                showRealData();
            }
        });

        dp_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 6 is the cutter head speed slot shown by dp_speed in setData.
                    tag = shd_tags.getJSONObject(6).get("Tag").toString();
                    tagName = "刀盘转速";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        tj_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 7, the same slot that setData writes into tj_pressure.
                    tag = shd_tags.getJSONObject(7).get("Tag").toString();
                    tagName = "推进压力";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        dp_torque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 8 is also the value the machine listeners fall back to by name
                    // (刀盘扭矩), though they use the fixed tag "dpnj" instead of reading this entry.
                    tag = shd_tags.getJSONObject(8).get("Tag").toString();
                    tagName = "刀盘扭矩";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        tj_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 9, matching tj_speed in setData and tj_speed_unit in setUnit.
                    tag = shd_tags.getJSONObject(9).get("Tag").toString();
                    tagName = "推进速度";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        dp_power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 10, matching dp_power and dp_power_unit.
                    tag = shd_tags.getJSONObject(10).get("Tag").toString();
                    tagName = "刀盘功率";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        totalpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 11, matching totalpower and totalpower_unit.
                    tag = shd_tags.getJSONObject(11).get("Tag").toString();
                    tagName = "总推进力";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        ty_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Positions 0 to 4 are the five earth pressure readings; setUnit labels all of
                    // them with position 0's unit.
                    tag = shd_tags.getJSONObject(0).get("Tag").toString();
                    tagName = "上部土压";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        ty_l_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 1, the upper left earth pressure slot.
                    tag = shd_tags.getJSONObject(1).get("Tag").toString();
                    tagName = "左上部土压";
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                startLoadDataThread();
                showRealData();
            }
        });
        ty_r_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 2, the upper right earth pressure slot.
                    tag = shd_tags.getJSONObject(2).get("Tag").toString();
                    tagName = "右上部土压";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
        ty_l_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 3, the lower left earth pressure slot.
                    tag = shd_tags.getJSONObject(3).get("Tag").toString();
                    tagName = "左下部土压";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
        ty_r_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 4, the lower right earth pressure slot.
                    tag = shd_tags.getJSONObject(4).get("Tag").toString();
                    tagName = "右下部土压";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        A_displacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Positions 12 to 15 are the A to D group displacements; setUnit labels the
                    // group with position 12's unit.
                    tag = shd_tags.getJSONObject(12).get("Tag").toString();
                    tagName = "A组推进位移";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
        B_displacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 13, group B displacement.
                    tag = shd_tags.getJSONObject(13).get("Tag").toString();
                    tagName = "B组推进位移";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
        C_displacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 14, group C displacement.
                    tag = shd_tags.getJSONObject(14).get("Tag").toString();
                    tagName = "C组推进位移";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
        D_displacement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 15, group D displacement.
                    tag = shd_tags.getJSONObject(15).get("Tag").toString();
                    tagName = "D组推进位移";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });

        A_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Positions 16 to 19 are the A to D group pressures; setUnit labels the group
                    // with position 16's unit.
                    tag = shd_tags.getJSONObject(16).get("Tag").toString();
                    tagName = "A组推进压力";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
        B_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 17, group B pressure.
                    tag = shd_tags.getJSONObject(17).get("Tag").toString();
                    tagName = "B组推进压力";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
        C_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                // Unlike the other listeners, the label is set before the lookup, so it changes
                // even when getJSONObject fails and tag keeps its previous value.
                tagName = "C组推进压力";
                mChart = null;
                try {
                    tag = shd_tags.getJSONObject(18).get("Tag").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
        D_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChart != null) {
                    monitor_chart.removeView(mChart);
                }
                mChart = null;
                try {
                    // Position 19 is the last value slot shared by shd_tags, setData and these
                    // listeners.
                    tag = shd_tags.getJSONObject(19).get("Tag").toString();
                    tagName = "D组推进压力";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startLoadDataThread();
                showRealData();
            }
        });
    }

    /**
     * 盾构监测
     */
    private void ShdView(int shdindex) {
        // 盾构机状态
        if (chennl != null && chennl.getData().size() > 0) {
            // The non-empty check does not cover shdindex 1 with a one-entry list; the list must
            // have an entry at shdindex.
            Shd_id.setText(chennl.getData().get(shdindex).getSHDName());
            Shd_xl.setText(chennl.getData().get(shdindex).getXianLu());
            // Formats the ring and percentage, so ring 120 at 45 percent reads "第120环 45%".
            Shd_han.setText("第" + chennl.getData().get(shdindex).getCirle() + "环 "
                    + chennl.getData().get(shdindex).getBili() + "%");
            Shd_han.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnsearch_selector));
            Shd_zt.setText(chennl.getData().get(shdindex).getProgress());
            para20.setText(chennl.getData().get(shdindex).getPara20());
            Shd_dz.setText(chennl.getData().get(shdindex).getGeologyInfo());
            Shd_fx.setText(chennl.getData().get(shdindex).getRiskWarning());
            // "停止" gets the red background and any other progress text gets green; setData may
            // later override this from shd_status.
            if (chennl.getData().get(shdindex).getProgress().toString().equals("停止")) {
                Shd_zt.setBackgroundResource(R.drawable.btn_red);
            } else {
                Shd_zt.setBackgroundResource(R.drawable.btn_green_alarm);
            }
            //设置刷新时间
            if (chennl.getData().get(shdindex).getUpdateFrequency() > 0) {
                // Only a positive frequency changes the period, so a value of 0 keeps the previous
                // TIME.
                TIME = (chennl.getData().get(shdindex).getUpdateFrequency()) * 1000;
            }
        }
    }

    /**
     * 开启加载数据线程
     */
    private void startLoadDataThread() {
        // Shown again here because taps call this method without going through createHandler.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    //加载盾构机信息、盾构机位置
                    chennl = cservice.getChennlSurveyList(_projectId, _areaId);
                    // Both fetches run in sequence on this one thread. Each posts its own success
                    // or failure code, so the dialog gets two dismiss messages, and the second
                    // fetch runs even if the first failed.
                    if (chennl == null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    //加载盾构机实时数据
                    deviceData = service.getDeviceData(_tbmId, _boxId, "Tag");
                    if (deviceData == null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 开启获取实时数据的线程
     */
    private void startRealDataThread() {
        // Returns once onDestroy has cancelled the timer, because a cancelled Timer rejects new
        // tasks.
        if (timer == null) {
            return;
        }
        // Cancelling the previous task keeps at most one task scheduled on this timer; a run
        // already in progress still finishes.
        if (timer != null && task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {

                // While paused the task keeps firing every TIME ms but does no network work.
                if (_Monitor) {
                    try {
                        //当前监测点实时数据
                        deviceData = service.getDeviceData(_tbmId, _boxId, "Tag");
                        //定时刷新实时数据
                        if (deviceData == null) {
                            // This message is sent before the status fetch below, so setData shows
                            // the status from the previous run.
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                        // 加载当前参数的历史数据
                        String fetchTag = tag;
                        int fetchBox = _boxId;
                        HistoryData historyData = devSvc.getHistoryPostData(fetchBox, fetchTag);
                        addHistory(fetchBox, fetchTag, historyData);
                        shd_status = devSvc.getSHDStatus(_tbmId, _boxId);
                        // 盾构机状态数据
                        shd_tags = devSvc.getSHDTags(_tbmId, _boxId);

                        // Sent even when addHistory discarded the samples, which just redraws the
                        // existing list.
                        handler.sendEmptyMessage(3);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };
        // First run after TIME ms, then every TIME ms until cancelled or replaced by the next
        // message 2.
        timer.schedule(task, TIME, TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves the timer running but makes its task skip fetching.
        _Monitor = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        _Monitor = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        _Monitor = false;
        if (timer != null) {
            // Stops all tasks on this timer; nulling it makes startRealDataThread return early
            // afterwards.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // timer is only null after onDestroy, so normally this just sets the flag again and the
        // existing task resumes fetching at its next run.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(task, TIME, TIME);
        }
        _Monitor = true;
    }

    /**
     * 加载实时数据
     */
    private void setData() {
        // 设备实时数据
        DecimalFormat df = new DecimalFormat("0.00");
        // The list must hold at least 22 tags, since indices 0 to 21 are read below; the timestamp
        // comes from the first tag.
        if (deviceData != null) {
            // The converted timestamp is shown only when the conversion returns non-null, so a bad
            // timing keeps the previous text.
            if (CommFunctions.ChangeLongToDate1(deviceData.getTags().get(0).getTiming(),
                    "yyyy-MM-dd HH:mm:ss") != null) {
                timing.setText(CommFunctions.ChangeLongToDate1(deviceData.getTags().get(0)
                        .getTiming(), "yyyy-MM-dd HH:mm:ss"));
            }
            ty_up.setText(df.format(deviceData.getTags().get(0).getValue()) + "");
            ty_l_up.setText(df.format(deviceData.getTags().get(1).getValue()) + "");
            ty_r_up.setText(df.format(deviceData.getTags().get(2).getValue()) + "");
            ty_l_down.setText(df.format(deviceData.getTags().get(3).getValue()) + "");
            ty_r_down.setText(df.format(deviceData.getTags().get(4).getValue()) + "");
            RollingAngle.setText(df.format(deviceData.getTags().get(5).getValue()) + "");
            dp_speed.setText(df.format(deviceData.getTags().get(6).getValue()) + "");
            tj_pressure.setText(df.format(deviceData.getTags().get(7).getValue()) + "");
            dp_torque.setText(df.format(deviceData.getTags().get(8).getValue()) + "");
            tj_speed.setText(df.format(deviceData.getTags().get(9).getValue()) + "");
            dp_power.setText(df.format(deviceData.getTags().get(10).getValue()) + "");
            totalpower.setText(df.format(deviceData.getTags().get(11).getValue()) + "");
            A_displacement.setText(df.format(deviceData.getTags().get(12).getValue()) + "");
            B_displacement.setText(df.format(deviceData.getTags().get(13).getValue()) + "");
            C_displacement.setText(df.format(deviceData.getTags().get(14).getValue()) + "");
            D_displacement.setText(df.format(deviceData.getTags().get(15).getValue()) + "");
            A_pressure.setText(df.format(deviceData.getTags().get(16).getValue()) + "");
            B_pressure.setText(df.format(deviceData.getTags().get(17).getValue()) + "");
            C_pressure.setText(df.format(deviceData.getTags().get(18).getValue()) + "");
            D_pressure.setText(df.format(deviceData.getTags().get(19).getValue()) + "");

            int tbm_jj = (int) deviceData.getTags().get(20).getValue();
            int tbm_pz = (int) deviceData.getTags().get(21).getValue();
        }
        if (shd_status != null) {
            // Only 掘进 starts the cutter head image animation; the other three known states stop
            // it.
            if (shd_status.equals("停机")) {
                Shd_zt.setBackgroundResource(R.drawable.btn_red);
                Shd_zt.setText(shd_status);
                imageview_daopan.clearAnimation();
            } else if (shd_status.equals("管拼")) {
                Shd_zt.setBackgroundResource(R.drawable.btn_blue);
                Shd_zt.setText("管片拼装中");
                imageview_daopan.clearAnimation();
            } else if (shd_status.equals("掘进")) {
                Shd_zt.setBackgroundResource(R.drawable.btn_green_alarm);
                Shd_zt.setText("掘进");
                imageview_daopan.startAnimation(animation);
            } else if (shd_status.equals("维保")) {
                Shd_zt.setBackgroundResource(R.drawable.btn_blue);
                Shd_zt.setText("维保中");
                imageview_daopan.clearAnimation();
            }
        }
    }

    /**
     * 加载显示实时数据
     */
    private void showRealData() {
        synchronized (list_history) {
            // Clears the previous tag's samples under the lock so a worker thread cannot append to
            // it at the same moment.
            list_history.clear();
        }
        if (mChart != null) {
            monitor_chart.removeView(mChart);
        }
        // Starting the fetch before the new chart exists is still consistent, because its message
        // 3 runs on this thread only after this method returns, when mChart already holds the new
        // chart.
        startLoadCurrentDataThread();
        mChart = new LineChart(this);
        //按屏幕分辨率设置图表大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Full screen width and 30 percent of the height, so a 1920 pixel tall screen gives a 576
        // pixel chart.
        mChart.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, (int) (dm.heightPixels * 0.3)));
        initChart();
        monitor_chart.addView(mChart);
    }

    /**
     * 开启加载现时数据线程
     */
    private void startLoadCurrentDataThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 加载历史数据
                    String fetchTag = tag;
                    int fetchBox = _boxId;
                    HistoryData historyData = devSvc.getHistoryPostData(fetchBox, fetchTag);
                    // 盾构机状态数据
                    shd_tags = devSvc.getSHDTags(_tbmId, _boxId);
                    // Units are updated as soon as tags arrive, before the status and history
                    // steps below.
                    handler.sendEmptyMessage(5);
                    shd_status = devSvc.getSHDStatus(_tbmId, _boxId);
                    // A null historyData makes addHistory throw NullPointerException, which the
                    // catch here absorbs, and message 3 is then not sent.
                    addHistory(fetchBox, fetchTag, historyData);
                    handler.sendEmptyMessage(3);
                    // The thread only waits here before ending; nothing runs after the sleep.
                    Thread.sleep(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Adds the fetched samples that the history list lacks, unless the machine or the value was
     * switched while they were fetched.
     */
    private void addHistory(int fetchBox, String fetchTag, HistoryData historyData) {
        synchronized (list_history) {
            // Compares against the current fields under the lock, so a tap or machine switch
            // during the fetch discards the stale samples.
            if (fetchTag.equals(tag) && fetchBox == _boxId) {
                for (int i = 0; i < historyData.getTags().size(); i++) {
                    // Duplicates are judged by the Tags class's equals, so overlapping fetches
                    // from the timer add only new samples.
                    if (!list_history.contains(historyData.getTags().get(i))) {
                        list_history.add(historyData.getTags().get(i));
                    }
                }
            }
        }
    }

    /**
     * 初始化表
     */
    private void initChart() {
        mChart.setDrawGridBackground(false);
        // no description text
        mChart.setDescription("");
        mChart.setHighlightEnabled(false);
        mChart.setPinchZoom(false);
        // set an alternative background color
        mChart.setBackgroundColor(Color.WHITE);
        YAxis leftAxis = mChart.getAxisLeft();
        // Removes leftover limit lines so they do not stack on the axis.
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
        // overlapping lines
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridLineWidth(0);
        leftAxis.setDrawLimitLinesBehindData(false);
        // Only the left axis carries values.
        mChart.getAxisRight().setEnabled(false);
        // Animates the drawing along x over 2500 ms with an ease-in-out curve.
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE); // 设置图示标签是折线
    }

    private void setChartData() {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        synchronized (list_history) {
            // Keeps only the newest 50 samples: with 63 in the list, the loop removes index 0
            // thirteen times, leaving the last 50.
            int length = list_history.size();
            if (list_history.size() > 50) {
                for (int i = 0; i < length - 50; i++) {
                    list_history.remove(0);
                }
            }
            for (int i = 0; i < list_history.size(); i++) {
                // Each label is the sample time prefixed with three spaces; entries use the list
                // position as their x index.
                xVals.add("   " + CommFunctions.ChangeLongToTime(list_history.get(i).getTiming()));
                // Values are strings; Float.parseFloat needs numeric text and throws
                // NumberFormatException otherwise.
                yVals.add(new Entry(Float.parseFloat(list_history.get(i).getValue()), i));
            }
        }
        LineDataSet set1 = new LineDataSet(yVals, tagName);
        // Dashed line of 10 units drawn and 5 units of gap, with no phase offset.
        set1.enableDashedLine(10f, 5f, 0f);
        set1.setColor(getResources().getColor(R.color.blueText));
        set1.setCircleColor(getResources().getColor(R.color.blueText));
        set1.setLineWidth(1f);
        set1.setCircleSize(3f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setFillAlpha(65);
        // Hides the per-point value text, so the 9f text size only matters if values are turned
        // back on.
        set1.setDrawValues(false);
        set1.setFillColor(getResources().getColor(R.color.blueText));
        set1.setDrawFilled(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);

        LineData data = new LineData(xVals, dataSets);
        LineData lineData = new LineData();
        mChart.setData(data);
        // postInvalidate queues a redraw and works from any thread, though here it runs on the
        // main thread.
        mChart.postInvalidate();
    }

    private void setUnit(JSONArray shd_tags) {
        // All lookups share one try block, so a short array or a missing "Unit" stops at the first
        // failure and leaves the remaining labels unchanged.
        try {
            tj_speed_unit.setText(shd_tags.getJSONObject(9).get("Unit").toString());
            // "无信号" is shown in red; no line here sets the color back once it is red.
            if (shd_tags.getJSONObject(9).get("Unit").toString().equals("无信号")) {
                tj_speed_unit.setTextColor(Color.RED);
            }
            tj_pressure_unit.setText(shd_tags.getJSONObject(7).get("Unit").toString());
            if (shd_tags.getJSONObject(7).get("Unit").toString().equals("无信号")) {
                tj_pressure_unit.setTextColor(Color.RED);
            }
            RollingAngle_unit.setText(shd_tags.getJSONObject(5).get("Unit").toString());
            if (shd_tags.getJSONObject(5).get("Unit").toString().equals("无信号")) {
                RollingAngle_unit.setTextColor(Color.RED);
            }
            totalpower_unit.setText(shd_tags.getJSONObject(11).get("Unit").toString());
            if (shd_tags.getJSONObject(11).get("Unit").toString().equals("无信号")) {
                totalpower_unit.setTextColor(Color.RED);
            }
            dp_speed_unit.setText(shd_tags.getJSONObject(6).get("Unit").toString());
            if (shd_tags.getJSONObject(6).get("Unit").toString().equals("无信号")) {
                dp_speed_unit.setTextColor(Color.RED);
            }
            dp_torque_unit.setText(shd_tags.getJSONObject(8).get("Unit").toString());
            if (shd_tags.getJSONObject(8).get("Unit").toString().equals("无信号")) {
                dp_torque_unit.setTextColor(Color.RED);
            }
            dp_power_unit.setText(shd_tags.getJSONObject(10).get("Unit").toString());
            if (shd_tags.getJSONObject(10).get("Unit").toString().equals("无信号")) {
                dp_power_unit.setTextColor(Color.RED);
            }
            // Group labels wrap the first entry's unit, so a unit of mm at position 12 gives
            // "推进位移(mm)".
            ty_unit.setText("土压(" + shd_tags.getJSONObject(0).get("Unit").toString() + ")");
            tjwy_unit.setText("推进位移(" + shd_tags.getJSONObject(12).get("Unit").toString() + ")");
            tjyl_unit.setText("推进压力(" + shd_tags.getJSONObject(16).get("Unit").toString() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
