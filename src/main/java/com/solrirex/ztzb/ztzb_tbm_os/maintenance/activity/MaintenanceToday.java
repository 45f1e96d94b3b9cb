/*
 * Shows today's open maintenance items, read from the local database by joining ticket details
 * with maintenance and item master tables. setAdapter runs the query on the main thread during
 * onCreate and turns each row into a MastaWait for ListWaitAdapter. The handler's message 1 runs
 * setAdapter again. startLoadDataThread shows the loading dialog before it posts that message from
 * another thread. The return label and the back key both go to MaintenanceActivity and finish this
 * screen.
 */
package com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ListWaitAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MastaWait;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 今天的内容
 */

public class MaintenanceToday extends Activity {
    private TextView txt_return_today;
    private ZrcListView zrcList;
    /**
     * Filled only when the query returns rows. With no rows the adapter gets null instead.
     */
    private List<MastaWait> mastaWaits;
    private ListWaitAdapter adapter;
    private Handler handler;
    private String Name;
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_today);
        //设置加载控件
        findView();
        //加载框
        setProgressDialog();
        createHandler();
        //给控件元素设置适配器
        setAdapter();
        setListener();
    }
    /**加载控件*/
    private void findView() {
        txt_return_today=(TextView)findViewById(R.id.txt_return_today);
        zrcList=(ZrcListView)findViewById(R.id.maintenance_list_today);
        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcList.setHeadable(header);
        zrcList.setHeadable(header);
        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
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
    private void setAdapter() {
        // Each call opens the database again, so a reload through the handler queries fresh data.
        SQLiteDatabase db=this.openOrCreateDatabase("TBMCms.db", MODE_PRIVATE, null);
        // Shows only open items (Status=0) whose NextDate starts with today's local date; substr
        // keeps the first 10 characters, so "2024-05-06 08:00" gives "2024-05-06".
        Cursor cursorMasta=db.rawQuery("select DISTINCT a.MaintenanceId,a.MaintenanceItemId,a.NextDate," +
                "b.Name,c.MaintenanceItem,c.MaintenanceCycle,c.ProcessDescribe,a.SHD_ID,c.CycleType from MaintenanceTiketDetail as a " +
                "join MaintenanceMasta as b on a.MaintenanceId=b.MaintenanceId " +
                " join MaintenanceItemMasta as c on a.MaintenanceItemId=c.MaintenanceItemId " +
               "where substr(NextDate,1,10)=date('now','localtime') and a.Status=0 ORDER BY a.NextDate ASC",null);
        // moveToFirst is called before the count check, so the do-while in the else branch starts
        // on the first row.
        cursorMasta.moveToFirst();
        //适配器
        if(cursorMasta.getCount()==0){
            adapter = new ListWaitAdapter(this,null);
            zrcList.setAdapter(adapter);
        }else {
            mastaWaits = new ArrayList<>();
            do {
                MastaWait m = new MastaWait();
                // Indexes follow the select order: 3 is b.Name, 4 is MaintenanceItem, 5 is
                // MaintenanceCycle, 6 is ProcessDescribe and 8 is CycleType.
                m.setMaintenanceName(cursorMasta.getString(3));
                // Every row here has today's NextDate, so the date is left empty instead of
                // repeated on each item.
                m.setNextDate("");
                m.setMaintenanceItemName(cursorMasta.getString(4));
                m.setProcessDescribe(cursorMasta.getString(6));
                m.setMaintenanceCycle(cursorMasta.getInt(5));
                m.setCycleType(cursorMasta.getInt(8));
                mastaWaits.add(m);
            } while (cursorMasta.moveToNext());
            adapter = new ListWaitAdapter(this,mastaWaits);
            zrcList.setAdapter(adapter);
        }
    }
    private void setListener() {
        txt_return_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MaintenanceActivity and finishes this screen, the same as the back key.
                Intent i=new Intent(MaintenanceToday.this,MaintenanceActivity.class);
                startActivity(i);
                MaintenanceToday.this.finish();
            }
        });
    }
    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismissed first on any message, so the dialog shown in startLoadDataThread
                // closes before the list is rebuilt.
                dialog.dismiss();
                switch (msg.what) {
                    case 1:
                       // Runs on the handler's thread, so the adapter is replaced there rather
                       // than on the worker thread.
                       setAdapter();
                        break;

                }
            }
        };
    }
    private void startLoadDataThread() {
        // Shown on the calling thread before the worker starts; the handler dismisses it when
        // message 1 arrives.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The sleep comes after the post, so it does not hold back the reload.
                    handler.sendEmptyMessage(1);
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }//线程体
        }).start();
    }

    @Override
    public void onBackPressed() {
        Intent i=new Intent(MaintenanceToday.this,MaintenanceActivity.class);
        startActivity(i);
        MaintenanceToday.this.finish();
    }
}
