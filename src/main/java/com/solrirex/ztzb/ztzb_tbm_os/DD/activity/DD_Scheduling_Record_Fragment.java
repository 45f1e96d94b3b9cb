/*
 * Shows a paged list of scheduling records for one company and a date range, fetched from
 * DDService on a worker thread. Creating the view reads the stored company id, defaults the range
 * to the last six months, builds the loading dialog and the main-thread Handler, binds the views,
 * then starts the first load. Each load writes the shared Record_Entity field on the worker and
 * posts a code to the Handler (1 rows, 2 empty list, 0 null data, 3 error), which dismisses the
 * dialog and rebuilds the list through initView. Pulling down steps back a page, loading more
 * steps forward, and the search and two filter buttons reload with new dates or a new Flag.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.ClassicRefreshView;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Scheduling_Record_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.CanAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;
import com.solrirex.ztzb.ztzb_tbm_os.utils.DateDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the refresh and load-more callbacks of CanRefreshLayout itself, so findView registers
 * this fragment as both listeners.
 */
public class DD_Scheduling_Record_Fragment extends Fragment implements CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener {
    private View view;
    private CanRefreshLayout refresh;
    private ClassicRefreshView refersh_header,refersh_footer ;
    private ListView listView;
    private CanAdapter adapter;
    private TextView timeFrom;
    private TextView timeTo;
    private TextView search;
    private Button btn_agree;
    private Button btn_NoAgree;
    /**
     * 1-based page index sent to the service; onLoadMore raises it, onRefresh lowers it, and an
     * empty result steps it back again, never below 1.
     */
    private int PageNumber = 1;
    /**
     * Rows requested per page; it stays 20.
     */
    private int PageSize = 20;
    /**
     * Set only by onLoadMore and cleared only when a page comes back empty, so the handler can
     * tell an empty load-more (toast, list kept) from an empty search (list cleared).
     */
    private boolean isLoad = false;
    /**
     * Written by the worker thread in startLoadDataThread and read by the handler on the main
     * thread after the matching message arrives.
     */
    private Scheduling_Record_Entity Record_Entity;
    private DDService service;
    private TextView DD_Count;
    private Dialog dialog;
    private Handler handler;
    /**
     * startTime and endTime are the range bounds as shown in the date fields, in yyyy-MM-dd HH:mm
     * form; date_from and date_to hold the same bounds as epoch-second strings for the service.
     */
    private String startTime;
    private String endTime;
    private String date_from;
    private String date_to;
    private TextView page_number;
    private int CompanyID;
    AlertDialog phone_dialog;
    private ListView phonelistview;
    /**
     * Filter value passed to getRecord: btn_agree sets 0, the starting value, and btn_NoAgree sets
     * 1.
     */
    private int Flag = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_dd__scheduling__record_,container,false);
        // Order matters: beforeStart fills startTime and endTime that findView writes into the
        // date fields, and the dialog and handler must exist before startLoadDataThread shows the
        // one and its worker posts to the other. createHandler runs here on the main thread, so
        // the no-argument Handler binds to its looper and handleMessage may touch views.
        beforeStart();
        setProgressDialog();
        createHandler();
        findView();
        setListner();
        startLoadDataThread();
        return view;
    }

    /**
     * Builds a new adapter over the current page's rows and attaches it; the handler calls this
     * for every non-empty result, so the previous page's rows are replaced rather than appended.
     */
    private void initView(final Scheduling_Record_Entity Record_Entity) {
                this.adapter = new CanAdapter<Scheduling_Record_Entity.DataEntity>(getActivity(), R.layout.dd_record_list_item) {
                    @Override
                    protected void setView(CanHolderHelper helper, int position, Scheduling_Record_Entity.DataEntity bean) {
                        helper.setText(R.id.DD_No, bean.getDispatchNo());
                        helper.setText(R.id.DD_time, bean.getDate());
                        helper.setText(R.id.SHDType, bean.getSHDType());
                        helper.setText(R.id.OuterDiameter, bean.getOuterDiameter() + "mm");
                        helper.setText(R.id.shdtotal, bean.getSHDNum() + "");
                        helper.setText(R.id.RentCompany, bean.getRentCompany());
                        helper.setText(R.id.Totalrice, bean.getProjectMileage() + "米");
                        helper.setText(R.id.ProjectLocation, bean.getProjectLocation());
                        helper.setText(R.id.RentPrice, bean.getRentPrice());
                        helper.setText(R.id.EntryTime, bean.getEntryTime() + "进场");
                        helper.setText(R.id.ContactMan, bean.getContactMan());
                        if (bean.getStatus() == 2)
                            helper.setText(R.id.contract_status, "合同履约中");
                        else if (bean.getStatus() == 4) {
                            helper.setText(R.id.contract_status, "合同签订中");
                        }
                        helper.setText(R.id.sp_name, bean.getExaminer());
                        helper.setText(R.id.sp_time, bean.getExaminTime());
                        helper.setText(R.id.contract_status, bean.getStatusStr());

                        // A single dispatch entry hides both second-entry layouts; any other count
                        // shows them and binds entries 0 and 1, so that branch expects at least
                        // two entries.
                        if (bean.getDispatchSHD().size() == 1) {
                            helper.setText(R.id.Owner_in, bean.getDispatchSHD().get(0).getOwner());
                            // An entry of type 内 gets a green badge, any other type a red badge
                            // with text 外.
                            if (bean.getDispatchSHD().get(0).getType().equals("内")) {
                                helper.setText(R.id.type_in, "内");
                                helper.setBackgroundRes(R.id.type_in, R.drawable.shape_button_green);
                            } else {
                                helper.setText(R.id.type_in, "外");
                                helper.setBackgroundRes(R.id.type_in, R.drawable.shape_button_red);
                            }
                            helper.setVisibility(R.id.layout_dd_dispatch2, View.GONE);
                            helper.setVisibility(R.id.layout_dd_dispatch_1, View.GONE);
                            helper.setText(R.id.type_in, bean.getDispatchSHD().get(0).getType());
                            helper.setText(R.id.shdin_address, bean.getDispatchSHD().get(0).getSHDLocation());
                            helper.setText(R.id.shdin_rent, bean.getDispatchSHD().get(0).getUnitPrice());
                        } else {
                            helper.setVisibility(R.id.layout_dd_dispatch2, View.VISIBLE);
                            helper.setVisibility(R.id.layout_dd_dispatch_1, View.VISIBLE);
                            if (bean.getDispatchSHD().get(0).getType().equals("内")) {
                                helper.setText(R.id.type_in, bean.getDispatchSHD().get(0).getType());
                                helper.setBackgroundRes(R.id.type_in, R.drawable.shape_button_green);
                            } else {
                                helper.setText(R.id.type_in, bean.getDispatchSHD().get(0).getType());
                                helper.setBackgroundRes(R.id.type_in, R.drawable.shape_button_red);
                            }
                            helper.setText(R.id.Owner_in, bean.getDispatchSHD().get(0).getOwner());
                            helper.setText(R.id.shdin_address, bean.getDispatchSHD().get(0).getSHDLocation());
                            helper.setText(R.id.shdin_rent, bean.getDispatchSHD().get(0).getUnitPrice());
                            if (bean.getDispatchSHD().get(1).getType().equals("内")) {
                                helper.setText(R.id.shdout, bean.getDispatchSHD().get(1).getType());
                                helper.setBackgroundRes(R.id.shdout, R.drawable.shape_button_green);
                            } else {
                                helper.setText(R.id.shdout, bean.getDispatchSHD().get(1).getType());
                                helper.setBackgroundRes(R.id.shdout, R.drawable.shape_button_red);
                            }
                            helper.setText(R.id.Owner_out, bean.getDispatchSHD().get(1).getOwner());
                            helper.setText(R.id.shdout_address, bean.getDispatchSHD().get(1).getSHDLocation());
                            helper.setText(R.id.shdout_rent, bean.getDispatchSHD().get(1).getUnitPrice());
                        }
                    }

                    @Override
                    protected void setItemListener(CanHolderHelper helper) {

                    }
                };
            // Code 2 handles empty lists, so the rows set here always contain at least one record.
            adapter.setList(Record_Entity.getData());
                listView.setAdapter(adapter);
                adapter.setOnItemListener(new CanOnItemListener() {
                    @Override
                    public void onItemChildClick(View view, final int position) {
                        phone_dialog.show();
                    }
                });

        refresh.refreshComplete();


    }

    /**
     * Built once in onCreateView and reused; each load shows it and every handler message
     * dismisses it. Back or an outside touch can cancel it, which hides it while the worker keeps
     * running.
     */
    private void setProgressDialog() {
        dialog = new Dialog(getActivity(),R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }
    private void showToast( String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Search reruns the query from page one; each date field opens a DateDialog whose callback
     * writes the picked text back into that same field, where Data_Submit later parses it.
     */
    private void setListner() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Data_Submit();
            }
        });

        timeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(getActivity(), "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        TextView et_time_from = (TextView) view.findViewById(R.id.timeFrom);
                        et_time_from.setText(time);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
        timeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog dateDialog = new DateDialog(getActivity(), "选择日期", 1, new DateDialog.InterfaceDateDialog() {
                    @Override
                    public void getTime(String time) {
                        TextView et_time_to = (TextView) view.findViewById(R.id.timeTo);
                        et_time_to.setText(time);
                    }
                });
                dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.show();
            }
        });
    }
    /**
     * Sets the service, the default range from six months ago to now, and the company id used by
     * every request.
     */
    private void beforeStart() {
        service =new DDService(getActivity());
        // Same pattern that ChangeTimeToLong parses, so the default texts convert back to epoch
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SharedPreferences sharedPre=this.getActivity().getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.setTime(new Date()); //设置时间为当前时间
        // Calendar.add clamps to the last day when the target month is shorter, so the 31st six
        // months back can land on the 30th or earlier.
        ca.add(Calendar.MONTH, -6);
        //进行月份减操作,负数为减
        startTime = sdf.format(ca.getTime());
        endTime = sdf.format(new Date());
        date_from = ChangeTimeToLong(startTime);
        date_to = ChangeTimeToLong(endTime);
        // Falls back to 0 when no companyId has been stored under UserConfig.
        CompanyID = sharedPre.getInt("companyId",0);
    }


    /**
     * Parses a yyyy-MM-dd HH:mm string in the device's default time zone and returns whole seconds
     * since the epoch as text; text that fails to parse leaves the result as the empty string,
     * which is then sent to the service as is. Minute precision means 10:05 and 10:06 on the same
     * day give values 60 apart.
     */
    public static String ChangeTimeToLong(String time) {
        String longTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = sdf.parse(time);
            // Dividing by 1000 drops milliseconds, which the minute-level pattern never sets
            // anyway.
            longTime = String.valueOf(date.getTime()/1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return longTime;
    }

    /**
     * Looks up the views, seeds the date fields with the default range, sets the header and footer
     * texts, and wires the refresh listeners and the two filter buttons.
     */
    private void findView(){
        this.btn_agree = (Button)this.view.findViewById(R.id.btn_agree);
        this.btn_NoAgree=(Button)this.view.findViewById(R.id.btn_NoAgree);
        this.DD_Count=(TextView)this.view.findViewById(R.id.DD_Count);
        this.listView = (ListView) this.view.findViewById(R.id.can_content_view);
        this.timeFrom=(TextView)this.view.findViewById(R.id.timeFrom);
        this.timeTo=(TextView)this.view.findViewById(R.id.timeTo);
        this.search=(TextView) this.view.findViewById(R.id.search);
        this.page_number=(TextView) this.view.findViewById(R.id.page_number);
        this.timeFrom.setText(startTime);
        this.timeTo.setText(endTime);
        this.refresh=(CanRefreshLayout) this.view.findViewById(R.id.refresh);
        this.refersh_header = (ClassicRefreshView) this.view.findViewById(R.id.can_refresh_header);
        this.refersh_header.setRefreshingStr("松开刷新");
        this.refersh_header.setReleaseStr("松开刷新");
        this.refersh_header.setCompleteStr("松开刷新");
        this.refersh_header.setPullStr("松开刷新");
        this.refersh_footer = (ClassicRefreshView) this.view.findViewById(R.id.can_refresh_footer);
        this.refersh_footer.setReleaseStr("松开刷新");
        this.refersh_footer.setRefreshingStr("松开刷新");
        this.refersh_footer.setPullStr("松开刷新");
        this.refersh_footer.setCompleteStr("松开刷新");
        this.refresh.setOnRefreshListener(this);
        this.refresh.setOnLoadMoreListener(this);
        // Each filter button turns itself green and the other grey, sets Flag and reloads at the
        // current PageNumber without resetting it.
        this.btn_NoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_NoAgree.setBackgroundResource(R.drawable.shape_button_green);
                btn_agree.setBackgroundResource(R.drawable.shape_button_gray);
                Flag = 1;
                startLoadDataThread();
            }
        });
        this.btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_agree.setBackgroundResource(R.drawable.shape_button_green);
                btn_NoAgree.setBackgroundResource(R.drawable.shape_button_gray);
                Flag = 0;
                startLoadDataThread();
            }
        });
    }



    /**
     * Shows the dialog on the calling main thread, then calls the service on a new thread so the
     * network wait does not block the UI.
     */
    private void startLoadDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here, including a null entity from getRecord, falls to the
                    // catch and is reported as code 3.
                    Record_Entity = service.getRecord(CompanyID,PageNumber,PageSize,date_from,date_to,Flag);
                    // Null data becomes code 0, which only ends the refresh animation; an empty
                    // list becomes code 2.
                    if(Record_Entity.getData()!=null){
                        if(Record_Entity.getData().size()>0)
                            handler.sendEmptyMessage(1);
                        else if (Record_Entity.getData().size()<=0){
                            handler.sendEmptyMessage(2);
                        }
                        else {
                            dialog.dismiss();
                        }
                    }else {
                        handler.sendEmptyMessage(0);
                    }
                    Thread.sleep(200);
                }catch (Exception e) {
                    handler.sendEmptyMessage(3);
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Every code first dismisses the loading dialog; the codes match those sent by
     * startLoadDataThread.
     */
    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        refresh.refreshComplete();
                        break;
                    case 1:
                        //返回结果成功，更新列表;
                        try {
                                listView.setAdapter(null);
                                initView(Record_Entity);
                                // DD_Count shows the number of rows on this page only, and the
                                // label reads 第N页 with the current PageNumber.
                                DD_Count.setText(Record_Entity.getData().size() + "");
                                page_number.setText("第" + PageNumber + "页");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        refresh.refreshComplete();
                        break;
                    case 2:
                        // After a load-more the previous page stays on screen and a 无更多数据 toast
                        // appears; otherwise the list is cleared and the count shows 0.
                        if (isLoad) {
                            isLoad = false;
                            showToast("无更多数据");
                        } else {
                            listView.setAdapter(null);
                            DD_Count.setText(Record_Entity.getData().size() + "");
                        }
                        // Undoes the page step that led here, e.g. load-more from page 3 asked for
                        // page 4, got nothing and goes back to 3; page 1 stays 1.
                        if (PageNumber > 1)
                            PageNumber--;
                        else
                            PageNumber = 1;
                        page_number.setText("第"+PageNumber+"页");
                        refresh.refreshComplete();
                        break;
                    // Unlike code 2, this case leaves PageNumber unchanged.
                    case 3:
                        showToast("加载失败");
                        refresh.refreshComplete();
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * 按所选时间段从第一页重新查询;
     */
    public void Data_Submit() {
        // Dates are reread from the text fields, so a picked date takes effect only when search is
        // pressed; Flag keeps its current value.
        listView.setAdapter(null);
        PageNumber = 1;
        search.setBackgroundResource(R.drawable.shape_button_blue);
        search.setEnabled(true);
        date_from = ChangeTimeToLong(timeFrom.getText()+"");
        date_to = ChangeTimeToLong(timeTo.getText()+"");
        startLoadDataThread();
    }

    @Override
    public void onLoadMore() {
        // Marks this request as a load-more so an empty result shows a toast and reverts the page
        // instead of clearing the list.
        isLoad = true;
        PageNumber++;
        startLoadDataThread();
    }

    @Override
    public void onRefresh() {
        // Pulling down shows the previous page; on page 1 there is nothing earlier, so only the
        // animation is stopped.
        if (PageNumber == 1) {
            refresh.refreshComplete();
        }else {
            PageNumber--;
            startLoadDataThread();
        }
    }
}
