/*
 * Shows idle shield machine statistics grouped by group company, as a bar chart with one bar per
 * group and a list with one row per member company. The view is inflated, then the list, chart,
 * loading dialog and handler are set up before a background thread fetches the statistics from
 * DDService. The thread posts 1 for a non-null result with a true status flag and 0 otherwise. On
 * 1 the handler draws the chart and flattens the groups into list rows. Tapping a row opens the
 * detail activity with that row's company id and name.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.LargeValueFormatter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_SHD_Idle_Statistic_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDIdleStatistic;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDIdleStatisticModel;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 闲置盾构统计
 */

public class DD_IdleStatistic_Fragment extends Fragment {
    private View view;
    private Dialog dialog;
    /**
     * Static, so a new instance of this fragment replaces the handler; each load thread keeps
     * the handler that was current when it started.
     */
    private static Handler handler;
    private DDService service;
    private DD_SHD_Idle_Statistic_Adapter adapter;
    /**
     * Written by the load thread and read on the main thread by showChart and setListData after
     * message 1.
     */
    private SHDIdleStatistic shdIdleStatistic;
    private ZrcListView zrcList;
    public BarChart barChart;
    private XAxis xAxis;
    public ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
    public ArrayList<String> labels = new ArrayList<String>();
    public BarDataSet dataset;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_dd_idle_statistic,container,false);
        // Same setup order as the activities: context-dependent fields, then views, dialog and
        // handler, and only then the load that uses them.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListner();
        startLoadDataThread();

        return view;
    }

    private void beforeStart() {
        // The service gets the host activity as context, which is attached while onCreateView
        // runs.
        service = new DDService(getActivity());
    }

    private void findView() {
        zrcList = (ZrcListView) view.findViewById(R.id.list_idle);
        // 设置样式
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcList.setHeadable(header);
        zrcList.setHeadable(header);
        // 设置样式
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        zrcList.setFootable(footer);
        // 设置列表项出现动画（可选）
        zrcList.setItemAnimForTopIn(R.anim.topitem_in);
        zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        barChart = (BarChart) view.findViewById(R.id.mBarchart);
    }

    private void setProgressDialog() {
        dialog = new Dialog(getActivity(),R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    private void createHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                // The dialog is dismissed first; if the fragment is no longer attached,
                // getActivity returns null and the result is dropped, since the toast and the
                // adapter both need the activity.
                if (getActivity() == null) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        Toast.makeText(getActivity(), "数据请求失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // The chart and the list both read the same entity written by the load
                        // thread.
                        showChart(shdIdleStatistic);
                        setListData(shdIdleStatistic);
                        break;
                }
            }
        };
    }

    private void startLoadDataThread() {
        dialog.show();
        // A copy of the static handler, so this thread posts to the handler created for this
        // instance even if another instance replaces the field.
        final Handler loadHandler = handler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    shdIdleStatistic = service.getSHDIdleStatistics();
                    // Both a null result and a false status post 0.
                    if (shdIdleStatistic != null && shdIdleStatistic.isStatus()){
                        loadHandler.sendEmptyMessage(1);
                    }else {
                        loadHandler.sendEmptyMessage(0);
                    }
                    Thread.sleep(200);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void setListner() {

    }


    private void setListData(SHDIdleStatistic shdIdleStatistic) {

        // Final so the click listener can read it; its order sets the row positions the listener
        // looks up.
        final List<SHDIdleStatisticModel> list = new ArrayList<>();
        // Flattens groups into rows in group order, then child order, copying the group name into
        // each row; groups A with 2 companies and B with 1 give rows A1, A2, B1 at positions 0 to
        // 2.
        for (int i = 0; i < shdIdleStatistic.getData().size(); i++) {
            for (int j = 0; j < shdIdleStatistic.getData().get(i).getSonListStstistic().size(); j++) {
                int companyId = shdIdleStatistic.getData().get(i).getSonListStstistic().get(j).getCompanyId();
                String companyName = shdIdleStatistic.getData().get(i).getSonListStstistic().get(j).getCompanyName();
                String groupCompanyName = shdIdleStatistic.getData().get(i).getGroupCompanyName();
                int idleCount = shdIdleStatistic.getData().get(i).getSonListStstistic().get(j).getIdleStatistic();
                int expectedHoleCount = shdIdleStatistic.getData().get(i).getSonListStstistic().get(j).getExpectedHole();
                list.add(new SHDIdleStatisticModel(companyId,companyName,groupCompanyName,idleCount,expectedHoleCount));
            }
        }
        adapter = new DD_SHD_Idle_Statistic_Adapter(getActivity(),list);
        zrcList.setAdapter(adapter);
        zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                // The position indexes the flattened list, which is the same list the adapter
                // shows, so the row and the opened company match.
                int companyId = list.get(position).getCompanyId();
                String companyName = list.get(position).getCompanyName();
                Intent intent = new Intent(getActivity(),DD_IdleStatistic_Detail_Activity.class);
                intent.putExtra("companyId",companyId);
                intent.putExtra("companyName",companyName);
                startActivity(intent);
            }
        });
    }

    public void showChart(SHDIdleStatistic shdIdleStatistic){
        // Clears earlier data so a repeat call does not mix old bars with new ones.
        barChart.clear();
        barChart.setDescription("");

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(1);
        // Text the chart shows while it has no data.
        barChart.setNoDataTextDescription("暂无数据");

        // Bar i-1 takes group i-1's count as its value and i-1 as its x index, so 3 groups give
        // entries at x 0, 1 and 2, lined up with the label list built below.
        for (int i = 1; i < shdIdleStatistic.getData().size()+1; i++) {
            yVals1.add(new BarEntry(shdIdleStatistic.getData().get(i-1).getCount(), i-1));
        }

        ArrayList<String> xVals = new ArrayList<>();
        // Labels are added in the same group order, so label k names bar k.
        for (int i = 0; i < shdIdleStatistic.getData().size(); i++) {
            xVals.add(shdIdleStatistic.getData().get(i).getGroupCompanySampleName());
        }

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);

        BarDataSet set1 = new BarDataSet(yVals1, "闲置数量");
        set1.setColor(Color.rgb(157, 229, 250));
        List<BarDataSet> bds = new ArrayList<>();
        bds.add(set1);

        // One data set over the label list; the formatter shortens large values drawn on the bars.
        BarData data = new BarData(xVals, bds);
        data.setValueFormatter(new LargeValueFormatter());
        barChart.setData(data);
    }
}
