/*
 * Shows rent price figures fetched from DDService as a list of unit prices and a line chart,
 * filtered by two rows of four tabs each. Creating the view finds the views, builds the loading
 * dialog and the main-thread Handler, then starts a load with both filters at 0. Each tab tap
 * highlights its choice, stores a filter code in OuterDiameter or Mileage, and starts a worker
 * thread that calls the service and posts the result back. The handler keeps only results whose
 * filters still match the current ones, then rebuilds the list, sizes it to fit its rows, replaces
 * the chart and fills it with the result's points.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Idle_PriceAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.IdlePriceEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;

/**
 * The fragment itself is the click listener for all eight filter tabs and tells them apart by view
 * id in onClick.
 */
public class DD_Idle_Price_Fragment extends Fragment implements View.OnClickListener{

    private View view;
    private DD_Idle_PriceAdapter adapter;
    private ListView list_idle_price;
    /**
     * The eight layout_OuterDiameter and layout_Mileage views are the tap targets; layout_chart is
     * the container that holds the current chart.
     */
    private LinearLayout layout_chart,layout_OuterDiameter1,layout_OuterDiameter2
            ,layout_OuterDiameter3,layout_OuterDiameter4
            ,layout_Mileage1,layout_Mileage2,layout_Mileage3,layout_Mileage4;
    /**
     * Each tab pairs a label (txt_X) with an underline view (txt_X_line); the selected tab has a
     * black label and a visible underline.
     */
    private TextView txt_OuterDiameter1,txt_OuterDiameter2,txt_OuterDiameter3
            ,txt_OuterDiameter4,txt_Mileage1,txt_Mileage2,txt_Mileage3,txt_Mileage4
            ,txt_OuterDiameter_line1,txt_OuterDiameter_line2,txt_OuterDiameter_line3
            ,txt_OuterDiameter_line4,txt_Mileage_line1,txt_Mileage_line2,txt_Mileage_line3
            ,txt_Mileage_line4;
    private Handler handler;
    private Dialog dialog;
    private DDService service;
    /**
     * Latest accepted result, set only in the handler just before setListData and setChartData
     * read it, so the list and chart come from the same response.
     */
    private IdlePriceEntity data;
    /**
     * Current diameter filter code, set by onClick to 0, 1, 2 or 999; starts at 0, which the first
     * load uses.
     */
    private int OuterDiameter = 0;
    /**
     * Current mileage filter code, set by onClick to 0 to 3; read by the handler to decide whether
     * a result is still wanted.
     */
    private int Mileage = 0;
    //图表
    private LineChart mChart;
    private XAxis xAxis;
    public BarDataSet dataset;
    public ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
    public ArrayList<String> labels = new ArrayList<String>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_dd_idle_price, container, false);
        // Order matters: views must exist before listeners are set, and the dialog and handler
        // must exist before the load thread shows one and posts to the other.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListner();
        // The first load runs with both filters at their starting value 0.
        startLoadDataThread();
        return view;
    }

    private void beforeStart(){
        service = new DDService(getActivity());
    }

    private void findView(){
        list_idle_price = (ListView) view.findViewById(R.id.list_idle_price);
        layout_chart = (LinearLayout) view.findViewById(R.id.layout_chart);
        layout_OuterDiameter1 = (LinearLayout) view.findViewById(R.id.layout_OuterDiameter1);
        layout_OuterDiameter2 = (LinearLayout) view.findViewById(R.id.layout_OuterDiameter2);
        layout_OuterDiameter3 = (LinearLayout) view.findViewById(R.id.layout_OuterDiameter3);
        layout_OuterDiameter4 = (LinearLayout) view.findViewById(R.id.layout_OuterDiameter4);
        layout_Mileage1 = (LinearLayout) view.findViewById(R.id.layout_Mileage1);
        layout_Mileage2 = (LinearLayout) view.findViewById(R.id.layout_Mileage2);
        layout_Mileage3 = (LinearLayout) view.findViewById(R.id.layout_Mileage3);
        layout_Mileage4 = (LinearLayout) view.findViewById(R.id.layout_Mileage4);
        txt_Mileage1 = (TextView) view.findViewById(R.id.txt_Mileage1);
        txt_Mileage2 = (TextView) view.findViewById(R.id.txt_Mileage2);
        txt_Mileage3 = (TextView) view.findViewById(R.id.txt_Mileage3);
        txt_Mileage4 = (TextView) view.findViewById(R.id.txt_Mileage4);
        txt_Mileage_line1 = (TextView) view.findViewById(R.id.txt_Mileage_line1);
        txt_Mileage_line2 = (TextView) view.findViewById(R.id.txt_Mileage_line2);
        txt_Mileage_line3 = (TextView) view.findViewById(R.id.txt_Mileage_line3);
        txt_Mileage_line4 = (TextView) view.findViewById(R.id.txt_Mileage_line4);
        txt_OuterDiameter1 = (TextView) view.findViewById(R.id.txt_OuterDiameter1);
        txt_OuterDiameter2 = (TextView) view.findViewById(R.id.txt_OuterDiameter2);
        txt_OuterDiameter3 = (TextView) view.findViewById(R.id.txt_OuterDiameter3);
        txt_OuterDiameter4 = (TextView) view.findViewById(R.id.txt_OuterDiameter4);
        txt_OuterDiameter_line1 = (TextView) view.findViewById(R.id.txt_OuterDiameter_line1);
        txt_OuterDiameter_line2 = (TextView) view.findViewById(R.id.txt_OuterDiameter_line2);
        txt_OuterDiameter_line3 = (TextView) view.findViewById(R.id.txt_OuterDiameter_line3);
        txt_OuterDiameter_line4 = (TextView) view.findViewById(R.id.txt_OuterDiameter_line4);
    }

    //加载数据Dialog
    private void setProgressDialog(){
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // Cancelable, so the user can close the dialog with back if no message arrives to dismiss
        // it.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView)dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    /**
     * The handler belongs to this fragment and is replaced each time the view is created, so
     * worker threads post to the most recent one. It runs on the thread that created it, the main
     * thread, which makes view updates safe here. Any message it receives first closes the loading
     * dialog.
     */
    private void createHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismissed before the activity check, so the dialog closes even after the
                // fragment is detached.
                dialog.dismiss();
                // getActivity() returns null once the fragment is detached; the Toast and the list
                // and chart code below need it.
                if (getActivity() == null) {
                    return;
                }
                switch (msg.what){
                    case 0:     //数据有误
                        Toast.makeText(getActivity(), "数据请求失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:      //成功
                        // A result for filters that were changed since its load started is dropped;
                        // the load for the current filters reports on its own.
                        if (msg.arg1 != OuterDiameter || msg.arg2 != Mileage) {
                            break;
                        }
                        data = (IdlePriceEntity) msg.obj;
                        // setListData must run before setChartData, because it creates the new
                        // mChart that setChartData fills.
                        setListData();
                        setChartData();
                        break;

                }
            }
        };
    }

    /**
     * Each call shows the loading dialog and starts a new worker thread. The thread reports back
     * through the handler with code 1 and its own result and filters when the service returned
     * something, or code 0 when it returned null. Every tap on a filter calls this again, using
     * the current OuterDiameter and Mileage.
     */
    private void startLoadDataThread() {
        dialog.show();
        // The filters are copied when the load starts, so the message carries what was requested:
        // tapping diameter tab 2 then tab 3 quickly sends arg1 = 1 from the first thread, which
        // the handler drops while OuterDiameter is 2.
        final int outerDiameter = OuterDiameter, mileage = Mileage;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The call runs off the main thread, and its result is handed to the main
                    // thread in the message, so a later load can't replace it on the way.
                    IdlePriceEntity result = service.getAverageRentPrice(outerDiameter,mileage);
                    // Waits 200 ms after the service returns before posting; an interrupt here
                    // goes to the catch below like any service failure.
                    Thread.sleep(200);
                    if(result != null) {
                        handler.obtainMessage(1, outerDiameter, mileage, result).sendToTarget();
                    }else{
                        // Code 0 carries no filters, so the handler shows the failure toast
                        // whether this load is current or stale.
                        handler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Must run after findView, because it sets listeners on the layouts found there.
     */
    private void setListner(){
        layout_OuterDiameter1.setOnClickListener(this);
        layout_OuterDiameter2.setOnClickListener(this);
        layout_OuterDiameter3.setOnClickListener(this);
        layout_OuterDiameter4.setOnClickListener(this);
        layout_Mileage1.setOnClickListener(this);
        layout_Mileage2.setOnClickListener(this);
        layout_Mileage3.setOnClickListener(this);
        layout_Mileage4.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Each case resets its own row, marks the tapped tab, stores its code and reloads; the
        // other filter keeps its value, so tapping the third mileage tab while the second diameter
        // tab is selected loads with (1, 2). Tapping the tab that is already selected reloads too.
        switch (v.getId()){
            case R.id.layout_OuterDiameter1:
                setOuterDiameterStyle();
                txt_OuterDiameter1.setTextColor(Color.BLACK);
                txt_OuterDiameter_line1.setVisibility(View.VISIBLE);
                OuterDiameter = 0;
                startLoadDataThread();
                break;
            case R.id.layout_OuterDiameter2:
                setOuterDiameterStyle();
                txt_OuterDiameter2.setTextColor(Color.BLACK);
                txt_OuterDiameter_line2.setVisibility(View.VISIBLE);
                OuterDiameter = 1;
                startLoadDataThread();
                break;
            case R.id.layout_OuterDiameter3:
                setOuterDiameterStyle();
                txt_OuterDiameter3.setTextColor(Color.BLACK);
                txt_OuterDiameter_line3.setVisibility(View.VISIBLE);
                OuterDiameter = 2;
                startLoadDataThread();
                break;
            case R.id.layout_OuterDiameter4:
                setOuterDiameterStyle();
                txt_OuterDiameter4.setTextColor(Color.BLACK);
                txt_OuterDiameter_line4.setVisibility(View.VISIBLE);
                OuterDiameter = 999;
                startLoadDataThread();
                break;
            case R.id.layout_Mileage1:
                setMileageStyle();
                txt_Mileage1.setTextColor(Color.BLACK);
                txt_Mileage_line1.setVisibility(View.VISIBLE);
                Mileage = 0;
                startLoadDataThread();
                break;
            case R.id.layout_Mileage2:
                setMileageStyle();
                txt_Mileage2.setTextColor(Color.BLACK);
                txt_Mileage_line2.setVisibility(View.VISIBLE);
                Mileage = 1;
                startLoadDataThread();
                break;
            case R.id.layout_Mileage3:
                setMileageStyle();
                txt_Mileage3.setTextColor(Color.BLACK);
                txt_Mileage_line3.setVisibility(View.VISIBLE);
                Mileage = 2;
                startLoadDataThread();
                break;
            case R.id.layout_Mileage4:
                setMileageStyle();
                txt_Mileage4.setTextColor(Color.BLACK);
                txt_Mileage_line4.setVisibility(View.VISIBLE);
                Mileage = 3;
                startLoadDataThread();
                break;

        }
    }

    private void setListData(){
        // A new adapter is built for each accepted result from its unit-price list.
        adapter = new DD_Idle_PriceAdapter(getActivity(),data.getData().getUnitPrice());
        list_idle_price.setAdapter(adapter);
        int totalHeight = 0;
        int itemH = 0;
        // Sums the natural height of every row so the list can be sized to show all of them
        // without scrolling inside itself; itemH ends as the last row's height.
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, list_idle_price);
            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so each row reports the
            // height it wants.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            itemH = listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list_idle_price.getLayoutParams();
        // Adds one more row height plus 100 px: three 60 px rows give 180 + 60 + 100 = 340; an
        // empty list gives 100.
        params.height = totalHeight + itemH + 100;
        list_idle_price.setLayoutParams(params);

        // The old chart is removed so layout_chart holds only the chart for the current result.
        if(mChart != null){
            layout_chart.removeView(mChart);
        }
        mChart = new LineChart(getActivity());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        initChart();
        layout_chart.addView(mChart);
    }

    //折线图
    public void showChart() {

    }

    /**
     * Only styles the chart; setChartData supplies the data afterwards.
     */
    private void initChart(){
        mChart.setDrawGridBackground(false);
        //设置融合图表的显示文字
        mChart.setDescription("平均价格走势(2年 单位:万元)");
        //关闭高亮显示
        mChart.setHighlightEnabled(false);
        //禁用双指缩放
        mChart.setPinchZoom(false);
        mChart.getLegend().setEnabled(false);   // 不显示图例
        mChart.setBackgroundColor(Color.WHITE);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // 移除以前的限制行
        // Lets the left axis fit the data range instead of always starting at zero.
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridLineWidth(0);
        leftAxis.setDrawLimitLinesBehindData(false);
        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis shows values.
        rightAxis.setEnabled(false);

        // Runs on each new chart, and a new chart is made per accepted result, so every result
        // plays the 2500 ms animation.
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);

    }

    private void setChartData(){
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // Point i gives the x label at index i and an entry at x index i, which keeps labels and
        // values paired.
        for(int i =0 ; i < data.getData().getChartData().size();i++){
            xVals.add("   "+data.getData().getChartData().get(i).getTitle());
            // The value goes through its string form before parsing, so 12.5 becomes "12.5" and
            // then 12.5f; a value that is not a number makes Float.parseFloat throw
            // NumberFormatException.
            yVals.add(new Entry(Float.parseFloat(data.getData().getChartData().get(i).getValue()+""),i));
        }
        LineDataSet set1 = null;
        // The data set has no label; the legend is turned off in initChart.
        set1 = new LineDataSet(yVals,null);
        set1.enableDashedLine(10f,0f,0f);
        set1.setColor(getResources().getColor(R.color.red));
        set1.setCircleColor(getResources().getColor(R.color.red));
        set1.setLineWidth(1f);
        set1.setCircleSize(2f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setFillAlpha(65);
        set1.setDrawValues(false);
        set1.setFillColor(getResources().getColor(R.color.blueText));
        set1.setDrawFilled(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);
        // This local LineData named data hides the entity field of the same name for the rest of
        // the method.
        LineData data = new LineData(xVals,dataSets);
        LineData lineData = new LineData();
        mChart.setData(data);
        // Asks the chart to redraw with the new data.
        mChart.postInvalidate();

    }

    /**
     * Resets all four mileage tabs to grey with underlines hidden; onClick then highlights the
     * tapped one.
     */
    private void setMileageStyle(){
        txt_Mileage1.setTextColor(Color.GRAY);
        txt_Mileage2.setTextColor(Color.GRAY);
        txt_Mileage3.setTextColor(Color.GRAY);
        txt_Mileage4.setTextColor(Color.GRAY);
        txt_Mileage_line1.setVisibility(View.GONE);
        txt_Mileage_line2.setVisibility(View.GONE);
        txt_Mileage_line3.setVisibility(View.GONE);
        txt_Mileage_line4.setVisibility(View.GONE);
    }

    /**
     * Same reset for the four diameter tabs, called before onClick highlights the chosen one.
     */
    private void setOuterDiameterStyle(){
        txt_OuterDiameter1.setTextColor(Color.GRAY);
        txt_OuterDiameter2.setTextColor(Color.GRAY);
        txt_OuterDiameter3.setTextColor(Color.GRAY);
        txt_OuterDiameter4.setTextColor(Color.GRAY);
        txt_OuterDiameter_line1.setVisibility(View.GONE);
        txt_OuterDiameter_line2.setVisibility(View.GONE);
        txt_OuterDiameter_line3.setVisibility(View.GONE);
        txt_OuterDiameter_line4.setVisibility(View.GONE);
    }
}
