/*
 * Shows paged lists of four kinds of monitoring records (chutu, zhujiang, chenjiang, weiyi) for
 * one of up to two entries of an SHDListEntity passed in the intent. Button clicks, the two
 * spinners, pull-to-refresh, load-more and onResume set the selection fields (isCZCW, isAlarm,
 * TabIndex, pageNo) and call startLoadListThread. That method fetches one page through
 * ProjectService on a background thread, stores it in a *_new field and posts the category number
 * to the handler. On the main thread the handler handles empty pages and page numbers, then
 * setAdapter and initView rebuild the CanAdapter. Rows of the first two kinds open an edit dialog
 * that saves through the service and reloads with getone.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChenjiangData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChutuData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.WeiyiData;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ZhujiangData;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;

/**
 * The click, refresh and load-more interfaces are implemented here, but only the refresh and
 * load-more callbacks do anything; the activity's own onClick is empty.
 */
public class Monitor5 extends Activity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener{
    private static final int FLING_MIN_DISTANCE = 100;
    private static final int FLING_MIN_VELOCITY = 200;
    /**
     * Project and area ids read from the intent by beforeStart; zero when the extras are missing.
     * Every service call and the add-data intent pass them on.
     */
    public int _projectId = 0;
    public int _areaId = 0;
    /**
     * Set from the tag of the clicked tbm button and forwarded to the add-data screen; the list
     * loads pick their id from _shd_lst through TabIndex instead.
     */
    public int shd_id = 1;
    public int Line_No = 1;
    public String LineName;
    /**
     * Entries read from the intent; index 0 backs tbm1 and index 1 backs tbm2. findView, the loads
     * and the button handlers all index into getData() directly, so this must be non-null before
     * findView runs.
     */
    public SHDListEntity _shd_lst;
    private ListView listView;
    /**
     * Read from the "UserConfig" preferences and sent with every edit saved from the row dialog.
     */
    private String username = "";
    private boolean isReal = false;
    private TextView pageNumber;
    private ViewFlipper mFlipper;
    private GestureDetector mGestureDetector;
    private View firstVisibleItemView;
    private View lastVisibleItemView;
    private float EgetY = 0.0F;
    private RadioGroup ll_tbm;
    private RadioButton tbm1, tbm2;
    private Spinner spinner1, spinner2;
    private Button btn_addData;
    /**
     * Selected record kind: 1 chutu, 2 zhujiang, 3 chenjiang, 4 weiyi, set from the first
     * spinner's label. The load thread, the handler and the add-data button all branch on it.
     */
    private int isCZCW = 1;
    /**
     * Each instance of this screen has its own handler, which its load threads send to.
     */
    private Handler handler;
    /**
     * Filter chosen in the second spinner; the load thread sends it to the service as 1 when true
     * and 0 when false.
     */
    private Boolean isAlarm = false;
    /**
     * One-based page requested by the next load. Load-more raises it, and pull-down lowers it
     * unless it is already 1. The handler steps it back when a load-more page comes back empty.
     */
    private int pageNo = 1;
    private ProjectService service;
    /**
     * For each kind, the *_new field holds the latest fetched page, written on the load thread.
     * The *_old field holds the last non-empty page, which is what the list and the edit dialog
     * read.
     */
    private ChutuData chutuData_old, chutuData_new;
    private ZhujiangData zhujiangData_old, zhujiangData_new;
    private WeiyiData weiyiData_old, weiyiData_new;
    private ChenjiangData chenjiangData_old, chenjiangData_new;
    /**
     * Kind whose results the list last showed; 0 until the first result arrives. The handler
     * compares it with isCZCW to tell a kind switch from a paging result.
     */
    private int nowCZCW;
    //弹出等待框
    private Dialog dialog;
    ClassicRefreshView refersh_footer, refersh_header;
    /**
     * Pull-down and load-more container around the list. Each handler path calls refreshComplete
     * on it so the header or footer stops spinning.
     */
    CanRefreshLayout refresh;
    /**
     * Current list adapter. It is replaced by a new instance whenever one of the setList*Adapter
     * methods runs, so listeners must be set again after each rebuild.
     */
    CanAdapter adapter;
    /**
     * Index into _shd_lst of the selected tbm button (0 or 1); every load and edit call takes its
     * shd id and line number from that entry.
     */
    public int TabIndex = 0;
    public String type = "";
    private ProjectService project_service;
    /**
     * Set by onLoadMore and cleared by the handler once the requested page comes back, so an
     * empty page is treated as "no more data" only after a load-more.
     */
    private boolean isLoad = false;    //用于判断是否加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters. beforeStart fills _shd_lst, which findView reads. Views must
        // exist before setListener. The handler and dialog must exist before the first load,
        // because the load shows the dialog and posts to the handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_monitor5);
        beforeStart();
        findView();
        setListener();
        createHandler();
        setProgressDialog();
        startLoadListThread();
    }

    /**
     * Builds the cancelable, transparent-background loading dialog that every load shows and the
     * handler dismisses. Cancelling it by touch is the only way out when a load posts no message.
     */
    private void setProgressDialog() {
        //加载框提示体
        dialog = new Dialog(Monitor5.this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    private void createHandler() {
        // Runs on the main thread, where the Handler is created. msg.what is the category sent by
        // the load threads (1 to 4), and each case reads the matching *_new field.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed before any branch, so every posted result closes
                // it, whether or not rows arrive.
                dialog.dismiss();
                switch (msg.what) {
                    case 0: {
                        // An empty page counts as "no data" only when the kind has not changed
                        // since the last display. On a first load, nowCZCW is 0 and isCZCW is 1,
                        // so an empty result skips this block: the list is cleared below, nowCZCW
                        // becomes 1 and setAdapter draws nothing.
                        if (chutuData_new.getData().size() <= 0 && isCZCW == nowCZCW) {
                            if (isLoad) {//加载更多时没有新数据
                                isLoad = false;
                                // Undoes the increment from onLoadMore without going below 1.
                                // Example: on page 3, a load-more requests page 4, gets no rows,
                                // pageNo returns to 3 and the label reads page 3.
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                Toast.makeText(Monitor5.this, "无更多数据", Toast.LENGTH_SHORT).show();
                            } else {
                                // An empty result from a plain reload (a tab change, a spinner
                                // change or a refresh) resets to page 1 and empties the list.
                                pageNo = 1;
                                listView.setAdapter(null);
                            }
                            pageNumber.setText("第" + pageNo + "页");
                            refresh.refreshComplete();
                            break;
                        }
                        // A different kind than the one shown: the old rows are dropped first, so
                        // rows of another record type never stay bound while the new adapter is
                        // built.
                        if (isCZCW != nowCZCW) {
                            listView.setAdapter(null);
                        }
                        nowCZCW = 0;
                        // For categories 1 to 4, setAdapter only rebuilds when the new page has
                        // rows. A non-empty page therefore replaces the list, while an empty page
                        // after a kind switch leaves it cleared.
                        setAdapter(0);
                        pageNumber.setText("第" + pageNo + "页");
                        refresh.refreshComplete();
                        break;
                    }
                    case 1: {
                        // Cases 1 to 4 follow the same steps, each on its own *_new field. The try
                        // around setAdapter stops a failure in building rows from ending the
                        // handler before the page label and refreshComplete run.
                        if (chutuData_new.getData().size() <= 0 && isCZCW == nowCZCW) {
                            if (isLoad) {//加载更多时没有新数据
                                isLoad = false;
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                Toast.makeText(Monitor5.this, "无更多数据", Toast.LENGTH_SHORT).show();
                            } else {
                                pageNo = 1;
                                listView.setAdapter(null);
                            }
                            pageNumber.setText("第" + pageNo + "页");
                            refresh.refreshComplete();
                            break;
                        }
                        if (isCZCW != nowCZCW) {
                            listView.setAdapter(null);
                        }
                        // Marks chutu as the shown kind, so a later empty page of the same kind
                        // goes through the empty-page branch above.
                        nowCZCW = 1;
                        try {
                            setAdapter(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pageNumber.setText("第" + pageNo + "页");
                        refresh.refreshComplete();
                        break;
                    }
                    case 2: {
                        // Same test for zhujiang. getData() is non-null here because
                        // startLoadListThread posts only when it is, and getone posts only when it
                        // is also non-empty.
                        if (zhujiangData_new.getData().size() <= 0 && isCZCW == nowCZCW) {
                            if (isLoad) {//加载更多时没有新数据
                                isLoad = false;
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                Toast.makeText(Monitor5.this, "无更多数据", Toast.LENGTH_SHORT).show();
                            } else {
                                pageNo = 1;
                                listView.setAdapter(null);
                            }
                            pageNumber.setText("第" + pageNo + "页");
                            refresh.refreshComplete();
                            break;
                        }
                        if (isCZCW != nowCZCW) {
                            listView.setAdapter(null);
                        }
                        nowCZCW = 2;
                        try {
                            setAdapter(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pageNumber.setText("第" + pageNo + "页");
                        refresh.refreshComplete();
                        break;
                    }
                    case 3: {
                        // Same steps for chenjiang results (what = 3).
                        if (chenjiangData_new.getData().size() <= 0 && isCZCW == nowCZCW) {
                            if (isLoad) {//加载更多时没有新数据
                                isLoad = false;
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                Toast.makeText(Monitor5.this, "无更多数据", Toast.LENGTH_SHORT).show();
                            } else {
                                pageNo = 1;
                                listView.setAdapter(null);
                            }
                            pageNumber.setText("第" + pageNo + "页");
                            refresh.refreshComplete();
                            break;
                        }
                        if (isCZCW != nowCZCW) {
                            listView.setAdapter(null);
                        }
                        nowCZCW = 3;
                        try {
                            setAdapter(3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pageNumber.setText("第" + pageNo + "页");
                        refresh.refreshComplete();
                        break;
                    }
                    case 4: {
                        // Same steps for weiyi results (what = 4).
                        if (weiyiData_new.getData().size() <= 0 && isCZCW == nowCZCW) {
                            if (isLoad) {//加载更多时没有新数据
                                isLoad = false;
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                Toast.makeText(Monitor5.this, "无更多数据", Toast.LENGTH_SHORT).show();
                            } else {
                                pageNo = 1;
                                listView.setAdapter(null);
                            }
                            pageNumber.setText("第" + pageNo + "页");
                            refresh.refreshComplete();
                            break;
                        }
                        if (isCZCW != nowCZCW) {
                            listView.setAdapter(null);
                        }
                        nowCZCW = 4;
                        try {
                            setAdapter(4);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pageNumber.setText("第" + pageNo + "页");
                        refresh.refreshComplete();
                        break;
                    }
                }
                // Cleared after every message, so a load-more flag never survives past the first
                // result it was set for.
                isLoad = false;
            }
        };
    }

    /**
     * Turns a category into a rebuilt list. For categories 1 to 4 it calls initView only when the
     * new page has rows, so initView always has a non-empty *_new page to copy into *_old.
     */
    private void setAdapter(int index) {
        switch (index) {
            case 0: {
                initView(0);
                Toast.makeText(Monitor5.this, "暂无数据!", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                // The chutu branch also refreshes the page label; the handler sets the same label
                // right after for every category.
                if (chutuData_new.getData().size() > 0) {
                    initView(1);
                }
                pageNumber.setText("第" + pageNo + "页");
                break;
            }
            case 2: {
                if (zhujiangData_new.getData().size() > 0) {
                    initView(2);
                }
                break;
            }
            case 3: {
                if (chenjiangData_new.getData().size() > 0) {
                    initView(3);
                }
                break;
            }
            case 4: {
                if (weiyiData_new.getData().size() > 0) {
                    initView(4);
                }
                break;
            }
        }
    }

    /**
     * 开始前初始化操作
     */
    private void beforeStart() {
        // Preference values come from the "UserConfig" store; username defaults to an empty string
        // when none was saved.
        SharedPreferences sharedPre = getSharedPreferences("UserConfig", MODE_PRIVATE);
        username = sharedPre.getString("username", "");//获取username
        isReal = sharedPre.getBoolean("realAlarm", false);//获取isReal
        // One service instance serves all loads and edits, from both the worker threads and the
        // main thread.
        service = new ProjectService(this);
        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        // The cast assumes the extra was put as an SHDListEntity. If it is missing, the field is
        // null, and findView's size check then throws during onCreate.
        _shd_lst = (SHDListEntity) intent.getSerializableExtra("_shd_lst");
    }

    /**
     * 事件监听器
     */
    private void setListener() {
        // Selects entry 0. The click is ignored while the button has no tag, and findView sets the
        // tag only when the list has an entry.
        tbm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                dialog.show();
                //获取点击TBM按钮，其他的变灰
                for (int i = 0; i < ll_tbm.getChildCount(); i++) {
                    TextView bt = (TextView) ll_tbm.getChildAt(i);
                    bt.setTextColor(getResources().getColor(R.color.gray));
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.black));
                // The tag holds the entry's shd id, set by findView, so converting it through
                // toString gives back that id.
                shd_id = (Integer.valueOf(((TextView) v).getTag().toString()));
                Line_No = _shd_lst.getData().get(0).getLine_No();
                LineName = _shd_lst.getData().get(0).getShdName();
                ((Spinner) Monitor5.this.findViewById(R.id.spiner_select)).setSelection(0);
                ((Spinner) Monitor5.this.findViewById(R.id.spiner_exception_select)).setSelection(0);
                // A new tab always starts at page 1. TabIndex must be set before the load, because
                // the worker thread reads it to pick the entry.
                pageNo = 1;
                TabIndex = 0;
                startLoadListThread();
            }
        });

        // Same as tbm1 but for entry 1. findView hides this button when the list has only one
        // entry, and it has no tag then.
        tbm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                dialog.show();
                //获取点击TBM按钮，其他的变灰
                for (int i = 0; i < ll_tbm.getChildCount(); i++) {
                    TextView bt = (TextView) ll_tbm.getChildAt(i);
                    bt.setTextColor(getResources().getColor(R.color.gray));
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.black));
                shd_id = (Integer.valueOf(((TextView) v).getTag().toString()));
                Line_No = _shd_lst.getData().get(1).getLine_No();
                LineName = _shd_lst.getData().get(1).getShdName();
                ((Spinner) Monitor5.this.findViewById(R.id.spiner_select)).setSelection(0);
                ((Spinner) Monitor5.this.findViewById(R.id.spiner_exception_select)).setSelection(0);
                pageNo = 1;
                TabIndex = 1;
                startLoadListThread();
            }
        });

        // Choosing a kind also resets the filter spinner to its first item before reading both
        // labels. A label that matches none of the four strings leaves isCZCW unchanged.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner2.setSelection(0);
                String sp1 = spinner1.getSelectedItem().toString();
                String sp2 = spinner2.getSelectedItem().toString();
                if (sp1.equals("出土量")) {
                    isCZCW = 1;
                } else if (sp1.equals("注浆量")) {
                    isCZCW = 2;
                } else if (sp1.equals("沉降点")) {
                    isCZCW = 3;
                } else if (sp1.equals("水平位移")) {
                    isCZCW = 4;
                }
                Log.e("isCZCW", isCZCW + "");
                // Only the label "异常" turns the filter on; every other label means the normal
                // filter (0 in service calls).
                if (sp2.equals("异常")) {
                    isAlarm = true;
                } else {
                    isAlarm = false;
                }
                // Any change of kind or filter reloads from page 1.
                pageNo = 1;
                startLoadListThread();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same label-to-field mapping as the first spinner, but without resetting any selection,
        // so only the filter changes here.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sp1 = spinner1.getSelectedItem().toString();
                String sp2 = spinner2.getSelectedItem().toString();
                if (sp1.equals("出土量")) {
                    isCZCW = 1;
                } else if (sp1.equals("注浆量")) {
                    isCZCW = 2;
                } else if (sp1.equals("沉降点")) {
                    isCZCW = 3;
                } else if (sp1.equals("水平位移")) {
                    isCZCW = 4;
                }
                if (sp2.equals("异常")) {
                    isAlarm = true;
                } else {
                    isAlarm = false;
                }
                pageNo = 1;
                startLoadListThread();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //增加数据按钮事件
        btn_addData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only chutu and zhujiang offer an add screen; for kinds 3 and 4 the button does
                // nothing. All extras are sent as strings, and "type" tells the target screen
                // which kind to insert.
                if (isCZCW == 1) {
                    Intent CT_intent = new Intent();
                    CT_intent.putExtra("_projectId", _projectId + "");
                    CT_intent.putExtra("LineName", LineName + "");
                    CT_intent.putExtra("_areaId", _areaId + "");
                    CT_intent.putExtra("shd_id", shd_id + "");
                    CT_intent.putExtra("Line_No", Line_No + "");
                    CT_intent.putExtra("type", "chutu");
                    CT_intent.setClass(Monitor5.this, CZCWInsterActivity.class);
                    startActivity(CT_intent);
                } else if (isCZCW == 2) {
                    Intent ZJ_intent = new Intent();
                    ZJ_intent.putExtra("_projectId", _projectId + "");
                    ZJ_intent.putExtra("LineName", LineName + "");
                    ZJ_intent.putExtra("_areaId", _areaId + "");
                    ZJ_intent.putExtra("shd_id", shd_id + "");
                    ZJ_intent.putExtra("Line_No", Line_No + "");
                    ZJ_intent.putExtra("type", "zhujiang");
                    ZJ_intent.setClass(Monitor5.this, CZCWInsterActivity.class);
                    startActivity(ZJ_intent);
                }
            }
        });

        //点击list事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });
    }

    /**
     * 开始加载数据表格
     */
    public void startLoadListThread() {
        // The dialog is shown on the calling (main) thread. The handler's dismiss or the exception
        // path's post closes it.
        dialog.show();
        // The service calls run off the main thread. The thread reads the selection fields when it
        // runs, so a click that changes them mid-load affects the request built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each kind maps to one service call. Chutu and zhujiang also take the line
                    // number; chenjiang and weiyi do not. The fifth-from-last argument is the
                    // filter as 1/0 and the last is pageNo.
                    if (isCZCW == 1 && isAlarm) {//异常出土

                        chutuData_new = service.getChutuData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), 1, pageNo);//异常信息为1

                    } else if (isCZCW == 1 && !isAlarm) {//正常出土

                        chutuData_new = service.getChutuData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), 0, pageNo);//异常信息为0

                    }
                    if (isCZCW == 2 && isAlarm) {//异常注浆
                        zhujiangData_new = service.getZhujiangData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), 1, pageNo);//异常信息为1

                    } else if (isCZCW == 2 && !isAlarm) {//正常注浆
                        zhujiangData_new = service.getZhujiangData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), 0, pageNo);//异常信息为0
                    }
                    if (isCZCW == 3 && isAlarm) {//异常沉降
                        chenjiangData_new = service.getChenjiangData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), 1, pageNo);//异常信息为1
                    } else if (isCZCW == 3 && !isAlarm) {//正常沉降
                        chenjiangData_new = service.getChenjiangData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), 0, pageNo);//异常信息为0
                    }
                    if (isCZCW == 4 && isAlarm) {//异常位移
                        weiyiData_new = service.getWeiyiData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), 1, pageNo);//异常信息为1
                    } else if (isCZCW == 4 && !isAlarm) {//正常位移
                        weiyiData_new = service.getWeiyiData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), 0, pageNo);//异常信息为0
                    }
                    // Posts the category number to the handler. The handler reads the matching
                    // *_new field, which this thread has just written.
                    switch (isCZCW) {
                        case 1:
                            // When getData() is null, no message is posted.
                            // The loading dialog then stays open until the user cancels it.
                            if (chutuData_new.getData() != null) {
                                handler.sendEmptyMessage(1);
                            }
                            break;
                        case 2:
                            if (zhujiangData_new.getData() != null) {
                                handler.sendEmptyMessage(2);
                            }
                            break;
                        case 3:
                            if (chenjiangData_new.getData() != null) {
                                handler.sendEmptyMessage(3);
                            }
                            break;
                        case 4:
                            if (weiyiData_new.getData() != null) {
                                handler.sendEmptyMessage(4);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors are reported back on the handler's thread so the dialog, isLoad, the
                    // list and the refresh indicator are reset from the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            isLoad = false;
                            listView.setAdapter(null);
                            refresh.refreshComplete();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Must run after beforeStart, because it reads _shd_lst. With an empty list, neither button
     * gets a tag, so both ignore clicks, and shd_id keeps its default of 1.
     */
    private void findView() {
        ll_tbm = (RadioGroup) findViewById(R.id.ll_tbm);
        tbm1 = (RadioButton) findViewById(R.id.tbm1);
        tbm2 = (RadioButton) findViewById(R.id.tbm2);
        spinner1 = (Spinner) findViewById(R.id.spiner_select);
        spinner2 = (Spinner) findViewById(R.id.spiner_exception_select);
        // The first entry is selected by default, matching TabIndex 0, and supplies both tbm1's
        // text and LineName.
        if (this._shd_lst.getData().size() > 0) {
            shd_id = _shd_lst.getData().get(0).getShdId();
            tbm1.setTag(_shd_lst.getData().get(0).getShdId());
            tbm1.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(0).getShdName() + "</u>"));
            LineName = _shd_lst.getData().get(0).getShdName();
            // A single-entry list hides tbm2, so TabIndex can only be 0 in that case.
            if (this._shd_lst.getData().size() > 1) {
                tbm2.setTag(_shd_lst.getData().get(1).getShdId());
                tbm2.setText(Html.fromHtml("<u>" + _shd_lst.getData().get(1).getShdName() + "</u>"));
            } else {
                tbm2.setVisibility(View.GONE);
            }
        }
        // This lookup is replaced a few lines below by can_content_view, which is the list the
        // activity actually uses.
        listView = (ListView) findViewById(R.id.listView);
        pageNumber = (TextView) findViewById(R.id.pageNumber);
        // Both spinners start at their first item, and isCZCW's initial value of 1 is meant to
        // match it.
        spinner1.setSelection(0, true);
        spinner2.setSelection(0, true);
        btn_addData = (Button) findViewById(R.id.btn_addData);
        // 设置listView
        listView = (ListView) findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        refersh_header = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        refersh_header.setRefreshingStr("松开刷新");
        refersh_header.setReleaseStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");
        refersh_header.setPullStr("松开刷新");
        refersh_footer = (ClassicRefreshView) findViewById(R.id.can_refresh_footer);
        refersh_footer.setReleaseStr("松开刷新");
        refersh_footer.setRefreshingStr("松开刷新");
        refersh_footer.setPullStr("松开刷新");
        refersh_header.setCompleteStr("松开刷新");
        // The activity itself receives pull-down (onRefresh) and load-more (onLoadMore) callbacks
        // from the layout.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.autoRefresh();
        // Creates a chutu adapter up front so the adapter field is non-null before any result
        // arrives; it is not attached to the list here.
        setListChutuAdapter();
    }

    /**
     * Reloads the current page after an edit. It creates a new loading dialog and stores it in the
     * dialog field, then fetches like startLoadListThread, but posts a result only when the page
     * has rows. An empty page therefore leaves this dialog showing until it is cancelled.
     */
    private void getone() {
        //加载框提示体
        dialog = new Dialog(Monitor5.this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
        //弹出加载框
        dialog.show();
        // Same request mapping as startLoadListThread, using the current kind, filter, tab and
        // page, so the edited row's page is fetched again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isCZCW == 1 && isAlarm) {//异常出土

                        chutuData_new = service.getChutuData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), 1, pageNo);//异常信息为1
                    } else if (isCZCW == 1 && !isAlarm) {//正常出土

                        chutuData_new = service.getChutuData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), 0, pageNo);//异常信息为0
                    }
                    if (isCZCW == 2 && isAlarm) {//异常注浆
                        zhujiangData_new = service.getZhujiangData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), 1, pageNo);//异常信息为1
                    } else if (isCZCW == 2 && !isAlarm) {//正常注浆

                        zhujiangData_new = service.getZhujiangData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), 0, pageNo);//异常信息为0
                    }
                    if (isCZCW == 3 && isAlarm) {//异常沉降
                        chenjiangData_new = service.getChenjiangData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), 1, pageNo);//异常信息为1
                    } else if (isCZCW == 3 && !isAlarm) {//正常沉降

                        chenjiangData_new = service.getChenjiangData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), 0, pageNo);//异常信息为0
                    }
                    if (isCZCW == 4 && isAlarm) {//异常位移
                        weiyiData_new = service.getWeiyiData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), 1, pageNo);//异常信息为1
                    } else if (isCZCW == 4 && !isAlarm) {//正常位移
                        weiyiData_new = service.getWeiyiData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), 0, pageNo);//异常信息为0
                    }

                    // Requiring a non-empty page means an edit reload never takes the handler's
                    // empty-page branch, so it cannot change pageNo or clear the list.
                    switch (isCZCW) {
                        case 1:
                            if (chutuData_new.getData() != null && chutuData_new.getData().size() > 0) {
                                handler.sendEmptyMessage(1);
                            }
                            break;

                        case 2:
                            if (zhujiangData_new.getData() != null && zhujiangData_new.getData().size() > 0) {
                                handler.sendEmptyMessage(2);
                            }
                            break;

                        case 3:
                            if (chenjiangData_new.getData() != null && chenjiangData_new.getData().size() > 0) {
                                handler.sendEmptyMessage(3);
                            }
                            break;

                        case 4:
                            if (weiyiData_new.getData() != null && weiyiData_new.getData().size() > 0) {
                                handler.sendEmptyMessage(4);
                            }
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * Also runs right after onCreate, so the first display starts a second load, and returning
     * from the add-data screen reloads the current page.
     */
    protected void onResume() {
        super.onResume();
        startLoadListThread();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sets the flag before raising the page, so that when an empty page comes back the handler can
     * step pageNo back and show the "no more" toast.
     */
    @Override
    public void onLoadMore() {//上拉加载更多
        isLoad = true;
        pageNo++;
        startLoadListThread();
    }

    /**
     * Pull-down reloads the previous page rather than the current one. Example: from page 3 it
     * requests page 2; on page 1 it reloads page 1.
     */
    @Override
    public void onRefresh() {//下拉刷新
        if (pageNo == 1) { //第一页则不用减页数
            startLoadListThread();
        } else {
            pageNo--;
            startLoadListThread();
        }
    }

    /**
     * Rebuilds the adapter for the given kind and binds it. *_new is promoted to *_old only when
     * it has rows, and the adapter is always filled from *_old. The row dialogs index *_old by
     * position, so they read the same list that is on screen.
     */
    private void initView(int num) {
        switch (num) {
            case 0:
                setListChutuAdapter();
                if (chutuData_new.getData() != null && chutuData_new.getData().size() > 0) {
                    chutuData_old = chutuData_new;
                }
                // Called only from setAdapter, so the check that a page was non-empty has already
                // filled *_old and the null branch is a fallback.
                if (chutuData_old.getData() == null) {
                    adapter.setList(null);
                } else {
                    adapter.setList(chutuData_old.getData());
                }
                break;
            case 1:
                setListChutuAdapter();
                if (chutuData_new.getData() != null && chutuData_new.getData().size() > 0) {
                    chutuData_old = chutuData_new;
                }
                if (chutuData_old.getData() == null) {
                    adapter.setList(null);
                } else {
                    adapter.setList(chutuData_old.getData());
                }
                break;
            case 2:
                setListZhujiangAdapter();
                if (zhujiangData_new.getData() != null && zhujiangData_new.getData().size() > 0) {
                    zhujiangData_old = zhujiangData_new;
                }
                if (zhujiangData_old.getData() == null) {
                    adapter.setList(null);
                } else {
                    adapter.setList(zhujiangData_old.getData());
                }
                break;
            case 3:
                setListChenjiangAdapter();
                if (chenjiangData_new.getData() != null && chenjiangData_new.getData().size() > 0) {
                    chenjiangData_old = chenjiangData_new;
                }
                if (chenjiangData_old.getData() == null) {
                    adapter.setList(null);
                } else {
                    adapter.setList(chenjiangData_old.getData());
                }
                break;
            case 4:
                setListWeiyiAdapter();
                if (weiyiData_new.getData() != null && weiyiData_new.getData().size() > 0) {
                    weiyiData_old = weiyiData_new;
                }
                if (weiyiData_old.getData() == null) {
                    adapter.setList(null);
                } else {
                    adapter.setList(weiyiData_old.getData());
                }
                break;
        }
        // Binding a fresh adapter puts the list back at its first row. The child-click listener is
        // set on each new adapter, because the previous one carried the old listener.
        listView.setAdapter(adapter);
        //list 中Item里控件的监听事件。也能监听到
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                // Only chutu and zhujiang rows open an edit dialog. The other kinds register child
                // clicks in their adapters, but the listener ignores them.
                if (nowCZCW == 1) {
                    LayoutInflater factory = LayoutInflater.from(Monitor5.this);
                    final View textEntryView = factory.inflate(R.layout.monitor5_dialog_update, null);
                    TextView txt_huan = (TextView) textEntryView.findViewById(R.id.txt_dialog_huan);
                    // Position indexes chutuData_old, the list currently bound, so the ring shown
                    // is the clicked row's.
                    txt_huan.setText(String.valueOf(chutuData_old.getData().get(position).getCircle()) + "环");
                    Log.d("test11", (String) txt_huan.getText());
                    AlertDialog dlg = new AlertDialog.Builder(Monitor5.this)
                            .setTitle("修改数据")
                            .setView(textEntryView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The save runs inside runOnUiThread from the dialog's click
                                    // callback. The service call therefore happens on the main
                                    // thread before the toast and the reload.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                EditText edt2 = (EditText) textEntryView.findViewById(R.id.edt_fang);
                                                // Text that is not a number makes Double.valueOf
                                                // throw. The catch below only prints it, so no save,
                                                // toast or reload happens.
                                                Double inputedt2 = Double.valueOf(String.valueOf(edt2.getText()));
                                                // The edit is sent with the row's ring (getCircle),
                                                // the current tab's shd id and line number, the
                                                // typed value and the saved username.
                                                int num = service.addChutuData(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), chutuData_old.getData().get(position).getCircle(), inputedt2, username);
                                                // The result code picks the toast: 0, -1, 1 and 2
                                                // each have a message, and any other value shows
                                                // none.
                                                if (num == 0) {
                                                    Toast.makeText(Monitor5.this, "修改成功！", Toast.LENGTH_SHORT).show();
                                                } else if (num == -1) {
                                                    Toast.makeText(Monitor5.this, "异常！！！", Toast.LENGTH_LONG).show();
                                                } else if (num == 1) {
                                                    Toast.makeText(Monitor5.this, "该环没有出土量数据！！！", Toast.LENGTH_LONG).show();
                                                } else if (num == 2) {
                                                    Toast.makeText(Monitor5.this, "没有该环的注浆数据！！！", Toast.LENGTH_LONG).show();
                                                }
                                                // Reloads the same page so the list shows the saved
                                                // value, provided the page still has rows.
                                                getone();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .create();
                    dlg.show();
                } else if (nowCZCW == 2) {
                    LayoutInflater factory = LayoutInflater.from(Monitor5.this);
                    final View textEntryView = factory.inflate(R.layout.monitor5_dialog_update, null);
                    TextView txt_huan = (TextView) textEntryView.findViewById(R.id.txt_dialog_huan);
                    txt_huan.setText(String.valueOf(zhujiangData_old.getData().get(position).getCircle()) + "环");
                    Log.d("test11", (String) txt_huan.getText());
                    AlertDialog dlg = new AlertDialog.Builder(Monitor5.this)
                            .setTitle("修改数据")
                            .setView(textEntryView)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                EditText edt2 = (EditText) textEntryView.findViewById(R.id.edt_fang);
                                                Double inputedt2 = Double.valueOf(String.valueOf(edt2.getText()));
                                                // Same flow as the chutu edit, but saved through
                                                // addZhuJiang against zhujiangData_old's row at that
                                                // position.
                                                int num = service.addZhuJiang(_projectId, _areaId, _shd_lst.getData().get(TabIndex).getShdId(), _shd_lst.getData().get(TabIndex).getLine_No(), zhujiangData_old.getData().get(position).getCircle(), inputedt2, username);
                                                if (num == 0) {
                                                    Toast.makeText(Monitor5.this, "修改成功！", Toast.LENGTH_SHORT).show();
                                                } else if (num == -1) {
                                                    Toast.makeText(Monitor5.this, "异常！！！", Toast.LENGTH_LONG).show();
                                                } else if (num == 1) {
                                                    Toast.makeText(Monitor5.this, "该环没有出土量数据！！！", Toast.LENGTH_LONG).show();
                                                } else if (num == 2) {
                                                    Toast.makeText(Monitor5.this, "没有该环的注浆数据！！！", Toast.LENGTH_LONG).show();
                                                }
                                                getone();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .create();
                    dlg.show();
                }

            }
        });
        // Stops any pull or load-more animation once the new rows are bound.
        refresh.refreshComplete();
    }

    /**
     * Each call creates a new adapter on list_ctzj. A status above zero selects the failed border
     * and any other value the ok border, while the status label is shown in both cases. Only the
     * whole-row view is registered for child clicks.
     */
    private void setListChutuAdapter() {
        Log.e("Adaptering", "1");
        adapter = null;
        adapter = new CanAdapter<ChutuData.Data>(Monitor5.this, R.layout.list_ctzj) {
            @Override
            protected void setView(CanHolderHelper helper, int position, ChutuData.Data model) {// 要填数据在这修改
                if (model.getStatus() > 0) {
                    helper.setText(R.id.ctzj_alarmstatus, model.getStatusLabel());
                    helper.setBackgroundRes(R.id.layout_list_ctzj, R.drawable.listview_border_left_failed);
                } else {
                    helper.setText(R.id.ctzj_alarmstatus, model.getStatusLabel());
                    helper.setBackgroundRes(R.id.layout_list_ctzj, R.drawable.listview_border_left_ok);
                }
                helper.setText(R.id.ctzj_ring, model.getCircle() + "环");
                helper.setText(R.id.ctzj_shiji, "实际方量: " + model.getRealValue());
                helper.setText(R.id.ctzj_yuji, "预计方量: " + model.getExpectValue());
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {//list 中Item里控件的监听事件。也能监听到
                helper.setItemChildClickListener(R.id.all_ct_Layout);
            }

        };
    }

    private void setListZhujiangAdapter() {
        Log.e("Adaptering", "2");
        adapter = null;
        adapter = new CanAdapter<ZhujiangData.Data>(Monitor5.this, R.layout.list_ctzj) {
            @Override
            protected void setView(CanHolderHelper helper, int position, ZhujiangData.Data model) {// 要填数据在这修改
                if (model.getStatus() > 0) {
                    helper.setText(R.id.ctzj_alarmstatus, model.getStatusLabel());
                    helper.setBackgroundRes(R.id.layout_list_ctzj, R.drawable.listview_border_left_failed);
                } else {
                    helper.setText(R.id.ctzj_alarmstatus, model.getStatusLabel());
                    helper.setBackgroundRes(R.id.layout_list_ctzj, R.drawable.listview_border_left_ok);
                }
                helper.setText(R.id.ctzj_ring, model.getCircle() + "环");
                helper.setText(R.id.ctzj_shiji, "实际注浆量: " + model.getRealValue());
                helper.setText(R.id.ctzj_yuji, "预计注浆量: " + model.getExpectValue());
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {//list 中Item里控件的监听事件。也能监听到
                // Four views are registered here, so a click on the ring, on either value or on
                // the row opens the zhujiang edit dialog.
                helper.setItemChildClickListener(R.id.ctzj_shiji);
                helper.setItemChildClickListener(R.id.ctzj_yuji);
                helper.setItemChildClickListener(R.id.ctzj_ring);
                helper.setItemChildClickListener(R.id.layout_list_ctzj);
            }
        };
    }

    /**
     * Chenjiang rows use the list_cjwy layout. The alarm text is fixed by status (above zero means
     * "预警"), and the service's status label goes to a separate field.
     */
    private void setListChenjiangAdapter() {
        Log.e("Adaptering", "3");
        adapter = null;
        adapter = new CanAdapter<ChenjiangData.Data>(Monitor5.this, R.layout.list_cjwy) {
            @Override
            protected void setView(CanHolderHelper helper, int position, ChenjiangData.Data model) {// 要填数据在这修改
                if (model.getStatus() > 0) {
                    helper.setText(R.id.cjwy_alarmstatus, "预警");
                    helper.setBackgroundRes(R.id.layout_list_cjwy, R.drawable.listview_border_left_failed);
                } else {
                    helper.setText(R.id.cjwy_alarmstatus, "正常");
                    helper.setBackgroundRes(R.id.layout_list_cjwy, R.drawable.listview_border_left_ok);
                }
                helper.setText(R.id.cjwy_tag, model.getTagCode());
                // The label from the service is shown next to the fixed alarm text chosen above.
                helper.setText(R.id.cjwy_whatalarm, model.getStatusLabel());
                helper.setText(R.id.cjwy_datetime, "观测时间:" + model.getTimeStamp());
                helper.setText(R.id.cjwy_ljbh, "累计变化值: " + model.getCumulativeChangeValue());
                helper.setText(R.id.cjwy_bcbh, "本次变形速率: " + model.getDeformationRate());
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {//list 中Item里控件的监听事件。也能监听到
                helper.setItemChildClickListener(R.id.all_wy_Laout);
            }
        };
    }

    /**
     * Weiyi rows use the same layout and status rule as chenjiang. Only the order of the setText
     * calls differs, and the empty-string concatenation turns null labels into text.
     */
    private void setListWeiyiAdapter() {
        Log.e("Adaptering", "4");
        adapter = null;
        adapter = new CanAdapter<WeiyiData.Data>(Monitor5.this, R.layout.list_cjwy) {
            @Override
            protected void setView(CanHolderHelper helper, int position, WeiyiData.Data model) {// 要填数据在这修改
                helper.setText(R.id.cjwy_bcbh, "本次变形速率： " + model.getDeformationRate());
                helper.setText(R.id.cjwy_ljbh, "累计变化值： " + model.getCumulativeChangeValue());
                helper.setText(R.id.cjwy_datetime, "观测时间:" + model.getTimeStamp());
                helper.setText(R.id.cjwy_whatalarm, "" + model.getStatusLabel());
                helper.setText(R.id.cjwy_tag, "" + model.getTagCode());
                if (model.getStatus() > 0) {
                    helper.setText(R.id.cjwy_alarmstatus, "预警");
                    helper.setBackgroundRes(R.id.layout_list_cjwy, R.drawable.listview_border_left_failed);
                } else {
                    helper.setText(R.id.cjwy_alarmstatus, "正常");
                    helper.setBackgroundRes(R.id.layout_list_cjwy, R.drawable.listview_border_left_ok);
                }
            }

            @Override
            protected void setItemListener(CanHolderHelper helper) {//list 中Item里控件的监听事件。也能监听到
                helper.setItemChildClickListener(R.id.all_wy_Laout);
            }
        };
    }

    /**
     * Shows a short toast on this activity.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
