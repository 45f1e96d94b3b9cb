/*
 * Shows the tool-change records for one shield machine picked from the list passed in the
 * launching Intent, and opens a detail screen when a record is tapped. onCreate reads the extras,
 * binds the two radio buttons to the first two list entries, builds the progress dialog and the
 * main-thread handler, then starts a background load. The load thread stores its result in the
 * shared data field and posts message 1 or 0. The handler dismisses the dialog and then either
 * fills the ListView or shows a toast. Tapping a machine button, or coming back to this screen,
 * runs the load again with the current shd_id and Line_No.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.SHDToolChangeAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDToolChangeData;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

/**
 * 刀具更换记录
 */

public class SHDToolChangeActivity extends Activity {

    private RadioButton tbm1;
    private RadioButton tbm2;
    private RadioGroup ll_tbm;
    private TextView text_shdToolChange_id;

    private ListView list_shdTool;
    private SHDToolChangeAdapter adapter;
    private Dialog dialog;

    private ProjectService service;
    private Handler handler;


    /**
     * Query keys forwarded to getSHDToolChangeData; project and area come from the Intent extras
     * and default to 0 when an extra is absent.
     */
    public int _projectId = 0;
    public int _areaId = 0;
    /**
     * shd_id 1 and Line_No 0 are the values the load uses when the passed list is empty; otherwise
     * findView overwrites both with the first entry's values.
     */
    public int shd_id = 1;
    public int Line_No = 0;

    /**
     * Only the first two entries of this list get a button; the whole object is forwarded
     * unchanged to the detail screen.
     */
    public SHDListEntity _shd_lst;

    /**
     * Written by the load thread before it posts message 1, and read by setView on the main thread
     * when that message arrives.
     */
    private SHDToolChangeData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shdtool_change);
        // beforeStart must run before findView, which reads _shd_lst. createHandler must run
        // before startLoadListThread, because the worker thread posts to handler.
        beforeStart();
        findView();//查找布局控件
        setProgressDialog();
        setListener();
        createHandler();//创建GUI线程处理器
        startLoadListThread();
    }

    private void beforeStart(){
        service =new ProjectService(this);

        Intent intent=getIntent();

        _projectId=intent.getIntExtra("_projectId",0);
        _areaId=intent.getIntExtra("_areaId",0);
        // Callers must supply this extra, since findView reads its data list without a null check.
        _shd_lst=(SHDListEntity)intent.getSerializableExtra("_shd_lst");
    }


    private void findView(){
        ll_tbm=(RadioGroup)findViewById(R.id.ll_tbm);
        tbm1=(RadioButton) findViewById(R.id.tbm1);
        tbm2=(RadioButton)findViewById(R.id.tbm2);

        // With an empty list neither button gets a tag, so both click handlers return early and
        // only the default query runs. With one entry tbm2 is hidden; entries [A, B, C] put A on
        // tbm1 and B on tbm2, and C gets no button.
        if(_shd_lst.getData().size()>0) {
            //设置默认
            shd_id=_shd_lst.getData().get(0).getShdId();
            Line_No=_shd_lst.getData().get(0).getLine_No();
            tbm1.setTag(_shd_lst.getData().get(0).getShdId());
            // Html.fromHtml renders the <u> wrapper, so the button label appears underlined.
            tbm1.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(0).getShdName() + "</u>"));
            if(_shd_lst.getData().size()>1){
                tbm2.setTag(_shd_lst.getData().get(1).getShdId());
                tbm2.setText(Html.fromHtml("<u>" +_shd_lst.getData().get(1).getShdName()+"</u>"));
            }else {
                tbm2.setVisibility(View.GONE);
            }
        }

        list_shdTool=(ListView)findViewById(R.id.list_shdTool);
    }

    private void setListener(){
        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the tag set in findView; with no tag set (empty list) the tap is ignored.
                if(view.getTag()==null){
                    return;
                }
                dialog.show();
                // The tag is the shdId set in findView, turned back into an int through toString.
                // Line_No is read from the same index 0, so the pair sent to the service belongs
                // to one entry.
                shd_id=Integer.valueOf(((TextView)view).getTag().toString());
                Line_No=_shd_lst.getData().get(0).getLine_No();
                startLoadListThread();
            }
        });
        tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getTag()==null){
                    return;
                }
                dialog.show();
                shd_id=Integer.valueOf(((TextView)view).getTag().toString());
                // Index 1 matches the entry whose shdId was put on tbm2 in findView.
                Line_No=_shd_lst.getData().get(1).getLine_No();
                startLoadListThread();
            }
        });
        list_shdTool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent(SHDToolChangeActivity.this,SHDToolChangeDetailActivity.class);
                // The record id is taken from the text of the row's text_shdToolChange_id view, so
                // the adapter's rows must put a numeric id there; parseInt throws on any other
                // text.
                intent.putExtra("_ID",Integer.parseInt(((TextView)view.findViewById(R.id.text_shdToolChange_id)).getText().toString()));
                intent.putExtra("_projectId",_projectId);
                intent.putExtra("_areaId",_areaId);
                // Project, area and machine list are passed on so the detail screen gets the same
                // context this one received.
                intent.putExtra("_shd_lst",_shd_lst);
                startActivity(intent);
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
     * Loads on a background thread and reports to handler: 1 with data, 0 with null or an
     * exception.
     */
    public void startLoadListThread(){
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The service call runs on this worker thread, and data is assigned before the
                    // message is sent, so the handler always sees the result of this call.
                    data=service.getSHDToolChangeData(_projectId,_areaId,shd_id,Line_No);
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

    private void createHandler(){
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                // The dismiss call comes before the switch, so every load ends the spinner whether
                // or not data came back.
                dialog.dismiss();
                switch (msg.what){
                    case 0:
                        Toast.makeText(SHDToolChangeActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        setView();
                        break;
                }
            }
        };
    }

    private void setView(){
        // A new adapter is built on each successful load, replacing the list contents with
        // data.getData().
        adapter=new SHDToolChangeAdapter(SHDToolChangeActivity.this,data.getData());
        list_shdTool.setAdapter(adapter);


    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the user returns from another activity, such as the detail screen,
        // so the list is fetched again with the current shd_id and Line_No.
        startLoadListThread();
    }
}
