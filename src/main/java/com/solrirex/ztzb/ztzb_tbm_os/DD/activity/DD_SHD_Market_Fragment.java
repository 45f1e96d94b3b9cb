/*
 * Shows a two-tab market screen: the demand tab lists entries from DDService.getDDDemandList, and
 * the idle tab lists ledger entries from DDService.getledger, filtered by options picked in a side
 * panel. Each load runs on a new background thread. The thread stores its result in a field and
 * posts a code to the main-thread handler: 0 for failure, 1 for demand, 3 for idle, while code 2
 * adds a picked filter option. The field flag records the active tab, and the handler redraws the
 * list only when a result matches it. Filter picks live in sendBaseData, which setPost turns into
 * the idle request body.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.BaseApplication;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_SHD_Market_Demand_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_SHD_Market_Idle_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Shield_Ledger_LeftAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Shield_Ledger_RightAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Demand_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Shield_Ledger_RightEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Shield_Ledger_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleFooter;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.SimpleHeader;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ZrcListView.ZrcListView;
import com.solrirex.ztzb.ztzb_tbm_os.utils.AutoLinefeedLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DD_SHD_Market_Fragment extends Fragment {
    /**
     * Loading dialog shown by both load methods and dismissed by the handler on every message it
     * receives, including code 2.
     */
    private Dialog dialog;
    private View view;
    private LinearLayout layout_dd_market_demand, layout_dd_market_idle, layout_dd_title;
    private TextView txt_dd_market_demand, txt_dd_market_idle, txt_dd_market_demand_line, txt_dd_market_idle_line,
            txt_dd_market_create, txt_dd_market_count;
    private ImageView img_dd_market_classfiy;
    private LinearLayout layout_class_show, layout_data_show;
    private DDService service;
    private int CompanyLevel = 0,CompanyID;
    private String LoginName = "";
    private ZrcListView zrcListView;
    private DD_Demand_Entity dd_demand_entity;
    private ListView list_shield_ledger_left, list_shield_ledger_right;
    private BaseDataEntity baseEntity;
    private DD_Shield_Ledger_RightAdapter rightAdapter;
    /**
     * Filter options sent with the idle request. It starts with one SHDStatus entry of code 2 and
     * an empty title, and the cancel button resets it to that. Handler case 2 appends picked
     * options, and the chip delete buttons remove them.
     */
    private ArrayList<DD_Shield_Ledger_RightEntity.Data.NameData> sendBaseData = new ArrayList<DD_Shield_Ledger_RightEntity.Data.NameData>();
    private AutoLinefeedLayout layout_AutoLine;
    private Button btn_ok, btn_no;
    private Shield_Ledger_Entity shield_ledger_entity;
    /**
     * Request body rebuilt by setPost on the worker thread just before each getledger call.
     */
    private JSONObject obj;
    /**
     * Category names for the left list, matching dd_shield_ledger_rightEntityList by index.
     */
    final List<String> list = new ArrayList<String>();
    /**
     * Basic-data index of the last category kept by setBaseData, or -1 until it first runs; the
     * left-list click handler compares tapped positions against it.
     */
    private int basePageNum = -1;
    /**
     * One entry per kept category, each holding that category's options in rows of two for the
     * right list.
     */
    final List<DD_Shield_Ledger_RightEntity> dd_shield_ledger_rightEntityList = new ArrayList<DD_Shield_Ledger_RightEntity>();
    /**
     * Active tab: 1 for demand, 2 for idle. It chooses which load pull-to-refresh and onResume
     * start, and which results the handler draws.
     */
    private int flag = 1;

    /**
     * Main-thread receiver for load results; it must exist before any load thread posts, so
     * createHandler runs before the first load.
     */
    public Handler handler;

    public DD_SHD_Market_Fragment() {

    }

    /**
     * Builds the screen in a fixed order. The dialog must exist before a load calls dialog.show(),
     * the views must be found before listeners are set on them, and the handler must be created
     * before the first thread posts to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dd_shd_market, container, false);
        beforeStart();
        setProgressDialog();
        findView();
        setListener();
        createHandler();
        startLoadDataThread();
        return view;
    }

    /**
     * Reads the company id from the UserConfig preferences for the idle request, seeds
     * sendBaseData with the default status entry, and takes the shared base data from the
     * application object. Any failure is only printed, leaving the fields at their defaults.
     */
    private void beforeStart() {
        try {
            service = new DDService(getActivity());
            SharedPreferences sharedPre = getActivity().getSharedPreferences("UserConfig", getActivity().MODE_PRIVATE);
            CompanyLevel = sharedPre.getInt("CompanyLevel", 0);
            LoginName = sharedPre.getString("username", "");
            CompanyID = sharedPre.getInt("companyId",0);
            DD_Shield_Ledger_RightEntity.Data.NameData nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
            nameData.setTypeCode("SHDStatus");
            nameData.setTitle("");
            nameData.setCode("2");
            sendBaseData.add(nameData);
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            // baseEntity stays null when the application holds no base data; setBaseData, run on
            // every demand result, needs it set.
            if (application.getBaseDataEntity() != null) {
                baseEntity = application.getBaseDataEntity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the reusable loading dialog once; the user can close it with back or by touching
     * outside, which does not stop a running load thread.
     */
    private void setProgressDialog() {
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    /**
     * Looks up every view once and gives the pull-to-refresh list a header, a footer and item
     * entry animations.
     */
    private void findView() {
        zrcListView = (ZrcListView) view.findViewById(R.id.zrc_dd_market);
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(-16750934);
        header.setCircleColor(-13386770);
        zrcListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(-13386770);
        zrcListView.setFootable(footer);
        zrcListView.setDividerHeight(10);

        // 设置item入场动画
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        layout_dd_market_demand = (LinearLayout) view.findViewById(R.id.layout_dd_market_demand);
        layout_dd_market_idle = (LinearLayout) view.findViewById(R.id.layout_dd_market_idle);
        txt_dd_market_demand = (TextView) view.findViewById(R.id.txt_dd_market_demand);
        txt_dd_market_demand_line = (TextView) view.findViewById(R.id.txt_dd_market_demand_line);
        txt_dd_market_idle = (TextView) view.findViewById(R.id.txt_dd_market_idle);
        txt_dd_market_idle_line = (TextView) view.findViewById(R.id.txt_dd_market_idle_line);
        txt_dd_market_create = (TextView) view.findViewById(R.id.txt_dd_market_create);
        txt_dd_market_count = (TextView) view.findViewById(R.id.txt_dd_market_count);
        img_dd_market_classfiy = (ImageView) view.findViewById(R.id.img_dd_market_classfiy);
        layout_class_show = (LinearLayout) view.findViewById(R.id.layout_class_show);
        layout_data_show = (LinearLayout) view.findViewById(R.id.layout_data_show);
        list_shield_ledger_left = (ListView) view.findViewById(R.id.list_shield_ledger_left);
        list_shield_ledger_right = (ListView) view.findViewById(R.id.list_shield_ledger_right);
        layout_dd_title = (LinearLayout) view.findViewById(R.id.layout_dd_title);
        layout_AutoLine = (AutoLinefeedLayout) view.findViewById(R.id.layout_AutoLine);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_no = (Button) view.findViewById(R.id.btn_no);
    }

    private void setListener() {
        layout_dd_market_demand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to demand hides the filter panel, shows the list and the create link,
                // and reloads. flag is set after the load starts, but the handler only runs once
                // this click returns, so the result is drawn as demand data.
                layout_class_show.setVisibility(View.GONE);
                layout_data_show.setVisibility(View.VISIBLE);
                txt_dd_market_create.setVisibility(View.VISIBLE);
                txt_dd_market_demand.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                txt_dd_market_demand_line.setVisibility(View.VISIBLE);
                txt_dd_market_idle.setTypeface(null);
                txt_dd_market_idle_line.setVisibility(View.INVISIBLE);
                img_dd_market_classfiy.setVisibility(View.INVISIBLE);
                startLoadDataThread();
                flag = 1;
            }
        });

        layout_dd_market_idle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to idle shows the filter icon and hides the create link; the filter
                // panel itself is not opened here.
                txt_dd_market_create.setVisibility(View.INVISIBLE);
                txt_dd_market_idle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                txt_dd_market_idle_line.setVisibility(View.VISIBLE);
                txt_dd_market_demand.setTypeface(null);
                txt_dd_market_demand_line.setVisibility(View.INVISIBLE);
                img_dd_market_classfiy.setVisibility(View.VISIBLE);
                startLoadIdleDataThread();
                flag = 2;
            }
        });
        //跳转至创建需求
        txt_dd_market_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DD_SHD_Market_Demand_Activity.class);
                startActivity(intent);
            }
        });
        //弹出布局
        img_dd_market_classfiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the filter panel, with the chip row shown and the title bar
                // hidden, and the list view.
                if (layout_class_show.getVisibility() == View.VISIBLE) {
                    layout_class_show.setVisibility(View.GONE);
                    layout_data_show.setVisibility(View.VISIBLE);
                    layout_dd_title.setVisibility(View.VISIBLE);
                    layout_AutoLine.setVisibility(View.GONE);
                } else {
                    layout_class_show.setVisibility(View.VISIBLE);
                    layout_data_show.setVisibility(View.GONE);
                    layout_dd_title.setVisibility(View.GONE);
                    layout_AutoLine.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pull-to-refresh reloads whichever tab flag marks as active.
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                if (flag == 1) {
                    startLoadDataThread();
                } else {
                    startLoadIdleDataThread();
                }
            }
        });

        // Confirm toggles the panel the same way the icon does, then reloads the idle list with
        // the current sendBaseData.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_class_show.getVisibility() == View.VISIBLE) {
                    layout_class_show.setVisibility(View.GONE);
                    layout_data_show.setVisibility(View.VISIBLE);
                    layout_dd_title.setVisibility(View.VISIBLE);
                    layout_AutoLine.setVisibility(View.GONE);
                } else {
                    layout_class_show.setVisibility(View.VISIBLE);
                    layout_data_show.setVisibility(View.GONE);
                    layout_dd_title.setVisibility(View.GONE);
                    layout_AutoLine.setVisibility(View.VISIBLE);
                }
                startLoadIdleDataThread();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel removes all chips and asks the right adapter to clear each picked option
                // by title, skipping the SHDStatus default, which has no row there. It then resets
                // sendBaseData to the single default entry, so the next idle load filters on
                // status code 2 alone.
                layout_AutoLine.removeAllViews();
                for (int i = 0; i < sendBaseData.size(); i++) {
                    if (!sendBaseData.get(i).getTypeCode().equals("SHDStatus")) {
                        rightAdapter.clearSelectItemStatus(sendBaseData.get(i).getTitle());
                    }
                }
                sendBaseData.clear();
                DD_Shield_Ledger_RightEntity.Data.NameData nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
                nameData.setTypeCode("SHDStatus");
                nameData.setTitle("");
                nameData.setCode("2");
                sendBaseData.add(nameData);
                if (layout_class_show.getVisibility() == View.VISIBLE) {
                    layout_class_show.setVisibility(View.GONE);
                    layout_data_show.setVisibility(View.VISIBLE);
                    layout_dd_title.setVisibility(View.VISIBLE);
                    layout_AutoLine.setVisibility(View.GONE);
                } else {
                    layout_class_show.setVisibility(View.VISIBLE);
                    layout_data_show.setVisibility(View.GONE);
                    layout_dd_title.setVisibility(View.GONE);
                    layout_AutoLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is dismissed before the detach check, so it still closes when the
                // fragment has left its activity.
                dialog.dismiss();
                // A load that ends after the screen was left has nothing to show.
                if (getActivity() == null) {
                    return;
                }
                // Case 0 reports failure from either load with a toast and a failed refresh; the
                // list keeps its old rows.
                switch (msg.what) {
                    case 0:
                        //加载失败
                        Toast.makeText(getActivity(), "暂无数据!", Toast.LENGTH_SHORT).show();
                        zrcListView.setRefreshFail();
                        break;
                    case 1:
                        // A count of 0 also clears the adapter, so rows from the previous tab are
                        // not left on screen. A demand result that ends after the idle tab was
                        // chosen leaves that tab's list and count alone.
                        if (flag == 1) {
                            if (dd_demand_entity.getData() != null && dd_demand_entity.getData().size() > 0) {
                                txt_dd_market_count.setText("" + dd_demand_entity.getData().size());
                                setDemandData(dd_demand_entity);
                            } else {
                                txt_dd_market_count.setText("0");
                                zrcListView.setAdapter(null);
                                Toast.makeText(getActivity(), "暂无数据!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Runs on every demand result, even one that arrives after the idle tab
                        // was chosen, so the picker is rebuilt each time.
                        setBaseData();
                        zrcListView.setRefreshSuccess();
                        break;
                    case 2:
                        // Code 2 carries a picked option in msg.obj; the right adapter is given
                        // this handler in setBaseData. The option becomes a removable chip and
                        // joins the filter list.
                        DD_Shield_Ledger_RightEntity.Data.NameData nameData = (DD_Shield_Ledger_RightEntity.Data.NameData) msg.obj;
                        if (nameData != null) {
                            String title = nameData.getTitle();
                            layout_AutoLine.addView(createLinearLayout(title));
                            sendBaseData.add(nameData);
                        }
                        break;
                    case 3:
                        // Idle result. It does not call setBaseData, so the picker keeps whatever
                        // the last demand load built. One that ends after the demand tab was
                        // chosen leaves that tab's list and count alone.
                        if (flag != 1) {
                            if (shield_ledger_entity.getData() != null && shield_ledger_entity.getData().size() > 0) {
                                txt_dd_market_count.setText("" + shield_ledger_entity.getData().size());
                                setIdleData(shield_ledger_entity);
                            } else {
                                txt_dd_market_count.setText("0");
                                zrcListView.setAdapter(null);
                                Toast.makeText(getActivity(), "暂无数据!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        zrcListView.setRefreshSuccess();
                        break;
                }

            }
        };
    }

    /**
     * 加载数据线程
     */
    private void startLoadDataThread() {
        // Shows the dialog on the calling main thread, then fetches the demand list on a new
        // thread, passing an empty string to getDDDemandList. A false status or any exception
        // posts code 0.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dd_demand_entity = service.getDDDemandList("");
                    if (dd_demand_entity.isStatus()) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                    // The pause comes after the message is posted, so it does not delay the
                    // result.
                    Thread.sleep(200);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 加载空闲数据线程
     */
    private void startLoadIdleDataThread() {
        // Same pattern as the demand load, but the request body is built from sendBaseData first,
        // and a successful result posts code 3.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setPost();
                    shield_ledger_entity = service.getledger(obj);
                    if (shield_ledger_entity.isStatus()) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                    Thread.sleep(200);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds {"model": {...}} with fixed paging (page 1, 200 rows), ascending order, an empty Date
     * and the company id, plus SelecList holding TypeCode, Code and Title for each sendBaseData
     * entry in order. With only the default entry the list is [{TypeCode: SHDStatus, Code: 2,
     * Title: ""}]. It returns false if any put throws, and the caller does not read the result.
     */
    private boolean setPost() {
        boolean success = false;
        try {
            obj = new JSONObject();
            JSONObject sonObj = new JSONObject();
            sonObj.put("PageNumber",1);
            sonObj.put("PageSize",200);
            sonObj.put("CompanyID",CompanyID);
            sonObj.put("OrderBy","asc");
            sonObj.put("Date","");
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < sendBaseData.size(); i++) {
                JSONObject itemObj = new JSONObject();
                itemObj.put("TypeCode", sendBaseData.get(i).getTypeCode());
                itemObj.put("Code", sendBaseData.get(i).getCode());
                itemObj.put("Title", sendBaseData.get(i).getTitle());
                jsonArray.put(i, itemObj);
            }
            sonObj.put("SelecList", jsonArray);
            obj.put("model", sonObj);
            success = true;
        } catch (Exception e) {

        }
        return success;
    }

    /**
     * Each result gets a new adapter over that result's data, replacing whatever the list showed
     * before.
     */
    private void setDemandData(DD_Demand_Entity entity) {
        DD_SHD_Market_Demand_Adapter adapter = new DD_SHD_Market_Demand_Adapter(getActivity(), entity.getData());
        zrcListView.setAdapter(adapter);
    }

    private void setIdleData(Shield_Ledger_Entity entity) {
        DD_SHD_Market_Idle_Adapter adapter = new DD_SHD_Market_Idle_Adapter(getActivity(), entity.getData());
        zrcListView.setAdapter(adapter);
    }

    /**
     * Rebuilds the filter panel from base data. Categories with type code SHDStatus or
     * OriginalValue are kept out of the picker; status is instead sent through the default
     * sendBaseData entry.
     */
    private void setBaseData() {
        // Both lists are cleared first because this runs on every demand result and would
        // otherwise gather duplicate categories.
        list.clear();
        dd_shield_ledger_rightEntityList.clear();
        for (int i = 0; i < baseEntity.getData().getBasicData().size(); i++) {
            if (!baseEntity.getData().getBasicData().get(i).getTypeCode().equals("SHDStatus")
                    && !baseEntity.getData().getBasicData().get(i).getTypeCode().equals("OriginalValue")) {
                list.add(baseEntity.getData().getBasicData().get(i).getName());
                DD_Shield_Ledger_RightEntity rightEntity = new DD_Shield_Ledger_RightEntity();
                rightEntity.type = i;
                // Options are packed two per row. For a category with 5 options, j takes 0, 2 and
                // 4, giving rows (0,1), (2,3) and (4) alone; in the last row model2 gets no title,
                // so name2 is left unset.
                for (int j = 0; j < baseEntity.getData().getBasicData().get(i).getType().size(); j += 2) {

                    DD_Shield_Ledger_RightEntity.Data data = new DD_Shield_Ledger_RightEntity.Data();
                    DD_Shield_Ledger_RightEntity.Data.NameData model1 = new DD_Shield_Ledger_RightEntity.Data.NameData();
                    DD_Shield_Ledger_RightEntity.Data.NameData model2 = new DD_Shield_Ledger_RightEntity.Data.NameData();
                    model1.setCode(baseEntity.getData().getBasicData().get(i).getType().get(j).getCode());
                    model1.setTitle(baseEntity.getData().getBasicData().get(i).getType().get(j).getTitle());
                    model1.setTypeCode(baseEntity.getData().getBasicData().get(i).getTypeCode());
                    // Guards the second slot when a category has an odd number of options.
                    if (j + 1 < baseEntity.getData().getBasicData().get(i).getType().size()) {
                        model2.setCode(baseEntity.getData().getBasicData().get(i).getType().get(j + 1).getCode());
                        model2.setTitle(baseEntity.getData().getBasicData().get(i).getType().get(j + 1).getTitle());
                        model2.setTypeCode(baseEntity.getData().getBasicData().get(i).getTypeCode());
                    }
                    data.setName1(model1);
                    // An option whose title is empty is also left out of the second slot.
                    if (model2.getTitle() != null && model2.getTitle().length() > 0) {
                        data.setName2(model2);
                    }
                    rightEntity.list.add(data);
                }
                dd_shield_ledger_rightEntityList.add(rightEntity);
                // Records the basic-data index i; when earlier categories were skipped, this is
                // larger than the last position in list.
                basePageNum = i;
            }
        }
        // When no category is kept, neither list gets a new adapter and rightAdapter keeps its
        // earlier value, which is null before the first build.
        if (dd_shield_ledger_rightEntityList.size() > 0) {
            rightAdapter = new DD_Shield_Ledger_RightAdapter(getActivity(), 3);
            // The right adapter gets this handler, whose case 2 turns a picked option into a chip.
            rightAdapter.handler_market = handler;
            // The right list opens on the first kept category.
            rightAdapter.setDataList(dd_shield_ledger_rightEntityList.get(0).getList());
            list_shield_ledger_right.setAdapter(rightAdapter);
            final DD_Shield_Ledger_LeftAdapter adapter_left = new DD_Shield_Ledger_LeftAdapter(getActivity(), list);
            list_shield_ledger_left.setAdapter(adapter_left);

            list_shield_ledger_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears the old marks, marks the tapped row as current with a white
                    // background and a red marker, then shows that category's rows on the right by
                    // giving the same right adapter the new data.
                    if (position <= basePageNum) {
                        adapter_left.ClearStatus();
                        view.findViewById(R.id.layout_shield_ledger_left).setBackgroundColor(Color.WHITE);
                        view.findViewById(R.id.txt_shield_ledger_left_red).setVisibility(View.VISIBLE);
                        adapter_left.getItem(position);
                        adapter_left.point = position;
                        rightAdapter.setDataList(dd_shield_ledger_rightEntityList.get(position).getList());
                        list_shield_ledger_right.setAdapter(rightAdapter);
                    }


                }
            });
        }
    }

    /**
     * Scans every basic-data category for SHDStatus and returns the title of its option whose code
     * equals the argument, or an empty string when none matches.
     */
    private String getNameFromBasic(String typeCode) {
        for (int i = 0; i < baseEntity.getData().getBasicData().size(); i++) {
            if (baseEntity.getData().getBasicData().get(i).getTypeCode().equals("SHDStatus")) {
                for (int j = 0; j < baseEntity.getData().getBasicData().get(i).getType().size(); j++) {
                    if (baseEntity.getData().getBasicData().get(i).getType().get(j).getCode().equals(typeCode)) {
                        return baseEntity.getData().getBasicData().get(i).getType().get(j).getTitle();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds a chip for a picked option, tagged with its title. Its delete button clears that
     * title in the right adapter, removes the chip, and drops sendBaseData entries with the same
     * title, so the next idle load no longer filters on it.
     */
    public LinearLayout createLinearLayout(final String title) {
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dd_shield_ledger, null);
        layout.setTag(title);
        TextView txt = (TextView) layout.findViewById(R.id.txt_dd_item);
        txt.setText(title);
        layout.findViewById(R.id.img_dd_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightAdapter.clearSelectItemStatus(title);
                layout_AutoLine.removeView(layout);
                for (int j = 0; j < sendBaseData.size(); j++) {
                    if (title.equals(sendBaseData.get(j).getTitle())) {
                        sendBaseData.remove(j);
                    }
                }

            }
        });
        return layout;
    }

    /**
     * Reloads the active tab each time the fragment resumes, so the list is fetched again after
     * returning from the create-demand activity. On first display this runs after the load started
     * in onCreateView, so two demand loads begin.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (flag == 1) {
            startLoadDataThread();
        } else {
            startLoadIdleDataThread();
        }
    }


}
