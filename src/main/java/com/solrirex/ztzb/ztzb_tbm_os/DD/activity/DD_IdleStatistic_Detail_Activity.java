/*
 * Shows the idle shield machines of one company, chosen by the companyId and companyName extras
 * sent from the statistics list. Startup reads the extras, sets up the pull-to-refresh list and a
 * loading dialog, creates the handler, then runs a background load through DDService. The thread
 * posts 1 when the result is non-null and its status flag is true, else 0. The handler dismisses
 * the dialog and either fills the count and list or shows a failure toast.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_SHD_Idle_Statistic_Detail_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDIdleStatisticDetail;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;

/**
 * 每个企业闲置盾构统计详情
 */

public class DD_IdleStatistic_Detail_Activity extends Activity {

    private Dialog dialog;
    /**
     * Static, so all instances share it; startLoadDataThread copies it into a local so the thread
     * posts to the handler that was current when it started.
     */
    private static Handler handler;
    private DDService service;
    private DD_SHD_Idle_Statistic_Detail_Adapter adapter;
    /**
     * Becomes 0 when the extra is missing, and that value goes to the service unchanged.
     */
    private int companyId;
    private String companyName;
    private SHDIdleStatisticDetail shdIdleStatisticDetail;
    private ZrcListView zrcList;
    private TextView txt_idle_count;
    private TextView txt_companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_idle_statistic_detail);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);
        // beforeStart must run before findView, which writes companyName into its text view.
        beforeStart();
        findView();
        setProgressDialog();
        createHandler();
        setListner();
        startLoadDataThread();
    }

    private void beforeStart() {
        service = new DDService(this);
        Intent intent = getIntent();
        companyId = intent.getIntExtra("companyId",0);
        companyName = intent.getStringExtra("companyName");
    }

    private void findView() {
        zrcList = (ZrcListView) findViewById(R.id.list_shd);
        // 设置样式
        SimpleHeader header = new SimpleHeader(this);
        // Colours are ARGB ints with full alpha.
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcList.setHeadable(header);
        zrcList.setHeadable(header);
        // 设置样式
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xff33bbee);
        zrcList.setFootable(footer);
        // 设置列表项出现动画（可选）
        zrcList.setItemAnimForTopIn(R.anim.topitem_in);
        zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        txt_idle_count = (TextView) findViewById(R.id.txt_idle_count);
        txt_companyName = (TextView) findViewById(R.id.txt_companyName);
        txt_companyName.setText(companyName);
    }

    private void setProgressDialog() {
        dialog = new Dialog(this,R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    private void createHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(DD_IdleStatistic_Detail_Activity.this, "数据请求失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        setListData(shdIdleStatisticDetail);
                        break;
                }
            }
        };
    }

    private void startLoadDataThread() {
        dialog.show();
        // Captured before the thread starts, so a later reassignment of the static handler does
        // not redirect this load's message.
        final Handler loadHandler = handler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    shdIdleStatisticDetail = service.getSHDIdleStaticsByCompanyId(companyId);
                    // A null result and a result with a false status both count as failure and
                    // post 0.
                    if (shdIdleStatisticDetail != null && shdIdleStatisticDetail.isStatus()){
                        loadHandler.sendEmptyMessage(1);
                    }else {
                        loadHandler.sendEmptyMessage(0);
                    }
                    // The pause comes after the message is sent, so it does not delay the screen
                    // update.
                    Thread.sleep(200);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Empty; this screen registers no extra listeners.
     */
    private void setListner() {

    }

    private void setListData(SHDIdleStatisticDetail shdIdleStatisticDetail) {
        // Reached only through message 1, so the entity is non-null here; the text is the record
        // count plus the unit, so 4 records show "4台".
        txt_idle_count.setText(shdIdleStatisticDetail.getData().size()+"台");
        // The adapter gets the whole entity rather than just its list.
        adapter = new DD_SHD_Idle_Statistic_Detail_Adapter(this,shdIdleStatisticDetail);
        zrcList.setAdapter(adapter);
    }
}
