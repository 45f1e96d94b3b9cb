/*
 * Shows the open maintenance items whose NextDate falls in the current Monday-to-Sunday week,
 * found by the same three-table join as the daily list. getWeekStartTime and getWeekEndTime build
 * the two yyyy-MM-dd bounds from the device's current calendar date. These bounds are passed as
 * query arguments. setAdapter runs on the main thread in onCreate, and handler message 1 runs it
 * again. Unlike the daily view, each item carries its NextDate, because rows can fall on different
 * days.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 本周的内容
 */

public class MaintenanceWeek extends Activity {

    private TextView txt_return_week;
    private ZrcListView zrcList;
    /**
     * Filled only when the query returns rows; with no rows the adapter gets null.
     */
    private List<MastaWait> mastaWaits;
    private ListWaitAdapter adapter;
    private Handler handler;
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_week);
        //设置加载控件
        findView();
        //旋转加载框
        setProgressDialog();
        //创建handler
        createHandler();
        //调用数据加载，并显示
        setAdapter();
        //监听
        setListener();
    }

    /**
     * 设置加载控件
     */
    private void findView() {
        zrcList=(ZrcListView)findViewById(R.id.maintenance_list_week);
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
        txt_return_week=(TextView)findViewById(R.id.txt_return_week);
    }

    /**
     * 刷新加载框
     */
    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }
    private void setAdapter() {
        // Opened again on each call, so a reload through message 1 queries fresh data.
        SQLiteDatabase db=this.openOrCreateDatabase("TBMCms.db", MODE_PRIVATE, null);
        // The bounds are bound as ? parameters, start first and end second, to match the order of
        // BETWEEN.
        Cursor cursorMasta=db.rawQuery("select DISTINCT a.MaintenanceId,a.MaintenanceItemId,a.NextDate,b.Name,c.MaintenanceItem" +
                ",c.MaintenanceCycle,c.ProcessDescribe,a.SHD_ID,c.CycleType from MaintenanceTiketDetail as a " +
                "join MaintenanceMasta as b on a.MaintenanceId=b.MaintenanceId " +
                "  join MaintenanceItemMasta as c on a.MaintenanceItemId=c.MaintenanceItemId " +
                "where a.Status=0  and NextDate between ? and ? ORDER BY a.NextDate ASC",
                new String[]{getWeekStartTime(),getWeekEndTime()});
        // Positions on the first row before the count check, so the do-while starts there.
        cursorMasta.moveToFirst();
        //适配器
        if(cursorMasta.getCount()==0){
            adapter = new ListWaitAdapter(this,null);
            zrcList.setAdapter(adapter);
        }else {
            mastaWaits = new ArrayList<>();
            do {
                MastaWait m = new MastaWait();
                m.setMaintenanceName(cursorMasta.getString(3));
                // Column 2 is a.NextDate; it is kept because rows in one week can fall on
                // different days.
                m.setNextDate(cursorMasta.getString(2));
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

    /**
     * Returns this week's Monday. Calendar numbers Sunday 1 through Saturday 7, so subtracting 1
     * and mapping Sunday's 0 to 7 gives Monday 1 through Sunday 7. Then the code moves back (day -
     * 1) days. Example: on a Wednesday, DAY_OF_WEEK is 4, day_of_week is 3, and adding -2 days
     * lands on Monday. On a Sunday, day_of_week becomes 7 and adding -6 lands on the Monday
     * before.
     */
    public static String getWeekStartTime(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal=Calendar.getInstance();
        int day_of_week=cal.get(Calendar.DAY_OF_WEEK)-1;
        if(day_of_week==0){
            day_of_week=7;
        }
        cal.add(Calendar.DATE,-day_of_week+1);
        return simpleDateFormat.format(cal.getTime());
    }
    /**
     * Returns this week's Sunday, using the same Monday 1 to Sunday 7 numbering and moving forward
     * (7 - day) days. Example: on a Wednesday, day_of_week is 3 and adding +4 lands on Sunday. On
     * a Sunday, day_of_week is 7 and the date stays the same.
     */
    public static String getWeekEndTime(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal=Calendar.getInstance();
        int day_of_week=cal.get(Calendar.DAY_OF_WEEK)-1;
        if(day_of_week==0){
            day_of_week=7;
        }
        cal.add(Calendar.DATE,-day_of_week+7);
        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * 返回监听
     */
    private void setListener() {
        // Leaves for MaintenanceActivity and finishes this screen, the same as the back key.
        txt_return_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(MaintenanceWeek.this,com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity.MaintenanceActivity.class);
                startActivity(i);
                MaintenanceWeek.this.finish();
            }
        });
    }

    /**
     * 更新显示
     */
    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 1 is handled; this handler does not touch the loading dialog.
                switch (msg.what) {
                    case 1:
                        // Runs setAdapter on the handler's thread, so the query and adapter swap
                        // happen there and not in the worker.
                        setAdapter();
                        break;

                }
            }
        };
    }

    private void startLoadDataThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posting comes before the sleep, so the 200 ms pause does not delay the
                    // reload.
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
        Intent i=new Intent(MaintenanceWeek.this,com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity.MaintenanceActivity.class);
        startActivity(i);
        MaintenanceWeek.this.finish();
    }

}
