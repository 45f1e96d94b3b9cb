package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsDetailEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.NewsService;

/**
 * 资讯详情: 按 "infoid" 读取一条资讯
 */
public class NewsDetailActivity extends Activity {
    private TextView txt_news_title, txt_news_info, txt_news_content;
    private NewsService service;
    private NewsDetailEntity detail;
    private int infoId;
    private Dialog dialog;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        startLoadDataThread();
    }

    private void beforeStart() {
        service = new NewsService(this);
        // Lower-case key "infoid"; 0 when absent.
        infoId = getIntent().getIntExtra("infoid", 0);
    }

    private void findView() {
        txt_news_title = (TextView) findViewById(R.id.txt_news_title);
        txt_news_info = (TextView) findViewById(R.id.txt_news_info);
        txt_news_content = (TextView) findViewById(R.id.txt_news_content);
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
                // Message 1 is sent only when detail is non-null, its status is true and its data
                // is non-null.
                if (msg.what == 1) {
                    NewsDetailEntity.DataBean data = detail.getData();
                    txt_news_title.setText(data.getTitle());
                    // Provider, update time and read count joined by two spaces; a read count of
                    // 12 ends the line with "阅读 12".
                    txt_news_info.setText(data.getProvider() + "  " + data.getDataUpdTime() + "  阅读 " + data.getReadTimes());
                    // Content arrives as HTML; Html.fromHtml turns its basic tags into styled
                    // text.
                    txt_news_content.setText(Html.fromHtml(data.getContent()));
                } else {
                    Toast.makeText(NewsDetailActivity.this, "数据请求失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private void startLoadDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    detail = service.getNewsDetail(infoId);
                    // A missing reply, status false or missing data all send 0, which shows the
                    // request-failure toast.
                    handler.sendEmptyMessage(detail != null && detail.isStatus() && detail.getData() != null ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
