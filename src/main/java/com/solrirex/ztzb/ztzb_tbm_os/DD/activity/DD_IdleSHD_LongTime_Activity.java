/*
 * Shows the list of shield machines left idle for a chosen span of months, with a count above the
 * list. onCreate sets up the views, a loading dialog and a main-thread Handler, then starts a
 * background thread that asks DDService for the current Month, which is 3 at start. The thread
 * stores the result in the shared data field and posts message 1 when it is non-null or 0
 * otherwise. The handler closes the dialog and either rebuilds the list from data or shows a
 * no-data toast. Tapping one of the three overview tabs highlights it, sets Month to 3, 6 or 12
 * and reloads.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_IdleSHD_LongTime_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.IdelLongTimeSHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;

/**
 * 长时闲置盾构列表
 */
public class DD_IdleSHD_LongTime_Activity extends Activity implements View.OnClickListener {

    /**
     * Built in beforeStart with this activity as context and called only from the load thread.
     */
    private DDService service;
    /**
     * Month span passed to getIdleLongTimeSHD; it is 3 on start and is set to 3, 6 or 12 by the
     * tabs before each reload.
     */
    private int Month;
    private Dialog dialog;
    private Handler handler;
    /**
     * Written by the load thread and read by setView on the main thread after message 1; each
     * reload overwrites it.
     */
    private IdelLongTimeSHDEntity data;
    private DD_IdleSHD_LongTime_Adapter adapter;

    private TextView title;
    private ImageButton menu;
    private TextView txt_overview1;
    private TextView txt_overview2;
    private TextView txt_overview3;
    private TextView txt_overview_line1;
    private TextView txt_overview_line2;
    private TextView txt_overview_line3;
    private LinearLayout layout_overview1;
    private LinearLayout layout_overview2;
    private LinearLayout layout_overview3;
    private ListView can_content_view;
    private TextView txt_errorSHDNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_idle_shd_long_time);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);
        // Order matters: fields are set before the views are found, and the dialog and handler
        // must exist before startDataThread shows the one and posts to the other.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListener();
        startDataThread();
    }

    private void beforeStart() {
        Month = 3;
        service = new DDService(this);
    }

    private void findView() {
        can_content_view = (ListView) findViewById(R.id.can_content_view);
        menu = (ImageButton) findViewById(R.id.menu);
        menu.setBackgroundResource(R.drawable.back_white);
        layout_overview1 = (LinearLayout) findViewById(R.id.layout_overview1);
        layout_overview2 = (LinearLayout) findViewById(R.id.layout_overview2);
        layout_overview3 = (LinearLayout) findViewById(R.id.layout_overview3);
        txt_overview1 = (TextView) findViewById(R.id.txt_overview1);
        txt_overview2 = (TextView) findViewById(R.id.txt_overview2);
        txt_overview3 = (TextView) findViewById(R.id.txt_overview3);
        txt_overview_line1 = (TextView) findViewById(R.id.txt_overview_line1);
        txt_overview_line2 = (TextView) findViewById(R.id.txt_overview_line2);
        txt_overview_line3 = (TextView) findViewById(R.id.txt_overview_line3);
        txt_errorSHDNumber = (TextView) findViewById(R.id.txt_errorSHDNumber);
    }

    private void setProgressDialog() {
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.app_name)+" 长期闲置盾构");
        dialog = new Dialog(this,R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // Back or an outside touch hides the dialog while the thread keeps running; the handler
        // still calls dismiss when the result arrives.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    private void createHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismiss runs for every message, so the dialog closes whether data came back or
                // not.
                dialog.dismiss();
                switch (msg.what){
                    case 1:
                        // Message 1 is only posted when data is non-null, so setView can read it.
                        setView();
                        break;
                    case 0:
                        Toast.makeText(DD_IdleSHD_LongTime_Activity.this,"暂无数据!",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    private void setListener() {
        menu.setOnClickListener(this);
        layout_overview1.setOnClickListener(this);
        layout_overview2.setOnClickListener(this);
        layout_overview3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu:
                finish();
                break;
            case R.id.layout_overview1:
                // setStyle greys all three tabs and hides all underlines first, so after the next
                // two lines exactly one tab is highlighted.
                setStyle();
                txt_overview1.setTextColor(Color.BLACK);
                txt_overview_line1.setVisibility(View.VISIBLE);
                // Month is set before startDataThread because the thread reads it when it runs.
                Month = 3;
                startDataThread();
                break;
            case R.id.layout_overview2:
                setStyle();
                txt_overview2.setTextColor(Color.BLACK);
                txt_overview_line2.setVisibility(View.VISIBLE);
                Month = 6;
                startDataThread();
                break;
            case R.id.layout_overview3:
                setStyle();
                txt_overview3.setTextColor(Color.BLACK);
                txt_overview_line3.setVisibility(View.VISIBLE);
                Month = 12;
                startDataThread();
                break;
        }
    }

    private void startDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the service throws, the exception is only printed and no message is posted.
                try {
                    data = service.getIdleLongTimeSHD(Month);
                    if (data != null){
                        handler.sendEmptyMessage(1);
                    }else {
                        handler.sendEmptyMessage(0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void setView() {
        // A null list shows a count of 0; otherwise the count is the list size, so 5 entries show
        // "5".
        if (data.getData() == null){
            txt_errorSHDNumber.setText("0");
        }else {
            txt_errorSHDNumber.setText(data.getData().size()+"");
        }

        // A new adapter is made on each load instead of updating the old one.
        adapter = new DD_IdleSHD_LongTime_Adapter(this,data.getData());
        can_content_view.setAdapter(adapter);
    }

    private void setStyle() {
        txt_overview1.setTextColor(Color.GRAY);
        txt_overview2.setTextColor(Color.GRAY);
        txt_overview3.setTextColor(Color.GRAY);
        txt_overview_line1.setVisibility(View.GONE);
        txt_overview_line2.setVisibility(View.GONE);
        txt_overview_line3.setVisibility(View.GONE);
    }
}
