/*
 * Shows stored maintenance tickets whose SendStatus is not 0, joined with their detail, item and
 * category rows, and lets the user clear them all, delete one by long press, or filter by a
 * completion-date range. Database work runs on the main thread. The two helper threads only post
 * message 1 (reload the latest 50) or message 2 (filter by the date fields) to the handler, whose
 * handleMessage calls setAdapter to query TBMCms.db and replace the list adapter. Each delete
 * opens its own connection by file name, commits in a transaction, then posts message 1. Back and
 * the return text both open MaintenanceActivity and finish this one.
 */
package com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ListMaintenanceMastaAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MastaListData;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MaintenanceHistory extends Activity {
    private TextView txt_return_history;
    private Button btn_delete_history;
    private Button btn_select_history;
    private ListView listView;
    private ListMaintenanceMastaAdapter adapter;
    /**
     * Rows of the last non-empty load; the long-click listener captures this same list so its
     * positions match the adapter.
     */
    private List<MastaListData> mastaListData;
    /**
     * The handler of this instance, which its load thread posts to.
     */
    private Handler handler;
    private Dialog dialog;
    private String Name;
    private EditText startDateTime;
    private EditText endDateTime;
    /**
     * Both hold yyyy-MM-dd HH:mm text set in findView: end is now and start is one month earlier.
     * setListener copies them into the date fields.
     */
    private String initStartDateTime;  // 初始化时间
    private String initEndDateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView must run before setListener, which writes the dates findView computes, and
        // createHandler must run before any button can start a thread. setAdapter(null,null) shows
        // the latest 50 tickets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_history);
        findView();
        setProgressDialog();
        createHandler();
        setAdapter(null,null);
        setListener();
    }

    private void findView(){
        txt_return_history=(TextView)findViewById(R.id.txt_return_history);
        btn_delete_history=(Button)findViewById(R.id.btn_delete_history);
        listView=(ListView)findViewById(R.id.maintenance_list_history);
        /**
         * 设置开始日期、结束日期
         */
        startDateTime=(EditText)findViewById(R.id.edit_startDateTime);
        endDateTime=(EditText)findViewById(R.id.edit_endDateTime);

        /* 获取现在的时间 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date()); // 设置时间为当前时间

        initEndDateTime = sdf.format(ca.getTime());
        ca.setTime(new Date()); // 设置时间为当前时间
        // Calendar.add rolls back across a year boundary and clamps the day, so a 31st becomes the
        // last day of the shorter month before.
        ca.add(Calendar.MONTH, -1); // 月份减1
        initStartDateTime = sdf.format(ca.getTime());

        btn_select_history=(Button)findViewById(R.id.btn_select_history);

    }

    private void setProgressDialog(){
        dialog = new Dialog(MaintenanceHistory.this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    /**
     * A null start or end selects the unfiltered query. Otherwise both strings need at least 10
     * characters, since only their first 10 (the yyyy-MM-dd part) are bound and compared as text
     * with CompletedDate.
     */
    private void setAdapter(String start,String end){

        SQLiteDatabase db=openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);

        // Without a range, the newest 50 are taken by CompletedDate text; limit 0,50 means offset
        // 0, count 50.
        Cursor c;
        // DISTINCT works on all ten selected columns, so one ticket still yields several rows when
        // its details differ in Status or item name. Only tickets with a detail row, a matching
        // item and a matching category appear.
        if(start!=null&&end!=null)
            c=db.rawQuery("select DISTINCT a.MTTItemCnt,a.Rating,a.CompletedDate,a.ChargeMan,a.ProcessDescribe,b.Status,a.SendStatus,a.Id,d.Name,c.MaintenanceItem from MaintenanceTiket as a " +
                    " join MaintenanceTiketDetail as b on a.Id=b.TiketID join MaintenanceItemMasta as c on b.MaintenanceItemId=c.MaintenanceItemId join MaintenanceMasta as d on a.DepartId=d.MaintenanceId where a.SendStatus!=0 and a.CompletedDate between ? and ? order by a.CompletedDate desc",
                    new String[]{start.substring(0,10),end.substring(0,10)});
        else
            c=db.rawQuery("select DISTINCT a.MTTItemCnt,a.Rating,a.CompletedDate,a.ChargeMan,a.ProcessDescribe,b.Status,a.SendStatus,a.Id,d.Name,c.MaintenanceItem from MaintenanceTiket as a " +
                    " join MaintenanceTiketDetail as b on a.Id=b.TiketID join MaintenanceItemMasta as c on b.MaintenanceItemId=c.MaintenanceItemId join MaintenanceMasta as d on a.DepartId=d.MaintenanceId where a.SendStatus!=0 order by a.CompletedDate desc limit 0,50",null);

        // moveToFirst positions the do-while loop on the first row. With no rows, the adapter gets
        // a null list and no long-click listener is attached in this call.
        c.moveToFirst();
        if (c.getCount() == 0){
            adapter=new ListMaintenanceMastaAdapter(MaintenanceHistory.this,null);
            listView.setAdapter(adapter);
        }
        else {
            mastaListData=new ArrayList<MastaListData>();
            do {
                // Column indexes follow the select list: 0 MTTItemCnt, 1 Rating, 2 CompletedDate,
                // 3 ChargeMan, 6 SendStatus, 7 ticket Id, 8 category Name, 9 item name; 4 and 5
                // are not copied.
                MastaListData m=new MastaListData();
                m.setMaintenanceName(c.getString(8));
                m.setMaintenanceItemName(c.getString(9));
                // A count of 3 is shown as 内含3项作业内容.
                m.setMTTItemCnt("内含"+c.getInt(0)+"项作业内容");
                m.setRating(c.getInt(1));
                m.setCompletedDate(c.getString(2));
                m.setChargeMan(c.getString(3));
                m.setSendStatus(c.getInt(6));
                m.setId(c.getInt(7));
                mastaListData.add(m);
            } while (c.moveToNext());
            /**
             * 加载适配器
             */
            adapter=new ListMaintenanceMastaAdapter(MaintenanceHistory.this,mastaListData);
            listView.setAdapter(adapter);
            /**
             * 监听长按事件
             */
            Item_LongClick(mastaListData);

        }

    }

    private void setListener(){
        txt_return_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving starts MaintenanceActivity anew and finishes this screen, the same as
                // the back key.
                Intent i=new Intent(MaintenanceHistory.this, MaintenanceActivity.class);
                startActivity(i);
                finish();
            }
        });

        btn_delete_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing removes every ticket and detail row with SendStatus not 0 in one
                // transaction; rows with SendStatus 0 stay.
                new AlertDialog.Builder(MaintenanceHistory.this).setTitle("提示").setMessage("确认清空数据吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SQLiteDatabase db=openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);
                                String sql,sql2;
                                db.beginTransaction();   //开始事务
                                try
                                {
                                    sql="delete from MaintenanceTiket where SendStatus!=0";
                                    sql2="delete from MaintenanceTiketDetail where SendStatus!=0";
                                    db.execSQL(sql);
                                    db.execSQL(sql2);
                                    db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
                                }
                                catch (SQLException e)
                                {
                                    // An SQLException from either delete lands here before
                                    // setTransactionSuccessful, so endTransaction undoes both; the
                                    // toast and reload still follow.
                                    e.printStackTrace();
                                }finally {
                                    db.endTransaction();  //处理完成
                                    db.close();
                                }
                                Toast.makeText(MaintenanceHistory.this,"数据清空成功！",Toast.LENGTH_SHORT).show();
                                // Posts message 1, so the list returns to the unfiltered latest 50
                                // even if a date filter was showing.
                                MaintenanceHistory.this.startLoadDataThread();
                            }
                        }).setNegativeButton("取消",null).show();
            }
        });
        // Seeds the date fields with the one-month window from findView; the same two calls repeat
        // below with the same values.
        startDateTime.setText(initStartDateTime);
        endDateTime.setText(initEndDateTime);
        /**
         * 日期选择弹出框
         */

        startDateTime.setText(initStartDateTime);
        endDateTime.setText(initEndDateTime);

        startDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked text goes straight into the field; the 年, 月 and 日 it may hold are
                // turned into dashes or dropped only when a query runs.
                DateDialog dateDialog=new DateDialog(MaintenanceHistory.this, "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String dateTime) {
                        ((TextView) findViewById(R.id.edit_startDateTime)).setText(dateTime);
                    }
                });
                // 无标题
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        endDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog=new DateDialog(MaintenanceHistory.this, "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String dateTime) {
                        ((TextView) findViewById(R.id.edit_endDateTime)).setText(dateTime);
                    }
                });
                // 无标题
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        btn_select_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts message 2; the date fields are read and checked on the main thread in
                // handleMessage.
                MaintenanceHistory.this.startSelectDataThread();
            }
        });

    }

    /**
     * Binds the long-press handler to the list the adapter shows, so position indexes the same
     * rows. A ticket that fills several rows can be pressed on any of them.
     */
    private void Item_LongClick(final List<MastaListData> list){
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(MaintenanceHistory.this).setTitle("提示").setMessage("确认删除吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SQLiteDatabase db=openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);
                                String sql,sql2;
                                db.beginTransaction();   //开始事务
                                try
                                {
                                    // Both statements key on the pressed ticket's Id, so every
                                    // detail row of that ticket goes too, whichever of its rows
                                    // was pressed; details are deleted first, inside the
                                    // transaction.
                                    sql="delete from MaintenanceTiket where Id="+list.get(position).getId();
                                    sql2="delete from MaintenanceTiketDetail where TiketID="+list.get(position).getId();
                                    db.execSQL(sql2);
                                    db.execSQL(sql);
                                    db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
                                }
                                catch (SQLException e)
                                {
                                    e.printStackTrace();
                                }finally {
                                    db.endTransaction();  //处理完成
                                    db.close();
                                }
                                Toast.makeText(MaintenanceHistory.this,"数据删除成功！",Toast.LENGTH_SHORT).show();
                                MaintenanceHistory.this.startLoadDataThread();
                            }
                        }).setNegativeButton("取消",null).show();
                // Returning false leaves the long press unconsumed, so the list may go on to its
                // own handling, such as a context menu.
                return false;
            }
        });
    }

    /**
     * A Handler built with no looper argument serves the thread that creates it, here the main
     * thread from onCreate, so setAdapter and the toasts run there; other what values are ignored.
     */
    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                    /* 数据加载 */
                        MaintenanceHistory.this.setAdapter(null,null);
                        break;
                    case 2:
                        // Start is checked before end. Each is normalized so yyyy年MM月dd日 becomes
                        // yyyy-MM-dd, and the success toast shows before the query runs.
                        if(!startDateTime.getText().toString().equals("")) {
                            String start=startDateTime.getText().toString().replace("年","-").replace("月","-").replace("日","");
                            if(!endDateTime.getText().toString().equals("")) {
                                String end=endDateTime.getText().toString().replace("年","-").replace("月","-").replace("日","");
                                Toast.makeText(MaintenanceHistory.this,"数据查询成功！",Toast.LENGTH_SHORT).show();
                                MaintenanceHistory.this.setAdapter(start,end);
                            }
                            else{
                                Toast.makeText(MaintenanceHistory.this,"结束日期不能为空!",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else{
                            Toast.makeText(MaintenanceHistory.this,"开始日期不能为空!",Toast.LENGTH_SHORT).show();
                        }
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
                    // The message is queued at once; the 200 ms sleep only delays this thread's
                    // own end, not the reload.
                    handler.sendEmptyMessage(1);
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void startSelectDataThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.sendEmptyMessage(2);
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Does not call super; like the return text, it opens MaintenanceActivity and finishes.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(MaintenanceHistory.this, MaintenanceActivity.class);
        startActivity(i);
        finish();
    }
}
