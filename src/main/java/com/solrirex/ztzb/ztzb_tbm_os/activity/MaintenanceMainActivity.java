/*
 * Lists maintenance master records for one of at most two machines passed in the launching intent,
 * and opens MaintenanceSelect for a tapped record. findView fills two tabs from the first two
 * machine entries, storing each machine id as the tab's tag and making the first machine current.
 * startLoadDataThread fetches records for the current _tbmId on a worker thread; the handler then
 * builds the list with message 1 or shows a toast with message 0. Tapping a tab switches _tbmId to
 * that tab's machine and reloads.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.MaintenanceMastaAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceMastaRecord;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;

public class MaintenanceMainActivity extends Activity {
    private ZrcListView zrcList;
    private MaintenanceMastaAdapter adapter;
    public int _projectId = 0;
    public int _areaId = 0;
    /**
     * Id of the machine whose records are loaded. findView sets it, tab clicks change it, and the
     * load thread reads it.
     */
    public int _tbmId = 0;
    private Dialog dialog;
    private Handler handler;
    private ProjectService service;
    private MaintenanceMastaRecord maintenanceMastaRecord;
    /**
     * Taken from the first machine entry only.
     */
    public int Line_No;
    /**
     * Machine list from the intent. findView dereferences it, so the intent must carry it.
     */
    public SHDListEntity _shd_lst;
    private RadioGroup ll_tbm;
    private TextView tbm1;
    private TextView tbm2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView sets the first _tbmId before the first load, and setListner runs after findView
        // because it needs both tabs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_main);
        beforeStart();
        setProgressDialog();
        findView();
        createHandler();
        startLoadDataThread();
        setListner();
    }

    private void beforeStart() {
        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        _shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");
        service = new ProjectService(this);
    }

    private void findView() {
        zrcList = (ZrcListView) findViewById(R.id.zrclist_maintenance);
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xFF0066AA);
        header.setCircleColor(0xFF33BBEE);
        zrcList.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xFF33BBEE);
        zrcList.setFootable(footer);
        zrcList.setItemAnimForTopIn(R.anim.topitem_in);
        zrcList.setItemAnimForBottomIn(R.anim.bottomitem_in);
        ll_tbm = (RadioGroup) findViewById(R.id.ll_tbm);
        tbm1 = (TextView) findViewById(R.id.tbm1);
        tbm2 = (TextView) findViewById(R.id.tbm2);
        // With an empty list both tabs keep their layout text and get no tag, and tapping one then
        // does nothing. With one entry the second tab is hidden.
        if (_shd_lst.getData().size() > 0) {
            Line_No = _shd_lst.getData().get(0).getLine_No();
            _tbmId = _shd_lst.getData().get(0).getShdId();
            tbm1.setTag(_tbmId);
            // The name is wrapped in <u> tags so the tab text shows underlined.
            tbm1.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(0).getShdName() + "</u>"));
            if (_shd_lst.getData().size() > 1) {
                tbm2.setTag(_shd_lst.getData().get(1).getShdId());
                tbm2.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(1).getShdName() + "</u>"));
            } else {
                tbm2.setVisibility(View.GONE);
            }
        }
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
        // Runs on the UI thread because the handler is created in onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    //错误
                    case 0:
                        Toast.makeText(MaintenanceMainActivity.this, "\u93c6\u509b\u68e4\u93c1\u7248\u5d41\u951b\ufffd", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:

                        // maintenanceMastaRecord is assigned on the worker thread before message 1
                        // is posted.
                        setAdapter(maintenanceMastaRecord);
                        break;
                }
            }
        };
    }

    private void setListner() {
        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) return;
                // The tag holds the machine id stored in findView; it goes through toString and
                // back to an int.
                _tbmId = Integer.valueOf(((TextView) v).getTag().toString());
                // White text marks the selected tab and black text the other.
                tbm1.setTextColor(0xFFFFFFFF);
                tbm2.setTextColor(0xFF000000);
                startLoadDataThread();
            }
        });
        tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) return;
                _tbmId = Integer.valueOf(((TextView) v).getTag().toString());
                tbm2.setTextColor(0xFFFFFFFF);
                tbm1.setTextColor(0xFF000000);
                startLoadDataThread();
            }
        });
    }

    private void startLoadDataThread() {
        dialog.show();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fetches for whatever _tbmId holds when the thread runs, so a quick second
                    // tab click can change the target.
                    maintenanceMastaRecord = service.getMaintennaceMastaRecord(_tbmId);
                    if (maintenanceMastaRecord == null || maintenanceMastaRecord.getData().size() == 0) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception ex) {
                    dialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private void setAdapter(final MaintenanceMastaRecord data) {
        // Fixed when the adapter is built; a later tab click changes _tbmId but not this copy.
        final int tbmId = _tbmId;
        adapter = new MaintenanceMastaAdapter(this, data.getData());
        zrcList.setAdapter(adapter);
        zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                Intent intent = new Intent(MaintenanceMainActivity.this, MaintenanceSelect.class);
                intent.putExtra("_projectId", _projectId);
                intent.putExtra("_areaId", _areaId);
                // The machine id is the one the shown records were loaded for.
                intent.putExtra("_tbmId", tbmId);
                // position indexes the same record list the adapter was built from.
                intent.putExtra("maintenanceId", data.getData().get(position).getMaintennaceID());
                startActivity(intent);
            }
        });
    }
}
