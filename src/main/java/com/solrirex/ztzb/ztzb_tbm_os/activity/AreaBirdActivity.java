/*
 * Loads the bird's-eye web page of one project area into a WebView, using the _projectId and
 * _areaId extras, with the area name in the heading. A loading dialog is shown whenever a page
 * starts and dismissed when it finishes. Links open in the same WebView.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;

/**
 * 区间鸟瞰图: the area's bird's-eye web page, loaded like the attitude page of Monitor2.
 */
public class AreaBirdActivity extends Activity {

    private WebView webView;
    private TextView txt_areaName;
    private Dialog dialog;
    /**
     * Both ids default to 0 when the starting intent lacks them, and the page is still requested
     * with those values.
     */
    public int _projectId = 0;
    public int _areaId = 0;
    private String AreaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_bird);
        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        AreaName = intent.getStringExtra("AreaName");
        // Must run before LoadBirdWeb, whose page callbacks show and dismiss this dialog.
        setProgressDialog();
        txt_areaName = (TextView) findViewById(R.id.txt_areaName);
        // A null AreaName leaves only the label and a trailing space.
        txt_areaName.setText(getResources().getString(R.string.dash_area_bird) + " " + (AreaName == null ? "" : AreaName));
        webView = (WebView) findViewById(R.id.webView);
        LoadBirdWeb();
    }

    private void LoadBirdWeb() {
        String url = "http://tbm3.monitor-host.example/Cms/ProjectMonitor/AreaBirdMobile?ProjectId=" + _projectId + "&AreaId=" + _areaId;
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        // Touching outside also hides the spinner, while the page keeps loading.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }
}
