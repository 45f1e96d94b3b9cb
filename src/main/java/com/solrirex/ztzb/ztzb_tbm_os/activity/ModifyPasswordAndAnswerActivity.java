/*
 * Lets the user named by the "UserName" intent extra set a new password and a security answer. The
 * submit click checks the trimmed inputs in a fixed order (both passwords match, neither is empty,
 * the answer is not empty, both are 6 to 10 characters), then startThread shows the progress
 * dialog and sends UserName, Password and Q1 to LoginService.ModifyInitPwd on a worker thread. The
 * worker reports back to the main-thread handler with message 1 for success, or -1 for a false
 * status or any exception. The two text watchers recolour the status views while the user types.
 * Both watchers and the click handler overwrite the shared password fields, and the handler reads
 * them.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SecurityPwdResultEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.LoginService;

import org.json.JSONObject;

public class ModifyPasswordAndAnswerActivity extends Activity {
    private EditText edt_modify_answer,edt_passworld,edt_passworld_agin;
    private TextView txt_new_password_agin,txt_new_password_msg_agin; //密码状态框
    /**
     * Written by the click handler and by both text watchers on every edit, so password always
     * holds the last trimmed text of the first field; the success branch of the handler passes it
     * on to LoginActivity.
     */
    private String password,password_agin,answer,userName;
    private Button btn_submit;//提交按钮
    /**
     * Set on every branch of the submit checks; it is true only when all of them pass.
     */
    private boolean isOk = false;//判断是否可以修改密码
    private Handler handler;
    private Dialog dialog;
    private LoginService service;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_and_answer);
        // Order matters: findView must run before setListner, which attaches listeners to the
        // views, and setProgressDialog must run before createHandler, whose messages dismiss the
        // dialog.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListner();
    }

    private void beforeStart() {
        // getStringExtra returns null when the extra is absent, and this value is sent unchanged
        // as UserName in the request.
        userName = getIntent().getStringExtra("UserName");
        service = new LoginService(this);
    }

    private void findView() {
         edt_modify_answer = findViewById(R.id.edt_modify_answer);
         edt_passworld = findViewById(R.id.edt_passworld);
         edt_passworld_agin = findViewById(R.id.edt_passworld_agin);
         txt_new_password_agin = findViewById(R.id.txt_new_password_msg);
         txt_new_password_msg_agin = findViewById(R.id.txt_new_password_msg_agin);
         btn_submit = findViewById(R.id.btn_submit);
    }
    private void setProgressDialog() {
        // Loading dialog shown by startThread for the length of the request; it is cancellable, so
        // the back key can hide it while the worker thread keeps running.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }
    private void createHandler(){
        // Created on the main thread in onCreate, so handleMessage runs on the UI thread even
        // though the messages are sent from the worker thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismissed before the switch so the dialog closes for every message code,
                // including codes other than 1 and -1.
                dialog.dismiss();
                switch (msg.what){
                    case 1:
                        Intent intent = new Intent(ModifyPasswordAndAnswerActivity.this,LoginActivity.class);
                        // Hands the newly chosen password to the login screen under the "password"
                        // key, then finish removes this screen from the back stack.
                        intent.putExtra("password",password);
                        startActivity(intent);
                        finish();
                        break;
                    case -1:
                        showToast("提交失败，请稍后重试");
                        break;
                }
            }
        };
    }

    private void showToast(String msgText) {
        Toast.makeText(this,msgText,Toast.LENGTH_SHORT).show();
    }

    private void setListner() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed, so "  abc123 " is checked and sent as "abc123"; surrounding
                // spaces never count toward the length limit.
                password = edt_passworld.getText().toString().trim();
                password_agin = edt_passworld_agin.getText().toString().trim();
                answer = edt_modify_answer.getText().toString().trim();
                // The match is checked first, so two different empty-vs-filled entries report a
                // mismatch rather than an empty password; on mismatch both status views turn to
                // the error background.
                if (!password.equals(password_agin)){
                    isOk = false;
                    txt_new_password_msg_agin.setBackgroundResource(R.drawable.password_error);
                    txt_new_password_agin.setBackgroundResource(R.drawable.password_error);
                    showToast("两次输入的密码不一致，请确认");
                }else{
                    isOk=true;
                    if (password.isEmpty()) {
                        isOk = false;
                        showToast("密码不能为空");
                    }else{
                        isOk=true;
                        if (password_agin.isEmpty()) {
                            isOk = false;
                            showToast("密码不能为空");
                        }else{
                            isOk=true;
                            if (answer.isEmpty()) {
                                isOk = false;
                                showToast("答案不能为空");
                            }else{
                                isOk=true;
                                // Bounds are inclusive: a 5-character password such as "abc12"
                                // shows the length toast, while "abc123" (6) and a 10-character
                                // value both pass.
                                if (password.length() >= 6 && password.length() <=10){
                                    isOk=true;
                                    if (password_agin.length() >= 6 && password_agin.length() <=10){
                                        isOk=true;
                                        if (isOk) {
                                            // Reached only after every check above has passed.
                                            startThread();
                                        }
                                    }else{
                                        isOk=false;
                                        showToast("密码长度必须在6-10位的数字或者字母");
                                    }
                                } else{
                                    isOk = false;
                                    showToast("密码长度必须在6-10位的数字或者字母");
                                }
                            }
                        }
                    }
                }
            }
        });
        // The first field's watcher can only turn the status views to the ok state, while the
        // second field's watcher sets either ok or error.
        edt_passworld.addTextChangedListener(textWatcher_one);
        edt_passworld_agin.addTextChangedListener(textWatcherx_two);
    }
    private void startThread(){
        // Shown on the UI thread before the worker starts; the handler dismisses it when the
        // result arrives.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("UserName",userName);
                    obj.put("Password",password);
                    // The answer is read again from the view here rather than from the answer
                    // field captured at click time; both are trimmed the same way.
                    obj.put("Q1",edt_modify_answer.getText().toString().trim());
                    SecurityPwdResultEntity result = service.ModifyInitPwd(obj);
                    // A true status leads to message 1, which opens the login screen; a false
                    // status leads to -1 and the retry toast.
                    if (result.isStatus()) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(-1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }
    /**
     * edittext监听器
     *
     */
    private TextWatcher textWatcherx_two= new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            //密码
            password = edt_passworld.getText().toString().trim();
            password_agin = edt_passworld_agin.getText().toString().trim();

            // Ok only when both trimmed values are equal and the first is 6 to 10 characters long;
            // for example "abc123" in both fields is ok, while "abc123" against "abc12" is an
            // error.
            if (password.equals(password_agin) && password.length()>=6&&password.length()<=10){
                txt_new_password_msg_agin.setBackgroundResource(R.drawable.password_ok);
                txt_new_password_agin.setBackgroundResource(R.drawable.password_ok);
            }
            else{
                txt_new_password_msg_agin.setBackgroundResource(R.drawable.password_error);
                txt_new_password_agin.setBackgroundResource(R.drawable.password_error);
            }
        }
    };
    /**
     * Watcher for the first field; unlike the second field's watcher it has no else branch, so an
     * edit that breaks the match leaves the backgrounds as they were.
     */
    private TextWatcher textWatcher_one= new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            //密码
            password = edt_passworld.getText().toString().trim();
            password_agin = edt_passworld_agin.getText().toString().trim();

            // Same condition as the second field's watcher; when it is false, nothing is changed.
            if (password.equals(password_agin) && password.length()>=6&&password.length()<=10){
                txt_new_password_msg_agin.setBackgroundResource(R.drawable.password_ok);
                txt_new_password_agin.setBackgroundResource(R.drawable.password_ok);
            }
        }
    };
}
