/*
 * Serves as the maintenance home screen. It opens a local SQLite database, shows counts of
 * pending, today's and this week's maintenance records as badges, and sends each tile to another
 * maintenance screen, finishing itself on the way. Worker threads fetch base data, its version and
 * the user's machine list through ProjectService. Each worker only stores its result in a field
 * and posts a message code; the main-thread handler then writes to SQLite and updates views. The
 * fields mastaData, appMastaVer and shdEntity are therefore shared between worker threads and the
 * handler, and onCreate must bind the views and create the handler before any worker starts.
 */
package com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.viewbadger.BadgeView;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.activity.LoginActivity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.AppMastaVer;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MastaData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.maintenance.MyDataBaseHelper;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MaintenanceActivity extends Activity {

    private View layout_saoma,layout_waitsubmit,layout_history,layout_today,layout_week,layout_version, layout_myData;
    private TextView txt_version,txt_myData,txt_myData_user;

    private static final int SCANNIN_GREQUEST_CODE = 1;
    //历史版本号
    private String Version="1.0.1";
    /**
     * dbHelper and db are opened in initDatabase and used by every query in this class, so any
     * method that touches db must run after initDatabase.
     */
    private MyDataBaseHelper dbHelper;
    private SQLiteDatabase db;
    private ProjectService service;
    private Handler handler;
    /**
     * Written by the startLoadDataThread worker and read by updatatosqlite on the main thread
     * after message 1; it stays null until a fetch returns data.
     */
    private MastaData mastaData;
    /**
     * Written by the startNewThread worker; the handler reads it on message 2, and setVersion
     * reads it when the user confirms the update.
     */
    private AppMastaVer appMastaVer;
    /**
     * Filled from the UserConfig preferences; an empty string means no stored login, which the
     * personal-data tile checks before fetching.
     */
    private String username;
    /**
     * Defaults to 0 when UserConfig holds no companyId; it is passed to getSHDEntity to fetch the
     * machine list.
     */
    private int companyId;
    /**
     * Replaced by a new empty SHDEntity when the scan tile is clicked, and by the fetched result
     * in createSHDthread.
     */
    private SHDEntity shdEntity;
    private Dialog dialog;

    /**
     * Taken from the "source" intent extra, defaulting to 0; the back key uses it to decide
     * whether to return to LoginActivity.
     */
    private int source=0;

    /**
     * Views for up to two bound machines; they stay hidden unless initDatabase finds bound rows.
     */
    private View layout_bangding;
    private ImageView img_bind1,img_bind2;
    private Button btn_bind1,btn_bind2;
    private TextView txt_bind_msg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance_activity_main);
        source=getIntent().getIntExtra("source",0);

        // Order matters here. initControls binds the views that initDatabase writes to, and
        // setProgressDialog builds the dialog that createSHDthread shows. initDatabase opens db
        // and creates the handler that every worker posts to, and initPersonInfo and the listeners
        // then query db.
        initControls();
        setProgressDialog();
        initDatabase();
        initPersonInfo();
        controlsListener();
        // Checks the base-data version at startup; if the server reports a different one, message
        // 2 offers the update dialog.
        startNewThread();

    }

    /**
     * Opens the machine-data screen only when MaintenanceSHD has at least one row; otherwise a
     * toast asks the user to update first.
     */
    private void shd(){
        SharedPreferences sharedPre=getSharedPreferences("UserConfig", 0);
        username= sharedPre.getString("username", "");

        Cursor SHDcount=db.rawQuery("select * from MaintenanceSHD",null);
        SHDcount.moveToNext();
        // getCount counts every row no matter where the cursor stands, so this is a plain
        // empty-or-not test on the table.
        if (SHDcount.getCount()<=0){
            Toast.makeText(this, "暂无个人数据，请先更新", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent=new Intent(this,MaintenanceSHD.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 个人数据初始化
     */
    private void initPersonInfo(){
        // Mode 0 is MODE_PRIVATE, the same preferences file that shd reads.
        SharedPreferences sharedPre=getSharedPreferences("UserConfig", 0);
        username= sharedPre.getString("username", "");
        companyId=sharedPre.getInt("companyId", 0);

        Cursor SHDcount=db.rawQuery("select * from MaintenanceSHD",null);
        SHDcount.moveToNext();


        // Only the empty case changes the text, shown in red; when rows exist, the layout's
        // default text stays.
        if (SHDcount.getCount()<=0){
            txt_myData.setText("暂无个人数据，请先更新");
            txt_myData.setTextColor(Color.parseColor("#ff0000"));

        }



    }

    public void initDatabase() {
        // Opens TBMCms.db at schema version 2; which tables exist is up to MyDataBaseHelper.
        dbHelper = new MyDataBaseHelper(this, "TBMCms.db", null, 2);
        db = dbHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select * from AppMastaVer", null);
        c.moveToFirst();
        // Seeds one row with the Version field when the table is empty, so the read below and the
        // comparison in message 2 have a first row to read.
        if (c.getCount() == 0) {
            db.execSQL("insert into AppMastaVer values ('"+Version+"')");
        }
        Cursor version = db.rawQuery("select * from AppMastaVer", null);
        version.moveToFirst();
        // Shows the first column of the first row with a "V" prefix, so a stored 1.0.1 displays as
        // V1.0.1.
        txt_version.setText("V"+version.getString(0));

        // The handler must exist before startLoadDataThread here, and before startNewThread later
        // in onCreate, because their workers post to it.
        createHandler();
        startLoadDataThread();

        //初始化待提交数量//去除重复项,待提交记录数
        int count=db.rawQuery("select DISTINCT a.MTTItemCnt,a.Rating,a.CompletedDate,a.ChargeMan,a.ProcessDescribe,b.Status,a.SendStatus,a.Id,d.Name,c.MaintenanceItem" +
                " from MaintenanceTiket as a join MaintenanceTiketDetail as b on a.Id=b.TiketID " +
                "join MaintenanceItemMasta as c on b.MaintenanceItemId=c.MaintenanceItemId " +
                "join MaintenanceMasta as d on a.DepartId=d.MaintenanceId " +
                "where a.SendStatus!=1",null).getCount();
        // The pending badge counts distinct rows of the inner join whose SendStatus is not 1.
        // Because detail status and item name are in the select, a ticket with three different
        // items counts three times, and a ticket with no matching detail, item or department row
        // is not counted.
        BadgeView bv = new BadgeView(this, layout_waitsubmit);
        bv.setBadgeMargin(20);
        bv.setText(String.valueOf(count));
        bv.show();

        //初始化今日
        String Sql2="select DISTINCT a.MaintenanceId,a.MaintenanceItemId,a.NextDate,b.Name,c.MaintenanceItem,c.MaintenanceCycle,c.ProcessDescribe,a.SHD_ID " +
                "from MaintenanceTiketDetail as a join MaintenanceMasta as b on a.MaintenanceId=b.MaintenanceId " +
                "  join MaintenanceItemMasta as c on a.MaintenanceItemId=c.MaintenanceItemId " +
                "where substr(NextDate,1,10)=date('now','localtime') and a.Status=0 ORDER BY a.NextDate ASC";
        // SQLite's date('now','localtime') returns the current local date, and it is compared with the first
        // 10 characters of NextDate (yyyy-MM-dd).
        int count_today=db.rawQuery(Sql2,null).getCount();
        // Counts detail rows with Status 0 whose NextDate falls on today, distinct over the
        // selected columns.
        BadgeView bv_today = new BadgeView(this, layout_today);
        bv_today.setBadgeMargin(20);
        bv_today.setText(String.valueOf(count_today));
        bv_today.show();

        //初始化本周
        String Sql3="select DISTINCT a.MaintenanceId,a.MaintenanceItemId,a.NextDate,b.Name,c.MaintenanceItem,c.MaintenanceCycle,c.ProcessDescribe,a.SHD_ID " +
                "from MaintenanceTiketDetail as a join MaintenanceMasta as b on a.MaintenanceId=b.MaintenanceId  " +
                " join MaintenanceItemMasta as c on a.MaintenanceItemId=c.MaintenanceItemId " +
                "where  a.Status=0 and NextDate between ? and ? ORDER BY a.NextDate ASC";
        // The bounds are the Monday and Sunday of the current week as yyyy-MM-dd strings, bound in
        // that order to the two ? of the BETWEEN.
        String StartDate=getWeekStartTime();
        String EndDate=getWeekEndTime();

        int count_week=db.rawQuery(Sql3,new String[]{StartDate,EndDate}).getCount();
        BadgeView bv_week = new BadgeView(this, layout_week);
        bv_week.setBadgeMargin(20);
        bv_week.setText(String.valueOf(count_week));
        bv_week.show();

        // limit 0,2 takes at most two rows from offset 0, matching the two button slots;
        // MaintenanceFlg is bound as the string "1".
        Cursor shd=db.rawQuery("select  * from MaintenanceSHD where MaintenanceFlg=? limit 0,2;",new String[]{"1"});
        if(shd.getCount()<=0){
            txt_bind_msg.setText("请绑定盾构机");
        }else{
            txt_bind_msg.setText("点击下面已绑定的盾构机可以手工录入维保");
        }
        // shd_index moves from 0 to 1 after the first row, so the first row fills slot 1 and the
        // second fills slot 2; the limit means no third row arrives.
        int shd_index=0;
        while (shd.moveToNext()){
            if(shd_index==0){
                img_bind1.setVisibility(View.VISIBLE);
                btn_bind1.setText(shd.getString(shd.getColumnIndex("shd_name")));
                // The Meka value is kept in the button tag so the click listener can pass it on as
                // an extra.
                btn_bind1.setTag( shd.getString(shd.getColumnIndex("Meka")));
                btn_bind1.setVisibility(View.VISIBLE);
                shd_index=1;
            }else if(shd_index==1){
                img_bind2.setVisibility(View.VISIBLE);
                btn_bind2.setText(shd.getString(shd.getColumnIndex("shd_name")));
                btn_bind2.setTag( shd.getString(shd.getColumnIndex("Meka")));
                btn_bind2.setVisibility(View.VISIBLE);
            }
        }
    }


    public void initControls() {
        // ProjectService is created here, before any worker thread calls it.
        service = new ProjectService(this);
        // 扫码
        layout_saoma = findViewById(R.id.layout_saoma);
        layout_waitsubmit=findViewById(R.id.layout_waitsubmit);
        layout_history=findViewById(R.id.layout_history);
        layout_today=findViewById(R.id.layout_today);
        layout_week=findViewById(R.id.layout_week);
        layout_version=findViewById(R.id.layout_version);
        layout_myData=findViewById(R.id.layout_myData);
        txt_version=(TextView)findViewById(R.id.txt_version);
        txt_myData=(TextView)findViewById(R.id.txt_myData);
        txt_myData_user=(TextView)findViewById(R.id.txt_myData_user);

        //绑定盾构机UI
        layout_bangding=findViewById(R.id.layout_bangding);
        // These start hidden and become visible only in initDatabase's loop, and updateSHDEntity
        // hides them again.
        img_bind1=(ImageView)findViewById(R.id.img_bind1);
        img_bind2=(ImageView)findViewById(R.id.img_bind2);
        btn_bind1=(Button)findViewById(R.id.btn_bind1);
        btn_bind2=(Button)findViewById(R.id.btn_bind2);

        txt_bind_msg=(TextView)findViewById(R.id.txt_bind_msg);

    }

    public void controlsListener() {

        // Scanning is allowed only when MaintenanceSHD has rows.
        layout_saoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor c_shd=db.rawQuery("select * from MaintenanceSHD  ",null);
                c_shd.moveToFirst();
                shdEntity=new SHDEntity();
                if(c_shd.getCount()>0){
                    Intent i = new Intent(MaintenanceActivity.this,MipcaActivityCapture.class);
                    startActivity(i);
                    MaintenanceActivity.this.finish();
                }else{
                    Toast.makeText(getApplication(),"当前用户未绑定盾构机,请先更新个人数据！",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each navigation tile starts its screen and finishes this one, so badge counts are
        // recomputed only when onCreate runs in a new instance.
        layout_waitsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MaintenanceActivity.this,MaintenanceRecord.class);
                startActivity(i);
                MaintenanceActivity.this.finish();
            }
        });
        layout_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MaintenanceActivity.this,MaintenanceHistory.class);
                startActivity(i);
                MaintenanceActivity.this.finish();
            }
        });
        layout_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MaintenanceActivity.this,MaintenanceToday.class);
                startActivity(i);
                MaintenanceActivity.this.finish();
            }
        });
        layout_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MaintenanceActivity.this, MaintenanceWeek.class);
                startActivity(i);
                MaintenanceActivity.this.finish();
            }
        });

        layout_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the version check is gated on network availability; the personal-data tile
                // below starts its fetch without this check.
                if(isNetworkAvailable(MaintenanceActivity.this)){
                    startNewThread();
                }else{
                    Toast.makeText(getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
            }
        });

        layout_myData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty username, which is what missing preferences give, blocks the fetch.
                if(username.isEmpty()){
                    Toast.makeText(getApplicationContext(),"请先登录盾构云APP",Toast.LENGTH_SHORT).show();
                }else{
                    createSHDthread();
                }
            }
        });

        layout_bangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shd();
            }
        });

        // The button text becomes the SHD_Name extra and the tag set in initDatabase becomes the
        // Meka extra.
        btn_bind1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaintenanceActivity.this, MaintenanceItemSelectActivity.class);
                intent.putExtra("SHD_Name",btn_bind1.getText().toString());
                intent.putExtra("Meka",btn_bind1.getTag().toString());
                startActivity(intent);//跳转
                finish();
            }
        });

        // Same as the first button, for the second bound machine.
        btn_bind2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaintenanceActivity.this, MaintenanceItemSelectActivity.class);
                intent.putExtra("SHD_Name",btn_bind2.getText().toString());
                intent.putExtra("Meka",btn_bind2.getTag().toString());
                startActivity(intent);//跳转
                finish();
            }
        });

    }


    /**
     *  获取接口SHD个人数据
     */
    public void createSHDthread(){
        // The handler dismisses this dialog, either in case 4 or at the end of updateSHDEntity for
        // case 3; the dialog is cancelable, so the user can also close it.
        dialog.show();
        Thread newthread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Runs on the worker; shdEntity is written here and read by updateSHDEntity on
                    // the main thread once message 3 arrives.
                    shdEntity=service.getSHDEntity(companyId);
                    if(shdEntity.isStatus()){
                        handler.sendEmptyMessage(3);
                    }else{
                        handler.sendEmptyMessage(4);
                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        newthread.start();
    }


    private void createHandler() {
        // The handler runs on the main thread. Messages: 0 = base data failed, 1 = base data
        // ready, 2 = version fetched, 3 = machine data ready, 4 = no machine data.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        Toast.makeText(MaintenanceActivity.this, "数据请求失败！",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        updatatosqlite();
                        break;
                    case 2:
                        //判断历史版本号与最新版本号不同，则提示版本更新。
                        // 获取SQLLITE
                        Cursor version = db.rawQuery("select * from AppMastaVer", null);
                        version.moveToFirst();
                        // Compares the server version with the stored first row; when they are
                        // equal, nothing is shown.
                        if (!appMastaVer.getVersion().equals(version.getString(0))) {
                            //生成动态对话框
                            new AlertDialog.Builder(MaintenanceActivity.this)
                                    .setTitle("基础数据更新")
                                    .setMessage("发现基础数据版本有更新，是否更新？")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // setVersion repeats the comparison before it changes
                                            // anything.
                                            setVersion();
                                        }

                                    }).setNegativeButton("否", null).show();
                        }
                        break;
                    case 3:
                        updateSHDEntity();
                        break;
                    case 4:
                        dialog.dismiss();
                        Toast.makeText(MaintenanceActivity.this, "当前用户未登录过App或未绑定盾构机！", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    /**
     * 异步执行加载后台基础数据
     */
    private void startLoadDataThread() {
        // An exception during the fetch is only printed, so no message is posted and neither the
        // toast nor the insert happens.
        Thread newthread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    mastaData=service.getMaintenanceMasta();
                    // A non-null result posts 1 so the handler inserts it; null posts 0 for the
                    // failure toast.
                    if(mastaData!=null){
                        handler.sendEmptyMessage(1);
                    }else{
                        handler.sendEmptyMessage(0);
                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        newthread.start();
    }



    private  void startNewThread(){
        Thread newthread=new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    appMastaVer=service.getVersion();
                    // Posts only when both the object and its version string are present;
                    // otherwise the check ends without any feedback.
                    if(appMastaVer!=null && appMastaVer.getVersion()!=null){
                        handler.sendEmptyMessage(2);
                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        newthread.start();
    }

    /**
     * 初始化软件数据
     */
    private void updatatosqlite(){
        //判断当前表
        if (db.rawQuery("select * from MaintenanceMasta", null).getCount() == 0) {

            // Each table is filled only while it is empty, so a repeated message 1 never
            // duplicates rows, and replacing data requires clearing the tables first, as
            // setVersion does. Each list element is cast to its MastaData inner type before its
            // fields are read.
            for (int i = 0; i < mastaData.getListAppMaintenanceMasta().size(); i++) {
                ContentValues c = new ContentValues();
                c.put("MaintenanceId", ((MastaData.ListAppMaintenanceMasta)mastaData.getListAppMaintenanceMasta().get(i)).getId());
                c.put("Name", ((MastaData.ListAppMaintenanceMasta) mastaData.getListAppMaintenanceMasta().get(i)).getName());
                c.put("Meka", ((MastaData.ListAppMaintenanceMasta) mastaData.getListAppMaintenanceMasta().get(i)).getMeka());
                c.put("Type", ((MastaData.ListAppMaintenanceMasta) mastaData.getListAppMaintenanceMasta().get(i)).getType());
                c.put("ErrorBook", ((MastaData.ListAppMaintenanceMasta) mastaData.getListAppMaintenanceMasta().get(i)).getErrorBook());
                c.put("Status", ((MastaData.ListAppMaintenanceMasta) mastaData.getListAppMaintenanceMasta().get(i)).getStatus());
                db.insert("MaintenanceMasta", null, c);
            }
        }

        // This table is checked separately from the first, so one table can be filled while the
        // other keeps its existing rows.
        if (db.rawQuery("select * from MaintenanceItemMasta", null).getCount() == 0) {
            for (int i = 0; i < mastaData.getListAppMaintenanceItemMasta().size(); i++) {
                ContentValues c = new ContentValues();
                c.put("MaintenanceItemId", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getId());
                c.put("MaintenanceId", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getMaintenanceId());
                c.put("MaintenanceItem", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getMaintenanceItem());
                c.put("MaintenanceCycle", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getMaintenanceCycle());
                c.put("CycleType", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getCycleType());
                c.put("ProcessDescribe", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getProcessDescribe());
                c.put("RemindTime", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getRemindTime());
                c.put("AttachDesc", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getAttachDesc());
                c.put("Remark", ((MastaData.ListAppMaintenanceItemMasta) mastaData.getListAppMaintenanceItemMasta().get(i)).getRemark());
                db.insert("MaintenanceItemMasta", null, c);
            }
        }

    }

    /**
     * 数据更新
     */
    private void setVersion(){
        Cursor version = db.rawQuery("select * from AppMastaVer", null);
        version.moveToFirst();
        // Repeats the message-2 check, so confirming after the new version is already stored only
        // reports that no update is needed.
        if (appMastaVer.getVersion().equals(version.getString(0))) {
            Toast.makeText(this, "基础数据暂时不需要更新!",
                    Toast.LENGTH_SHORT).show();
        }else{
            // The update has no where clause, so every row in AppMastaVer takes the new version;
            // initDatabase seeds only one.
            String sql = "update AppMastaVer set Version=?";
            db.execSQL(sql, new Object[]{appMastaVer.getVersion()});
            // Clearing both tables lets the empty-table checks in updatatosqlite pass again.
            db.execSQL("delete from MaintenanceMasta");
            db.execSQL("delete from MaintenanceItemMasta");
            // The direct updatatosqlite call refills the tables from the mastaData already in
            // memory, if any. If it did, when the new fetch posts message 1, the tables are not
            // empty, so it inserts nothing.
            startLoadDataThread();
            if (mastaData != null) {
                updatatosqlite();
            }
            Toast.makeText(this, "基础数据更新成功!",
                    Toast.LENGTH_SHORT).show();

            // The label is set from the server value, which the update above has just stored.
            txt_version.setText("V"+appMastaVer.getVersion());
        }
    }





    /**
     * 获取当前日期的星期一的日期
     */
    public static  String getWeekStartTime(){
        // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7; after subtracting one and mapping
        // 0 to 7 below, it runs from Monday=1 to Sunday=7.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal=Calendar.getInstance();
        //获取当前日期的星期，并将其转化为周一为1、周日为7的计数方式
        int day_of_week= cal.get(Calendar.DAY_OF_WEEK)-1;
        // On a Wednesday DAY_OF_WEEK is 4, giving 3, so the add moves -3+1 = -2 days to Monday. On
        // a Sunday it is 1, giving 0, which becomes 7, so the add moves back 6 days to the Monday
        // before it.
        if(day_of_week==0){
            day_of_week=7;
        }
        //计算当前日期与周一的时间差，并设置当前日期为周一
        cal.add(Calendar.DATE, -day_of_week+1);
        // Formats as yyyy-MM-dd, the same ten-character date form the today query compares
        // against.
        return simpleDateFormat.format(cal.getTime());
    }
    /**
     * 获取当前日期的星期日的日期
     */
    public static  String getWeekEndTime(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal=Calendar.getInstance();
        //获取当前日期的星期，并将其转化为周一为1、周日为7的计数方式
        int day_of_week= cal.get(Calendar.DAY_OF_WEEK)-1;
        // Uses the same mapping as getWeekStartTime; the add moves by 7 minus the day number. A
        // Wednesday (3) moves +4 to Sunday and a Sunday (7) moves 0, so the result is never
        // earlier than today.
        if(day_of_week==0){
            day_of_week=7;
        }
        //计算当前日期与周日的时间差，并设置当前日期为周日
        cal.add(Calendar.DATE, -day_of_week+7);
        // Formats the Sunday in the same yyyy-MM-dd form as the start bound.
        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * 检测网络是否可用
     */
    public boolean isNetworkAvailable(Activity activity){
        // The system service is looked up through the application context.
        Context context=activity.getApplicationContext();
        ConnectivityManager cm=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm!=null){
            NetworkInfo[] info=cm.getAllNetworkInfo();
            if(info!=null && info.length>0){
                // Returns true at the first entry of any network type in the CONNECTED state; it
                // returns false when the manager or the list is missing, or when nothing is
                // connected.
                for(int i=0;i<info.length;i++){
                    // Prints the state and type of each entry checked to standard output.
                    System.out.println(i+"===状态==="+info[i].getState());
                    System.out.println(i+"===类型==="+info[i].getTypeName());
                    //判断当前网络状态是否连接
                    if(info[i].getState()== NetworkInfo.State.CONNECTED){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 回退
     */
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event){
        // source 0, the default when the extra is absent, sends the user to LoginActivity before
        // finishing; any other value only finishes.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(source==0){
                Intent i = new Intent(this,LoginActivity.class);
                startActivity(i);
                finish();
            }else{
                finish();
            }


        }
        // Returns false for every key, including back after it has been handled above.
        return false;
    }

    /**
     * 更新本地SHD数据
     */
    public void updateSHDEntity(){
        try{
            // Removes all existing rows, including any with MaintenanceFlg 1, so the count check
            // right after this delete passes.
            db.execSQL("delete  from MaintenanceSHD");
            if(db.rawQuery("select * from MaintenanceSHD",null).getCount()==0){
                for(int i=0;i<shdEntity.getData().size();i++){
                    ContentValues c = new ContentValues();
                    c.put("username",username);
                    c.put("shd_id",((SHDEntity.Data) shdEntity.getData().get(i)).getSHD_ID());
                    c.put("shd_name",((SHDEntity.Data) shdEntity.getData().get(i)).getMachineName());
                    // New rows get MaintenanceFlg 0, so none of them shows as a bound machine in
                    // initDatabase's query until the flag is set to 1.
                    c.put("MaintenanceFlg",0);
                    c.put("Meka",((SHDEntity.Data) shdEntity.getData().get(i)).getMeka());
                    db.insert("MaintenanceSHD",null,c);
                }
            }
            // If the fetched list was empty, the count is 0 and the label and preference stay
            // unchanged, but the success toast below still shows.
            int SHDcount=db.rawQuery("select * from MaintenanceSHD",null).getCount();
            if(SHDcount>0){
                txt_myData.setText("个人数据更新");
                txt_myData.setTextColor(Color.GRAY);

                // The username is also saved as ChargeMan in a separate "data" preferences file.
                SharedPreferences sharedPreferences=getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("ChargeMan",username);
                editor.apply();

            }
            Toast.makeText(getApplicationContext(), "数据更新成功", Toast.LENGTH_SHORT).show();

            // The bind views are hidden and the prompt reset, matching the fresh rows that all
            // carry flag 0.
            img_bind1.setVisibility(View.GONE);
            img_bind2.setVisibility(View.GONE);
            txt_bind_msg.setText("请绑定盾构机");
            btn_bind1.setVisibility(View.GONE);
            btn_bind2.setVisibility(View.GONE);

        }catch(Exception e){
            Toast.makeText(getApplicationContext(), "数据更新失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Runs after both the success and the failure path, so the dialog from createSHDthread is
        // always closed here for message 3.
        dialog.dismiss();
    }




    private void setProgressDialog(){
        // Built once in onCreate before anything shows it; it can be cancelled with back or by
        // touching outside.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background leaves only the dialog layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

}
