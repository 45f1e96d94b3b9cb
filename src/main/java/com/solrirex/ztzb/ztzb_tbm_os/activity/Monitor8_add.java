package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.QualityDetailsSubmitEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

import org.json.JSONObject;

import java.util.Date;

/**
 * 添加隧道质量记录: 填写一环的管片错台和质量情况，经 UpQualityDetails 提交
 */
public class Monitor8_add extends Activity {
    private EditText edit_circle, edit_cuotai_content, edit_cuotai_position, edit_cuotai_man,
            edit_quality_content, edit_quality_position, edit_quality_man;
    private Spinner spinner_cuotai, spinner_quality;
    private Button btn_submit;
    private ProjectService service;
    private Dialog dialog;
    private Handler handler;
    private String result;
    /**
     * Where the record belongs; each one is 0 when the caller leaves out its extra.
     */
    private int _projectId, _areaId, shd_id, Line_No;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor8_add);
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty ring number is rejected here; getPost parses the text as an
                // integer.
                if (edit_circle.getText().length() == 0) {
                    Toast.makeText(Monitor8_add.this, "请输入环号！", Toast.LENGTH_SHORT).show();
                } else {
                    startSubmitThread(getPost());
                }
            }
        });
    }

    private void beforeStart() {
        service = new ProjectService(this);
        Intent intent = getIntent();
        // Extra keys are case-sensitive and must match the ones the caller puts.
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        shd_id = intent.getIntExtra("shd_id", 0);
        Line_No = intent.getIntExtra("Line_No", 0);
    }

    private void findView() {
        edit_circle = (EditText) findViewById(R.id.edit_circle);
        spinner_cuotai = (Spinner) findViewById(R.id.spinner_cuotai);
        edit_cuotai_content = (EditText) findViewById(R.id.edit_cuotai_content);
        edit_cuotai_position = (EditText) findViewById(R.id.edit_cuotai_position);
        edit_cuotai_man = (EditText) findViewById(R.id.edit_cuotai_man);
        spinner_quality = (Spinner) findViewById(R.id.spinner_quality);
        edit_quality_content = (EditText) findViewById(R.id.edit_quality_content);
        edit_quality_position = (EditText) findViewById(R.id.edit_quality_position);
        edit_quality_man = (EditText) findViewById(R.id.edit_quality_man);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // Cancelable, so back only closes the spinner. The submit thread keeps running and its
        // message still arrives.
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
                // Every outcome closes the progress dialog first.
                dialog.dismiss();
                if (msg.what == 1) {
                    Toast.makeText(Monitor8_add.this, "提交成功！", Toast.LENGTH_SHORT).show();
                    // The screen closes only on success, so after a failure the form stays filled
                    // for another try.
                    finish();
                } else {
                    Toast.makeText(Monitor8_add.this, "提交失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * 由表单生成提交的记录；错台和质量取下拉框的位置（错台 0 标准 1 高 2 中 3 低，质量 0 合格 1 不合格）
     */
    private JSONObject getPost() {
        Date now = new Date();
        QualityDetailsSubmitEntity entity = new QualityDetailsSubmitEntity();
        entity.setProjectId(_projectId);
        entity.setAreaId(_areaId);
        entity.setSHD_ID(shd_id);
        entity.setLine_No(Line_No);
        entity.setCircle(Integer.valueOf(edit_circle.getText().toString()));
        // The spinner position is sent as the code. The order of the spinner entries must match
        // the codes in the method comment.
        entity.setIsCuotai(spinner_cuotai.getSelectedItemPosition());
        entity.setCuotaiContent(edit_cuotai_content.getText().toString());
        entity.setCuotaiPosition(edit_cuotai_position.getText().toString());
        entity.setCuotaiRepairMan(edit_cuotai_man.getText().toString());
        // A repair date is set only when a repair person is entered (blanks ignored); otherwise it
        // is null.
        entity.setCuotaiRepairDate(edit_cuotai_man.getText().toString().trim().length() > 0 ? now : null);
        entity.setIsQuality(spinner_quality.getSelectedItemPosition());
        entity.setQualityContent(edit_quality_content.getText().toString());
        entity.setQualityPosition(edit_quality_position.getText().toString());
        entity.setQualityRepairMan(edit_quality_man.getText().toString());
        entity.setQualityRepairDate(edit_quality_man.getText().toString().trim().length() > 0 ? now : null);
        // One timestamp serves the record date and both repair dates.
        entity.setRecordDate(now);
        entity.setRecordMan(getSharedPreferences("UserConfig", MODE_PRIVATE).getString("username", ""));
        try {
            // Dates go out as text in the yyyy-MM-dd HH:mm:ss pattern instead of Gson's default.
            // The result is parsed into a JSONObject because UpQualityDetails takes one.
            return new JSONObject(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(entity));
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null when the JSON cannot be built.
            return null;
        }
    }

    private void startSubmitThread(final JSONObject post) {
        // Shown on the UI thread before the thread starts; the handler dismisses it.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result = service.UpQualityDetails(post);
                    // Success needs a reply whose "status" is true; optBoolean treats a missing
                    // field as false. A reply that is not JSON throws and counts as failure.
                    handler.sendEmptyMessage(result != null && new JSONObject(result).optBoolean("status") ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
