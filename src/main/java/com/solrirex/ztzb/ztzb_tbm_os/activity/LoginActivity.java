/*
 * Signs a user in. The login button runs LoginService.login on a worker thread, which posts -1 for
 * a thrown error, 0 for a null result and 1 for success to a main-thread Handler. On success the
 * account details go into the UserConfig preferences, the next screen is picked from the account's
 * check flags, and this activity finishes. The thread writes the result into loginInfo, which is
 * read only after message 1. Links open password recovery with the typed user name, and the
 * maintenance screen.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.LoginInfoEntity;
import com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity.MaintenanceActivity;
import com.solrirex.ztzb.ztzb_tbm_os.service.LoginService;

/**
 * 登录: 首次登录按 Q1Check(0 未设密保, 2 密码已重置) 与 SmsCheck(0 未绑定手机) 转到对应界面
 */
public class LoginActivity extends Activity {
    /**
     * Device id from Settings.Secure.ANDROID_ID, set each time this screen is created. It is
     * static, so other code can read it afterwards.
     */
    public static String hostmac;

    private EditText edt_username, edt_password;
    private Button btn_login;
    private TextView txt_forget;
    private LoginService service;
    private LoginInfoEntity loginInfo;
    private Dialog dialog;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The order matters: the service and the fields come first, and the listeners come last
        // because their clicks use the dialog and the handler.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListner();
    }

    private void beforeStart() {
        service = new LoginService(this);
        hostmac = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void findView() {
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        txt_forget = (TextView) findViewById(R.id.txt_forget);

        SharedPreferences sharedPre = getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        edt_username.setText(sharedPre.getString("username", ""));
        // A "password" extra from the starting intent wins over the saved one. Only a missing
        // extra falls back, so an empty extra still clears the field.
        String password = getIntent().getStringExtra("password");
        edt_password.setText(password != null ? password : sharedPre.getString("password", ""));
    }

    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                // Any other what value only dismisses the dialog.
                switch (msg.what) {
                    case -1:
                        showToast("网络连接失败，请稍后重试");
                        break;
                    case 0:
                        showToast("用户名或密码错误");
                        break;
                    case 1:
                        // Saved before the next screen starts, so screens that read companyId from
                        // UserConfig see the new account.
                        saveUser();
                        startActivity(nextIntent());
                        // Finishing removes the login screen, so pressing back on the next screen
                        // does not return here.
                        finish();
                        break;
                }
            }
        };
    }

    private void setListner() {
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty checks the raw text. A user name made only of spaces passes and is sent
                // trimmed to an empty string, while the password is sent untrimmed.
                if (TextUtils.isEmpty(edt_username.getText()) || TextUtils.isEmpty(edt_password.getText())) {
                    showToast("用户名和密码不能为空！");
                } else {
                    startThread(edt_username.getText().toString().trim(), edt_password.getText().toString());
                }
            }
        });
        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPassWordActivity.class);
                intent.putExtra("UserName", edt_username.getText().toString().trim());
                startActivity(intent);
            }
        });
        findViewById(R.id.txt_maintenance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, MaintenanceActivity.class));
            }
        });
    }

    private void startThread(final String username, final String password) {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loginInfo = service.login(username, password);
                    // A null result is reported as 0, which the handler shows as a wrong user name
                    // or password.
                    handler.sendEmptyMessage(loginInfo == null ? 0 : 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    private void saveUser() {
        LoginInfoEntity.DataEntity data = loginInfo.getData();
        // The stored user name is the server's LoginName, not the typed text, while the stored
        // password is the typed one. commit writes synchronously.
        getSharedPreferences("UserConfig", Context.MODE_PRIVATE).edit()
                .putString("username", data.getLoginName())
                .putString("password", edt_password.getText().toString())
                .putInt("companyId", data.getCompanyId())
                .putInt("CompanyLevel", data.getCompanyLevel())
                .putString("companyName", data.getCompanyName())
                .putBoolean("realAlarm", data.isRealAlarm())
                .commit();
    }

    private Intent nextIntent() {
        LoginInfoEntity.DataEntity data = loginInfo.getData();
        Intent intent = new Intent(this, MainActivity.class);
        // Q1Check is tested first, so SmsCheck only matters when Q1Check is neither 0 nor 2. For
        // example, Q1Check 1 with SmsCheck 0 opens SmsActivity with the mobile number, and Q1Check
        // 0 with SmsCheck 0 opens SetQ1Activity. Otherwise MainActivity stays.
        if (data.getQ1Check() == 0) {
            intent = new Intent(this, SetQ1Activity.class);
        } else if (data.getQ1Check() == 2) {
            intent = new Intent(this, ModifyPasswordAndAnswerActivity.class);
        } else if (data.getSmsCheck() == 0) {
            intent = new Intent(this, SmsActivity.class);
            intent.putExtra("Mobile", data.getMobile());
        }
        // Every target gets the login name as "UserName".
        intent.putExtra("UserName", data.getLoginName());
        return intent;
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
