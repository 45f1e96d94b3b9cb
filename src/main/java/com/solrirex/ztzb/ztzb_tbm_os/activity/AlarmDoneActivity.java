/*
 * Fills the alarm fields from a ProjectAlarmInfo.DataEntity passed as the "info" Parcelable extra,
 * and from a project name passed as a separate string extra.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectAlarmInfo;

/**
 * 报警处理情况: 显示传来的报警记录 "info" 及其处理人和恢复时间
 */
public class AlarmDoneActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_done);
        // Precondition: the starting intent carries this record under "info", since every field
        // below is read from it directly.
        ProjectAlarmInfo.DataEntity info = getIntent().getParcelableExtra("info");
        ((TextView) findViewById(R.id.txt_alarm_project)).setText(getIntent().getStringExtra("ProjectName"));
        ((TextView) findViewById(R.id.txt_alarm_tiketNo)).setText(info.getTiketNo());
        ((TextView) findViewById(R.id.txt_alarm_deviceName)).setText(info.getDeviceName());
        ((TextView) findViewById(R.id.txt_alarm_occurTime)).setText(info.getTimestamp());
        ((TextView) findViewById(R.id.txt_alarm_level)).setText(info.getAlarmLevel());
        ((TextView) findViewById(R.id.txt_alarm_content)).setText(info.getMessage());
        ((TextView) findViewById(R.id.txt_alarm_disposeMan)).setText(info.getDisposeMan());
        ((TextView) findViewById(R.id.txt_alarm_recoveryTime)).setText(info.getRecoveryTime());
    }
}
