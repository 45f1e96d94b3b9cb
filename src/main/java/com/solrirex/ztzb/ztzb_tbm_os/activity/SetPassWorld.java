/*
 * Lets the signed-in user change their password. It shows the stored user name, checks the two
 * new-password entries, and sends the old and new password to the service on a worker thread.
 * onCreate builds the progress dialog before findview and creates the handler before setListner,
 * because the click listener uses both. The worker stores the response in updatepassworld and
 * posts 0 when it is null, or 1 otherwise. For message 1, the handler reads the response's status
 * code to choose the toast.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.UpdatePassworld;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.util.NetWorkingUtil;

public class SetPassWorld extends Activity {
    /**
     * Response from the last update call; it is written on the worker thread and read by the
     * handler only after message 1, so it is non-null there.
     */
    private UpdatePassworld updatepassworld;
    //用户名
private TextView txt_user;
    private Button btn_update;
    private EditText edt_passworld,edt_newpassworld1,edt_newpassworld2;
    //service
    private ProjectService service;
    //thread
    private Handler handler;
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acttivity_set_passworld);
        beforeStart();
        setProgressDialog();
        findview();
        createHandler();
        setListner();
    }

    /**
     * The service is created in findview instead, so nothing is needed here.
     */
    public void beforeStart()
    {

    }
    public void findview()
    {
        txt_user=(TextView)findViewById(R.id.txt_user);
        edt_passworld=(EditText)findViewById(R.id.edt_passworld);
        edt_newpassworld1=(EditText)findViewById(R.id.edt_new_password1);
        edt_newpassworld2=(EditText)findViewById(R.id.edt_new_password2);
        btn_update=(Button)findViewById(R.id.btn_update);
        // The service is built here, so findview must run before any click can start a request.
        service =new ProjectService(this);
    }

    private  void setProgressDialog(){

        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText(getResources().getString(R.string.loading));

    }
    private void setListner()
    {
        // The displayed name comes from the UserConfig preferences, or is empty if none was saved.
        // The request later uses txt_user's text as the user name.
        SharedPreferences sharedPre=getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        String username=sharedPre.getString("username","");
        sharedPre.getString("password","");
        txt_user.setText(username);

        btn_update.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The dialog is shown before the checks, so every early return below must dismiss
                // it.
                dialog.show();
                if(!NetWorkingUtil.isConn(SetPassWorld.this)) {
                    Toast.makeText(SetPassWorld.this,"暂无网络连接！",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }else{
// A minimum of 6 characters and matching new entries are checked; there is no upper limit.
if(edt_newpassworld1.length()<6)
{
    // length() counts the characters of the first new entry; "abc12" has 5 and fails here, and
    // both new fields are cleared.
    edt_newpassworld1.setText("");
    edt_newpassworld2.setText("");
    Toast.makeText(SetPassWorld.this,"密码必须是6-10位",Toast.LENGTH_LONG).show();
    dialog.dismiss();
    return;
}
// The two entries are compared as strings; "abcdef" against "abcdeg" clears both fields and stops.
// The old password is checked only by the server.
if(!edt_newpassworld1.getText().toString().equals(edt_newpassworld2.getText().toString()))
{
    edt_newpassworld1.setText("");
    edt_newpassworld2.setText("");
    Toast.makeText(SetPassWorld.this,"两次输入的密码不一致",Toast.LENGTH_LONG).show();
    dialog.dismiss();
    return;
}
                    //开启线程
                    startLoadDataThread(txt_user.getText().toString(),edt_passworld.getText().toString()
                            ,edt_newpassworld1.getText().toString());
                }
            }
        });
    }
    //GUI线程
    private void createHandler(){
        //线程更新UI
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what){
                    case 0:
                        Toast.makeText(SetPassWorld.this, "密码修改失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // Status values -1, 0 and 1 each get a toast; any other value is skipped
                        // and no message appears.
                        switch (updatepassworld.getData().getStatus()){
                            case -1:
                                Toast.makeText(SetPassWorld.this, "密码修改失败", Toast.LENGTH_SHORT).show();
                                break;//-1失败
                            case 0:
                                Toast.makeText(SetPassWorld.this, "原密码不对", Toast.LENGTH_SHORT).show();
                                break;//0，旧密码验证失败，原来密码不对
                            case  1:
                                Toast.makeText(SetPassWorld.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                                break;//1成功
                        }
                      break;
                }
            }
        };
    }
    //开启线程进行数据读取
    private void startLoadDataThread(final String username, final String oldpwd, final String newpwd){
        // The values arrive as final parameters captured by the Runnable, so the worker uses the
        // field texts as they were at the click.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null response posts 0. A non-null one posts 1 whatever its status, which
                    // leaves the status check to the handler.
                    updatepassworld =service.updatepassworld(username, oldpwd, newpwd);
                    if (updatepassworld == null) {
                        dialog.dismiss();
                        //读取失败
                        handler.sendEmptyMessage(0);
                    } else {
                        //读取成功
                        dialog.dismiss();
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();

    }
}
