/*
 * Shows shield-machine statistics for the signed-in company, either as a per-company table plus
 * bar chart or as a bar chart over a month range, depending on the company level saved in
 * preferences. onCreateView reads the preferences, builds the views, creates the progress dialog
 * and the UI-thread Handler, then starts a background load. Each loader thread stores the service
 * result in now_listEntity and posts a message code; handleMessage then rebinds the list and
 * redraws the chart on the UI thread. The date labels, the month buttons and the search button
 * change the query, and the limit button sends a new alarm value to the service after
 * confirmation.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.LargeValueFormatter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Shield_Ledger_RightAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_StatisticalAnalysis_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Shield_Ledger_RightEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Staitistical_DynamicViewDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonResult;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.StatisticalAnalysisListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.StatisticsChartEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DD_StatisticalAnalysisFragement extends Fragment {

    /**
     * Created in createHandler on the thread running onCreateView, so every message posted by the
     * worker threads is handled on the UI thread.
     */
    private Handler handler;


    /**
     * Progress dialog shown before each background request; handleMessage dismisses it for every
     * message code.
     */
    private Dialog dialog;

    private View view;

    private DDService service;
    /**
     * Company id read from preferences, defaulting to 0, and sent with every statistics request.
     */
    private int CompanyID;

    private LinearLayout lay_hlist;
    private ImageView img_clenda, img_clenda2;
    private TextView company_num;
    private TextView txt_page;
    private TextView txt_time1, txt_time2;
    private TextView edt_alarm_limit;
    private Button btn_set_limit;
    private Button btn_pre_month;
    private Button btn_next_month;
    private Button btn_search;

    private ListView lstv_company_statics;
    private CanAdapter adapter;

    private LinearLayout layout_data_show;

    private DD_StatisticalAnalysis_Adapter horizontalAdapter;
    private DD_Shield_Ledger_RightAdapter rightAdapter;

    private BaseDataEntity baseEntity;
    private StatisticsChartEntity chart23_entity;
    /**
     * now_listEntity holds the latest service reply; old_listEntity keeps the last reply whose
     * list was non-empty, and the table is built from it.
     */
    private StatisticalAnalysisListEntity now_listEntity, old_listEntity;
    private DD_Staitistical_DynamicViewDataEntity dd_staitistical_dynamicViewDataEntity;
    private JsonResult jsonResult;

    /**
     * Page number shown in txt_page; message 0 steps it back by one when isLoad is set.
     */
    private int pageNum = 1;

    /**
     * Marks a page load in progress so that a "no data" reply (message 0) can undo the page
     * increment.
     */
    private boolean isLoad = false;

    final List<DD_Shield_Ledger_RightEntity> dd_shield_ledger_rightEntityList = new ArrayList<DD_Shield_Ledger_RightEntity>();
    final List<String> list = new ArrayList<String>();


    public BarChart barChart;
    private XAxis xAxis;

    /**
     * 1 selects the table-plus-chart mode; 2, 3 and 4 select the chart mode. The preference
     * default of 0 starts no load at creation, but the search button still runs the chart loader
     * for it.
     */
    private int CompanyLevel = 0;

    /**
     * Shared by findView and the month buttons for month arithmetic; each use resets it with
     * setTime first.
     */
    Calendar cl;
    Date search_date, search_date2;
    /**
     * Month format used both for the date labels and, through their text, as the request
     * parameters.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");

    /**
     * Alarm limit parsed from the input field, checked to 0 <= limit < 100, then read by the
     * worker thread in startSetLimitThread.
     */
    private float limit = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // beforeStart must run before findView, because findView picks visibilities from
        // CompanyLevel. The dialog and Handler must exist before either loader starts, since the
        // loaders show the dialog and post messages.
        view = inflater.inflate(R.layout.activity_statistical_analysis, container, false);
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        if (CompanyLevel == 1)
            startLoadListViewDataThread();
        if (CompanyLevel == 2 || CompanyLevel == 3 || CompanyLevel == 4)
            startLoadChartDataThread();
        setListener();
        return view;
    }

    /**
     * 初始化
     */
    private void beforeStart() {
        // Reads companyId and CompanyLevel from the private "UserConfig" preferences; a missing
        // key gives 0.
        cl = Calendar.getInstance();
        service = new DDService(getActivity());
        SharedPreferences sharedPre = getActivity().getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        CompanyID = sharedPre.getInt("companyId", 0);
        CompanyLevel = sharedPre.getInt("CompanyLevel", 0);
    }


    private void findView() {
        company_num = (TextView) view.findViewById(R.id.company_num);
        txt_page = (TextView) view.findViewById(R.id.txt_page);
        txt_time1 = (TextView) view.findViewById(R.id.txt_time1);
        txt_time2 = (TextView) view.findViewById(R.id.txt_time2);

        // Both dates start at the current time. The second is then moved six months ahead, so a
        // November start shows a May end label in the following year, because Calendar carries
        // into the year.
        search_date = new Date(System.currentTimeMillis());
        search_date2 = new Date(System.currentTimeMillis());

        txt_time1.setText(simpleDateFormat.format(search_date));

        cl.setTime(search_date2);
        cl.add(Calendar.MONTH, 6);
        search_date2 = cl.getTime();

        txt_time2.setText(simpleDateFormat.format(search_date2));

        img_clenda = (ImageView) view.findViewById(R.id.img_clenda);
        img_clenda2 = (ImageView) view.findViewById(R.id.img_clenda2);
        lay_hlist = (LinearLayout) view.findViewById(R.id.lay_hlist);
        btn_pre_month = (Button) view.findViewById(R.id.btn_pre_month);
        btn_next_month = (Button) view.findViewById(R.id.btn_next_month);
        txt_page = (TextView) view.findViewById(R.id.txt_page);
        edt_alarm_limit = (TextView) view.findViewById(R.id.edt_alarm_limit);
        btn_set_limit = (Button) view.findViewById(R.id.btn_set_limit);
        btn_search = (Button) view.findViewById(R.id.btn_search);

        barChart = (BarChart) view.findViewById(R.id.mBarchart);
        // Level 1 hides the end month and keeps the limit editor. Levels 2 and 3 hide the end
        // month and the limit editor. Level 4 shows the end month but hides the limit editor and
        // the month-step buttons. Any other level, including 0, falls into the else branch: the
        // limit editor is hidden and both months stay visible.
        if (CompanyLevel == 1) {
            txt_time2.setVisibility(View.GONE);
            img_clenda2.setVisibility(View.GONE);
        } else {
            if (CompanyLevel == 2 || CompanyLevel == 3) {
                txt_time2.setVisibility(View.GONE);
                img_clenda2.setVisibility(View.GONE);
            }
            edt_alarm_limit.setEnabled(false);
            btn_set_limit.setVisibility(View.GONE);
            if (CompanyLevel == 4) {
                btn_next_month.setVisibility(View.GONE);
                btn_pre_month.setVisibility(View.GONE);
            }

        }
        // Chart defaults are applied once here, after barChart has been found; showChart1 and
        // showChart2 later change only the axis maximum, labels and data.
        InitLineChart();
        txt_page.setText("" + pageNum);

        lstv_company_statics = (ListView) view.findViewById(R.id.can_content_view);
        // Renders one company row. Used and not-used ratios are shown with their rank ("第N名" means
        // rank N), and total assets carry the "万" unit.
        adapter = new CanAdapter<StatisticalAnalysisListEntity.DataBean.ListDataBean>(getActivity(), R.layout.statistical_analysis_item) {
            @Override
            protected void setView(CanHolderHelper helper, int position, StatisticalAnalysisListEntity.DataBean.ListDataBean model) {
                helper.setText(R.id.txt_CompanyName, "" + model.getCompanyName());
                helper.setText(R.id.txt_UsedRanking, model.getUsedRatio() + "% 第" + model.getUsedRanking() + "名");
                helper.setText(R.id.txt_NotUsedRand, model.getNotUsedRatio() + "% 第" + model.getNotUseddRanking() + "名");
                helper.setText(R.id.txt_SHDNum, "" + model.getSHDNum());
                helper.setText(R.id.txt_TotalAssets, model.getTotalAssets() + "万");
                helper.setText(R.id.txt_UsedNum, "" + model.getUsedNum());
                helper.setText(R.id.txt_WaitRentNum, "" + model.getWaitRentNum());
                helper.setText(R.id.txt_MaintenanceNum, "" + model.getMaintenanceNum());
                helper.setText(R.id.txt_NotUsedNum, "" + model.getNotUsedNum());
                helper.setText(R.id.txt_SameMonthMileage, "" + model.getSameMonthMileage());
                helper.setText(R.id.txt_TotalMileage, "" + model.getTotalMileage());
                // A non-empty remark is shown in red with the dd_ng icon. A null or empty remark
                // shows "一切正常" ("all normal") with the dd_good icon.
                if (model.getRemark() != null && !model.getRemark().isEmpty()) {
                    helper.setText(R.id.txt_tj_msg, "" + model.getRemark());
                    helper.setImageResource(R.id.img_tj_msg, R.drawable.dd_ng);
                    helper.setTextColor(R.id.txt_tj_msg, DD_StatisticalAnalysisFragement.this.getResources().getColor(R.color.red_app));
                } else {
                    helper.setText(R.id.txt_tj_msg, "一切正常");
                    helper.setImageResource(R.id.img_tj_msg, R.drawable.dd_good);
                }
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {

            }
        };

        layout_data_show = (LinearLayout) view.findViewById(R.id.layout_data_show);
        // Makes the horizontal list container focusable in touch mode and gives it focus when the
        // view is built.
        lay_hlist.setFocusable(true);
        lay_hlist.setFocusableInTouchMode(true);
        lay_hlist.requestFocus();
    }

    private void setProgressDialog() {
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // The user can dismiss the loading dialog with back or by touching outside; this does not
        // stop the worker thread.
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
                // The dialog is dismissed first, so every message code ends the loading state
                // before any case-specific work.
                dialog.dismiss();
                switch (msg.what) {
                    case 0: {
                        // "No data": if a page load was in progress, it is undone by decrementing
                        // pageNum, then the label is refreshed and a toast is shown.
                        if (isLoad) {
                            isLoad = false;
                            pageNum--;
                        }
                        txt_page.setText("" + pageNum);
                        Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 1: {
                        // Detaches the old adapter before initView rebinds the list, then draws
                        // the chart from the same now_listEntity.
                        lstv_company_statics.setAdapter(null);
                        initView();
                        showChart1(now_listEntity);
                        txt_page.setText("" + pageNum);
                        break;
                    }
                    // Message 4 means the reply succeeded but had an empty list; 5 and 6 report
                    // the result of the limit update.
                    case 4: {
                        Toast.makeText(getActivity(), "暂无统计数据！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 5: {
                        Toast.makeText(getActivity(), "设置成功！", Toast.LENGTH_SHORT).show();
                        break;

                    }
                    case 6: {
                        Toast.makeText(getActivity(), "设置失败,请检查网络或其他原因！", Toast.LENGTH_SHORT).show();
                        break;

                    }

                    default:
                        break;
                }
            }
        };
    }


    private void startLoadListViewDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs the network call off the UI thread and sends the start month label as
                    // text. The entity is written to a shared field that the UI thread reads after
                    // message 1.
                    now_listEntity = service.getStatisticalAnalysisListEntity(CompanyID, String.valueOf(txt_time1.getText()));
                    // Message 4 is sent for a successful empty list and message 1 only for a
                    // successful non-empty list. When the status is false, no message is posted.
                    if (now_listEntity.getData().getListData().size() == 0 && now_listEntity.isStatus()) {
                        handler.sendEmptyMessage(4);
                    } else {
                        if (now_listEntity.isStatus()) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                    // The 200 ms pause comes after the message has been posted, so it does not
                    // delay the UI update.
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void startLoadChartDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same message protocol as the list loader, but sends the start and
                    // end month labels. The result is stored in now_listEntity, so case 1 renders
                    // it with initView and showChart1 like list data.
                    now_listEntity = service.getStatisticsChartEntity(CompanyID, String.valueOf(txt_time1.getText()), String.valueOf(txt_time2.getText()));
                    if (now_listEntity.getData().getListData().size() == 0 && now_listEntity.isStatus()) {
                        handler.sendEmptyMessage(4);
                    } else {
                        if (now_listEntity.isStatus()) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void setListener() {

        img_clenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns a month string; "-01" is appended so StrToDate can parse it
                // as the first day of that month, which the month buttons then step from.
                DateDialog dateDialog = new DateDialog(getContext(), "选择日期", 4, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        search_date = CommFunctions.StrToDate(time + "-01");
                        txt_time1.setText(time);
                    }

                });
                dateDialog.requestWindowFeature(1);
                dateDialog.show();
            }
        });

        txt_time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(getContext(), "选择日期", 4, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        search_date = CommFunctions.StrToDate(time + "-01");
                        txt_time1.setText(time);
                    }

                });
                dateDialog.requestWindowFeature(1);
                dateDialog.show();
            }
        });

        img_clenda2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(getContext(), "选择日期", 4, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        // The end-month pickers update search_date2 and txt_time2 only, and the
                        // loaders read the end month from that label's text.
                        search_date2 = CommFunctions.StrToDate(time + "-01");
                        txt_time2.setText(time);
                    }

                });
                dateDialog.requestWindowFeature(1);
                dateDialog.show();
            }
        });

        txt_time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(getContext(), "选择日期", 4, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        search_date2 = CommFunctions.StrToDate(time + "-01");
                        txt_time2.setText(time);
                    }

                });
                dateDialog.requestWindowFeature(1);
                dateDialog.show();
            }
        });

        btn_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps search_date one month forward with year carry-over and updates the label
                // only; nothing is reloaded until search is pressed.
                cl.setTime(search_date);
                cl.add(Calendar.MONTH, 1);
                search_date = cl.getTime();
                txt_time1.setText(simpleDateFormat.format(search_date));
            }
        });

        btn_pre_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one month back; for example, January becomes December of the previous
                // year.
                cl.setTime(search_date);
                cl.add(Calendar.MONTH, -1);
                search_date = cl.getTime();
                txt_time1.setText(simpleDateFormat.format(search_date));
            }
        });

        btn_set_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Float.parseFloat throws on empty or non-numeric text, and that case shows
                    // the same prompt. The range check accepts 0 and 99.5 but rejects 100 and any
                    // negative value.
                    limit = Float.parseFloat(edt_alarm_limit.getText().toString());
                    if (limit < 0 || limit >= 100) {
                        Toast.makeText(getActivity(), "请输入0-100之间的数字！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "请输入0-100之间的数字！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new limit is sent only after the user confirms; cancelling leaves the parsed
                // value in limit without sending it.
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startSetLimitThread();

                    }
                }).setNegativeButton("取消", null).setMessage("即将修改限制率控制红线，是否确定？").setTitle("注意");
                alert.show();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 1 reloads the table; every other level, 0 included, reloads the chart.
                if (CompanyLevel == 1) {
                    startLoadListViewDataThread();
                } else {
                    startLoadChartDataThread();
                }
            }
        });


    }


    private void initView() {
        // Case 1 is only posted for a non-empty list, so this branch runs on that path. It records
        // the reply as the last good list and shows the count from the first row.
        if (now_listEntity.getData() != null && now_listEntity.getData().getListData().size() > 0) {
            old_listEntity = now_listEntity;
            company_num.setText("" + old_listEntity.getData().getListData().get(0).getDataCount());

        }
        adapter.setList(old_listEntity.getData().getListData());
        lstv_company_statics.setAdapter(adapter);
        // Shows the alarm value from the latest reply in the limit field, so a user edit not yet
        // saved is overwritten on reload.
        edt_alarm_limit.setText("" + now_listEntity.getData().getAlarmValue());
        int totalHeight = 0;
        int ItemHeight = 0;

        // Measures each row with unspecified constraints (measure(0,0)) to add up the heights of
        // all rows; ItemHeight ends as the last row's height.
        for (int i = 0; i < adapter.getCount(); i++) {
            //  获取ListView对应的Item
            View listItem = adapter.getView(i, null, lstv_company_statics);
            // 测量Item的高度
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            ItemHeight = listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lstv_company_statics.getLayoutParams();
        // Fixes the ListView height to all rows plus one extra row height, so it shows every row
        // without scrolling inside its own bounds. For three rows of 80 px: 240 + 80 = 320 px.
        params.height = totalHeight + ItemHeight;
        lstv_company_statics.setLayoutParams(params);
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {

            }
        });

    }

    private void InitLineChart() {
        // Chart-wide settings: touch, drag, scale and pinch zoom are enabled, dashed grid lines
        // are set on X and left Y, and the right axis is turned off.
        barChart.setDrawGridBackground(false);

        // enable touch gestures
        barChart.setTouchEnabled(true);

        // enable scaling and dragging
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        barChart.setPinchZoom(true);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
        // overlapping lines
        leftAxis.setAxisMaxValue(1000f);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

    }

    /**
     * 设置显示的数据 图表1
     */
    public void showChart1(StatisticalAnalysisListEntity entity) {
        // Clears the previous data and draws one bar per chart item; the bar height is the item
        // value and the X label is its title.
        barChart.clear();
        barChart.setDescription("");// 数据描述
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();// y轴的数据
        xAxis = barChart.getXAxis();

        xAxis.setDrawAxisLine(true);
        // 不绘制x轴方向的网格线
        xAxis.setDrawGridLines(false);

        xAxis.setSpaceBetweenLabels(1);// 设置x轴标签间隔

        barChart.getAxisLeft().setAxisMaxValue(100f);

        // colors is filled in the same order as the entries, so colors[i] belongs to bar i.
        int[] colors = new int[entity.getData().getChartData().size()];

        for (int i = 0; i < entity.getData().getChartData().size(); i++) {
            BarEntry barenty = new BarEntry((float) entity.getData().getChartData().get(i).getValue(), i);

            yVals1.add(barenty);
            // Compares against the alarm value from now_listEntity, not from the entity parameter.
            // A bar is red only when strictly above the value: with 30, a value of 30 stays green
            // and 30.5 turns red.
            if (barenty.getVal() > now_listEntity.getData().getAlarmValue()) {
                colors[i] = getResources().getColor(R.color.red_app);
            } else {
                colors[i] = getResources().getColor(R.color.green);
            }
        }

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < entity.getData().getChartData().size(); i++) {
            xVals.add(entity.getData().getChartData().get(i).getTitle());
        }


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);// 启用x轴

        // 创建一个数据集,并给它一个类型
        BarDataSet set1 = new BarDataSet(yVals1, "盾构空置率");
        set1.setColors(colors);
        // Adds a red "控制红线" (control red line) at the alarm value on the left axis. clear()
        // removes chart data, not this axis limit line.
        LimitLine yLimitLine = new LimitLine((float) now_listEntity.getData().getAlarmValue(), "控制红线");
        yLimitLine.setLineColor(Color.RED);
        yLimitLine.setTextColor(Color.RED);
        barChart.getAxisLeft().addLimitLine(yLimitLine);

        List<BarDataSet> bds = new ArrayList<BarDataSet>();

        bds.add(set1);

        // 将数据插入一个数据集
        BarData data = new BarData(xVals, bds);
        // LargeValueFormatter shortens large bar labels, for example 1200 becomes "1.2k"; the bars
        // then animate along X over 2500 ms.
        data.setValueFormatter(new LargeValueFormatter());
        barChart.setData(data);
        barChart.animateX(2500);

    }

    /**
     * 设置显示的数据 图表2
     */
    public void showChart2(StatisticsChartEntity entity) {
        // Same rendering as showChart1 but from StatisticsChartEntity's data list. It writes the
        // alarm value to the limit field itself, colors bars against the entity's own alarm value,
        // and adds no limit line.
        edt_alarm_limit.setText("" + entity.getData().getAlarmValue());
        barChart.clear();
        barChart.setDescription("");// 数据描述
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();// y轴的数据
        xAxis = barChart.getXAxis();

        xAxis.setDrawAxisLine(true);
        // 不绘制x轴方向的网格线
        xAxis.setDrawGridLines(false);

        xAxis.setSpaceBetweenLabels(1);// 设置x轴标签间隔

        barChart.getAxisLeft().setAxisMaxValue(100f);
        int[] colors = new int[entity.getData().getData().size()];
        for (int i = 0; i < entity.getData().getData().size(); i++) {
            BarEntry barenty = new BarEntry((float) entity.getData().getData().get(i).getValue(), i);

            yVals1.add(barenty);
            if (barenty.getVal() > entity.getData().getAlarmValue()) {
                colors[i] = getResources().getColor(R.color.red_app);
            } else {
                colors[i] = getResources().getColor(R.color.green);
            }
        }

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < entity.getData().getData().size(); i++) {
            xVals.add(entity.getData().getData().get(i).getTitle());
        }


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);// 启用x轴

        // 创建一个数据集,并给它一个类型
        BarDataSet set1 = new BarDataSet(yVals1, "盾构空置率");
        set1.setColors(colors);

        List<BarDataSet> bds = new ArrayList<BarDataSet>();

        bds.add(set1);

        // 将数据插入一个数据集
        BarData data = new BarData(xVals, bds);
        data.setValueFormatter(new LargeValueFormatter());
        barChart.setData(data);
        barChart.animateX(2500);

    }

    /**
     * Inflates a dd_shield_ledger row with no parent, puts the given text in its label, and
     * returns it for the caller to attach.
     */
    private LinearLayout CreateLinearLayout(String msg) {
        LinearLayout mLayout = null;
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        mLayout = (LinearLayout) mInflater.inflate(R.layout.dd_shield_ledger, null);
        TextView txt_dd_item = (TextView) mLayout.findViewById(R.id.txt_dd_item);
        txt_dd_item.setText(msg);
        return mLayout;
    }

    private void startSetLimitThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends the validated limit on a background thread. A true status posts
                    // message 5, and a false status posts message 6, whose toast asks the user to
                    // check the network.
                    jsonResult = service.setAlarmValue(limit);
                    if (jsonResult.isStatus()) {
                        handler.sendEmptyMessage(5);
                    } else {
                        handler.sendEmptyMessage(6);
                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    // On an exception, no message is posted and the dialog is dismissed here
                    // instead.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
