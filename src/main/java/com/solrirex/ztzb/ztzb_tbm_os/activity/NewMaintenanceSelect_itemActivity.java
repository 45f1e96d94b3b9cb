package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.Maintenance_select_item_adapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceData_two;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

/**
 * One maintenance ticket, opened from MaintenanceSelect: its detail rows, process description and photos.
 */
public class NewMaintenanceSelect_itemActivity extends Activity {
    private int SHD_ID;
    /**
     * Named after its intent key "TikctID".
     */
    private int TikctID;
    private ListView listView;
    private ProjectService service;
    private Dialog dialog;
    private Handler handler;
    private MaintenanceData_two maintenanceData_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintenance_select_item);
        beforeStart();
        setProgressDialog();
        listView = (ListView) findViewById(R.id.list_select_item);
        // The handler is created before the load starts because the thread posts to it.
        createHandler();
        startLoadDataThread();
    }

    private void beforeStart() {
        Intent intent = getIntent();
        // Both ids are 0 when the caller leaves them out.
        SHD_ID = intent.getIntExtra("SHD_ID", 0);
        TikctID = intent.getIntExtra("TikctID", 0);
        service = new ProjectService(this);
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
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismissed whichever message arrives.
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(NewMaintenanceSelect_itemActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // Message 1 is sent only after the thread checked that the response and
                        // its data are non-null and its status is true.
                        MaintenanceData_two.mData data = maintenanceData_two.getData();
                        listView.setAdapter(new Maintenance_select_item_adapter(NewMaintenanceSelect_itemActivity.this,
                                data.getDetailList(), data.getImgList(), data.getProcessDescribe()));
                        break;
                }
            }
        };
    }

    private void startLoadDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    maintenanceData_two = service.getMaintenanceDatatwo(SHD_ID, TikctID);
                    // A null response, status false and missing data all end in the same "no data"
                    // toast.
                    if (maintenanceData_two == null || !maintenanceData_two.isStatus() || maintenanceData_two.getData() == null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
