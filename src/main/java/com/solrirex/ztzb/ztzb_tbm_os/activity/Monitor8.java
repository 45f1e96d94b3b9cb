/*
 * Shows tunnel quality data for one line: two pie charts, pie_chart_cuotai and pie_chart_zhiliang,
 * above a paged list of circle numbers, each tagged with repair, cuotai and quality status.
 * onCreate reads the project, area and line list from the launching intent. It then builds the
 * views, the line picker dialog and a main-thread handler, and starts a load. Each load runs on a
 * new thread that fetches chart totals and one list page through ProjectService and stores them in
 * shared fields. It then posts what codes that the handler turns into redrawn charts, a rebound
 * list, or a page rollback or reset. Picking a line, pulling down and loading more all start the
 * same load with the current line and page.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.monitor_tunnelQuality_top;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TunnelQualityEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TunnelQualityPieChartsEntity;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;

import java.util.ArrayList;

/**
 * Registers itself with the CanRefreshLayout as both the refresh and the load-more listener, so a
 * pull-down steps the page back and a pull-up steps it forward, each followed by a reload.
 */
public class Monitor8 extends Activity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * Looked up in findView and again in the handler's empty-result reset; both lookups use the
     * same layout ids.
     */
    private PieChart pie_chart_cuotai, pie_chart_zhiliang;
    private Button btn_line, add_tunnel_quality;
    private TextView page_num;
    private AlertDialog alb;
    /**
     * The current selection, sent to every request and to the add and detail screens. beforeStart
     * seeds the line fields from the first entry of the passed line list, and an item click in the
     * picker replaces them.
     */
    public int _projectId = 0, _areaId = 0, shd_id = 1, Line_No = 1;
    public String Line;
    private ProjectService service;
    /**
     * Both entities are written by the load thread and read by the handler on the main thread. A
     * request that throws leaves the earlier value in place.
     */
    private TunnelQualityPieChartsEntity tunnelQualityPieChartsEntity;
    private TunnelQualityEntity tunnelQualityEntity;
    /**
     * pageNum is 1-based and is changed before a request is sent; the handler steps it back when a
     * load-more reply is empty or failed. pageSize is a fixed 10 rows per request.
     */
    private int pageNum = 1, pageSize = 10;
    private Dialog dialog;
    private ScrollView scrollView;
    private PieData pieData;
    private Handler handler;
    /**
     * Raw counts per chart slice, filled by setView from the chart entity or zeroed by the what=2
     * reset, and read by getPieData.
     */
    private float biaoZhun, gao, zhong, di, hege, buhege;
    private ListView list_getline, can_content_view;
    /**
     * True from onLoadMore until its list reply is handled; it tells the handler whether a failed
     * or empty page should roll pageNum back or reset the screen.
     */
    private boolean isLoad = false;
    CanAdapter adapter;
    public SHDListEntity _shd_lst;
    private View view;
    ClassicRefreshView refersh_header, refersh_footer;
    CanRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The progress dialog must exist before any load shows it, and
        // beforeStart must fill _shd_lst before getLineName builds the picker adapter from it.
        // findView and createHandler must create the list adapter and the handler before
        // startLoadDataThread posts replies.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_monitor8);
        Log.d("进入 -----> ","Monitor8");
        setProgressDialog();

        beforeStart();
        findView();
        createHandler();
        getLineName();
        setListner();

        startLoadDataThread();
    }

    private void setListner() {
        add_tunnel_quality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen with the current project, area and line selection; no page
                // or circle number is passed.
                Intent intent = new Intent();
                intent.putExtra("_projectId", _projectId);
                intent.putExtra("_areaId", _areaId);
                intent.putExtra("shd_id", shd_id);
                intent.putExtra("Line_No", Line_No);
                intent.setClass(Monitor8.this, Monitor8_add.class);
                startActivity(intent);
            }
        });
        //解决ListView 和 ScrollView 嵌套的冲突
        can_content_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当手指松开时，让父ScrollView重新拿到onTouch权限
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
                //将除松开外的所有点击事件交给ListView处理
                else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event to the ListView's own handling; the listener
                // only toggles whether the ScrollView may intercept it.
                return false;
            }
        });
        btn_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alb.show();
            }
        });
        list_getline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped entry by position from _shd_lst, the same list the picker
                // adapter was built on, so the positions line up.
                Line = _shd_lst.getData().get(position).getLine();
                Line_No = _shd_lst.getData().get(position).getLine_No();
                shd_id = _shd_lst.getData().get(position).getShdId();
                btn_line.setText(Line + Line_No+"号");
                Log.d("--------- ", Line + Line_No+"号 ---------");
                alb.dismiss();
                // The reload keeps the current pageNum, so a new line is fetched at whatever page
                // was showing.
                startLoadDataThread();
            }
        });
    }

    private void getLineName() {
        //获取自定义的线路选择对话框布局
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.activity_setdialog_weite, null);
        list_getline = (ListView) textEntryView.findViewById(R.id.list_shd);//后面就通过view去实例化控件即可
        list_getline.setAdapter(new monitor_tunnelQuality_top(this, _shd_lst));
        alb = new AlertDialog.Builder(this)
                .setView(textEntryView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).create();
    }

    private void setProgressDialog() {
        // Shown at once so the first load is covered. It is cancelable, and the handler dismisses
        // it on every message.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
        dialog.show();
    }


    private void createHandler() {
        // The handler is built on every onCreate. Messages from the worker thread go to the
        // handler of the instance that started it.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every reply, so the first of a load's two messages already closes the
                // loading dialog.
                dialog.dismiss();
                Log.d("msg--------->", msg.what + "");
                // 0 means a request returned null or the list request failed, 1 that data is
                // ready (arg1 1 for the list in both). 2 resets the screen after an empty result.
                switch (msg.what) {
                    case 0:
                        showToast("数据请求失败！");
                        // arg1 1 marks the list request, and only a failed load-more page is
                        // rolled back (e.g. pageNum 4 returns to 3). A chart request that returned
                        // null (arg1 0) only shows the toast.
                        if (msg.arg1 == 1 && isLoad) {
                            isLoad = false;
                            pageNum--;
                            page_num.setText("第" + pageNum +"页");
                        }
                        refresh.refreshComplete();
                        break;

                    case 1:
                        // Clearing isLoad only on the list reply keeps it set while the chart
                        // reply of the same load is handled first.
                        if (msg.arg1 == 1) isLoad = false;
                        // Charts are redrawn on both replies of a load, from whatever the chart
                        // field holds at that moment.
                        setView();
                        // The chart reply can come before the list request has returned; the list
                        // is bound by the message that follows it.
                        if (tunnelQualityEntity == null) break;
                        // Detaching the adapter before initView reattaches the same instance makes
                        // the ListView rebuild its rows from the new list.
                        can_content_view.setAdapter(null);
                        initView(tunnelQualityEntity);
                        page_num.setText("第" + pageNum +"页");
                        break;
                    case 2:
                        // An empty page after load-more means the previous page was the last one.
                        // For example, 3 becomes 4, 4 is empty, and pageNum goes back to 3 with
                        // the list left as it was.
                        if (isLoad) {
                            isLoad = false;
                            showToast("无更多数据");
                            pageNum--;
                            page_num.setText("第" + pageNum +"页");
                            refresh.refreshComplete();
                        } else {
                            // An empty result outside load-more clears the list, returns to page 1
                            // and draws both charts from zero counts.
                            pageNum = 1;
                            can_content_view.setAdapter(null);
                            //还原两个饼状图
                            //管片错台
                            pie_chart_cuotai = (PieChart) findViewById(R.id.pie_chart_cuotai);
                            pie_chart_zhiliang = (PieChart) findViewById(R.id.pie_chart_zhiliang);
                            biaoZhun = 0; gao = 0; zhong = 0; di = 0;
                            pieData = getPieData(4, 1000, "管片错台");
                            showChart(pie_chart_cuotai, pieData, "管片错台");
                            hege = 0; buhege = 0;
                            //管片质量
                            pieData = getPieData(2, 1000, "管片质量");
                            showChart(pie_chart_zhiliang, pieData, "管片质量");

                            page_num.setText("第" + pageNum +"页");
                            refresh.refreshComplete();
                        }
                        break;
                }
            }
        };
    }

    private void beforeStart() {
        // Requires the intent to carry _shd_lst with at least one entry, or the get(0) reads below
        // throw out of onCreate. _projectId and _areaId default to 0 when absent.
        service = new ProjectService(this);
        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        _shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");
        Line = _shd_lst.getData().get(0).getLine();
        Line_No = _shd_lst.getData().get(0).getLine_No();
        shd_id = _shd_lst.getData().get(0).getShdId();
    }

    private void findView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        btn_line = (Button) findViewById(R.id.btn_line);
        pie_chart_cuotai = (PieChart) findViewById(R.id.pie_chart_cuotai);
        pie_chart_zhiliang = (PieChart) findViewById(R.id.pie_chart_zhiliang);
        add_tunnel_quality = (Button) findViewById(R.id.add_tunnel_quality);
        page_num = (TextView) findViewById(R.id.page_num);

        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);

        page_num.setText("第" + pageNum +"页");
        can_content_view = (ListView) findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) findViewById(R.id.efficiency_refresh);
        refersh_header = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        refersh_header.setRefreshingStr("松开刷新");
        refersh_header.setReleaseStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");
        refersh_header.setPullStr("松开刷新");
        refersh_footer = (ClassicRefreshView) findViewById(R.id.can_refresh_footer);
        refersh_footer.setReleaseStr("松开刷新");
        refersh_footer.setRefreshingStr("松开刷新");
        refersh_footer.setPullStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.autoRefresh();
        // One adapter instance lives for the whole activity; initView swaps in each page's list.
        adapter = new CanAdapter<TunnelQualityEntity.Data>(this, R.layout.fragment_monitor8_item) {

            @Override
            protected void setView(CanHolderHelper helper, int position, TunnelQualityEntity.Data model) {

                // 设置界面数据
                helper.setText(R.id.tunnel_cylinder_number, model.getCircle() + "环");
                // The repair flag picks both the label and a green or red background.
                if(model.getRepair()) {
                    helper.setText(R.id.tunnel_cylinder_status, "已修复");
                    helper.setBackgroundColor(R.id.tunnel_cylinder_status, Color.rgb(96,251,110));
                }
                else{
                    helper.setText(R.id.tunnel_cylinder_status, "未修复");
                    helper.setBackgroundColor(R.id.tunnel_cylinder_status, Color.rgb(254, 126, 105));
                }

                // Codes 0, 1 and 2 map to standard, high and medium, and any other value shows as
                // low. This follows the slice order getPieData uses.
                if (model.getIsCuotai() == 0) {
                    helper.setText(R.id.tunnel_pipeline_cuotai, "管片错台：标准");
                } else if(model.getIsCuotai() == 1){
                    helper.setText(R.id.tunnel_pipeline_cuotai, "管片错台：高");
                }else if(model.getIsCuotai() == 2){
                    helper.setText(R.id.tunnel_pipeline_cuotai, "管片错台：中");
                }else {
                    helper.setText(R.id.tunnel_pipeline_cuotai, "管片错台：低");
                }
                // Quality code 0 is qualified; every other value counts as unqualified.
                helper.setText(R.id.tunnel_pipeline_zhiliang, (model.getIsQuality() == 0 ? "管片质量：合格" : "管片质量：不合格"));
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {

                // Registering these four child views routes a tap on any of them to the
                // onItemChildClick set in initView.
                helper.setItemChildClickListener(R.id.tunnel_cylinder_number);
                helper.setItemChildClickListener(R.id.tunnel_cylinder_status);
                helper.setItemChildClickListener(R.id.tunnel_pipeline_cuotai);
                helper.setItemChildClickListener(R.id.tunnel_pipeline_zhiliang);
            }
        };
    }

    /**
     * Binds one page to the list. The click listener captures this page's entity, so position
     * indexes the rows being shown even after the load thread replaces the field.
     */
    private void initView(final TunnelQualityEntity tunnelQualityEntity) {
        Log.d("进入------->", "initView");
        Log.d("tunnelQualityEntity-->", tunnelQualityEntity.toString());
        adapter.setList(tunnelQualityEntity.getData());
        can_content_view.setAdapter(adapter);

        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("_projectId", _projectId);
                intent.putExtra("_areaId", _areaId);
                intent.putExtra("shd_id", shd_id);
                intent.putExtra("Line_No", Line_No);
                // The circle number is sent as a String, together with the line selection.
                intent.putExtra("Circle", tunnelQualityEntity.getData().get(position).getCircle() + "");
                intent.setClass(Monitor8.this, Monitor8_find.class);
                startActivity(intent);
            }
        });
        // Ends the refresh or load-more indicator once the page is bound.
        refresh.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; the handler's what=0 or what=2 branch steps it
        // back if that page fails or is empty.
        isLoad = true;
        pageNum++;
        showToast("第" + pageNum +"页");
        startLoadDataThread();

    }

    @Override
    public void onRefresh() {
        // Pull-down moves one page back, e.g. on page 3 it reloads page 2, and on page 1 it
        // reloads page 1. isLoad stays false, so an empty reply here resets the screen to page 1.
        if (pageNum == 1) {
            showToast("当前已经是第" + pageNum +"页");
            startLoadDataThread();
        } else {
            pageNum--;
            showToast("第" + pageNum +"页");
            startLoadDataThread();
        }
    }

    private void showChart(PieChart pieChart, PieData pieData, String text) {

        // Gives both charts the same look and starts a one-second animation on each axis. With
        // percent values on, slices are labelled as shares of their total, so the scale getPieData
        // applies does not change what is shown.
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(60f);
        pieChart.setDescription("");
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setCenterText(text);
        pieChart.setData(pieData);
        Legend mLegend = pieChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);
        pieChart.animateXY(1000, 1000);
    }

    /**
     * 生成一个饼状图的数据
     */
    private PieData getPieData(int count, float range, String isText) {

        // Labels, entries and colors are added in the same order, so index i ties a label, a slice
        // and a color together. Any other text leaves all three lists empty.
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        float quarterly1 = 0, quarterly2 = 0, quarterly3 = 0, quarterly4 = 0;

        if (isText.equals("管片错台")) {
            xValues.add("标准");
            xValues.add("高");
            xValues.add("中");
            xValues.add("低");

            // Each count becomes its share of the total times range. For example, 6, 2, 1, 1 with
            // range 1000 give 600, 200, 100, 100, shown as 60, 20, 10 and 10 percent. A zero total
            // makes every share 0/0, which float arithmetic turns into NaN rather than an
            // exception; the handler's empty-result reset draws this case.
            quarterly1 = biaoZhun / (biaoZhun + gao + zhong + di) * range;
            quarterly2 = gao / (biaoZhun + gao + zhong + di) * range;
            quarterly3 = zhong / (biaoZhun + gao + zhong + di) * range;
            quarterly4 = di / (biaoZhun + gao + zhong + di) * range;

            yValues.add(new Entry(quarterly1, 0));
            yValues.add(new Entry(quarterly2, 1));
            yValues.add(new Entry(quarterly3, 2));
            yValues.add(new Entry(quarterly4, 3));

            colors.add(Color.rgb(195, 253, 146));
            colors.add(Color.rgb(252, 126, 105));
            colors.add(Color.rgb(255, 211, 155));
            colors.add(Color.rgb(0, 229, 238));

        } else if (isText.equals("管片质量")) {
            xValues.add("合格");
            xValues.add("不合格");
            // This chart scales to 100 instead of range, so 9 qualified and 1 unqualified give 90
            // and 10.
            quarterly1 = hege / (hege + buhege) * 100;
            quarterly2 = buhege / (hege + buhege) * 100;
            yValues.add(new Entry(quarterly1, 0));
            yValues.add(new Entry(quarterly2, 1));
            colors.add(Color.rgb(195, 253, 146));
            colors.add(Color.rgb(252, 126, 105));
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colors);

        // 设置选中的饼图块偏移量，也就是凸起高度
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);

        PieData pieData = new PieData(xValues, pieDataSet);

        return pieData;
    }

    /**
     * 开启一个获取数据的线程
     */
    private void startLoadDataThread() {
        Log.d("进入------->", "startLoadDataThread");
        dialog.show();
        // Both requests run one after the other on the same background thread. Each one that
        // returns data posts what=1, so the handler can rebuild the view twice per load. A
        // null result posts what=0, and an empty list page posts what=2. A failed list request
        // posts what=0. A thrown chart exception is only printed and posts nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A throw here skips the chart message and moves on to the list request.
                    tunnelQualityPieChartsEntity = service.GetTunnelQualityPieChartsEntity(_projectId, _areaId, shd_id, Line_No);
                    if (tunnelQualityPieChartsEntity == null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Reads pageNum after onLoadMore or onRefresh has already changed it.
                    tunnelQualityEntity = service.GetTunnelQualityEntity(_projectId, _areaId, shd_id, Line_No, pageNum, pageSize);
                    if (tunnelQualityEntity == null) {
                        handler.obtainMessage(0, 1, 0).sendToTarget();
                    } else if (tunnelQualityEntity.getData() == null || tunnelQualityEntity.getData().isEmpty()) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.obtainMessage(1, 1, 0).sendToTarget();
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(0, 1, 0).sendToTarget();
                }
            }
        }).start();
    }

    private void setView() {
        // Redraws both charts from the chart entity, reading counts by fixed index: four cuotai
        // entries and two quality entries. A null entity or a shorter list throws, and the
        // exception is only printed. A chart is redrawn only if all reads before its showChart
        // call succeed, so the cuotai chart can update while the quality chart keeps its old data.
        Log.d("进入------->", "setView");

        can_content_view.setFocusable(false);
        //管片错台
        btn_line.setText(Line + Line_No+"号");
        try {
            biaoZhun = tunnelQualityPieChartsEntity.getData().getCuotaiCharts().get(0).getValue();
            gao = tunnelQualityPieChartsEntity.getData().getCuotaiCharts().get(1).getValue();
            zhong = tunnelQualityPieChartsEntity.getData().getCuotaiCharts().get(2).getValue();
            di = tunnelQualityPieChartsEntity.getData().getCuotaiCharts().get(3).getValue();
            pieData = getPieData(tunnelQualityPieChartsEntity.getData().getCuotaiCharts().size(), 1000, "管片错台");
            showChart(pie_chart_cuotai, pieData, "管片错台");
            //管片质量
            hege = tunnelQualityPieChartsEntity.getData().getQualityCharts().get(0).getValue();
            buhege = tunnelQualityPieChartsEntity.getData().getQualityCharts().get(1).getValue();
            pieData = getPieData(tunnelQualityPieChartsEntity.getData().getQualityCharts().size(), 1000, "管片质量");
            showChart(pie_chart_zhiliang, pieData, "管片质量");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToast(String msg) {
        // Shows a short toast; the handler calls it on the main thread for request outcomes, and
        // the refresh callbacks call it for page changes.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
