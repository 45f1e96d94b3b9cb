/*
 * Lists the locally stored maintenance tickets that are not yet marked sent, lets the user delete
 * one or all of them, and uploads them with their pictures. datasubmit reads the unsent tickets
 * and their detail rows from the SQLite file TBMCms.db into mlist and serialises the batch with
 * Gson. sendJson posts that JSON on a worker thread and turns the server's reply into a message
 * for handler. On the main thread, handler then sets SendStatus to 1 (success) or -1 (failure), or
 * reloads the list. For each ticket with an image path, sendJson also queues a message to hd, and
 * toUploadFile then sends that ticket's picture files through UploadUtil. mlist is shared by
 * datasubmit, sendJson and sendDataSuccess, so a batch must be built before it is sent or marked.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.ListMaintenanceMastaAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MastaDataToJson;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MastaListData;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.util.UploadUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UploadUtil's progress listener; its three callbacks only repackage their arguments as
 * messages for hd.
 */
public class MaintenanceRecord extends Activity implements UploadUtil.OnUploadProcessListener {
    private Button btn_datasubmit, btn_delete_record;
    private ProjectService service;
    private TextView txt_return_record;
    /**
     * Rows shown in the list; setAdapter reassigns it only when its query returns at least one
     * row.
     */
    private List<MastaListData> mastaListData;
    private ListMaintenanceMastaAdapter adapter;
    /**
     * The batch built by the latest datasubmit; sendJson reads its image paths and sendDataSuccess
     * reads its ticket ids, so each submit replaces the previous batch.
     */
    private List<MastaDataToJson.ListMaintenanceTiket> mlist;
    private Dialog dialog;
    /**
     * Message codes in msg.what for hd; the callbacks post UPLOAD_INIT_PROCESS and
     * UPLOAD_IN_PROCESS with sizes in arg1.
     */
    protected static final int TO_UPLOAD_FILE = 1;  //上传文件
    protected static final int UPLOAD_FILE_DONE = 2;  //上传完成
    private static final int UPLOAD_INIT_PROCESS = 4;//初始化...
    private static final int UPLOAD_IN_PROCESS = 5;//上传中...
    private final static String TAG = "uploadImage";
    /**
     * Image upload endpoint used by toUploadFile; findView replaces this default with
     * service.url("AddTicketPIC") on each onCreate.
     */
    private static String requestURL = "http://upload-server.example/APIMaintenance/AddTicketPIC";
    private String picPath = null; //图片路径名。
    public static final int TO_SELECT_PHOTO = 3;
    private ListView listView;
    /**
     * The worker threads in startLoadDataThread and sendJson post to it; it is rebuilt in
     * createHandler on each onCreate.
     */
    private Handler handler;


    /**
     * The order matters: setAdapter needs listView from findView, and createHandler must run
     * before any worker thread posts to handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_record);
        findView();
        setProgressDialog();
        createHandler();
        setAdapter();
        setOnclickListener();
    }

    /**
     * Besides binding views, this creates ProjectService, which sendJson also uses to resolve the
     * ticket endpoint.
     */
    private void findView() {
        service = new ProjectService(this);
        requestURL = service.url("AddTicketPIC");
        btn_datasubmit = (Button) findViewById(R.id.btn_datasubmit);
        txt_return_record = (TextView) findViewById(R.id.txt_return_record);
        btn_delete_record = (Button) findViewById(R.id.btn_delete_record);
        listView = (ListView) findViewById(R.id.maintenance_list);
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
    }

    /**
     * The dialog is cancelable, so the user can dismiss it with back while the upload thread keeps
     * running.
     */
    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_progressbar = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        tv_progressbar.setText("上传中,请稍后...");
    }

    /**
     * Runs on the main thread, both from onCreate and from handler message 1. The inner joins list
     * only tickets that have detail rows with matching item and department master rows. DISTINCT
     * covers every selected column, item name included. A ticket with three detail rows on two
     * different items therefore shows as two list rows.
     */
    private void setAdapter() {
        SQLiteDatabase db = openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);
        Cursor c_mTiket = db.rawQuery("select DISTINCT a.MTTItemCnt,a.Rating,a.CompletedDate,a.ChargeMan,a.ProcessDescribe,b.Status,a.SendStatus,a.Id,d.Name,c.MaintenanceItem from MaintenanceTiket as a join MaintenanceTiketDetail as b on a.Id=b.TiketID join MaintenanceItemMasta as c on b.MaintenanceItemId=c.MaintenanceItemId join MaintenanceMasta as d on a.DepartId=d.MaintenanceId where a.SendStatus!=1 order by a.CompletedDate desc", null);
        // The do-while below reads the current row before advancing, so it runs only after
        // getCount shows at least one row.
        c_mTiket.moveToFirst();
        if (c_mTiket.getCount() == 0) {
            // With no rows the adapter gets null, and Item_LongClick is not called on this path.
            adapter = new ListMaintenanceMastaAdapter(this, null);
            listView.setAdapter(adapter);
        } else {
            mastaListData = new ArrayList<>();
            do {
                MastaListData m = new MastaListData();
                // The indices follow the select list: 0 item count, 1 Rating, 2 CompletedDate, 3
                // ChargeMan, 6 SendStatus, 7 Id, 8 department Name, 9 item name. Columns 4 and 5
                // are not read.
                m.setMaintenanceName(c_mTiket.getString(8));
                m.setMaintenanceItemName(c_mTiket.getString(9));
                // A count of 5 gives the label "内含5项作业内容".
                m.setMTTItemCnt("内含" + c_mTiket.getInt(0) + "项作业内容");
                m.setRating(c_mTiket.getInt(1));
                m.setCompletedDate(c_mTiket.getString(2));
                m.setChargeMan(c_mTiket.getString(3));
                m.setSendStatus(c_mTiket.getInt(6));
                m.setId(c_mTiket.getInt(7));
                mastaListData.add(m);
            } while (c_mTiket.moveToNext());
            adapter = new ListMaintenanceMastaAdapter(this, mastaListData);
            listView.setAdapter(adapter);
            // The long-click listener captures this list, so a list position indexes the same row
            // shown by the adapter.
            Item_LongClick(mastaListData);
        }
    }

    private void setOnclickListener() {
        //返回
        txt_return_record.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same navigation as onBackPressed: open MaintenanceActivity and finish
                        // this one.
                        Intent i = new Intent(MaintenanceRecord.this, MaintenanceActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
        );

        //数据上传
        btn_datasubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check only gates the attempt; datasubmit itself reads the
                // database on the main thread.
                if (isNetworkAvailable(MaintenanceRecord.this) == true) {
                    datasubmit();
                } else {
                    Toast.makeText(getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
            }
        });

        //清空数据
        btn_delete_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MaintenanceRecord.this).setTitle("提示")
                        .setMessage("确认清空数据吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing deletes only rows with SendStatus other than 1, so sent
                                // history stays. Both deletes share one transaction; an
                                // SQLException skips setTransactionSuccessful, so endTransaction
                                // rolls both back. The toast is still shown.
                                SQLiteDatabase db = openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);
                                db.beginTransaction();
                                try {
                                    String sqlTiket = "delete from MaintenanceTiket where SendStatus!=1";
                                    String sqlTiketDetail = "delete from MaintenanceTiketDetail where SendStatus!=1";
                                    db.execSQL(sqlTiket);
                                    db.execSQL(sqlTiketDetail);
                                    db.setTransactionSuccessful();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                } finally {
                                    db.endTransaction();
                                    db.close();
                                }
                                // The reload goes through handler message 1, which calls
                                // setAdapter on the main thread.
                                startLoadDataThread();
                                Toast.makeText(MaintenanceRecord.this, "数据清空成功!", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * 上传数据
     */
    private void datasubmit() {
        // mlist is replaced before the count check, so an empty result leaves an empty batch.
        mlist = new ArrayList<>();
        SQLiteDatabase db = openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);
        // With select *, the indices below depend on the table's column order: 0 Id, 2 SHD_ID, 8
        // DepartId, 9 CompletedDate, 11 ChargeMan, 12 ProcessDescribe, 15 image path. Adding or
        // reordering columns shifts them.
        Cursor c_tiket = db.rawQuery("select * from MaintenanceTiket where SendStatus!=1", null);
        c_tiket.moveToFirst();
        if (c_tiket.getCount() == 0) {
            Toast.makeText(this, "暂无数据可以上传!", Toast.LENGTH_SHORT).show();
        } else {
            int i = 0;
            do {
                MastaDataToJson.ListMaintenanceTiket mdata = new MastaDataToJson.ListMaintenanceTiket();
                mdata.setId(c_tiket.getInt(0));
                mdata.setSHD_ID(c_tiket.getInt(2));
                mdata.setDepartId(c_tiket.getInt(8));
                mdata.setCompletedDate(c_tiket.getString(9));
                mdata.setChargeMan(c_tiket.getString(11));
                mdata.setProcessDescribe(c_tiket.getString(12));
                //上传的图片
                mdata.setImageSrc(c_tiket.getString(15)==null?"":c_tiket.getString(15));
                //保养明细
                Cursor c_tiket_detail = db.rawQuery("select a.*,b.MaintenanceCycle from MaintenanceTiketDetail as a join MaintenanceItemMasta as b on a.MaintenanceItemId=b.MaintenanceItemId where TiketID=? and SendStatus!=1", new String[]{String.valueOf(c_tiket.getInt(0))});
                c_tiket_detail.moveToFirst();
                int j = 0;
                List<MastaDataToJson.ListMaintenanceTiket.ListMaintenanceTiketDetail> mdetail_list = new ArrayList<>();
                // The do-while reads before checking, so each unsent ticket is expected to have at
                // least one unsent detail row that joins to an item master row.
                do {
                    MastaDataToJson.ListMaintenanceTiket.ListMaintenanceTiketDetail mdetail = new MastaDataToJson.ListMaintenanceTiket.ListMaintenanceTiketDetail();
                    mdetail.setMaintenanceItemId(c_tiket_detail.getInt(4));
                    mdetail.setRatting(c_tiket_detail.getInt(5));
                    mdetail.setCompletedDate(c_tiket_detail.getString(6));
                    mdetail.setProcessDescribe(c_tiket_detail.getString(9));
                    mdetail.setMaintenanceCycle(c_tiket_detail.getInt(12));
                    mdetail_list.add(mdetail);
                } while (c_tiket_detail.moveToNext());
                mdata.setListMaintenanceTiketDetail(mdetail_list);
                mlist.add(mdata);
            } while (c_tiket.moveToNext());
            MastaDataToJson m = new MastaDataToJson();
            m.setListMaintenanceTiket(mlist);
            Gson gson = new Gson();
            // Gson output is parsed back into a JSONObject for sendJson. If parsing throws, data
            // stays null and sendJson posts the text "null".
            String json = gson.toJson(m);
            JSONObject data = null;
            try {
                data = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendJson(data);
        }
    }

    /**
     * 长按删除
     */
    private void Item_LongClick(final List<MastaListData> list) {
        //删除
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // This single delete removes the ticket whatever its SendStatus, unlike the
                // clear-all button.
                new AlertDialog.Builder(MaintenanceRecord.this).setTitle("提示")
                        .setMessage("确认删除吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SQLiteDatabase db = openOrCreateDatabase("TBMCms.db", Context.MODE_PRIVATE, null);
                                db.beginTransaction();
                                try {
                                    String sqlTiket = "delete from MaintenanceTiket where Id=" + list.get(position).getId();
                                    String sqlTiketDetail = "delete from MaintenanceTiketDetail where TiketID=" + list.get(position).getId();
                                    // Detail rows go first and the ticket second, both in one
                                    // transaction; a failure in either rolls back both.
                                    db.execSQL(sqlTiketDetail);
                                    db.execSQL(sqlTiket);
                                    db.setTransactionSuccessful();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                } finally {
                                    db.endTransaction();
                                    db.close();
                                }
                                startLoadDataThread();
                                Toast.makeText(MaintenanceRecord.this, "数据删除成功!", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * 消息处理机制
     */
    private void createHandler() {
        // A Handler built without a Looper binds to the thread that runs onCreate, so
        // handleMessage runs on the main thread. Codes: 1 reloads the list, 2 is the reply "0", 3
        // is the reply "1", 4 is the reply "-1" or an I/O failure.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        setAdapter();
                        break;
                    case 2:
                        Toast.makeText(MaintenanceRecord.this, "数据未处理!", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        sendDataSuccess();
                        Toast.makeText(MaintenanceRecord.this, "数据上传成功!", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        sendDataFailed();
                        Toast.makeText(MaintenanceRecord.this, "数据上传失败,可能是网络或服务器原因!", Toast.LENGTH_SHORT).show();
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
                    // The message is sent before the sleep, so the pause does not delay the
                    // reload.
                    handler.sendEmptyMessage(1);
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void sendJson(final JSONObject data) {
        // The dialog is shown on the calling main thread before the worker starts.
        dialog.show();
        new Thread() {
            public void run() {
                // Looper.prepare gives this worker thread its own message queue; Looper.loop at
                // the end then runs that queue on this thread.
                Looper.prepare();
                try {
                    URL url = new URL(service.url("AddTicket"));
                    String content = String.valueOf(data);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set, at 5000 ms.
                    conn.setConnectTimeout(5 * 1000);//设置链接超时为5秒
                    conn.setDoOutput(true);//准备写出
                    conn.setRequestMethod("POST");//设置请求的方式为post
                    conn.setRequestProperty("User-Agent","Fiddler");
                    conn.setRequestProperty("Content-Type","application/json");
                    conn.setRequestProperty("Charset","UTF-8");
                    OutputStream os = conn.getOutputStream();
                    // getBytes() uses the platform default charset, which is UTF-8 on Android and
                    // matches the Charset header.
                    os.write(content.getBytes());
                    os.close();
                    int responseCode = conn.getResponseCode();//if==200==正确返回（成功

                    if (responseCode == 200) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(
                                conn.getInputStream(), "UTF-8"));
                        String line;
                        String response = "";
                        // Lines are joined without separators, and the whole body must equal "0",
                        // "1" or "-1" exactly. Any other body sends no status message, so
                        // SendStatus stays unchanged. For example, "1" leads to message 3, which
                        // sets SendStatus to 1.
                        while ((line = in.readLine()) != null) {
                            response += line;
                        }
                        if(response.equals("0")){
                            handler.sendEmptyMessage(2);
                        }else if (response.equals("1")) {
                            handler.sendEmptyMessage(3);
                        } else if (response.equals("-1")) {
                            handler.sendEmptyMessage(4);
                        }
                        // Runs after any 200 reply, whatever its body. Each ticket with an image
                        // path queues one TO_UPLOAD_FILE message carrying its Id in arg1. hd runs
                        // toUploadFile on the main thread, which reads the image paths from the
                        // database.
                        for (int i = 0; i < mlist.size(); i++) {
                            if(!mlist.get(i).getImageSrc().equals("")){
                                picPath="";
                                picPath+=mlist.get(i).getImageSrc();
                                Message msg = new Message();
                                msg.arg1 = mlist.get(i).getId();
                                msg.what = TO_UPLOAD_FILE;
                                hd.sendMessage(msg);
                            }

                        }
                        in.close();
                        // The activity finishes right after queuing. The handler and hd messages
                        // already queued are still delivered to this instance.
                        dialog.dismiss();
                        Intent i = new Intent(MaintenanceRecord.this, MaintenanceActivity.class);
                        startActivity(i);
                        finish();

                    } else {
                        // On a non-200 code no status message is sent, so the rows keep their
                        // SendStatus and stay in the list.
                        Intent i = new Intent(MaintenanceRecord.this, MaintenanceActivity.class);
                        startActivity(i);
                        finish();
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // An I/O failure is reported as a failed upload, as the reply "-1" is.
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                    dialog.dismiss();
                }
                Looper.loop();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MaintenanceActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * 判斷網路
     *
     * @param activity
     * @return
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Returns true as soon as any reported network is CONNECTED, and logs each network's state
        // and type to standard output along the way.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Called from handler message 3 on the main thread. There is no transaction, so an
     * SQLException partway through leaves the earlier tickets marked.
     */
    private void sendDataSuccess() {
        SQLiteDatabase db = openOrCreateDatabase("TBMCms.db", Activity.MODE_PRIVATE, null);
        try {
            // Marks the new and failed rows of the tickets in the sent batch as sent. A ticket
            // saved after the batch was built stays unsent.
            for (MastaDataToJson.ListMaintenanceTiket sent : mlist) {
                String sqlMTtiket = "update MaintenanceTiket set SendStatus=1 where (SendStatus=0 or SendStatus=-1) and Id=?";
                db.execSQL(sqlMTtiket, new Object[]{sent.getId()});
                String sqlMTTiketDetail = "update MaintenanceTiketDetail set SendStatus=1 where (SendStatus=0 or SendStatus=-1) and TiketID=?";
                db.execSQL(sqlMTTiketDetail, new Object[]{sent.getId()});
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        db.close();
    }

    /**
     * Unlike sendDataSuccess, this marks every row with SendStatus 0 as -1, not just the sent
     * batch. Rows already at -1 keep that value, stay listed, and are sent again by the next
     * datasubmit.
     */
    private void sendDataFailed() {
        SQLiteDatabase db = openOrCreateDatabase("TBMCms.db", Activity.MODE_PRIVATE, null);
        try {
            String sqlMTtiket = "update MaintenanceTiket set SendStatus=-1 where SendStatus=0";
            db.execSQL(sqlMTtiket);
            String sqlMTTiketDetail = "update MaintenanceTiketDetail set SendStatus=-1 where SendStatus=0";
            db.execSQL(sqlMTTiketDetail);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        db.close();
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // The message carries the response code in arg1 and the server text in obj.
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        hd.sendMessage(msg);
    }

    //定义一个hander主要是来侦听从有没有成功执行action
    private Handler hd = new Handler() {
        // hd is created during construction, so it also runs on the main thread. arg1 is read as a
        // ticket Id for every message, although for UPLOAD_FILE_DONE it holds the response code.
        public void handleMessage(android.os.Message msg) {
            int Id = msg.arg1;
            switch (msg.what) {
                case TO_UPLOAD_FILE:
                    toUploadFile(Id);
                    break;
                case UPLOAD_FILE_DONE: {
                    String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + UploadUtil.getRequestTime() + "秒";
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 上传文件
     */
    private void toUploadFile(int Id) {
        // The join returns one row per detail row, and only the first is read. The ticket is
        // therefore expected to still exist with at least one detail row.
        SQLiteDatabase db = openOrCreateDatabase("TBMCms.db", Activity.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("select a.SHD_ID,a.DepartId,a.ChargeMan,a.ImageSrc1,a.ImageSrc2,a.ImageSrc3 from MaintenanceTiket as a join MaintenanceTiketDetail as b on a.Id=b.TiketID where a.Id=?",new String[]{String.valueOf(Id)});
        c.moveToFirst();
        String fileKey = "pic";
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
        Map<String, String> params = new HashMap<>();
        // DepartId is sent under the key "MaintenanceId", and all three uploads share the same
        // parameters and the field name "pic".
        params.put("SHD_ID", String.valueOf(c.getInt(0)));
        params.put("MaintenanceId", String.valueOf(c.getInt(1)));
        params.put("ChargeMan", c.getString(2));

        // Each non-null path is uploaded separately. For example, with only ImageSrc1 and
        // ImageSrc3 set, uploadFile is called twice.
        if(c.getString(3)!=null){
            uploadUtil.uploadFile(c.getString(3), fileKey, requestURL, params);
        }
        if(c.getString(4)!=null){
            uploadUtil.uploadFile(c.getString(4), fileKey, requestURL, params);
        }
        if(c.getString(5)!=null){
            uploadUtil.uploadFile(c.getString(5), fileKey, requestURL, params);
        }
    }


    @Override
    public void onUploadProcess(int uploadSize) {
        // Forwards the bytes uploaded so far to hd with UPLOAD_IN_PROCESS.
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        hd.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        // Forwards the total file size to hd with UPLOAD_INIT_PROCESS before the transfer.
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        hd.sendMessage(msg);
    }
}
