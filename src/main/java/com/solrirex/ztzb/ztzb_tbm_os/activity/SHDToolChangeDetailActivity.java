/*
 * Loads the items of one tool-change record, chosen by the _ID extra, into a list, and submits
 * each item's result to the service once the user confirms. onCreate reads the extras and the
 * saved login name, wires the buttons, builds the progress dialog and the handler, then starts a
 * load. Worker threads write data or jsonResult and post message codes 0 to 3. The handler
 * dismisses the dialog, fills the list on 1, and on 2 shows a success toast and closes the screen.
 * setPost builds the submitted JSON from the same data list the adapter displays.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonResult;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.SHDToolChangeDetailAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDToolChangeDetailData;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 刀具更换明细审核
 */

public class SHDToolChangeDetailActivity  extends AppCompatActivity{

    private Button btn_submit_no;
    private Button btn_submit_ok;

    private ListView  list_shdToolChangeDetail;
    private SHDToolChangeDetailAdapter adapter;
    private Dialog dialog;

    private ProjectService service;
    private Handler handler;

    /**
     * Record id from the extra, 0 when absent; it keys both the detail load and the ID field of
     * the submitted JSON.
     */
    private int _ID=0;
    public int _projectId = 0;
    public int _areaId = 0;
    public SHDListEntity _shd_lst;

    private SHDToolChangeDetailData data;
    /**
     * Assigned by the submit thread and read only inside that same thread.
     */
    private JsonResult jsonResult;
    /**
     * Value stored under the username key of the UserConfig preferences, or an empty string if
     * none was saved; it is sent as LoginName.
     */
    private String LoginName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shdtool_change_detail);
        beforeStart();
        findView();//查找布局控件
        setProgressDialog();
        setListener();
        createHandler();//创建GUI线程处理器
        // The handler is created before the first load starts, so the worker thread always has a
        // target to post to.
        startLoadListThread();
    }

    private void beforeStart(){
        service =new ProjectService(this);

        Intent intent=getIntent();
        _ID=intent.getIntExtra("_ID",0);

        _projectId=intent.getIntExtra("_projectId",0);
        _areaId=intent.getIntExtra("_areaId",0);
        _shd_lst=(SHDListEntity)intent.getSerializableExtra("_shd_lst");

        LoginName=getSharedPreferences("UserConfig",Context.MODE_PRIVATE).getString("username","");
    }


    private void findView(){
        list_shdToolChangeDetail=(ListView)findViewById(R.id.list_shdToolChangeDetail);

        btn_submit_no=(Button)findViewById(R.id.btn_submit_no);
        btn_submit_ok=(Button)findViewById(R.id.btn_submit_ok);
    }

    private void setListener(){
        btn_submit_no.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the screen without sending anything.
                finish();
            }
        });
        btn_submit_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting goes through a confirmation alert first; only its positive button
                // starts the submit thread.
                onclickConfirm(view);
            }
        });
    }

    private void setProgressDialog(){
        dialog=new Dialog(this,R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);//点击外部可关闭
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv=(TextView)dialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText("加载中，请稍后...");
    }

    /**
     * Message 1 means data arrived, 0 means none, also when an exception is thrown.
     */
    public void startLoadListThread(){
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    data=service.getSHDToolChangeDetail(_ID);
                    if(data!=null) {
                        handler.sendEmptyMessage(1);
                    }else{
                        handler.sendEmptyMessage(0);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Message 2 on success, 3 when the server reports failure, jsonResult is null or an
     * exception is thrown.
     */
    public void startSubmitThread(){
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // setPost runs on this worker thread and reads data, which holds the loaded
                    // items only after message 1 has been handled.
                    jsonResult=service.setSHDToolChange(setPost());
                    if(jsonResult.isStatus()) {
                        handler.sendEmptyMessage(2);
                    }else{
                        handler.sendEmptyMessage(3);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private void createHandler(){
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                // Dismissal happens for all four codes, which ends the spinner shown by either
                // worker thread.
                dialog.dismiss();
                switch (msg.what){
                    case 0:
                        Toast.makeText(SHDToolChangeDetailActivity.this,"暂无数据!",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        setView();
                        break;
                    case 2:
                        Toast.makeText(SHDToolChangeDetailActivity.this,"提交成功!",Toast.LENGTH_SHORT).show();
                        // Closing returns to the list screen, and its onRestart reloads the
                        // records.
                        finish();
                        break;
                    case 3:
                        Toast.makeText(SHDToolChangeDetailActivity.this,"提交失败!请检查网络或其他原因!",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    private void setView(){
        adapter=new SHDToolChangeDetailAdapter(SHDToolChangeDetailActivity.this,data.getData());
        // The adapter is given this handler, so anything it posts lands in the switch above, which
        // also dismisses the progress dialog.
        adapter.handler=handler;
        list_shdToolChangeDetail.setAdapter(adapter);
    }

    /**
     * Builds {ID, LoginName, Details:[{Code, IsOK}, ...]} with one Details entry per loaded item,
     * in list order; two items fill indices 0 and 1. Any exception, for example when data is still
     * null, makes the method return null rather than a partial object.
     */
    private JSONObject setPost(){
        JSONObject jo=null;
        try {
            jo=new JSONObject();
            jo.put("ID",_ID);
            jo.put("LoginName",LoginName);

            JSONArray jArr=new JSONArray();
            for (int i=0;i<data.getData().size();i++){
                JSONObject jo2 = new JSONObject();
                jo2.put("Code",data.getData().get(i).getCode());
                jo2.put("IsOK",data.getData().get(i).getIsOK());
                jArr.put(i,jo2);
            }
            jo.put("Details",jArr);
        }catch (Exception ex){
            jo=null;
        }
        return  jo;
    }

    public void onclickConfirm(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(SHDToolChangeDetailActivity.this);
        builder.setTitle("温馨提示!");
        builder.setMessage("你确定要提交审核吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startSubmitThread();
            }
        });
        // The negative button adds nothing beyond the alert's default dismissal, so the user stays
        // on the screen.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        // This local dialog shadows the progress-dialog field inside this method only.
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

}
