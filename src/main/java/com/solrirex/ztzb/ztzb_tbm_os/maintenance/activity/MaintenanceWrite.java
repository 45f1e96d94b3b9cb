/*
 * Records a completed maintenance ticket for one maintenance item on one shield machine in a local
 * SQLite database, with optional photos. onCreate reads the launch extras, then loads the last
 * completed record and the item's task rows, then builds the machine chooser, and only then wires
 * the buttons. The chooser list must exist before its click listener is attached. On submit, a
 * MaintenanceTiket header and one MaintenanceTiketDetail row per selected task are written in a
 * single transaction. Photo paths come from the camera-plus-crop result chain or from a gallery
 * screen via onNewIntent, and both feed one list capped at three entries.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ListMaintenanceWriteAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ListMaintenanceWriteDialog;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.MainGVAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceItemMasta;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.model.MaintenanceSelectModel;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.utils.ScreenUtils;
import com.solrirex.ztzb.ztzb_tbm_os.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MaintenanceWrite extends Activity {
    /**
     * Launch-source flag read from the intent extra "Meka"; when it equals the empty string, every
     * exit path starts MaintenanceActivity before finishing.
     */
    private String Meka;
    private TextView txt_Maintenance,txt_MaintenanceItem,txt_LastDate,txt_Tiketor,txt_Rating,edit_ChargeMan,txt_getshd;
    private Button btn_submit,btn_return;
    private ListView listView;
    private SQLiteDatabase db;
    private RatingBar rt_healthy;
    private EditText edit_remark;
    /**
     * Task rows for the current maintenance and item, filled by getDataBaseData in ascending
     * MaintenanceCycle order and handed to the list adapter.
     */
    private List<MaintenanceItemMasta> maintenanceItemMastaList= new ArrayList<MaintenanceItemMasta>() ;
    private String MaintenanceName,MaintenanceItemId,MaintenanceItemName,MaintenanceId,ProjectId;
    private ListMaintenanceWriteAdapter listMaintenanceWriteAdapter;
    private ProjectService service;
    private Dialog dialog;
    private String SHD_Name,SHD_ID;
    private ListMaintenanceWriteDialog listMaintenanceWriteDialog;
    private View textEntryView;
    private AlertDialog alb;
    private LayoutInflater factory;
    private SHDEntity shdEntity = new SHDEntity();
    private String username;
    private Handler handler;

    private Button btnPhone = null;
    private Button btnTakePicture=null;
    private GridView writeGV;
    private MainGVAdapter adapter;
    /**
     * Shared by the grid adapter and the submit handler; each entry becomes column ImageSrc1,
     * ImageSrc2 or ImageSrc3 of the ticket, in list order.
     */
    private ArrayList<String> imagePathList;
    private Date date_pic;
    /**
     * Timestamp base name set when the camera is launched; onActivityResult rebuilds
     * DCIM/Camera/<str_pic>.png from it, so it has to stay unchanged between capture and crop
     * result.
     */
    private String str_pic;
    private ListView list_setdialog_write;
    /**
     * Compared against resultCode, where 0 is Activity.RESULT_CANCELED, so a cancelled camera or
     * crop step ends result handling; the other three are request codes.
     */
    private static final int NONE = 0;
    private static final int PHOTO_GRAPH = 1;// 拍照
    private static final int PHOTO_ZOOM = 2; // 缩放
    private static final int PHOTO_RESOULT = 3;// 结果
    private static final String IMAGE_UNSPECIFIED = "image/*";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: txt_getshd must exist before getScanData writes to it, the
        // MaintenanceId and item name must be read before the queries use them, db is opened by
        // getDataBaseData before addMachineName reads MaintenanceSHD, and list_setdialog_write is
        // created by addMachineName before setOnclickListener uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityt_maintenance_write);
        ScreenUtils.initScreen(this);
        initControls();
        setProgressDialog();
        getScanData();
        getDataBaseData();
        addMachineName();
        setOnclickListener();
    }

    private void initControls() {
        txt_Maintenance=(TextView) findViewById(R.id.txt_Maintenance);
        txt_MaintenanceItem=(TextView) findViewById(R.id.txt_MaintenanceItem);
        txt_LastDate=(TextView) findViewById(R.id.txt_LastDate);
        txt_Tiketor=(TextView) findViewById(R.id.txt_Tiketor);
        txt_Rating=(TextView) findViewById(R.id.txt_lastStatus);
        edit_ChargeMan=(TextView) findViewById(R.id.edit_ChargeMan);
        rt_healthy=(RatingBar) findViewById(R.id.rt_healthy);
        edit_remark=(EditText) findViewById(R.id.edit_remark);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_return = (Button) findViewById(R.id.btn_return);
        listView = (ListView) findViewById(R.id.list_maintenance_write);
        // Tapping a task row only shows a toast with the class name of the row view; selection
        // state is kept by the adapter's own models.
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s=view.getClass().getName();
                Toast.makeText(MaintenanceWrite.this,s,Toast.LENGTH_SHORT).show();
            }
        });

        btnPhone = (Button) findViewById(R.id.main_select_image);
        btnTakePicture=(Button) findViewById(R.id.btnTakePicture);
        // The shared listener checks the view identity and reacts only to btnTakePicture.
        btnTakePicture.setOnClickListener(onClickListener);//相机点击事件

        writeGV = (GridView) findViewById(R.id.main_gridView);

        // The adapter is given this same list object, so adding to it and calling
        // notifyDataSetChanged is enough to refresh the grid.
        imagePathList = new ArrayList<String>();
        adapter = new MainGVAdapter(this,imagePathList);
        writeGV.setAdapter(adapter);

        txt_getshd=(TextView) findViewById(R.id.txt_getshd);
        getUsername();//读取用户数据
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity by default; the lines below add the return to
        // MaintenanceActivity when Meka is empty.
        super.onBackPressed();
        Intent intent = new Intent();
        if (Meka.equals("")) {//判断启动源
            Intent i = new Intent(MaintenanceWrite.this, MaintenanceActivity.class);
            startActivity(i);
        }

        finish();
    }

    /**
     * Reads the maintenance id and names from the extras bundle. A non-empty SHD_Name fixes the
     * machine label and disables its chooser. The three values are also saved to the "data"
     * preferences, where submit later reads MaintenanceId back as DepartId.
     */
    private void getScanData(){
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        MaintenanceId = bundle.getString("MaintenanceId");
        MaintenanceName = bundle.getString("MaintenanceName");
        MaintenanceItemName = bundle.getString("MaintenanceItemName");

        Meka = intent.getStringExtra("Meka");
        SHD_Name= intent.getStringExtra("SHD_Name");
        if (!SHD_Name.equals("")){
            txt_getshd.setText(SHD_Name);
            txt_getshd.setEnabled(false);
        }

        SharedPreferences preferences = getSharedPreferences("data",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MaintenanceId",MaintenanceId);
        editor.putString("MaintenanceName",MaintenanceName);
        editor.putString("MaintenanceItemName",MaintenanceItemName);
        editor.apply();
    }

    private void getDataBaseData(){

        // Kept in the field so that addMachineName can query the same open handle after this
        // method returns.
        db = openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);
        // Joins detail, item master and ticket to find completed records for this department and
        // item name; newest CompletedDate first, so the first row is the most recent one.
        Cursor lastData = db.rawQuery("select MaintenanceTiketDetail.CompletedDate,MaintenanceTiketDetail.ChargeMan,MaintenanceTiketDetail.Ratting,MaintenanceItem from MaintenanceTiketDetail " +
                "                JOIN MaintenanceItemMasta on MaintenanceTiketDetail.MaintenanceItemId=MaintenanceItemMasta.MaintenanceItemId JOIN MaintenanceTiket on MaintenanceTiket.Id=MaintenanceTiketDetail.TiketID " +
                "                where DepartId=? and MaintenanceItem=? ORDER BY MaintenanceTiketDetail.CompletedDate DESC", new String[]{MaintenanceId,MaintenanceItemName});

        // On an empty result moveToFirst leaves no current row; every read below is guarded by
        // getCount, so an empty result shows the placeholder texts instead.
        lastData.moveToFirst();
        txt_Maintenance.setText(MaintenanceName.isEmpty()?"":MaintenanceName);
        txt_MaintenanceItem.setText(MaintenanceItemName.isEmpty()?"":MaintenanceItemName);
        // substring(0,10) keeps only the leading yyyy-MM-dd part of the stored completion date; a
        // stored value of length under 10 would throw.
        txt_LastDate.setText(lastData.getCount()==0?"从未保养":lastData.getString(0).substring(0,10));
        txt_Tiketor.setText(lastData.getCount()==0?"无":lastData.getString(1));
        SharedPreferences preferences = getSharedPreferences("data",MODE_PRIVATE);
        // Prefills the responsible person from preferences; submit refuses to proceed while this
        // field is empty.
        if (preferences.getString("ChargeMan",null)!=null){
            edit_ChargeMan.setText(preferences.getString("ChargeMan",null));
        }

        if(lastData.getCount()!=0){
            // Maps the stored rating 5 down to 1 onto health labels; any other value leaves the
            // label as it was laid out.
            if (lastData.getInt(2)==5){
                txt_Rating.setText("安全运行");
            }else if (lastData.getInt(2)==4){
                txt_Rating.setText("基本可靠");
            }else if (lastData.getInt(2)==3){
                txt_Rating.setText("小毛病");
            }else if (lastData.getInt(2)==2){
                txt_Rating.setText("重大隐患");
            }else if (lastData.getInt(2)==1){
                txt_Rating.setText("需要检修");
            }
        }else{
            txt_Rating.setText("无");
        }


        // Loads every task row for this maintenance id and item name. The do-while reads the first
        // row before testing, so the query has to return at least one row for this screen to load.
        Cursor maintenanceData= db.rawQuery("select * from MaintenanceItemMasta where MaintenanceId=? and MaintenanceItem=? ORDER BY MaintenanceCycle ASC", new String[]{MaintenanceId,MaintenanceItemName});
        maintenanceData.moveToFirst();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        GregorianCalendar gc=new GregorianCalendar();
        Date date=new Date();
        do{
            MaintenanceItemMasta maintenanceItemMasta=new MaintenanceItemMasta();
            maintenanceItemMasta.setId(maintenanceData.getInt(maintenanceData.getColumnIndex("Id")));
            maintenanceItemMasta.setAttachDesc(maintenanceData.getString(maintenanceData.getColumnIndex("AttachDesc")));
            maintenanceItemMasta.setCycleType(maintenanceData.getInt(maintenanceData.getColumnIndex("CycleType")));
            maintenanceItemMasta.setMaintenanceCycle(maintenanceData.getInt(maintenanceData.getColumnIndex("MaintenanceCycle")));
            maintenanceItemMasta.setMaintenanceId(maintenanceData.getInt(maintenanceData.getColumnIndex("MaintenanceId")));
            maintenanceItemMasta.setMaintenanceItem(maintenanceData.getString(maintenanceData.getColumnIndex("MaintenanceItem")));
            maintenanceItemMasta.setProcessDescribe(maintenanceData.getString(maintenanceData.getColumnIndex("ProcessDescribe")));
            maintenanceItemMasta.setMaintenanceItemId(maintenanceData.getInt(maintenanceData.getColumnIndex("MaintenanceItemId")));
            maintenanceItemMastaList.add(maintenanceItemMasta);
        }while (maintenanceData.moveToNext());
        listMaintenanceWriteAdapter = new ListMaintenanceWriteAdapter(MaintenanceWrite.this,maintenanceItemMastaList);
        listView.setAdapter(listMaintenanceWriteAdapter);
        // Grows the list to the full height of its rows so that every task is visible at once
        // instead of scrolling inside the list.
        setListViewHeightBasedOnChildren(listView);

    }

    private void setOnclickListener(){
        btn_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                    // Same exit rule as onBackPressed: go back to MaintenanceActivity only when
                    // Meka is empty.
                    if (Meka.equals("")){//判断启动源
                        Intent i = new Intent(MaintenanceWrite.this, MaintenanceActivity.class);
                        startActivity(i);
                    }

                finish();
            }
        });

        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts ticked tasks in the adapter's model list; the count is stored as
                // MTTItemCnt, and zero blocks submission.
                int selectedItemCount=0;
                for (int i=0;i<listMaintenanceWriteAdapter.maintenanceSelectModelList.size();i++){
                    if(listMaintenanceWriteAdapter.maintenanceSelectModelList.get(i).isSelect){
                        selectedItemCount++;
                    }
                }
                // Validation runs in a fixed order of task, rating, person and machine; each
                // failure shows one dialog and returns before the database is touched.
                if(selectedItemCount==0){
                     new AlertDialog.Builder(MaintenanceWrite.this).setTitle("系统提示").setMessage("请至少选择一项作业内容!").setPositiveButton("确定", null).show();
                     return;
                }

                // The rating is truncated to int, so a bar left at 0 fails here and 1 to 5 pass
                // through as the ticket Rating.
                if((int)rt_healthy.getRating()==0){
                    new AlertDialog.Builder(MaintenanceWrite.this).setTitle("系统提示").setMessage("请判定健康等级!").setPositiveButton("确定", null).show();
                    return;
                }

                if (edit_ChargeMan.getText().toString().isEmpty()){
                    new AlertDialog.Builder(MaintenanceWrite.this).setTitle("系统提示").setMessage("当前无个人数据，请先更新!").setPositiveButton("确定", null).show();
                    return;
                }

                // The machine label still holds its placeholder text until a row is picked in the
                // chooser or SHD_Name was supplied.
                if (txt_getshd.getText().equals("请选择维保对象盾构机")){
                    new AlertDialog.Builder(MaintenanceWrite.this).setTitle("系统提示").setMessage("请选择维保对象盾构机！").setPositiveButton("确定", null).show();
                    return;
                }


                // A separate local handle for this transaction, closed in the finally block; the
                // db field opened in getDataBaseData is left open.
                SQLiteDatabase  db = openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);
                SharedPreferences preferences= getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
                // Header and details share one transaction, so a failure while inserting details
                // also discards the header row.
                db.beginTransaction();
                ContentValues cv = new ContentValues();

                cv.put("ProjectId",preferences.getString("ProjectId","0"));
                // Resolves the chosen machine name back to its row; column index 2 is read as
                // SHD_ID, the same index addMachineName uses when it builds the chooser.
                Cursor c_shd = db.rawQuery("select * from MaintenanceSHD where shd_name=?", new String[]{txt_getshd.getText().toString()});
                c_shd.moveToNext();
                cv.put("SHD_ID",c_shd.getInt(2));
                cv.put("DeviceId","0");
                cv.put("TiketNo","0");
                cv.put("Tiketor",edit_ChargeMan.getText().toString());
                cv.put("MTTItemCnt",selectedItemCount);
                cv.put("Rating",(int)rt_healthy.getRating());
                // Prefers the MaintenanceId that getScanData stored in preferences and falls back
                // to the field.
                cv.put("DepartId",preferences.getString("MaintenanceId",MaintenanceId));
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                Date date=new Date();
                cv.put("CompletedDate",simpleDateFormat.format(date));
                cv.put("TikeDate",simpleDateFormat.format(date));
                cv.put("ChargeMan",edit_ChargeMan.getText().toString());
                cv.put("ProcessDescribe",edit_remark.getText().toString());
                cv.put("Status",0);
                cv.put("SendStatus",0);

                // Numbers the columns from 1; for example two photos fill ImageSrc1 and ImageSrc2
                // and leave the third column unset.
                if(imagePathList.size()>0){
                    for(int i=1;i<=imagePathList.size();i++){
                        cv.put("ImageSrc"+i,imagePathList.get(i-1));
                    }
                }
                // Must come before the detail loop, because insertMaintenanceTiketDetails takes
                // the highest MaintenanceTiket Id as the TiketID of each detail.
                db.insert("MaintenanceTiket",null,cv);

                try {
                    // Only ticked tasks get a detail row, one insert per task, in adapter order.
                    for (int i=0;i<listMaintenanceWriteAdapter.maintenanceSelectModelList.size();i++){
                        if (listMaintenanceWriteAdapter.maintenanceSelectModelList.get(i).isSelect){
                            insertMaintenanceTiketDetails(listMaintenanceWriteAdapter.maintenanceSelectModelList.get(i),db);
                        }
                    }
                    db.setTransactionSuccessful();
                }catch (Exception e){
                    new AlertDialog.Builder(MaintenanceWrite.this).setTitle("系统提示").setMessage("请选择评定状态！").setPositiveButton("确定", null).show();
                    return;
                }finally {
                    db.endTransaction();
                    db.close();
                }

               // Reached only after a committed transaction; leaves the screen by the same rule as
               // the return button.
               Intent intent = new Intent();
                if (Meka.equals("")){//判断启动源
                    Intent i = new Intent(MaintenanceWrite.this, MaintenanceActivity.class);
                    startActivity(i);
                }
                finish();
            }
        });

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo picker screen; chosen paths come back through onNewIntent with
                // code 100.
                Intent intent = new Intent(MaintenanceWrite.this,PhotoWallActivity.class);
                startActivity(intent);
            }
        });


        txt_getshd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try{
                    // alb is built only when MaintenanceSHD has rows; otherwise show throws on a
                    // null dialog, the exception is swallowed and the tap does nothing.
                    alb.show();
                }catch(Exception ex){
                }
            }
        });

        list_setdialog_write.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index refers to the filtered list in shdEntity, the same list the dialog
                // adapter shows; the chosen name is later looked up again in MaintenanceSHD on
                // submit.
                if(i>=0){
                    txt_getshd.setText(shdEntity.getData().get(i).getMachineName());
                    alb.cancel();
                }
            }
        });
    }

    /**
     * Builds one detail row for a ticked task. First it marks this machine's detail rows for the
     * same item with a NextDate in the current Monday-to-Sunday week as Status 1, then it inserts
     * a new row with NextDate moved forward by the task's cycle from today.
     */
    private void insertMaintenanceTiketDetails( MaintenanceSelectModel maintenanceSelectModel,SQLiteDatabase db){
        Cursor c_shd = db.rawQuery("select * from MaintenanceSHD where shd_name=?", new String[]{txt_getshd.getText().toString()});
        c_shd.moveToNext();
        ContentValues cv = new ContentValues();
        cv.put("SHD_ID",c_shd.getInt(2));
        // Inside the caller's transaction the newest Id is the header that was just inserted.
        Cursor cursor = db.rawQuery("select Id from MaintenanceTiket order by Id DESC", null);
        cursor.moveToFirst();
        cv.put("TiketID",cursor.getString(0));
        cv.put("MaintenanceId",maintenanceSelectModel.getMaintenanceId());
        cv.put("MaintenanceItemId",maintenanceSelectModel.getMaintenanceItemId());
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Calendar c=new GregorianCalendar();
        Date date=new Date();
        c.setTime(date);
        cv.put("CompletedDate",simpleDateFormat.format(date));
        cv.put("Ratting",maintenanceSelectModel.getScore());
        cv.put("ProcessDescribe",maintenanceSelectModel.getProcessDescribe());
        // The item id is concatenated into the SQL, the week bounds are quoted yyyy-MM-dd strings,
        // and only SHD_ID is bound; BETWEEN includes both ends of the week.
        String sql="update MaintenanceTiketDetail set Status=1 where MaintenanceItemId="+maintenanceSelectModel.getMaintenanceItemId()+" and NextDate between '"+getWeekStartTime()+"' and '"+getWeekEndTime()+"' and SHD_ID=?";
        db.execSQL(sql, new Object[]{c_shd.getInt(2)});
        // CycleType 1 counts days, 2 weeks, 3 months, 4 quarters, 5 half-years and 6 years. For
        // example, type 2 with cycle 2 adds 14 days, so day 10 becomes day 24. Any other type
        // leaves NextDate at today.
        switch (maintenanceSelectModel.getCycleType()){
            case 1:
                c.add(Calendar.DATE, maintenanceSelectModel.getMaintenanceCycle()*1);
                break;
            case 2:
                c.add(Calendar.DATE, maintenanceSelectModel.getMaintenanceCycle()*7);
                break;
            case 3:
                c.add(Calendar.MONTH,maintenanceSelectModel.getMaintenanceCycle()*1);
                break;
            case 4:
                c.add(Calendar.MONTH,maintenanceSelectModel.getMaintenanceCycle()*3);
                break;
            case 5:
                c.add(Calendar.MONTH,maintenanceSelectModel.getMaintenanceCycle()*6);
                break;
            case 6:
                c.add(Calendar.YEAR,maintenanceSelectModel.getMaintenanceCycle()*1);
                break;
        }

        cv.put("NextDate",simpleDateFormat.format(c.getTime()));
        cv.put("ChargeMan",edit_ChargeMan.getText().toString());
        cv.put("Status", 0);
        cv.put("SendStatus",0);

        db.insert("MaintenanceTiketDetail",null,cv);

    }


    //返回当前周的开始日期，这里设置返回数据格式为yyyy-MM-dd
    public static String getWeekStartTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        //获取当前时间
        Calendar cal = Calendar.getInstance();
        //获取本周周一
        int d = 0;
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            d = -6;
        } else {
            d = 2 - cal.get(Calendar.DAY_OF_WEEK);
        }
        cal.add(Calendar.DATE, d);
        //所在周开始时间
        return simpleDateFormat.format(cal.getTime());
    }

    //返回当前周的结束日期，这里设置返回数据格式为yyyy-MM-dd
    public static String getWeekEndTime() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        //获取当前时间
        Calendar cal = Calendar.getInstance();
        //获取本周周日
        int d = 0;
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            d = 0;
        } else {
            d = 8 - cal.get(Calendar.DAY_OF_WEEK);
        }
        cal.add(Calendar.DATE, d);
        //所在周结束时间
        return simpleDateFormat.format(cal.getTime());
    }

    //拍照设置开始
    private final OnClickListener onClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==btnTakePicture){
                // Second-precision timestamp used as the file name, so two captures in the same
                // second share one name.
                SimpleDateFormat smf = new SimpleDateFormat("yyyyMMddHHmmss");
                date_pic=new Date();//当前时间
                str_pic = smf.format(date_pic);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//拍照
                Toast.makeText(getApplication(),
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM).getAbsolutePath(),Toast.LENGTH_SHORT).show();
                if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {
                    // The cap of three is checked before the camera opens, so no capture starts
                    // while the list is full.
                    if (imagePathList.size() == 3) {
                        Toast.makeText(MaintenanceWrite.this, "最多可添加3张图片。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // EXTRA_OUTPUT makes the camera write the full image to
                    // DCIM/Camera/<timestamp>.png, which the PHOTO_GRAPH branch then passes to the
                    // crop step.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DCIM).getAbsolutePath()+"/Camera/",
                            str_pic + ".png")));
                    startActivityForResult(intent, PHOTO_GRAPH);
                } else {
                    Toast.makeText(MaintenanceWrite.this, "未检测到SD卡，不能手机拍照功能！", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == NONE)
            return;

        // 拍照
        if (requestCode == PHOTO_GRAPH) {
            // 拍照文件保存在DCIM/Camera目录下
            File picture = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM).getAbsolutePath()+"/Camera/",
                    str_pic + ".png");
            startPhotoZoom(Uri.fromFile(picture));
        }

        // The camera may return no data intent when EXTRA_OUTPUT is set, so this null check comes
        // after the PHOTO_GRAPH branch, which does not need it.
        if (data == null)
            return;

        // 读取相册缩放图片
        if (requestCode == PHOTO_ZOOM) {
            // Sends the picked image URI straight to the crop step; its result comes back as
            // PHOTO_RESOULT.
            startPhotoZoom(data.getData());
        }
        // 处理结果
        if (requestCode == PHOTO_RESOULT) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // With return-data set, the cropped bitmap arrives in the "data" extra.
                Bitmap photo = extras.getParcelable("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 75, stream); // (0 - 100)压缩文件

                // The recorded path is the camera file named from str_pic, not a file holding the
                // cropped bitmap.
                imagePathList.add(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/" +str_pic + ".png");
                adapter.notifyDataSetChanged();

                // The media scanner broadcast adds the new file to the device's media index so
                // gallery apps can list it.
                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM).getAbsolutePath()+"/Camera/",
                        str_pic + ".png");
                Uri uri = Uri.fromFile(file);
                intentBc.setData(uri);
                getApplication().sendBroadcast(intentBc);

            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 裁剪图片方法实现 **/
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESOULT);
    }
    //接收相册选择的图片路径
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int code = intent.getIntExtra("code", -1);
        if (code == 100) {
            ArrayList<String> paths = intent.getStringArrayListExtra("paths");
            boolean needUpdate = false;
            for (String path : paths) {
                if (imagePathList.contains(path)) {
                    continue;
                }
                if (imagePathList.size() == 3) {
                    Utility.showToast(this, "最多可添加3张图片。");
                    break;
                }
                imagePathList.add(path);
                needUpdate = true;
            }
            if (needUpdate) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    //拍照设置结束

    private void getUsername(){
        SharedPreferences pref = getSharedPreferences("UserConfig", MODE_PRIVATE);
        username = pref.getString("username", "");
    }

    /**
     * Builds a cancelable loading dialog with a transparent window background and its message
     * text.
     */
    private void setProgressDialog(){
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    /**
     * Builds the machine chooser from MaintenanceSHD, keeping only rows with MaintenanceFlg equal
     * to 1 and reading column 3 as the name and column 2 as SHD_ID. Uses the db field, so it must
     * run after getDataBaseData.
     */
    public void addMachineName(){
        factory = LayoutInflater.from(this);
        textEntryView = factory.inflate(R.layout.activity_setdialog_weite, null);
        list_setdialog_write = (ListView) textEntryView.findViewById(R.id.list_shd);

        Cursor c_shd = db.rawQuery("select * from MaintenanceSHD  ", null);
        c_shd.moveToFirst();
        shdEntity = new SHDEntity();
        List<SHDEntity.Data> list_data = new ArrayList<SHDEntity.Data>();
        // With an empty table only a toast is shown and alb stays null; with rows but none
        // flagged, the dialog is still built with an empty list.
        if(c_shd.getCount()>0){
            do{
                if(c_shd.getInt(c_shd.getColumnIndex("MaintenanceFlg"))==1){//判断该盾构机是否在盾构机暂存表里有可维保项目
                    SHDEntity.Data data = new SHDEntity.Data();
                data.setMachineName(c_shd.getString(3));
                data.setSHD_ID(c_shd.getInt(2));
                list_data.add(data);}
            }while(c_shd.moveToNext());
            shdEntity.setData(list_data);
            if(shdEntity != null && shdEntity.getData() != null){
                listMaintenanceWriteDialog = new ListMaintenanceWriteDialog(getApplicationContext(), shdEntity);

                list_setdialog_write.setAdapter(listMaintenanceWriteDialog);
                alb = new AlertDialog.Builder(this).setView(textEntryView)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        }).create();
            }else{
                Toast.makeText(this,"当前用户未绑定盾构机,请先绑定!", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,"当前用户未绑定盾构机,请先绑定!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sums the measured height of every row and adds the dividers between rows. For example, three
     * rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px. measure(0,0) measures each row
     * with no size limit.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListMaintenanceWriteAdapter listAdapter = (ListMaintenanceWriteAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // getView is called without a recycled view, so each row is inflated again just to be
            // measured.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.invalidate();
    }




}
