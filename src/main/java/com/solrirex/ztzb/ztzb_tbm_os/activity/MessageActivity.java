/*
 * Shows one message passed in the launching Intent. Four string extras fill four TextViews:
 * ProjectName goes to the top title, AreaName to the title line, Timestamp to the date and Message
 * to the body.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;

//消息的显示界面
public class MessageActivity extends Activity {
    private TextView title_message;
    private TextView date_message;
    private TextView new_message;
    private TextView top_title_message;
    private String message_title;
    private String message_date;
    private String message_new_content;
    private String AreaName;
    private String message_top_title_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        Intent inten = getIntent();
        //主标题
        AreaName = inten.getStringExtra("ProjectName");
        //标题
        message_title = inten.getStringExtra("AreaName");
        //日期
        message_date = inten.getStringExtra("Timestamp");
        //消息具体内容
        message_new_content = inten.getStringExtra("Message");
        // When an extra is missing, getStringExtra returns null and the matching TextView shows
        // empty text.
        title_message= (TextView) findViewById(R.id.title_message);
        date_message= (TextView) findViewById(R.id.date_message);
        new_message = (TextView) findViewById(R.id.new_message);
        top_title_message = (TextView) findViewById(R.id.top_title_message);
        title_message.setText(message_title);
        date_message.setText(message_date);
        new_message.setText(message_new_content);
        top_title_message.setText(AreaName);
    }


}
