/*
 * Lets a user submit an answer to a security question after first login, then sends them back to
 * the login screen. A click on submit shows the loading dialog and starts a worker thread that
 * posts a JSON request through LoginService. The worker reports the outcome only as a message code
 * (-1, 1 or 3). The main-thread handler then dismisses the dialog and acts on that code.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SecurityPwdResultEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.LoginService;

import org.json.JSONObject;

/**
 * 首次登录设置密保
 */

public class SetQ1Activity extends Activity
{
    private EditText edt_answer;
    private Button btn_submit;
    private LoginService service;

    private Dialog dialog;

    private Handler handler;

    /**
     * Account name passed in under the "UserName" extra and sent unchanged with the answer; it is
     * null if the caller did not supply it.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_q1);
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListner();
    }

    private void beforeStart()
    {
        userName = getIntent().getStringExtra("UserName");

        service = new LoginService(this);
    }

    private void findView()
    {
        edt_answer = (EditText) findViewById(R.id.edt_answer);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    private void setProgressDialog()
    {
        dialog = new Dialog(SetQ1Activity.this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // Cancelable, so the user can dismiss the spinner, but the request thread keeps running
        // and its result still reaches the handler.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    private void createHandler()
    {
        // Created on the UI thread in onCreate, so handleMessage runs there and may touch views
        // and start activities, while the worker thread only posts codes.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);

                // Dismissed before the switch so every outcome code clears the loading state,
                // whichever branch follows.
                dialog.dismiss();
                switch (msg.what)
                {
                    case -1:
                        showToast("提交失败，请稍后重试");
                        break;
                    case 1:
                        //跳转到登陆
                        Intent intent = new Intent(SetQ1Activity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes this form from the back stack once the answer is
                        // accepted.
                        finish();
                        break;
                    case 3:
                        showToast("用户名错误");
                        break;
                }
            }
        };
    }

    private void setListner()
    {
        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (edt_answer.getText().toString().length() > 0 && edt_answer.getText() != null)
                {
                    startThread();
                }
                else
                {
                    Toast.makeText(SetQ1Activity.this, "答案不能为空！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void startThread()
    {
        dialog.show();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    JSONObject obj = new JSONObject();
                    obj.put("UserName", userName);
                    // Password goes as an empty string; only the user name and the trimmed answer
                    // carry input.
                    obj.put("Password", "");
                    obj.put("Q1", edt_answer.getText().toString().trim());

                    SecurityPwdResultEntity results = service.SetQ1(obj);

                    Log.e("uiouoi", results.toString());

                    // A false status wins and reports failure whatever data holds; with status
                    // true, data 1 means accepted and data 3 a wrong user name.
                    if (results != null && !results.isStatus())
                    {
                        handler.sendEmptyMessage(-1);
                    }
                    else if (results != null && results.getData() == 1)
                    {
                        handler.sendEmptyMessage(1);
                    }
                    else if (results != null && results.getData() == 3)
                    {
                        handler.sendEmptyMessage(3);
                    }
                }
                catch (Exception e)
                {
                    // Any exception while building the JSON or calling the service is reported the
                    // same way as a rejected request, as code -1.
                    handler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    private void showToast(String msg)
    {
        Toast.makeText(SetQ1Activity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
