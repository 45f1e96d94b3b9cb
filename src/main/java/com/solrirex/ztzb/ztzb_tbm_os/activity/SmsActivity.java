/*
 * Registers a user after confirming a mobile number with a one-time SMS code. Tapping the send
 * control validates the number, generates a six-digit code on a worker thread and asks MainService
 * to deliver it, while a second thread counts down the resend delay. Tapping submit compares the
 * typed number and code with the ones last sent and, on a match, calls the registration service on
 * another worker. Worker threads share VerifyCode and RETRY_INTERVAL with the UI thread and report
 * back only through handler message codes.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.service.MainService;

import java.security.SecureRandom;

public class SmsActivity extends Activity implements View.OnClickListener {

    private TextView msmSend, btnSubmit, NAME;// 短信   提交
    private EditText etCaptchaNum, etPhoneNum;// 验证码  电话号码
    private MainService apiDao;//调用短信接口
    private Handler handler;
    /**
     * Instantiated directly in beforeStart and used only to read its hostmac field when
     * registering.
     */
    public LoginActivity login;
    /**
     * Code last generated; it stays 0 until a send happens, and generated codes are at least
     * 100000, so 0 means none was sent yet.
     */
    private int VerifyCode;
    private String userName, mobile;
    /**
     * Number the current code was sent to, so a code is refused once the phone field holds a
     * different number.
     */
    private String codeMobile;
    private ImageView ivClear;
    private Dialog dialog;


    /**
     * Seconds left before another code can be requested; the countdown thread decrements it and
     * the handler shows and resets it.
     */
    private int RETRY_INTERVAL = 120;//重发间隔 (60 * 2)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);

        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListner();
    }

    public void beforeStart() {

        login = new LoginActivity();

        Intent intent = getIntent();
        try {
            userName = intent.getStringExtra("UserName");
            // The mobile extra is only a starting value; send and submit both replace it with the
            // phone field's text.
            mobile = intent.getStringExtra("Mobile");
        } catch (Exception e) {

        }
    }

    public void findView() {
        etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
        etCaptchaNum = (EditText) findViewById(R.id.etCaptchaNum);
        NAME = (TextView) findViewById(R.id.NAME);

        msmSend = (TextView) findViewById(R.id.msmSend);
        btnSubmit = (TextView) findViewById(R.id.btnSubmit);

        NAME.setText(userName);
    }

    public void setProgressDialog() {
        dialog = new Dialog(SmsActivity.this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    public void createHandler() {
        // Built on the UI thread, so view updates happen there; -9 and -8 drive the countdown, 0
        // and 1 report registration.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case -9:
                        msmSend.setText(RETRY_INTERVAL + "s");
                        break;
                    case -8:
                        msmSend.setText("重新获取验证码");
                        msmSend.setClickable(true);//获取验证码按钮可按
                        // Restored so the next send starts a full 120-second wait.
                        RETRY_INTERVAL = 120;

                        break;
                    case 0:
                        Toast.makeText(SmsActivity.this, "注册成功!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(SmsActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        Toast.makeText(SmsActivity.this, "注册失败，请联系系统管理员!", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    public void setListner() {
        msmSend.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msmSend:
                sendSMS();
                break;
            case R.id.btnSubmit:
                MsgCheck();
                break;
            default:
                break;
        }
    }

    //发送验证码
    private void sendSMS() {

        mobile = etPhoneNum.getText().toString();

        //输入的电话号码有误时不往下执行
        if (!isMobileNO(mobile))
        {
            Toast.makeText(SmsActivity.this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Recorded before sending so submit can check the code against this exact number.
            codeMobile = mobile;
            startLoadListThread();//开启短信验证码获取线程

            // Stays disabled until message -8 arrives, so no second code can be requested during
            // the countdown.
            msmSend.setClickable(false);//获取验证码按钮不可按
            msmSend.setText(RETRY_INTERVAL + "s");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Starting at 120, the loop runs 120 times with a one-second sleep each,
                    // posting -9 so the label shows the remaining seconds, then -8 re-enables
                    // resending.
                    for (; RETRY_INTERVAL > 0; RETRY_INTERVAL--) {
                        handler.sendEmptyMessage(-9);
                        if (RETRY_INTERVAL <= 0) {
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    handler.sendEmptyMessage(-8);
                }
            }).start();
        }
    }

    //输入的电话号码验证
    public static boolean isMobileNO(String mobileNums) {
        // Example: "13812345678" matches, "12812345678" fails on the second digit, and any
        // ten-digit input fails on length.
        String telRegex = "[1][3578]\\d{9}";//"[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobileNums)) return false;
        else return mobileNums.matches(telRegex);
    }

    //开启短信验证码获取线程
    private void startLoadListThread() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // nextInt(900000) yields 0 to 899999, so adding 100000 gives 100000 to 999999,
                    // always six digits; e.g. 0 becomes 100000.
                    VerifyCode = new SecureRandom().nextInt(900000) + 100000;//验证码
                    String content = "您的验证码是：" + VerifyCode + "。请不要把验证码泄露给其他人。";//传到服务端的短信内容

                    apiDao = new MainService(SmsActivity.this);

                    apiDao.sendSMSCheck("SMS_ACCOUNT", "SMS_PASSWORD", mobile, content);

                } catch (Exception e) {
                    // A failed send is only printed; the countdown still runs and the user sees no
                    // message.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //验证码验证
    private void MsgCheck() {
        mobile = etPhoneNum.getText().toString(); //手机号
        String etNum = etCaptchaNum.getText().toString();//验证码

        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(SmsActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etNum)) {
            Toast.makeText(SmsActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
        }
        //判断 输入的验证码是否和短信验证码一致
        else if (VerifyCode == 0 || !mobile.equals(codeMobile) || !etNum.equals(String.valueOf(VerifyCode))) {
            Toast.makeText(SmsActivity.this, "验证码错误！", Toast.LENGTH_SHORT).show();
        } else {
            startLoadListThread2();//开启注册线程
        }
    }

    //开启注册线程
    private void startLoadListThread2() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    apiDao = new MainService(SmsActivity.this);

                    //调用注册接口
                    if (apiDao.register(userName, mobile, login.hostmac).equals("success"))//hostmac——权限管理
                    {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
