/*
 * Shows a paged list of shield machines fetched from DDService, with a side panel of filters built
 * from the base data held by BaseApplication. onCreate reads the intent and preferences, builds
 * the shared progress dialog, picks the row adapter by company level, fills the filter panel,
 * creates the handler and listeners, then starts a load. Each load runs on a worker thread:
 * setPost rebuilds the request from pageNum, OrderBy, date and sendBaseData, and the outcome comes
 * back as a message code that the main-thread handler turns into list, toast and page-label
 * updates. Row buttons add a machine to the dispatch cart, open the edit screen or toggle its
 * lock, and each success chains into a reload. Fields such as pageNum, isLoad, isLock, addObj and
 * shield_ledger_entity are shared between the UI thread and these workers.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.solrirex.ztzb.ztzb_tbm_os.BaseApplication;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_RcordView;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Shield_Ledger_LeftAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Shield_Ledger_RightAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Shield_Ledger_RightEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.JsonResult;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OpstSchedulingCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Shield_Ledger_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.utils.AutoLinefeedLayout;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DD_Main_Shield_Ledger_Activity extends Activity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    /**
     * Shown as the alternative to layout_data_show: the classify button, btn_ok and btn_no always
     * leave exactly one of the two visible.
     */
    private LinearLayout layout_class_show;
    private LinearLayout layout_data_show;
    private ListView list_shield_ledger_left;//左边选项
    private ListView list_shield_ledger_right;//右边列表
    private LinearLayout layout_classify;//分类按钮

    /**
     * Holds one tag view per chosen filter; each tag's view tag is its title text, which is also
     * the key used to undo the selection.
     */
    public AutoLinefeedLayout flexBoxLayout;
    private Button btn_ok, btn_no;
    private Dialog dialog;
    private TextView page_number;
    /**
     * One entry per base-data category, in the same order as list, so a left-list position indexes
     * the matching right-list rows.
     */
    final List<DD_Shield_Ledger_RightEntity> dd_shield_ledger_rightEntityList = new ArrayList<>();
    /**
     * Category names shown in the left list, index-aligned with dd_shield_ledger_rightEntityList.
     */
    final List<String> list = new ArrayList<>();
    /**
     * setBaseData and getNameFromBasic read this without a null check, so the application must
     * already hold base data when findView runs.
     */
    private BaseDataEntity baseEntity;
    /**
     * Ends as the index of the last category, or stays -1 when there are none; left-list clicks
     * beyond it are ignored.
     */
    private int basePageNum = -1;
    /**
     * 1-based page sent as PageNumber: load-more raises it, pull-to-refresh and an empty page
     * lower it, and a new sort order or confirmed filter resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Filters currently chosen; setPost sends each one as a TypeCode/Code/Title object in
     * SelecList.
     */
    private ArrayList<DD_Shield_Ledger_RightEntity.Data.NameData> sendBaseData = new ArrayList<>();
    private LinearLayout layout_by_time;
    private ImageView img_time_fangxiang;
    private TextView timeFrom;
    private TextView timeTo;
    /**
     * Chooses the row layout in initAdapter; a value other than 1 to 4 creates no adapter at all.
     */
    private int CompanyLevel = 0;
    /**
     * Compared with each row's owner id to highlight the company's own machines and to hide the
     * add button on locked machines of other companies.
     */
    private int CompanyID;
    /**
     * startTime and endTime use yyyy-MM-dd, and date joins them as "start~end" for the Date field;
     * the date pickers update all three but start no reload.
     */
    private String startTime;
    private String endTime;
    private String date;
    /**
     * Id of the machine last opened for editing, passed to the edit activity as the SHD_ID extra.
     */
    private int SHD_ID;
    /**
     * Request body of the form {"model": {...}}, replaced by setPost on the worker thread before
     * each getledger call.
     */
    private JSONObject obj;
    /**
     * Written by the load worker and read by the handler on message 1, so it always holds the most
     * recent page returned.
     */
    private Shield_Ledger_Entity shield_ledger_entity;
    private TextView shd_count;
    private String LoginName = "";
    private boolean isLoad = false;//是否是上拉加载更多
    private boolean isFirst = false;//是否已加载过数据
    /**
     * Body for the add-to-cart call: LoginName plus an SHDS array with one machine id; built when
     * a row is clicked and sent only after the dialog is confirmed.
     */
    private JSONObject addObj;
    /**
     * 时间的排序方式
     */
    private String OrderBy = "asc"; //默认升序
    private CanRefreshLayout refresh;
    private OpstSchedulingCarEntity addResult;
    /**
     * Launch filter from the intent: 1, 2 or 3 preselects the matching status filter in
     * setBaseData, 0 or anything else selects nothing.
     */
    private int SHD_Type = 0;
    private DDService service;

    /**
     * Row adapter whose layout and click targets depend on CompanyLevel; initView swaps in each
     * new page's data.
     */
    private CanAdapter adapter;
    private ListView listView;
    private ClassicRefreshView refersh_header;
    private ClassicRefreshView refersh_footer;
    /**
     * Created only when there is at least one category; the SHD_Type preselection in setBaseData
     * writes to its selectList.
     */
    private DD_Shield_Ledger_RightAdapter rightAdapter;
    /**
     * Created on the UI thread in onCreate, so every message the workers send is handled on the
     * main thread.
     */
    public Handler handler;
    /**
     * Set by the lock worker before it calls the server, so the reload that follows shows one
     * success toast in message 1 and clears it.
     */
    private boolean isLock = false;
    /**
     * Parsed from the lock button's tag, which the level 2 to 4 adapter sets to the row's SHD_ID.
     */
    private int lock_SHDID;
    private JsonResult lock_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom-title feature has to be requested before setContentView and its layout
        // applied after it, otherwise the window rejects the request.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.dd_shield_ledger_activity);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);

        // Runs first because findView shows startTime and endTime, initAdapter reads CompanyLevel,
        // and setBaseData reads SHD_Type.
        beforeStart();

        setProgressDialog();
        findView();
        // The handler exists before the first load starts, because the load worker reports only
        // through it.
        createHandler();
        setListener();
        startLoadDataThread();

    }


    /**
     * 创建筛选条件标签，删除时同步移除选中项
     *
     * @param text 标签文字
     */
    public LinearLayout createLinearLayout(final String text) {
        // The inflated tag stores its own text as a view tag so it can be found and removed by
        // title.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dd_shield_ledger, null);
        layout.setTag(text);

        TextView txtOrderNo = ((TextView) layout.findViewById(R.id.txt_dd_item));
        txtOrderNo.setText(text);

        layout.findViewById(R.id.img_dd_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoing a filter clears its check in the right list, drops the tag, and removes
                // the entry with the same title from sendBaseData; the list itself is refetched
                // only on the next load.
                rightAdapter.clearSelectItemStatus(text);
                flexBoxLayout.removeView(layout);
                for (int i = 0; i < sendBaseData.size(); i++) {
                    if (text.equals(sendBaseData.get(i).getTitle())) {
                        sendBaseData.remove(i);
                    }
                }
            }
        });

        return layout;
    }

    /**
     * Binds the fetched page to the row adapter and routes child clicks by view id; the list
     * stored in the adapter is the one positions index into.
     */
    private void initView(final Shield_Ledger_Entity shield_ledger_entity) {
        adapter.setList(shield_ledger_entity.getData());
        listView.setAdapter(adapter);
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                    // Layout_add and WarningMsg run the same steps: they build addObj for the
                    // clicked row, then open the confirmation dialog whose OK button sends it.
                    case R.id.Layout_add://添加

                        try {
                            addObj = new JSONObject();
                            addObj.put("LoginName", LoginName);
                            JSONArray jsonArray = new JSONArray();
                            // The id sits at index 0 of SHDS, so each add request carries exactly
                            // one machine.
                            jsonArray.put(0, shield_ledger_entity.getData().get(position).getSHD_ID());
                            addObj.put("SHDS", jsonArray);
                        } catch (Exception e) {
                        }

                        // getMsg builds a fresh dialog and stores it in content_dialog before
                        // show, so the dialog always shows the current message.
                        getMsg("确定将盾构机移到调度车中？可以将调度车中的盾构机调度给其他公司。");
                        content_dialog.show();
                        break;
                    case R.id.WarningMsg://添加

                        try {
                            addObj = new JSONObject();
                            addObj.put("LoginName", LoginName);
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(0, shield_ledger_entity.getData().get(position).getSHD_ID());
                            addObj.put("SHDS", jsonArray);
                        } catch (Exception e) {
                        }

                        getMsg("确定将盾构机移到调度车中？可以将调度车中的盾构机调度给其他公司。");
                        content_dialog.show();
                        break;
                    case R.id.btn_dd_edit:
                        Intent i = new Intent(DD_Main_Shield_Ledger_Activity.this, DD_UpdateSHD_Step1_Activity.class);
                        Bundle bundle = new Bundle();
                        // Edit passes only the machine id; onResume reloads the list when the edit
                        // screen returns.
                        SHD_ID = shield_ledger_entity.getData().get(position).getSHD_ID();
                        i.putExtra("SHD_ID", SHD_ID);
                        startActivity(i);

                        break;
                    case R.id.btn_dd_lock:
                        //对盾构机进行上锁或者解锁
                        //用button的文字，判断是否需要上锁或者解锁。
                        lock_SHDID = Integer.parseInt(view.getTag().toString());
                        String alert_msg;
                        String btn_msg = "";
                        if (((Button) view).getText().toString().equals("锁定")) {
                            btn_msg = "确定";
                            alert_msg = "自锁盾构机将不接受调度，但其他用户仍然可以搜索这台盾构，是否确定自锁？";
                        } else {
                            btn_msg = "确定";
                            alert_msg = "盾构机解锁后可以接受任意调度，是否确定解锁？";
                        }

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                DD_Main_Shield_Ledger_Activity.this).setPositiveButton(btn_msg,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button starts the lock request; 取消 has
                                        // a null listener and just closes the dialog.
                                        StartLockSHDThread();
                                    }
                                }).setNegativeButton("取消", null).setMessage(alert_msg);
                        alertDialog.show();


                        break;
                }
            }
        });
        // Ends the pull or load-more animation once the new page is bound.
        refresh.refreshComplete();
    }

    private void setProgressDialog() {
        // One shared dialog serves every background call: the starters show it and the handler
        // dismisses it on any message; touching outside also cancels it.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void beforeStart() {
        SHD_Type = getIntent().getIntExtra("SHD_Type", 0);

        // Sets the default date window from today to the same day one year later, written as
        // "start~end" for the Date field.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        startTime = dateFormat.format(new Date());
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.YEAR, 1);
        endTime = dateFormat.format(ca.getTime());
        date = startTime + "~" + endTime;

        try {
            service = new DDService(this);
            // Missing preferences fall back to level 0, company 0 and an empty login name; level 0
            // leaves initAdapter without a row adapter.
            SharedPreferences sharedPre = this.getSharedPreferences("UserConfig", MODE_PRIVATE);
            CompanyLevel = sharedPre.getInt("CompanyLevel", 0);
            LoginName = sharedPre.getString("username", "");
            CompanyID = sharedPre.getInt("companyId", 0);
            // Initial request without SelecList; it is replaced by setPost before the first call
            // goes out.
            obj = new JSONObject();
            JSONObject sonObj = new JSONObject();
            sonObj.put("PageNumber", pageNum);
            sonObj.put("PageSize", 20);
            sonObj.put("CompanyID", CompanyID);
            sonObj.put("OrderBy", OrderBy); //"asc" 或 "desc"
            sonObj.put("Date", date);
            obj.put("model", sonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findView() {
        timeFrom = ((TextView) findViewById(R.id.timeFrom));
        timeTo = ((TextView) findViewById(R.id.timeTo));
        img_time_fangxiang = (ImageView) findViewById(R.id.img_time_fangxiang);
        layout_by_time = (LinearLayout) findViewById(R.id.layout_by_time);

        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_no = (Button) findViewById(R.id.btn_no);
        page_number = (TextView) findViewById(R.id.page_number);
        flexBoxLayout = (AutoLinefeedLayout) findViewById(R.id.flex_box_layout);

        list_shield_ledger_left = (ListView) findViewById(R.id.list_shield_ledger_left);
        list_shield_ledger_right = (ListView) findViewById(R.id.list_shield_ledger_right);
        layout_classify = (LinearLayout) findViewById(R.id.layout_classify);
        layout_class_show = (LinearLayout) findViewById(R.id.layout_class_show);
        layout_data_show = (LinearLayout) findViewById(R.id.layout_data_show);

        // Toggles between the filter panel and the data list, so exactly one of the two is visible
        // after each click.
        layout_classify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (layout_class_show.getVisibility() == View.VISIBLE) {
                    layout_class_show.setVisibility(View.GONE);
                    layout_data_show.setVisibility(View.VISIBLE);
                } else {
                    layout_class_show.setVisibility(View.VISIBLE);
                    layout_data_show.setVisibility(View.GONE);
                }
            }
        });
        listView = (ListView) findViewById(R.id.can_content_view);
        shd_count = (TextView) findViewById(R.id.shd_count);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        refersh_header = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        // Every header and footer state shows the same label string.
        refersh_header.setRefreshingStr("松开刷新");
        refersh_header.setReleaseStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");
        refersh_header.setPullStr("松开刷新");
        refersh_footer = (ClassicRefreshView) findViewById(R.id.can_refresh_footer);
        refersh_footer.setReleaseStr("松开刷新");
        refersh_footer.setRefreshingStr("松开刷新");
        refersh_footer.setPullStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");

        // This activity handles both gestures: onRefresh steps back a page and onLoadMore steps
        // forward.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        // Must run after beforeStart has read CompanyLevel, because the level picks the row
        // layout.
        initAdapter();
        timeFrom.setText(startTime);
        timeTo.setText(endTime);
        /*获取基础数据实体*/
        BaseApplication application = (BaseApplication) this.getApplication();
        if (application.getBaseDataEntity() != null) {
            baseEntity = application.getBaseDataEntity();
        }
        setBaseData();
    }

    private void startAddThread() {
        // The dialog is shown on the UI thread before the network call moves to a worker.
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Status true sends message 5, which reloads the list; false sends 4. An
                    // exception sends no message, so the progress dialog stays until the user
                    // cancels it.
                    addResult = service.addUserShopCart(addObj);
                    if (addResult.isStatus()) {
                        handler.sendEmptyMessage(5);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();
    }

    private void startLoadDataThread() {
        // Any gesture or button can start a load; each one reads pageNum, OrderBy, date and
        // sendBaseData as they stand when setPost runs.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request is rebuilt here so that changes to the page, sort order, dates
                    // or filters made since the last load are included.
                    setPost();
                    shield_ledger_entity = service.getledger(obj);
                    // Message 1 renders the rows and message 6 means an empty page. A null data
                    // list, or one that fails the status check, sends message 0. A null result
                    // from the service, or any exception, lands in the catch, which sends 0 too.
                    if (shield_ledger_entity.getData() != null) {
                        if (shield_ledger_entity.getData().size() > 0) {
                            handler.sendEmptyMessage(1);
                        } else if (shield_ledger_entity.getData().size() <= 0) {
                            handler.sendEmptyMessage(6);
                        } else {
                            dialog.dismiss();
                        }
                    } else if (shield_ledger_entity.getData() == null || !shield_ledger_entity.isStatus()) {
                        handler.sendEmptyMessage(0);

                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    AlertDialog content_dialog;
    private ListView content;

    /**
     * Builds the add confirmation with the message shown through a one-row ListView; confirming
     * starts the add call, and cancel only closes the dialog.
     */
    private void getMsg(String text) {
        LayoutInflater inflatermsg = null;
        View textEntryView = null;
        inflatermsg = LayoutInflater.from(this);
        textEntryView = inflatermsg.inflate(R.layout.item_dialogbox, null);
        content = (ListView) textEntryView
                .findViewById(R.id.text_content);
        content.setAdapter(new DD_RcordView(this, text));

        content_dialog = new AlertDialog.Builder(DD_Main_Shield_Ledger_Activity.this)
                .setView(textEntryView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // startAddThread sends whatever addObj holds, which is the row clicked
                        // just before this dialog opened.
                        startAddThread();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                    }
                })
                .create();

    }

    private void createHandler() {
        /*设置加载成功后，请求成功后的操作*/
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message code, including 2, 4 and 7, closes the shared progress dialog.
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        // Code 0 covers a null data list, a failed status and any exception in the
                        // load worker, and empties the list for each.
                        DD_Main_Shield_Ledger_Activity.this.listView.setAdapter(null);
                        showToast("暂无数据!");
                        refresh.refreshComplete();
                        break;
                    case 1:

                        // A reload that follows a successful lock toggle shows the success toast
                        // once before the rows are rebound.
                        if (isLock) {
                            //上锁或解锁完成
                            Toast.makeText(DD_Main_Shield_Ledger_Activity.this, "操作成功！", Toast.LENGTH_SHORT).show();
                            isLock = false;
                        }
                        try {
                            DD_Main_Shield_Ledger_Activity.this.listView.setAdapter(null);
                            // Message 1 is sent only when the page has at least one row, so get(0)
                            // exists; the total count travels on each row as DataCount.
                            DD_Main_Shield_Ledger_Activity.this.shd_count.setText("" + shield_ledger_entity.getData().get(0).getDataCount());
                            DD_Main_Shield_Ledger_Activity.this.initView(shield_ledger_entity);
                            DD_Main_Shield_Ledger_Activity.this.page_number.setText(pageNum + "");
                            DD_Main_Shield_Ledger_Activity.this.isFirst = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refresh.refreshComplete();
                        break;
                    // Code 2 carries the chosen filter in msg.obj; it adds a tag and records the
                    // filter but does not reload until the user confirms with btn_ok.
                    case 2:
                        //返回选中的数据
                        DD_Shield_Ledger_RightEntity.Data.NameData data = (DD_Shield_Ledger_RightEntity.Data.NameData) msg.obj;
                        if (data != null) {
                            final String text = data.getTitle();
                            final LinearLayout layout = createLinearLayout(text);
                            flexBoxLayout.addView(layout);
                            // 记录选择的内容，查询时发送至服务器
                            sendBaseData.add(data);
                        }
                        break;
                    case 4:
                        showToast("添加失败");
                        break;
                    // After a successful add, the current page is reloaded with the same request
                    // settings.
                    case 5:
                        showToast("添加成功");
                        startLoadDataThread();
                        break;
                    // An empty page steps pageNum back by one, never below 1, so the page counter
                    // keeps pointing at the last page that had rows. For example, if load-more
                    // moves the counter from 3 to 4 and page 4 is empty, it returns to 3, and page
                    // 3's rows stay shown. Any other empty page clears the list.
                    case 6:
                        // With isLoad set, the rows already shown stay and the flag is cleared;
                        // otherwise the list is emptied.
                        if (isLoad) {
                            isLoad = false;
                            showToast("无更多数据");
                        } else {
                            DD_Main_Shield_Ledger_Activity.this.listView.setAdapter(null);
                            showToast("暂无数据");
                        }
                        if (pageNum > 1) {
                            pageNum--;
                        } else {
                            pageNum = 1;
                        }
                        page_number.setText(pageNum + "");
                        refresh.refreshComplete();
                        break;
                    // Sent by the lock worker when the server refuses the toggle.
                    case 7:
                        showToast("操作失败，请重新尝试或检查网络!");
                        break;
                }
            }
        };
    }

    private void initAdapter() {
        // Level 1 gets a read-only layout with no child click targets; levels 2 to 4 get the
        // add/lock layout with four click targets; any other level creates no adapter.
        switch (this.CompanyLevel) {
            case 1:
                adapter = new CanAdapter<Shield_Ledger_Entity.Data>(DD_Main_Shield_Ledger_Activity.this, R.layout.dd_shile_ledger_item) {
                    @Override
                    protected void setView(CanHolderHelper helper, int position, Shield_Ledger_Entity.Data bean) {
                        // Status 1 to 4 each set a colour and label; contact info is shown only
                        // for status 1 (在用), and other status values set neither.
                        if (bean.getStatus() == 1) {
                            helper.setBackgroundColor(R.id.txt_status, getResources().getColor(R.color.green));
                            helper.setText(R.id.txt_status, "在用");
                            helper.setVisibility(R.id.ContactMan_Info, View.VISIBLE);
                        } else if (bean.getStatus() == 2) {
                            helper.setBackgroundColor(R.id.txt_status, getResources().getColor(R.color.red));
                            helper.setText(R.id.txt_status, "可租");
                            helper.setVisibility(R.id.ContactMan_Info, View.GONE);
                        } else if (bean.getStatus() == 3) {
                            helper.setBackgroundColor(R.id.txt_status, getResources().getColor(R.color.orange));
                            helper.setText(R.id.txt_status, "维保");
                            helper.setVisibility(R.id.ContactMan_Info, View.GONE);
                        } else if (bean.getStatus() == 4) {
                            helper.setBackgroundColor(R.id.txt_status, getResources().getColor(R.color.gray));
                            helper.setText(R.id.txt_status, "封存");
                            helper.setVisibility(R.id.ContactMan_Info, View.GONE);
                        }

                        helper.setText(R.id.shd_intime, bean.getInTime());
                        helper.setText(R.id.shd_type, bean.getSHDType());
                        helper.setText(R.id.shd_gpwj, bean.getOuterDiameter() + "mm");
                        helper.setText(R.id.owner, bean.getOwner());
                        helper.setText(R.id.shd_name, bean.getSHDName());
                        /*设置生产日期去掉年 和月*/
                        if (bean.getProductionDate() != null && !"".equals(bean.getProductionDate().trim())) {
                            helper.setText(R.id.productiondate, bean.getProductionDate().replace("年", ".").replace("月", ".") + "出厂");
                        } else {
                            helper.setText(R.id.productiondate, "");
                        }
                        helper.setText(R.id.total_m, bean.getCumulativeMileage());
                        helper.setText(R.id.originalvalue, bean.getOriginalValue());
                        helper.setText(R.id.construction_num, bean.getConstructionNum() + "次施工");
                        helper.setText(R.id.location, bean.getLocation());
                        helper.setText(R.id.currentuser, bean.getCurrentUser());
                        helper.setText(R.id.currentcircle, bean.getCurrentCircle() + "");
                        helper.setText(R.id.total_circle, "/" + bean.getTotalCircle());
                        helper.setText(R.id.completeratio, bean.getCompleteRatio() + "%");
                        // A warning that is non-blank after trimming is shown in red with the
                        // warning icon; an exactly empty one shows the 盾构云同步 label in green; a
                        // whitespace-only one matches neither branch and leaves the view as it
                        // was.
                        if (bean.getWarningMsg().length() > 0 && !"".equals(bean.getWarningMsg().trim())) {
                            helper.setText(R.id.WarningMsg, bean.getWarningMsg());
                            helper.setBackgroundRes(R.id.img_dd_WarningMsg, R.drawable.dd_waring);
                            helper.setTextColor(R.id.WarningMsg, Color.rgb(255, 0, 0));
                        } else if ("".equals(bean.getWarningMsg())) {
                            helper.setText(R.id.WarningMsg, "盾构云同步");
                            helper.setTextColor(R.id.WarningMsg, Color.rgb(0, 255, 0));
                            helper.setBackgroundRes(R.id.img_dd_WarningMsg, R.drawable.ic_launcher);
                        }

                        // The contact block is filled only when ContactMan is non-empty, and then
                        // the warning label is set again without a colour.
                        if (!bean.getContactMan().equals("")) {
                            helper.setText(R.id.ContactMan, bean.getContactMan());
                            helper.setText(R.id.ContactCompany, bean.getContactCompany());
                            helper.setText(R.id.OutHoleDate, bean.getOutHoleDate());
                            helper.setText(R.id.OutHolePlan, bean.getOutHolePlan());
                            if (bean.getWarningMsg().length() > 0) {
                                helper.setText(R.id.WarningMsg, bean.getWarningMsg());
                                helper.setBackgroundRes(R.id.img_dd_WarningMsg, R.drawable.dd_waring);
                            } else if ("".equals(bean.getWarningMsg())) {
                                helper.setText(R.id.WarningMsg, "盾构云同步");
                                helper.setBackgroundRes(R.id.img_dd_WarningMsg, R.drawable.ic_launcher);
                            }
                        }
                        // Lock value 1 shows the lock icon; any other value keeps its space with
                        // INVISIBLE.
                        if (bean.getLock() == 1) {
                            helper.setVisibility(R.id.img_dd_lock, View.VISIBLE);
                        } else {
                            helper.setVisibility(R.id.img_dd_lock, View.INVISIBLE);
                        }
                    }

                    @Override
                    protected void setItemListener(CanHolderHelper helper) {
                    }
                };
                break;

            case 2:
            case 3:
            case 4:

                adapter = new CanAdapter<Shield_Ledger_Entity.Data>(DD_Main_Shield_Ledger_Activity.this, R.layout.item_dd_addcar_list) {
                    @Override
                    protected void setView(CanHolderHelper helper, int position, Shield_Ledger_Entity.Data bean) {

                        // Same status mapping as level 1, but this layout has no contact section
                        // to toggle.
                        if (bean.getStatus() == 1) {
                            helper.setBackgroundColor(R.id.txt_status, getResources().getColor(R.color.green));
                            helper.setText(R.id.txt_status, "在用");
                        } else if (bean.getStatus() == 2) {
                            helper.setBackgroundColor(R.id.txt_status, getResources().getColor(R.color.red));
                            helper.setText(R.id.txt_status, "可租");
                        } else if (bean.getStatus() == 3) {
                            helper.setBackgroundColor(R.id.txt_status, getResources().getColor(R.color.orange));
                            helper.setText(R.id.txt_status, "维保");
                        } else if (bean.getStatus() == 4) {
                            helper.setBackgroundColor(R.id.txt_status, getResources().getColor(R.color.gray));
                            helper.setText(R.id.txt_status, "封存");
                        }

                        helper.setText(R.id.originalvalue, bean.getOriginalValue());
                        helper.setText(R.id.shd_type, bean.getSHDType());
                        helper.setText(R.id.shd_gpwj, bean.getOuterDiameter() + "mm");
                        helper.setText(R.id.owner, bean.getOwner());
                        helper.setText(R.id.shd_name, bean.getSHDName());
                        /*设置生产日期去掉年 和月*/
                        if (bean.getProductionDate() != null && !"".equals(bean.getProductionDate().trim())) {
                            helper.setText(R.id.productiondate, bean.getProductionDate().replace("年", ".").replace("月", ".") + "出厂");
                        } else {
                            helper.setText(R.id.productiondate, "");
                        }
                        helper.setText(R.id.total_m, bean.getCumulativeMileage());
                        helper.setText(R.id.construction_num, bean.getConstructionNum() + "次施工");
                        helper.setText(R.id.location, bean.getLocation());
                        helper.setText(R.id.currentuser, bean.getCurrentUser());
                        helper.setText(R.id.currentcircle, bean.getCurrentCircle() + "");
                        helper.setText(R.id.total_circle, "/" + bean.getTotalCircle());
                        helper.setText(R.id.completeratio, bean.getCompleteRatio() + "%");

                        // In this layout the warning text is written into the updata_time field
                        // when a contact is present.
                        if (!bean.getContactMan().equals("")) {
                            helper.setText(R.id.ContactMan, bean.getContactMan());
                            helper.setText(R.id.updata_time, bean.getWarningMsg());
                        }

                        // The add button is made visible again first because rows are reused, then
                        // hidden for locked machines owned by another company.
                        helper.setVisibility(R.id.Layout_add, View.VISIBLE);
                        // The label set here, 解锁 or 锁定, is what the click handler in initView
                        // compares against to choose the confirmation text.
                        if (bean.getLock() == 1) {
                            helper.setBackgroundRes(R.id.btn_dd_lock, R.drawable.shape_button_gray);
                            helper.setText(R.id.btn_dd_lock, "解锁");
                            helper.setBackgroundRes(R.id.layout_dd_lock, R.color.gray);
                            if (DD_Main_Shield_Ledger_Activity.this.CompanyID != bean.getOwnerID()) {
                                helper.setVisibility(R.id.Layout_add, View.GONE);
                            }
                            helper.setVisibility(R.id.img_dd_lock, View.VISIBLE);
                        } else {
                            helper.setBackgroundRes(R.id.btn_dd_lock, R.drawable.shape_button_orange);
                            helper.setText(R.id.btn_dd_lock, "锁定");
                            helper.setBackgroundRes(R.id.layout_dd_lock, R.drawable.dd_border_gray);
                            helper.setVisibility(R.id.img_dd_lock, View.INVISIBLE);
                        }

                        // The company's own machines get a red owner name and the refresh area;
                        // other rows get black text and no refresh area.
                        if (bean.getOwnerID() == CompanyID) {
                            helper.setTextColor(R.id.owner, 0xffff0000);
                            helper.setVisibility(R.id.layout_shd_refresh, View.VISIBLE);
                        } else {
                            helper.setTextColor(R.id.owner, 0xff000000);
                            helper.setVisibility(R.id.layout_shd_refresh, View.GONE);
                        }

                        // Gives the lock click the machine id that it parses into lock_SHDID.
                        helper.setTag(R.id.btn_dd_lock, bean.getSHD_ID());
                    }

                    @Override
                    protected void setItemListener(CanHolderHelper helper) {
                        // Each registered id is reported to onItemChildClick in initView with the
                        // row position.
                        helper.setItemChildClickListener(R.id.Layout_add);
                        helper.setItemChildClickListener(R.id.WarningMsg);
                        helper.setItemChildClickListener(R.id.btn_dd_edit);
                        helper.setItemChildClickListener(R.id.btn_dd_lock);
                    }
                };
                break;
        }
    }

    @Override
    public void onLoadMore() { //上拉
        // Asks for the next page; if it comes back empty, message 6 steps pageNum back. For
        // example, page 2 goes to 3, and an empty page 3 returns the counter to 2.
        isLoad = true;
        pageNum++;
        startLoadDataThread();
    }

    @Override
    public void onRefresh() { //下拉
        // Pulling down on page 1 reloads page 1; on a later page it loads the previous one, so
        // from page 3 it shows page 2.
        if (pageNum == 1) {
            startLoadDataThread();
        } else {
            pageNum--;
            startLoadDataThread();
        }
    }

    private void setListener() {

        // Confirming the filter panel closes it and reloads from page 1 with the filters currently
        // in sendBaseData.
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layout_class_show.setVisibility(View.GONE);
                layout_data_show.setVisibility(View.VISIBLE);

                //刷新第一页的数据
                pageNum = 1;
                startLoadDataThread();

                layout_class_show.setVisibility(View.GONE);
                layout_data_show.setVisibility(View.VISIBLE);

                startLoadDataThread();
            }


        });

        // Cancelling only closes the panel; chosen filters stay in sendBaseData and apply to the
        // next load.
        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layout_class_show.setVisibility(View.GONE);
                layout_data_show.setVisibility(View.VISIBLE);
            }
        });


        layout_by_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each tap flips the sort order and its arrow, resets to page 1 and reloads, since
                // page numbers under the old order no longer match.
                if (OrderBy.equals("asc")) {
                    img_time_fangxiang.setBackgroundResource(R.drawable.dd_xia);
                    OrderBy = "desc";
                    pageNum = 1;
                    startLoadDataThread();
                } else {
                    img_time_fangxiang.setBackgroundResource(R.drawable.dd_shang);
                    OrderBy = "asc";
                    pageNum = 1;
                    startLoadDataThread();
                }

            }
        });
        timeFrom.setText(startTime);
        timeFrom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked time is cut to its first 10 characters, the date part, and date is
                // rebuilt; the new window is used from the next load.
                DateDialog dateDialog = new DateDialog(
                        DD_Main_Shield_Ledger_Activity.this, "选择日期", 2,
                        new DateDialog.InterfaceDateDialog() {

                            @Override
                            public void getTime(String time) {
                                ((TextView) findViewById(R.id.timeFrom)).setText(time
                                        .substring(0, 10));
                                startTime = ((TextView) findViewById(R.id.timeFrom))
                                        .getText().toString();
                                date = startTime + "~" + endTime;
                            }

                        }
                );
                // The title has to be removed before show, when the dialog's window is set up.
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }

        });

        timeTo.setText(endTime);
        timeTo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(
                        DD_Main_Shield_Ledger_Activity.this, "选择日期", 2,
                        new DateDialog.InterfaceDateDialog() {

                            @Override
                            public void getTime(String time) {
                                ((TextView) findViewById(R.id.timeTo)).setText(time
                                        .substring(0, 10));
                                endTime = ((TextView) findViewById(R.id.timeTo))
                                        .getText().toString();
                                date = startTime + "~" + endTime;
                            }

                        }
                );
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }

        });
    }

    private void setBaseData() {
        // For each category i, its name goes into list and its types are packed two per right-list
        // row; for example, 5 types give rows (0,1), (2,3) and (4 alone).
        for (int i = 0; i < baseEntity.getData().getBasicData().size(); i++) {
            list.add(baseEntity.getData().getBasicData().get(i).getName());
            DD_Shield_Ledger_RightEntity dd_shield_ledger_rightEntity = new DD_Shield_Ledger_RightEntity();
            dd_shield_ledger_rightEntity.type = i;
            for (int j = 0; j < baseEntity.getData().getBasicData().get(i).getType().size(); j += 2) {
                DD_Shield_Ledger_RightEntity.Data dd_Shield_Ledger_RightEntity_data = new DD_Shield_Ledger_RightEntity.Data();
                DD_Shield_Ledger_RightEntity.Data.NameData model1 = new DD_Shield_Ledger_RightEntity.Data.NameData();
                DD_Shield_Ledger_RightEntity.Data.NameData model2 = new DD_Shield_Ledger_RightEntity.Data.NameData();
                model1.setCode(baseEntity.getData().getBasicData().get(i).getType().get(j).getCode());
                model1.setTitle(baseEntity.getData().getBasicData().get(i).getType().get(j).getTitle());
                // Each option carries its category TypeCode so that, once selected, setPost can
                // send it in SelecList.
                model1.setTypeCode(baseEntity.getData().getBasicData().get(i).getTypeCode());
                if (j + 1 < baseEntity.getData().getBasicData().get(i).getType().size()) {
                    model2.setCode(baseEntity.getData().getBasicData().get(i).getType().get(j + 1).getCode());
                    model2.setTitle(baseEntity.getData().getBasicData().get(i).getType().get(j + 1).getTitle());
                    model2.setTypeCode(baseEntity.getData().getBasicData().get(i).getTypeCode());

                }
                dd_Shield_Ledger_RightEntity_data.setName1((model1));
                // The second slot is filled only when the paired type exists and has a non-empty
                // title, so an odd last type leaves a single-item row.
                if (model2.getTitle() != null && model2.getTitle().length() > 0) {
                    dd_Shield_Ledger_RightEntity_data.setName2(model2);
                }
                dd_shield_ledger_rightEntity.getList().add(dd_Shield_Ledger_RightEntity_data);
            }
            dd_shield_ledger_rightEntityList.add(dd_shield_ledger_rightEntity);
            // After the loop this holds the last category index, the highest left-list position
            // that clicks accept.
            basePageNum = i;
        }

        // The right list starts on category 0, and both lists are wired only when at least one
        // category exists.
        if (dd_shield_ledger_rightEntityList.size() > 0) {
            rightAdapter = new DD_Shield_Ledger_RightAdapter(this, 1);
            rightAdapter.setDataList(dd_shield_ledger_rightEntityList.get(0).getList());
            list_shield_ledger_right.setAdapter(rightAdapter);
            final DD_Shield_Ledger_LeftAdapter adapter_left = new DD_Shield_Ledger_LeftAdapter(this, list);
            list_shield_ledger_left.setAdapter(adapter_left);
            list_shield_ledger_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position <= basePageNum) {
                        //仅仅清除点击状态
                        adapter_left.ClearStatus();
                        view.findViewById(R.id.layout_shield_ledger_left).setBackgroundColor(0xffffffff);
                        view.findViewById(R.id.txt_shield_ledger_left_red).setVisibility(View.VISIBLE);
                        adapter_left.getItem(position);
                        //保留点击状态
                        adapter_left.point = position;
                        // Swaps the right list to the clicked category's rows and resets the
                        // adapter so the list redraws.
                        rightAdapter.setDataList(dd_shield_ledger_rightEntityList.get(position).getList());
                        list_shield_ledger_right.setAdapter(rightAdapter);
                    }

                }
            });
        }


        DD_Shield_Ledger_RightEntity.Data.NameData model1 = new DD_Shield_Ledger_RightEntity.Data.NameData();
        // A launch type of 1, 2 or 3 preselects that status: it becomes a filter with code "1",
        // "2" or "3", a tag, and a checked item in the right list, so the first load is already
        // filtered.
        switch (SHD_Type) {
            case 0://默认不选
                break;
            case 1://在用
                model1.setTypeCode("SHDStatus");
                model1.setTitle(getNameFromBasic("1"));
                model1.setCode("1");
                sendBaseData.add(model1);
                flexBoxLayout.addView(createLinearLayout(getNameFromBasic("1")));
                rightAdapter.selectList.add(getNameFromBasic("1"));
                break;
            case 2://可租
                model1.setTypeCode("SHDStatus");
                model1.setTitle(getNameFromBasic("2"));
                model1.setCode("2");
                sendBaseData.add(model1);
                flexBoxLayout.addView(createLinearLayout(getNameFromBasic("2")));
                rightAdapter.selectList.add(getNameFromBasic("2"));
                break;
            case 3://维保
                model1.setTypeCode("SHDStatus");
                model1.setTitle(getNameFromBasic("3"));
                model1.setCode("3");
                sendBaseData.add(model1);
                flexBoxLayout.addView(createLinearLayout(getNameFromBasic("3")));
                rightAdapter.selectList.add(getNameFromBasic("3"));
                break;
        }

    }

    private boolean setPost() {
        // Returns true only when every field was written; the existing obj is replaced even when a
        // later put fails.
        boolean isPosted = false;
        try {
            obj = new JSONObject();
            JSONObject sonObj = new JSONObject();
            sonObj.put("PageNumber", pageNum);
            sonObj.put("PageSize", 20);
            sonObj.put("CompanyID", CompanyID);
            sonObj.put("OrderBy", OrderBy); //"asc" 或 "desc"
            sonObj.put("Date", date);
            JSONArray jsonArray = new JSONArray();
            // Filters are sent in the order they were chosen, each as {"TypeCode","Code","Title"};
            // an empty selection sends an empty SelecList.
            for (int i = 0; i < sendBaseData.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("TypeCode", sendBaseData.get(i).getTypeCode());
                object.put("Code", sendBaseData.get(i).getCode());
                object.put("Title", sendBaseData.get(i).getTitle());
                jsonArray.put(i, object);
            }
            sonObj.put("SelecList", jsonArray);
            obj.put("model", sonObj);
            isPosted = true;
        } catch (Exception e) {
        }
        return isPosted;
    }

    /**
     * 通过传来的code值从基础数据中get对应的名称
     */
    private String getNameFromBasic(String code) {
        // Looks only in SHDStatus categories and returns the first matching title, or "" when no
        // type has this code.
        for (int i = 0; i < baseEntity.getData().getBasicData().size(); i++) {
            if (baseEntity.getData().getBasicData().get(i).getTypeCode().equals("SHDStatus")) {
                for (int j = 0; j < baseEntity.getData().getBasicData().get(i).getType().size(); j++) {
                    if (baseEntity.getData().getBasicData().get(i).getType().get(j).getCode().equals(code)) {
                        return baseEntity.getData().getBasicData().get(i).getType().get(j).getTitle();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Sends the lock toggle for lock_SHDID and reloads the list only when the server reports
     * success; a refusal is reported with message 7. The server decides whether this call locks
     * or unlocks; the confirmation text shown beforehand only reflects the button label.
     */
    private void StartLockSHDThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //先对盾构机锁或者解锁,再刷新
                    isLock = true;
                    lock_result = service.setSHDLock(lock_SHDID);
                    if (lock_result.isStatus()) {
                        // On success the reload itself reports through the handler; no separate
                        // message is sent here.
                        startLoadDataThread();
                    } else {
                        isLock = false;
                        handler.sendEmptyMessage(7);
                    }
                } catch (Exception e) {
                    // An exception clears the flag and closes the dialog directly, without sending
                    // a message.
                    isLock = false;
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity comes to the foreground, for example on return from the
        // edit screen, using the current page, order, dates and filters.
        startLoadDataThread();
    }


}
