/*
 * Shows a server-rendered curve page in a WebView for one of up to two entries of the
 * SHDListEntity passed in the launching intent, with two radio buttons to switch between them.
 * findView labels the buttons from entries 0 and 1 and loads the page for entry 0. Each button's
 * click handler parses its tag back into ids, takes its entry's Line_No and reloads. _projectId,
 * _areaId, _tbmId and _Line_No are shared state that LoadVMTWeb reads to build the page URL.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

/**
 * 在线监测--变频曲线
 */
public class Monitor6 extends Activity
{

    private Handler handler;
    private Dialog dialog;
    private RadioButton tbm1;
    private RadioButton tbm2;
    private WebView webView;
    private int _boxId = 0;
    public int _projectId = 0;
    public int _areaId = 0;
    /**
     * 默认新的刀盘id
     */
    public int _tbmId = 0;
    /**
     * 控制箱line_no
     */
    public int Line_No;
    /**
     * Line number of the selected entry, sent as the Line_No query parameter.
     */
    public int _Line_No = 0;
    /**
     * 刀盘列表实体类
     */
    public SHDListEntity _shd_lst;

    private ProjectService project_service;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_monitor7);
        // beforeStart must come first because findView reads _shd_lst, and setProgressDialog must
        // precede findView because findView shows the dialog.
        beforeStart();
        setProgressDialog();
        findView();
        setListner();
    }


    private void beforeStart()
    {
        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        // The launching intent must carry this extra, since findView calls getData() on it with no
        // null check.
        _shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");
    }

    private void findView()
    {
        tbm1 = (RadioButton) findViewById(R.id.tbm1);
        tbm2 = (RadioButton) findViewById(R.id.tbm2);
        // With an empty list neither button gets a tag, the ids stay 0 and the page still loads
        // with SHD_ID=0 and Line_No=0.
        if(_shd_lst.getData().size() >0)
        {
            _boxId = _shd_lst.getData().get(0).getBoxId();
            _tbmId = _shd_lst.getData().get(0).getShdId();
            _Line_No = _shd_lst.getData().get(0).getLine_No();
            // Tag format is shdId_boxId, e.g. shdId 12 and boxId 3 give "12_3"; the click
            // listeners split it on the underscore to recover both ids.
            tbm1.setTag(_tbmId+"_"+_boxId);
            tbm1.setText(Html.fromHtml("<u>"+_shd_lst.getData().get(0).getShdName()+"</u>"));
            if(_shd_lst.getData().size() >1)
            {
                tbm2.setTag(_shd_lst.getData().get(1).getShdId()+"_"+_shd_lst.getData().get(1).getBoxId());
                tbm2.setText(Html.fromHtml("<u>"+_shd_lst.getData().get(1).getShdName()+"</u>"));
            }else {
                // With a single entry the second button is hidden, so only entry 0 can be
                // selected.
                tbm2.setVisibility(View.GONE);
            }
        }
        webView = (WebView) findViewById(R.id.webView);
        // loadUrl returns before the page arrives, so this show/dismiss pair is brief; the
        // WebViewClient callbacks keep the dialog up while the page actually loads.
        dialog.show();
        LoadVMTWeb();
        dialog.dismiss();
    }

    /**
     * 加载变频曲线H5页面
     */
    private void LoadVMTWeb()
    {
        webView.clearHistory();
        //动画曲线路径
        String url = "http://tbm3.monitor.example/Cms/ProjectMonitor/SingnalAnaliyseMobile?ProjectId="+_projectId+"&AreaId="+_areaId+"&SHD_ID="+_tbmId+"&Line_No=" + _Line_No;
        // For projectId 5, areaId 2, tbmId 12 and Line_No 1 the query is
        // ?ProjectId=5&AreaId=2&SHD_ID=12&Line_No=1.
        webView.loadUrl(url);
        // Each call installs a fresh WebViewClient in place of the previous one.
        webView.getSettings().setJavaScriptEnabled(true);
        //重写方法 监测加载H5页面状态（开始加载 加载完成）
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                //显示加载进度条
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                //页面加载完毕后隐藏加载进度条
                dialog.dismiss();
            }

            // Loading every followed link into the same WebView and returning true keeps
            // navigation inside this activity instead of handing the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 监听tbm1 tbm2 加载变频曲线页面
     */
    private void setListner()
    {
        tbm1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((TextView)v).setTextColor(getResources().getColor(R.color.black));
                // A button with no tag, as when the list is empty, is only recoloured and triggers
                // no reload.
                if (v.getTag() == null)
                {
                    return;
                }
                // Tag "12_3" yields _tbmId 12 and _boxId 3.
                _tbmId = Integer.valueOf(((TextView) v).getTag().toString().split("_")[0]) ;
                _boxId = Integer.valueOf(((TextView) v).getTag().toString().split("_")[1]) ;
                // Entry 0 matches tbm1, whose tag came from the same entry.
                _Line_No = _shd_lst.getData().get(0).getLine_No();
                dialog.show();
                Log.d("test111","第3步");
                LoadVMTWeb();
                dialog.dismiss();
                Log.d("test111","第4步");
            }
        });
        tbm2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((TextView)v).setTextColor(getResources().getColor(R.color.black));
                if (v.getTag() == null)
                {
                    return;
                }

                _tbmId = Integer.valueOf(((TextView) v).getTag().toString().split("_")[0]) ;
                _boxId = Integer.valueOf(((TextView) v).getTag().toString().split("_")[1]) ;
                // This reads entry 1. It is only reachable when the list has at least two entries,
                // because otherwise tbm2 is GONE or has no tag.
                _Line_No = _shd_lst.getData().get(1).getLine_No();
                dialog.show();
                Log.d("test111","第5步");
                LoadVMTWeb();
                dialog.dismiss();
                Log.d("test111","第6步");
            }
        });
    }

    /**
     * 初始化加载dialog
     */
    private void setProgressDialog()
    {
        // Custom-styled dialog with a transparent window background; back or a touch outside
        // closes it.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }
}
