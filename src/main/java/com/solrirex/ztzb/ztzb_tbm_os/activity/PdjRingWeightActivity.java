/*
 * Shows ring weights for one project area, one page at a time, as a list and a bar chart. The
 * intent supplies the project, the area and a machine list, and up to two buttons choose which
 * machine and line number to query. Each load calls the service on a worker thread and reports to
 * the handler with 1 or 0. The handler then clears the list and chart and either redraws them from
 * the shared pdjModel or steps the page number back. Pulling down or up on the refresh layout
 * lowers or raises the page number before reloading.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.charts.BarSample;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChartDataSimple;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.model.SHDPdjWeightModel;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PdjRingWeightActivity extends Activity implements View.OnClickListener,CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener {


    private CanRefreshLayout refresh;
    private ClassicRefreshView refersh_header;
    private ClassicRefreshView refersh_footer;

    private CanAdapter adapter;
    private ListView listView;
    /**
     * Machine list from the intent; entries 0 and 1 feed the two buttons and supply their line
     * numbers.
     */
    public  SHDListEntity _shd_lst;
    public int _projectId=0;
    public int _areaId=0;
    /**
     * _shd_Id and _Line_No are the keys sent with every load; they start from entry 0 and change
     * when a button is tapped.
     */
    public int _shd_Id=0;
    public int _Line_No=1;
    /**
     * 1-based page sent to the service; load-more raises it, while pull-down and a failed load
     * lower it, and neither of those takes it below 1.
     */
    private int currentPageNumber=1;
    private List<Map<String, String>> data = new ArrayList<>();

    private Dialog dialog;
    private TextView circleText;
    private TextView pageText;

    private ProjectService service;
    private Handler handler;


    private RadioButton tbm1;
    private RadioButton tbm2;
    private TextView unitText;
    LinearLayout  chart1_content;
    private BarSample barChart1;

    /**
     * Written by the worker thread and read on the main thread by initView and drawChart only
     * after the handler receives 1.
     */
    private SHDPdjWeightModel pdjModel;
    /**
     * Set by the first load-more; from then on, a failed load also shows the no-more-data toast.
     */
    private boolean isLoad=false;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdj_ring_weight);

        // Order matters: views are bound before listeners are attached, and the dialog and handler
        // must exist before startLoadDataThread shows the one and posts to the other.
        beforeStart();
        findView();

        setProgressDialog();
        setListner();
        createHandler();
        startLoadDataThread();
    }
    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    private void beforeStart()
    {
        service=new ProjectService(this);



        Intent intent=this.getIntent();

        try {
            // Missing extras leave both ids at 0.
            _projectId=intent.getIntExtra("_projectId", 0);
            _areaId=intent.getIntExtra("_areaId", 0);
            _shd_lst=(SHDListEntity)intent.getSerializableExtra("_shd_lst");


            _Line_No=_shd_lst.getData().get(0).getLine_No();
            _shd_Id=_shd_lst.getData().get(0).getShdId();
        }  catch (Exception ex) {
            ex.printStackTrace();
        }




        tbm1=(RadioButton)findViewById(R.id.tbm1);
        tbm2=(RadioButton)findViewById(R.id.tbm2);
        // The first button's tag is the bare id and the second's is id_boxId; the click handlers
        // split on the underscore and keep the first part, so both parse to the id. With a single
        // machine the second button is hidden.
        if(_shd_lst.getData().size()>0)
        {
            _shd_Id=_shd_lst.getData().get(0).getShdId();
            _Line_No=_shd_lst.getData().get(0).getLine_No();
            tbm1.setTag(_shd_Id);
           tbm1. setText(Html.fromHtml("<u>"+_shd_lst.getData().get(0).getShdName()+"</u>"));
            if(_shd_lst.getData().size()>1) {
                tbm2.setTag(_shd_lst.getData().get(1).getShdId() + "_"+_shd_lst.getData().get(1).getBoxId());
                tbm2.setText(Html.fromHtml("<u>"+_shd_lst.getData().get(1).getShdName()+"</u>"));

            }
            else {
                tbm2.setVisibility(View.GONE);
            }
        }


    }
    private void findView(){
        circleText=(TextView)findViewById(R.id.circleNumber);
        pageText=(TextView)findViewById(R.id.pageNumber);
        listView=(ListView)findViewById(R.id.listView);

        chart1_content=(LinearLayout)findViewById(R.id.chart1_content);
        unitText=(TextView)findViewById(R.id.UnitText);


        pageText.setText("第"+currentPageNumber+"页");




        // This reassigns listView to the list inside the refresh layout, which is the view that
        // clear and initView set the adapter on.
        listView = (ListView) findViewById(R.id.can_content_view);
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

        // The activity receives both pull-down (onRefresh) and pull-up (onLoadMore) events.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        refresh.autoRefresh();




        // Each row shows the ring number with the 环 suffix and that ring's weight text; rows have
        // no click behaviour.
        adapter=new CanAdapter<SHDPdjWeightModel.DataBean.ListBean>(this,R.layout.item_circles) {



            @Override
            protected void setView(CanHolderHelper helper, int position, SHDPdjWeightModel.DataBean.ListBean model) {
                helper.setText(R.id.item_circle,model.getHuanNo()+"环");
                helper.setText(R.id.item_ringweight,model.getWeight());

            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {

            }
        };




    }

    private void setListner()
    {
        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tx = (TextView) v;
                if (tx.getTag() == null) return;
                tx.setTextColor(getResources().getColor(R.color.black));
                // Going back to page 1 makes the newly chosen machine start from its first page.
                _shd_Id = Integer.valueOf(tx.getTag().toString().split("_")[0]);
                _Line_No = _shd_lst.getData().get(0).getLine_No();
                currentPageNumber = 1;
                 startLoadDataThread();

                Log.d("ddd123","_shd_Id:"+_shd_Id+"_Line_No:"+_Line_No);

            }
        });
        tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tx = (TextView) v;
                if (tx.getTag() == null) return;
                tx.setTextColor(getResources().getColor(R.color.black));
                _shd_Id=Integer.valueOf(tx.getTag().toString().split("_")[0]);
                // The second button takes its line number from list entry 1.
                _Line_No=_shd_lst.getData().get(1).getLine_No();
                currentPageNumber=1;
                Log.d("ddd123","_shd_Id:"+_shd_Id+"_Line_No:"+_Line_No);
                startLoadDataThread();

            }
        });
    }

    /**
     * Fetches one page off the main thread and posts 1 (success) or 0 (failure) to the handler. If
     * the call throws, 0 is sent, so the progress dialog is dismissed.
     */
    private void startLoadDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {


                    pdjModel = service.getProjecSonAreaIDArrayList(_projectId, _areaId, _shd_Id, _Line_No, currentPageNumber);


                    if (pdjModel.isStatus()) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
    private void createHandler() {
        // The handler belongs to this instance, so results reach the instance that started the
        // load.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 更新UI
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        clear();
                        // A failed load steps the page back: for example, a load-more from page 2
                        // to 3 that fails leaves page 2 in the label. Page 1 stays at 1.
                        if(currentPageNumber>1) {
                            currentPageNumber--;
                        }
                        else {
                            currentPageNumber=1;
                        }
                        if(isLoad)
                            showToast("已无更多数据");
                        pageText.setText("第" + currentPageNumber + "页");
                        refresh.refreshComplete();
                        break;
                    case 1:
                        // On success the list is rebuilt first, then the chart, both from
                        // pdjModel.
                        clear();
                        initView();
                        drawChart();

                        refresh.refreshComplete();
                        pageText.setText("第" + currentPageNumber + "页");
                        break;
                    default:
                        break;
                }
            }
        };
    }
    /**
     * Blanks the ring text, sets any existing chart to one empty bar of 0 and detaches the list
     * adapter, so old rows disappear before new data arrives or after a failure.
     */
    private void clear()
    {
        circleText.setText("");

        List<ChartDataSimple> chartDatas=new ArrayList<>();
        ChartDataSimple chartDataSimple=new ChartDataSimple();
        chartDataSimple.setxValue("");
        chartDataSimple.setyValue(0);
        chartDatas.add(chartDataSimple);
       if(barChart1!=null) barChart1.Update(chartDatas);
        listView.setAdapter(null);


    }
    private void drawChart()
    {

        // A new chart view is built on every successful load and replaces whatever chart1_content
        // held. It is sized to 95% of screen width and 33% of height, so a 1080x1920 px screen
        // gives 1026x633.
        barChart1=new BarSample(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int scrWidth = (int)(dm.widthPixels*0.95); //X轴
        int scrHeight = (int)(dm.heightPixels*0.33); //Y轴
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scrWidth,
                scrHeight);
        chart1_content.removeAllViews();
        chart1_content.addView(barChart1, layoutParams);
        // Moves the chart up by 32 dp converted to pixels and right by 15 px.
        barChart1.setTranslationY(-dip2px(this, 32));
        barChart1.setTranslationX(15);

        circleText.setText(getResources().getString(R.string.nowcircle)+pdjModel.getData().getRing());
        unitText.setText(getResources().getString(R.string.unitKG));
        barChart1.getchart().getAxisTitle().setLeftTitle("");

        List<ChartDataSimple> chartDatas = new ArrayList<>();
        if(pdjModel.getData().getList().size()>0) {
            ChartDataSimple chartDataSimple = new ChartDataSimple();
            // Walks the list backwards, so the last entry becomes the first bar; the x label is
            // the ring number and the y value is the weight parsed as a double.
            for (int i = pdjModel.getData().getList().size() - 1; i >= 0; i--) {
                double NowWeight = Double.valueOf(pdjModel.getData().getList().get(i).getWeight());

                ChartDataSimple tmp = new ChartDataSimple();
                tmp.setxValue(pdjModel.getData().getList().get(i).getHuanNo() + "");
                tmp.setyValue(NowWeight);
                chartDatas.add(tmp);
            }

            // Only logs whether the last entry is ring 1; the chart does not depend on it.
            if (pdjModel.getData().getList().get(pdjModel.getData().getList().size() - 1).getHuanNo() == 1) {
                Log.d("circle", "no down");
            } else {
                Log.d("circle", "yes down");
            }
            chart1_content.removeAllViews();
            chart1_content.addView(barChart1, layoutParams);
            if (chartDatas.size() != 0) {
                // The axis steps by 50000 and tops out 50000 above entry 0's weight, so entry 0 at
                // 120000 gives a maximum of 170000.
                barChart1.getchart().getDataAxis().setAxisSteps(50000);
                barChart1.getchart().getDataAxis().setAxisMax(Double.valueOf(pdjModel.getData().getList().get(0).getWeight()) + 50000);
                barChart1.Update(chartDatas);
            } else {
                chartDatas = new ArrayList<ChartDataSimple>();
                ChartDataSimple chartDataSimple1 = new ChartDataSimple();
                chartDataSimple1.setxValue("");
                chartDataSimple1.setyValue(0);
                chartDatas.add(chartDataSimple1);
                barChart1.Update(chartDatas);
            }
        }
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Adding 0.5 before truncation rounds the result: 15 dp at density 1.5 is 22.5, plus 0.5 gives
     * 23 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 100 px at density 3.0 is 33.33, and after adding 0.5 it truncates to 33 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    private void showToast(String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onLoadMore() {
        // Marks that a load-more happened and requests the next page; if that fails, the handler
        // steps the page back and shows the toast.
        isLoad=true;
        currentPageNumber++;
        startLoadDataThread();
    }

    @Override
    public void onRefresh() {
        // On a later page a pull-down goes back one page, so page 3 reloads page 2; on page 1 it
        // reloads page 1.
        if (currentPageNumber == 1)
        {
            startLoadDataThread();
        }
        else
        {
            currentPageNumber--;
            startLoadDataThread();
        }
    }
    private void initView(){

        // Binds the fetched rows in the order the service returned them; the item listener does
        // nothing.
        adapter.setList(pdjModel.getData().getList());
           listView.setAdapter(adapter);

        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {





            }
        });

        refresh.refreshComplete();

    }
}
