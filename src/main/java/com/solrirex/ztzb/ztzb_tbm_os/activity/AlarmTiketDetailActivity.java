/*
 * Shows the six fields of an alarm ticket, each read from a string extra of the starting intent.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;

/**
 * 报警工单详情: 显示列表传来的工单号、设备、发生时间、级别和内容
 */
public class AlarmTiketDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_tiket_detail);
        // Precondition: the intent has extras. A missing key gives null, which the TextView shows
        // as empty text.
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.txt_alarm_project)).setText(bundle.getString("ProjectName"));
        ((TextView) findViewById(R.id.txt_alarm_tiketNo)).setText(bundle.getString("tiketNo"));
        ((TextView) findViewById(R.id.txt_alarm_deviceName)).setText(bundle.getString("deviceName"));
        ((TextView) findViewById(R.id.txt_alarm_occurTime)).setText(bundle.getString("occurTime"));
        ((TextView) findViewById(R.id.txt_alarm_level)).setText(bundle.getString("alarmLevel"));
        ((TextView) findViewById(R.id.txt_alarm_content)).setText(bundle.getString("alarmContent"));
    }
}
