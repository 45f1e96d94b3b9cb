/*
 * Lists maintenance tickets for one machine, ten per page, filtered by a start and end time that
 * default to the last month. onCreate first reads the ids from the Intent, then builds the loading
 * dialog, the views and a main-thread Handler, and then starts a worker thread that calls
 * ProjectService. The worker stores the result in a field and signals the Handler with 1 when rows
 * were found and 0 when the result was empty or failed. currentPageNumber is shared state:
 * load-more raises it, refresh and empty results lower it, and the search button resets it to 1
 * using the times shown in the two date fields. Tapping a row opens the ticket detail screen with
 * the machine id and ticket id.
 */
package com.solrirex.ztzb.ztzb_tbm_os.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.Maintenance_select_main_adapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceData;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.service.ProjectService;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//维保单查询的代码
public class MaintenanceSelect extends Activity implements View.OnClickListener,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    ClassicRefreshView refersh_header;
    ClassicRefreshView refersh_footer;
    /**
     * Pull-to-refresh container. Its pull-down gesture calls onRefresh and its load-more gesture
     * calls onLoadMore, both registered in findView.
     */
    CanRefreshLayout refresh;
    /**
     * Row adapter built in findView. initView hands it each new page of rows.
     */
    CanAdapter adapter;

    public int _projectId = 0;
    public int _areaId = 0;
    /**
     * Machine id sent with each query. beforeStart replaces the initial 1 with the _tbmId extra,
     * which becomes 0 when the extra is absent.
     */
    public int shd_id = 1;
    public int Line_No = 1;
    /**
     * Query bounds as "yyyy-MM-dd HH:mm" text. setTime sets them first, and each search replaces
     * them from the date fields.
     */
    private String startTime;
    private String endTime;
    private TextView timeFrom;
    private TextView timeTo;
    private TextView search;
    private TextView pageNumber;
    private ListView select_listView;
    private ProjectService service;
    private Dialog dialog;

    /**
     * The handler of this instance; the worker thread posts to it when the request finishes.
     */
    private Handler handler;

    /**
     * Page number sent to the service. The Handler steps it back when a page after the first comes
     * back empty, so an empty further page does not stay current.
     */
    private int currentPageNumber = 1; //当前页数

    private Maintenance_select_main_adapter maintenance_select_main_adapter;
    /**
     * Last response that had rows. Row clicks look up ticket ids here, so it still matches the
     * list on screen when a later page comes back empty and leaves the list unchanged.
     */
    private MaintenanceData maintenanceData_old;
    /**
     * Latest response. The worker thread writes it, and the Handler reads it on the main thread
     * when message 1 arrives.
     */
    private MaintenanceData maintenanceData_new;
    /**
     * Passed as the last argument to getMaintenanceData; it is 0 when the Intent lacks the extra.
     */
    private int maintenanceId;

    /**
     * Set by onLoadMore. While it is true, an empty result shows the no-more-data toast.
     */
    private boolean isLoad = false;//是否是加载更多的用户操作
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.maintenance_select_main);
        // Order matters: the ids and time range must be set before findView displays the times.
        // The dialog must exist before startLoadDataThread shows it, and the Handler must exist
        // before the worker thread can post to it.
        beforeStart();
        setProgressDialog();
        findView();
        createHandler();
        startLoadDataThread();
        setListner();
    }

    private void beforeStart() {
        service = new ProjectService(this);

        Intent intent = getIntent();
        _projectId = intent.getIntExtra("_projectId", 0);
        _areaId = intent.getIntExtra("_areaId", 0);
        shd_id = intent.getIntExtra("_tbmId", 0);
        maintenanceId = intent.getIntExtra("maintenanceId", 0);

        setTime();
    }

    public void setTime() {
        // Minute-precision format. The worker later appends ":00" to this text before converting
        // it to a long.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.setTime(new Date()); //设置时间为当前时间
        endTime = sdf.format(ca.getTime());

        ca.setTime(new Date()); //设置时间为当前时间
        // The default range starts one month before now. Calendar clamps the day when the earlier
        // month is shorter.
        ca.add(Calendar.MONTH, -1);
        startTime = sdf.format(ca.getTime());
    }

    public void findView() {
        timeFrom = (TextView) findViewById(R.id.timeFrom);
        timeTo = (TextView) findViewById(R.id.timeTo);
        pageNumber = (TextView) findViewById(R.id.pageNumber);
        search = (TextView) findViewById(R.id.search);

        timeFrom.setText(startTime);
        timeTo.setText(endTime);

        select_listView = (ListView) findViewById(R.id.can_content_view);


        refresh = (CanRefreshLayout)findViewById(R.id.efficiency_refresh);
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

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.autoRefresh();


        adapter = new CanAdapter<MaintenanceData.Data>(this,R.layout.maintenance_list_item) {
            @Override
            protected void setView(CanHolderHelper helper, int position, final MaintenanceData.Data maintenancedata) {
                // Shows only the first ten characters of the time text. A value shorter than ten
                // characters would throw StringIndexOutOfBoundsException.
                helper.setText(R.id.txt_date1, maintenancedata.getShowdata().substring(0, 10));
                helper.setText(R.id.txt_date2, maintenancedata.getTiketNo());
                helper.setText(R.id.txt_shd, maintenancedata.getSHD_name());
                helper.setText(R.id.txt_name, maintenancedata.getTiketor());
                helper.setText(R.id.txt_duixiang, maintenancedata.getMaintenanceName());
                helper.setText(R.id.txt_xiangmu, String.valueOf(maintenancedata.getMaintenanceMsg()));
                // A rating of N fills the first N bar images over empty ones, so a recycled row
                // keeps no bars from an earlier item.
                helper.setBackgroundRes(R.id.img_ratingbar1, R.drawable.maintenance_bar_empty);
                helper.setBackgroundRes(R.id.img_ratingbar2, R.drawable.maintenance_bar_empty);
                helper.setBackgroundRes(R.id.img_ratingbar3, R.drawable.maintenance_bar_empty);
                helper.setBackgroundRes(R.id.img_ratingbar4, R.drawable.maintenance_bar_empty);
                helper.setBackgroundRes(R.id.img_ratingbar5, R.drawable.maintenance_bar_empty);
                // Ratings outside 1 to 5, including 0, match no case and leave all five bars
                // empty.
                switch (maintenancedata.getRating()){
                    case 1:
                        helper.setBackgroundRes(R.id.img_ratingbar1, R.drawable.bar1);
                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.img_ratingbar1, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar2,R.drawable.bar1);
                        break;
                    case 3:
                        helper.setBackgroundRes(R.id.img_ratingbar1, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar2, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar3, R.drawable.bar1);
                        break;
                    case 4:
                        helper.setBackgroundRes(R.id.img_ratingbar1, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar2, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar3, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar4, R.drawable.bar1);
                        break;
                    case 5:
                        helper.setBackgroundRes(R.id.img_ratingbar1, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar2, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar3, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar4, R.drawable.bar1);
                        helper.setBackgroundRes(R.id.img_ratingbar5, R.drawable.bar1);
                        break;
                }



            }
            @Override
            protected void setItemListener(CanHolderHelper helper) {
                // Clicks on the row's Layout_all view go to the CanOnItemListener set in initView,
                // along with the row position.
                helper.setItemChildClickListener(R.id.Layout_all);
            }
        };
    }

    public void setListner() {
        search.setOnClickListener(this);


        timeFrom.setText(startTime);
        timeTo.setText(endTime);

        // Each date field opens a DateDialog. The chosen text is only written into the field; it
        // takes effect when the search button copies it into startTime or endTime.
        timeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(MaintenanceSelect.this, "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        ((TextView) findViewById(R.id.timeFrom)).setText(time);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        timeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(MaintenanceSelect.this, "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        ((TextView) findViewById(R.id.timeTo)).setText(time);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                dialog.show();
                // The fields are read exactly as shown, and the worker appends ":00" to whatever
                // text they hold before calling ChangeTimeToLong.
                startTime = timeFrom.getText().toString();
                endTime = timeTo.getText().toString();
                // A new search always starts from page 1. It clears the list until the Handler
                // installs the new rows.
                currentPageNumber = 1;
                select_listView.setAdapter(null);
                startLoadDataThread();
                break;
            default:
                break;
        }

    }

    private void setProgressDialog() {
        // The user can cancel the dialog with the back key or a touch outside it. The Handler also
        // dismisses it when a result arrives, whichever way the load ends.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    private void startLoadDataThread() {
        // Each call starts a new thread. Calls made while another load is running run alongside
        // it, and each one signals the Handler.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    // Page size is fixed at 10. An exception here is handled as an empty page.
                    maintenanceData_new = service.getMaintenanceData(shd_id, CommFunctions.ChangeTimeToLong(startTime + ":00"), CommFunctions.ChangeTimeToLong(endTime + ":00"),currentPageNumber,10,maintenanceId);

                    // A null or empty list counts as no result: it sends 0 and leaves
                    // maintenanceData_old unchanged.
                    if(maintenanceData_new.getData()!=null&&maintenanceData_new.getData().size()!=0) {
                        // 先判段当前请求到的数据是否为空，为空则不刷新界面
                        maintenanceData_old = maintenanceData_new;
                        // Message 1 means the rows are available in maintenanceData_new.
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }


                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void createHandler() {
        // Created on the main thread in onCreate, so handleMessage runs on the main thread and may
        // update views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is closed for both outcomes.
                dialog.dismiss();
                switch (msg.what) {
                    case 1:
                        // The adapter is detached and reattached through initView so the ListView
                        // binds to the new list. Then both the header and the footer animations
                        // are finished.
                        select_listView.setAdapter(null);
                        initView(maintenanceData_new);
                        pageNumber.setText("第" + currentPageNumber + "页");
                        refresh.refreshComplete();
                        refresh.loadMoreComplete();
                        break;
                    // Example: on page 3, load-more sets page 4. An empty page 4 lands here, drops
                    // back to 3, and the label stays on page 3. An empty page 1 stays at 1.
                    case 0:
                        //在下一页没有请求到数据的情况下不自增
                        if(currentPageNumber>1)
                            currentPageNumber--;
                        else
                            currentPageNumber=1;

                        if(isLoad) {
                            showToast("已无更多数据");
                        }
                        pageNumber.setText("第" + currentPageNumber + "页");

                        refresh.refreshComplete();
                        refresh.loadMoreComplete();
                        break;
                }

            }
        };
    }


    @Override
    public void onLoadMore() {
        // Advances the page before loading. If that page is empty, the Handler steps it back.
        isLoad = true;
        currentPageNumber++;
        startLoadDataThread();
    }

    @Override
    public void onRefresh() {
        // Pulling down on page 1 reloads page 1. On a later page it loads the previous one; for
        // example, from page 3 it requests page 2.
        if(currentPageNumber==1) {
            startLoadDataThread();
        } else {
            currentPageNumber--;
            startLoadDataThread();
        }


    }
    private void initView(final MaintenanceData data) {
        // Replaces the adapter's rows with the new page and reattaches the adapter to the list.
        adapter.setList(data.getData());
        select_listView.setAdapter(adapter);
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Uses the row position to pick the ticket from the last non-empty response, which
                // is the list on screen.
                if(maintenanceData_old.getData().size()!=0) {
                    Intent intent = new Intent(MaintenanceSelect.this,NewMaintenanceSelect_itemActivity.class);
                    intent.putExtra("SHD_ID",shd_id);
                    intent.putExtra("TikctID",maintenanceData_old.getData().get(position).getTicketId());
                    startActivity(intent);
                }
            }
        });
        refresh.refreshComplete();

    }


    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
