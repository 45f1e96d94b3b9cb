/*
 * Lets the user edit and submit the stop reason for one record. The record id, shield, date, stop
 * time and current reason come from the launching intent, and the user name from the UserConfig
 * preferences. OK sends the text on a background thread through TimeEffectService, and the handler
 * shows the outcome. The overridden finish returns returnType as the result code: 1 after a
 * successful save, 0 after cancel, and 3 when the screen is closed any other way, such as by back.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.AboutEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.PostStopReason;
import com.solrirex.ztzb.ztzb_tbm_os.service.TimeEffectService;

/**
 * 停机原因录入编辑
 */
public class EditStopActivity extends Activity {
    private AboutEntity data;
    private TimeEffectService apiDao;
    /**
     * A background result is delivered to the handler of the instance that started it.
     */
    private Handler handler;
    private Dialog dialog;
    private TextView shd, date, stop_time;
    private EditText et_reason;
    private Button btnOK, btnCancle;
    /**
     * Result code read by finish; it stays 3 unless cancel sets 0 or a successful save sets 1.
     */
    private int returnType = 3;
    /**
     * Record id from the intent, 0 when absent, sent together with the reason.
     */
    private int id = 0;
    private String username = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and its layout is
        // applied only after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_edit_stop);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);
        beforeStart();
        findView();
        setLinter();
        createHandler();
        setProgressDialog();
    }

    private void beforeStart() {
        apiDao = new TimeEffectService(this);
    }

    private void findView() {
        ((TextView) findViewById(R.id.title)).setText("停机原因录入");
        shd = (TextView) findViewById(R.id.shd);
        date = (TextView) findViewById(R.id.date);
        stop_time = (TextView) findViewById(R.id.stop_time);
        et_reason = (EditText) findViewById(R.id.et_reason);
        btnOK = (Button) findViewById(R.id.btnOK);
        btnCancle = (Button) findViewById(R.id.btnCancle);
        id = getIntent().getIntExtra("id", 0);
        // Mode 0 is Context.MODE_PRIVATE.
        username = this.getSharedPreferences("UserConfig", 0).getString("username", "");
        shd.setText(getIntent().getStringExtra("shd"));
        date.setText(getIntent().getStringExtra("date"));
        stop_time.setText(getIntent().getStringExtra("stop_time"));
        et_reason.setText(getIntent().getStringExtra("reason"));
    }

    private void setLinter() {
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Blank or whitespace-only input only shows a toast and keeps the screen open,
                // with no request sent.
                if (TextUtils.isEmpty(et_reason.getText().toString().trim())) {
                    Toast.makeText(EditStopActivity.this, "请输入停机原因！", Toast.LENGTH_LONG).show();
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // flag stays false when the service throws, so a thrown call and a refused
                        // one both become message 2.
                        boolean flag = false;
                        PostStopReason data = new PostStopReason();
                        data.setId(id);
                        data.setReason(et_reason.getText().toString());
                        data.setUsername(username);
                        try {
                            flag = apiDao.DoStopReason(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (flag) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }
                }).start();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancel returns result 0 without sending anything.
                returnType = 0;
                finish();
            }
        });
    }

    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                // 0 is posted only by startLoadListThread, 1 closes the screen with result 1, and
                // 2 keeps it open for another try.
                switch (msg.what) {
                    case 0:
                        Toast.makeText(EditStopActivity.this, "注意，数据服务失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 1://处理成功后，返回结果并关闭界面
                        Toast.makeText(EditStopActivity.this, "处理成功", Toast.LENGTH_SHORT).show();
                        // Set before finish because the overridden finish reads it for the result
                        // code.
                        returnType = 1;
                        EditStopActivity.this.finish();
                        break;
                    case 2:
                        Toast.makeText(EditStopActivity.this, "处理失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    private void startLoadListThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posts 1 when data is set, which finishes with result 1, and 0 otherwise,
                    // which shows the service-failure toast.
                    if (data != null) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        // The loading dialog can be dismissed by back or by a touch outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed and does nothing else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // setResult has to run before super.finish for the caller to receive the code; the intent
        // carries no extras.
        setResult(returnType, intent);
        super.finish();
    }
}
