/*
 * Hosts three bottom tabs for one project and area; each shows a fragment that is created on first
 * selection and after that only hidden or shown. On start the screen fetches the machine list on a
 * worker thread into shd_lst and posts 1 or 0. On 1 the handler opens the first tab and hands the
 * list to the fragments that take it. Each tab switch runs in one transaction that resets the menu
 * styling, hides every existing fragment, and adds or shows the chosen one. The bottom bar's
 * height is measured at first draw and passed to the monitor fragment.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

public class ProIndexActivity extends FragmentActivity implements View.OnClickListener {


    private FragmentManager fManager;
    LinearLayout menu_pro;
    LinearLayout menu_monitor;
    LinearLayout menu_data;
    LinearLayout buttom_menu_content;
    ImageView menu_image1;
    ImageView menu_image2;
    TextView menu_text1;
    TextView menu_text2;

    ProInfoFragment frag1;
    SHDMonitorFragment frag2;
    DataSupportFragment frag3;

    private Dialog dialog;
    private ProjectService service;
    private SHDListEntity shd_lst;
    private Handler handler;

    private int defaultChoice = 0;
    /**
     * Because currentChoice starts at 0, tapping the first tab does nothing until another tab has
     * been picked; the first tab first appears through the handler.
     */
    private int currentChoice = 0;
    private int _projectId = 0;
    private int _areaId = 0;
    private int bottom_height = 0;
    /**
     * Makes the pre-draw listener take bottom_height from the first pass only.
     */
    private boolean hasMeasured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pro_index);

        beforeStart();
        findView();

        setProgressDialog();
        setListner();
        createHandler();
        startLoadDataThread();
    }

    private void beforeStart() {
        service = new ProjectService(this);
        fManager = getSupportFragmentManager();

        // Missing extras leave both ids at 0.
        _projectId = this.getIntent().getIntExtra("projectId", 0);
        _areaId = this.getIntent().getIntExtra("areaId", 0);
    }

    private void findView() {
        menu_pro = (LinearLayout) findViewById(R.id.menu_pro);
        menu_monitor = (LinearLayout) findViewById(R.id.menu_monitor);
        menu_data = (LinearLayout) findViewById(R.id.menu_data);
        menu_image1 = (ImageView) findViewById(R.id.menu_image1);
        menu_image2 = (ImageView) findViewById(R.id.menu_image2);
        menu_text1 = (TextView) findViewById(R.id.menu_text1);
        menu_text2 = (TextView) findViewById(R.id.menu_text2);
        buttom_menu_content = (LinearLayout) findViewById(R.id.buttom_menu_content);

        final ViewTreeObserver vto = buttom_menu_content.getViewTreeObserver();

        // The listener stays registered and runs before every draw; returning true lets each draw
        // go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    bottom_height = buttom_menu_content.getMeasuredHeight();
                    Log.d("底部高度", bottom_height + "");
                    hasMeasured = true;
                }

                return true;
            }
        });

    }

    private void setListner() {
        menu_pro.setOnClickListener(this);
        menu_monitor.setOnClickListener(this);
        menu_data.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Taps on the tab that is already selected are ignored, so its fragment is not re-added or
        // restyled.
        switch (v.getId()) {
            case R.id.menu_pro:
                if (currentChoice != 0)
                    setChoiceItem(0);
                break;

            case R.id.menu_monitor:
                if (currentChoice != 1)
                    setChoiceItem(1);
                break;

            case R.id.menu_data:
                if (currentChoice != 2)
                    setChoiceItem(2);
                break;

        }
    }

    private void createHandler() {
        // Each instance receives the results of its own loads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A list that arrives after the screen was left has nothing to show it.
                if (isFinishing()) {
                    return;
                }
                // 更新UI
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(ProIndexActivity.this, "盾构机列表请求失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(ProIndexActivity.this, "盾构列表获取OK！", Toast.LENGTH_SHORT).show();
                        // The tabs are only populated after the machine list arrives. On failure,
                        // no fragment is ever added. A monitor tab opened before it gets it now.
                        if (frag2 != null) {
                            frag2._shd_lst = shd_lst;
                        }
                        setChoiceItem(0);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * clearChoice and hideFragments run first, so only the chosen tab ends up highlighted and
     * visible. Index 2 sets no highlight, since only the first two entries have image and text
     * views here.
     */
    private void setChoiceItem(int index) {
        FragmentTransaction fTransaction = fManager.beginTransaction();
        clearChoice();// 清空, 重置选项, 隐藏所有Fragment
        hideFragments(fTransaction);
        switch (index) {
            case 0:
                menu_text1.setTextColor(getResources().getColor(R.color.red));
                menu_image1.setImageResource(R.drawable.pro1);
                if (frag1 == null) {
                    // 如果fragment1为空，则创建一个并添加到界面上
                    frag1 = new ProInfoFragment();
                    frag1._projectId = _projectId;
                    frag1._areaId=_areaId;
                    // The fragments get the list as it was when they were first created; only
                    // the monitor tab, which passes it on, is given the list when it arrives.
                    frag1._shd_lst=shd_lst;

                    fTransaction.add(R.id.menuframecontent, frag1);
                } else {
                    // 如果fragment1不为空，则直接将它显示出来
                    fTransaction.show(frag1);
                }
                break;
            case 1:
                menu_text2.setTextColor(getResources().getColor(R.color.red));
                menu_image2.setImageResource(R.drawable.pro2);
                if (frag2 == null) {
                    // 如果fragment2为空，则创建一个并添加到界面上
                    frag2 = new SHDMonitorFragment();
                    frag2._projectId = _projectId;
                    frag2._areaId = _areaId;
                    frag2._shd_lst=shd_lst;
                    // bottom_height is still 0 if the bar has not been drawn yet.
                    frag2.bottom_menu_height=bottom_height;
                    fTransaction.add(R.id.menuframecontent, frag2);
                } else {
                    // 如果fragment2不为空，则直接将它显示出来
                    fTransaction.show(frag2);
                }
                break;
            case 2:
                if (frag3 == null) {
                    // 如果fragment3为空，则创建一个并添加到界面上
                    frag3 = new DataSupportFragment();
                    // The data tab receives only the project id.
                    frag3._projectId = _projectId;
                    fTransaction.add(R.id.menuframecontent, frag3);
                } else {
                    // 如果fragment3不为空，则直接将它显示出来
                    fTransaction.show(frag3);
                }
                if (frag2 != null) {

                }
                break;

        }

        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, at the cost that the change may be lost on restore.
        fTransaction.commitAllowingStateLoss();// 提交
        currentChoice = index; // 更新选中规则的索引值
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (frag1 != null) {
            fragmentTransaction.hide(frag1);
        }
        if (frag2 != null) {
            fragmentTransaction.hide(frag2);
        }

        if (frag3 != null) {
            fragmentTransaction.hide(frag3);
        }
    }

    /**
     * Resets both highlightable tabs to their plain icon and the black2 text colour.
     */
    public void clearChoice() {

        menu_image1.setImageResource(R.drawable.pro1_2);
        menu_image2.setImageResource(R.drawable.pro2_2);

        menu_text1.setTextColor(getResources().getColor(R.color.black2));
        menu_text2.setTextColor(getResources().getColor(R.color.black2));

    }

    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(getResources().getString(R.string.loading));
    }

    /**
     * shd_lst is written on the worker thread and read on the main thread by the handler after
     * message 1. An exception from the call is printed and sends no message, and the 200 ms sleep
     * runs after the message is sent.
     */
    private void startLoadDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {


                    shd_lst = service.getSHDListEntity(_projectId, _areaId);

                    // A null result counts as failure, the same as a false status.
                    if (shd_lst != null && shd_lst.isStatus()) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }

                    Thread.sleep(200);
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }).start();
    }
}
