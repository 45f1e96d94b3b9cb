/*
 * Shows a web monitoring page for one of up to two machines taken from the "_shd_lst" extra.
 * beforeStart reads the project, area and list from the intent. findView labels two radio buttons
 * from the first two list entries, tags each with "shdId_boxId", and loads the page for the first
 * entry. A click parses the tag back into _tbmId and _boxId, takes Line_No from the matching list
 * entry, and reloads. The WebView client shows the progress dialog while a page loads and keeps
 * followed links inside the view.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

public class Monitor2 extends Activity{


    private WebView webView;

    /**
     * Expected in the launching intent; findView calls getData on it without a null check.
     */
    public SHDListEntity _shd_lst;
    private int _boxId = 0;
    public int _projectId = 0;
    public int _areaId = 0;
    public int _tbmId = 0;
    public int _Line_No = 0;
    public int Line_No;
    private Handler handler;
    private Dialog dialog;
    private ProjectService project_service;
    private RadioButton tbm1;
    private RadioButton tbm2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_monitor2);
        beforeStart();
        // Built before findView, because findView starts the first page load and the page client
        // shows this dialog.
        setProgressDialog();
        findView();
        setListner();
    }

    private void beforeStart() {
        Intent intent = this.getIntent();
        _projectId = intent.getIntExtra("_projectId",0);
        _areaId = intent.getIntExtra("_areaId",0);
        _shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");
    }

    private void findView() {
        tbm1 = (RadioButton) findViewById(R.id.tbm1);
        tbm2 = (RadioButton) findViewById(R.id.tbm2);
        // With an empty list no tags are set, so both click listeners return early, and the first
        // load uses SHD_ID=0 and Line_No=0.
        if (_shd_lst.getData().size() > 0) {
            _boxId = _shd_lst.getData().get(0).getBoxId();
            _tbmId = _shd_lst.getData().get(0).getShdId();
            _Line_No = _shd_lst.getData().get(0).getLine_No();
            // Tag format is shdId then boxId joined by an underscore; for example shdId 12 with
            // boxId 3 gives "12_3", which the click handler splits back into 12 and 3.
            tbm1.setTag(_tbmId + "_" + _boxId);
            tbm1.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(0).getShdName() + "</u>"));
            // The second button is used only when a second entry exists; otherwise it is hidden.
            if (_shd_lst.getData().size() > 1) {
                tbm2.setTag(_shd_lst.getData().get(1).getShdId() + "_" + _shd_lst.getData().get(1).getBoxId());
                tbm2.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(1).getShdName() + "</u>"));
            } else {
                tbm2.setVisibility(View.GONE);
            }

        }
        webView = (WebView) findViewById(R.id.webView);
        LoadVMTWeb();
    }

    private void LoadVMTWeb() {
        // Clears the back history on every reload, so switching machines does not leave the
        // previous page in history.
        webView.clearHistory();
        String url = "http://tbm3.monitor-host.example/Cms/ProjectMonitor/VMTMobile?ProjectId=" + _projectId + "&AreaId=" + _areaId + "&SHD_ID=" + _tbmId + "&Line_No=" + _Line_No;
        Log.d("获取Tags", url);
        Log.d("web url", url);
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置Web视图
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
                // Loading the link in this same view and returning true keeps navigation inside
                // the WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }

        });
    }


    private void setListner() {
        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Untagged buttons (no list entry) do nothing when clicked.
                if (v.getTag() == null) {
                    return;
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.black));
                _tbmId = Integer.valueOf(((TextView) v).getTag().toString().split("_")[0]);
                _boxId = Integer.valueOf(((TextView) v).getTag().toString().split("_")[1]);
                // The line number comes from list entry 0 rather than from the tag; the tbm2
                // listener uses entry 1 the same way.
                _Line_No = _shd_lst.getData().get(0).getLine_No();
                LoadVMTWeb();
            }
        });
        tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.black));
                _tbmId = Integer.valueOf(((TextView) v).getTag().toString().split("_")[0]);
                _boxId = Integer.valueOf(((TextView) v).getTag().toString().split("_")[1]);
                _Line_No = _shd_lst.getData().get(1).getLine_No();
                LoadVMTWeb();
            }
        });
    }

    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        // Touching outside the dialog also closes it; the page keeps loading, and onPageFinished
        // later calls dismiss again.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");

    }
}
