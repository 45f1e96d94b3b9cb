/*
 * Lets the user pick the company to dispatch to: a grouped company list is fetched on a worker
 * thread and shown as group names on the left and the chosen group's companies on the right, with
 * a search view over every company. The worker posts a message to the handler, which builds the
 * lists on the main thread; typing filters all_list into search_list and posts a message to show
 * the matches. The scheduling button takes the searched pick, or falls back to the right adapter's
 * pick, and forwards it with the received extras to the next dispatch step. onCreate must create
 * the dialog and the handler before the load thread starts, because the thread uses both.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_SearchAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Select_CompanyRightAdater;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Shield_Ledger_LeftAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_CompanyEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_SHD_ShopCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Shield_Ledger_RightEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state is shared between the search list and the right list: companyID of -1 and an
 * empty toCompanyName mean nothing is chosen yet.
 */
public class DD_Scheduling_Select_CompanyActivity extends Activity {

    private String LoginName;
    /**
     * Received with the intent and passed on unchanged to the next step.
     */
    private ArrayList<DD_SHD_ShopCarEntity.ShopCar> selectedList;
    private ArrayList<Integer> shd_list;
    private DDService service;
    private DD_CompanyEntity dd_companyEntity;

    private Button btn_scheduling;
    private Button btn_cancel;
    private ListView list_shield_ledger_left;
    private ListView listView;
    private ListView list_shield_ledger_right;
    private LinearLayout layout_search;
    private LinearLayout layout_class_show;
    private SearchView edt_search;
    private LinearLayout click_layout;



    public Handler handler;
    private Dialog dialog;

    private DD_SearchAdapter adapter;
    private DD_Shield_Ledger_LeftAdapter adapter_left;
    private DD_Select_CompanyRightAdater rightAdapter;


      /**
       * One entry per left-list group, in group order, so a left position indexes it directly.
       */
      final List<DD_Shield_Ledger_RightEntity> dd_shield_ledger_rightEntityList = new ArrayList<>();
    /**
     * Every real company from every group, in load order; the search source and the backing list
     * of the result view when no filter is active.
     */
    private List<DD_Shield_Ledger_RightEntity.Data.NameData> all_list = new ArrayList<>();
    final List<String> list = new ArrayList<>();
    /**
     * Filtered subset of all_list; when it is non-empty, result-view positions index it instead of
     * all_list.
     */
    private List<DD_Shield_Ledger_RightEntity.Data.NameData> search_list = new ArrayList<>();

    private String searchStr="";
    private int now_position=-1;
    private int companyID =-1;
   public String toCompanyName="";
    private int num = 1;
    /**
     * Index of the last group built, so left rows above it are ignored on click.
     */
    private int adapter_left_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd__scheduling__select__company);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);
        beforeStart();
        setProgressDialog();
        findView();
        createHandler();
        startLoadBaseDataThread();
        setListen();
        // setBaseData notifies this adapter, but it runs from a handler message that the main
        // looper only processes after onCreate returns, so the adapter created here already exists
        // by then.
        adapter_left=new DD_Shield_Ledger_LeftAdapter(DD_Scheduling_Select_CompanyActivity.this,list);
        list_shield_ledger_left.setAdapter(adapter_left);
    }

    private void beforeStart() {
        service = new DDService(this);
        Intent intent = getIntent();
        LoginName = intent.getStringExtra("LoginName");
        shd_list = (ArrayList<Integer>) intent.getSerializableExtra("shd_list");
        selectedList = (ArrayList<DD_SHD_ShopCarEntity.ShopCar>) intent.getSerializableExtra("selectedList");
    }

    private void findView() {
        btn_scheduling = (Button) findViewById(R.id.btn_scheduling);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        list_shield_ledger_left = (ListView) findViewById(R.id.list_shield_ledger_left);
        listView = (ListView) findViewById(R.id.can_content_view);
        list_shield_ledger_right = (ListView) findViewById(R.id.list_shield_ledger_right);
        layout_search = (LinearLayout) findViewById(R.id.layout_search);
        layout_class_show = (LinearLayout) findViewById(R.id.layout_class_show);
        edt_search = (SearchView) findViewById(R.id.edt_search);
        click_layout = (LinearLayout) findViewById(R.id.click_layout);
    }

    private void createHandler() {
        // Created on the main thread, so handleMessage runs there and the worker thread's results
        // are applied on the UI thread.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message ends the loading state, whichever outcome it reports.
                dialog.dismiss();
                switch (msg.what){
                    case 0:
                        showToast("暂无数据!");
                        break;

                    case 1:
                        setBaseData();
                        break;


                    //显示搜索结果
                    case 2:
                        // A new adapter is bound because search_list was replaced by a new list
                        // object, not filled in place.
                        adapter=new DD_SearchAdapter(DD_Scheduling_Select_CompanyActivity.this,search_list);
                        listView.setAdapter(adapter);
                        break;
                }
            }
        };
    }

    private void  startLoadBaseDataThread(){
        //显示进度条
        dialog.show();
        //开启子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dd_companyEntity = service.getCompanyList();
                    // Both a non-null data list and a true status are needed; otherwise message 0
                    // shows the no-data toast.
                    if (dd_companyEntity.getData() != null && dd_companyEntity.isStatus()) {
                        handler.sendEmptyMessage(1);
                        edt_search.clearFocus();
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    // Any failure, including a null result, reports no data.
                    dialog.dismiss();
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds exactly one right-hand entity per group, in group order. This lets a left-list
     * position index dd_shield_ledger_rightEntityList directly. If the loaded data holds no group,
     * the right list is not built, because it opens on entry 0.
     */
    private void setBaseData(){
        for(int i=0;i<dd_companyEntity.getData().size();i++) {
            list.add(dd_companyEntity.getData().get(i).getSimpleName());
            // A group with no companies still gets an entry, holding one placeholder row with an
            // empty title and code "0", so indexes stay aligned with the left list.
            if (dd_companyEntity.getData().get(i).getList().size() > 0) {
                DD_Shield_Ledger_RightEntity dd_shield_ledger_rightEntity = new DD_Shield_Ledger_RightEntity();
                dd_shield_ledger_rightEntity.type = i;
                for (DD_CompanyEntity.MData.CompanyInfo item : dd_companyEntity.getData().get(i).getList()) {
                    DD_Shield_Ledger_RightEntity.Data data = new DD_Shield_Ledger_RightEntity.Data();
                    DD_Shield_Ledger_RightEntity.Data.NameData model = new DD_Shield_Ledger_RightEntity.Data.NameData();
                    model.setTitle(item.getSimpleName());
                    model.setCode(item.getID() + "");
                    data.setName1(model);
                    // Only real companies reach all_list; placeholders never appear in search
                    // results.
                    all_list.add(model);
                    dd_shield_ledger_rightEntity.list.add(data);
                }
                dd_shield_ledger_rightEntityList.add(dd_shield_ledger_rightEntity);
            } else {
                DD_Shield_Ledger_RightEntity dd_shield_ledger_rightEntity = new DD_Shield_Ledger_RightEntity();
                dd_shield_ledger_rightEntity.type = i;
                DD_Shield_Ledger_RightEntity.Data data = new DD_Shield_Ledger_RightEntity.Data();
                DD_Shield_Ledger_RightEntity.Data.NameData model = new DD_Shield_Ledger_RightEntity.Data.NameData();
                model.setTitle("");
                model.setCode("0");
                data.setName1(model);
                dd_shield_ledger_rightEntity.list.add(data);
                dd_shield_ledger_rightEntityList.add(dd_shield_ledger_rightEntity);
            }
            // After the loop this is the group count minus one, e.g. 5 groups leave 4.
            adapter_left_position=i;
        }
        adapter_left.notifyDataSetChanged();
        if(dd_shield_ledger_rightEntityList.isEmpty()){
            showToast("暂无数据!");
            return;
        }
        rightAdapter = new DD_Select_CompanyRightAdater(DD_Scheduling_Select_CompanyActivity.this, 1);
        // The right adapter's static mode flag is set alongside the constructor argument of 1.
        DD_Select_CompanyRightAdater.activityType = 1;
        // The right list first shows group 0, matching the left list's initial state.
        rightAdapter.setDataList(dd_shield_ledger_rightEntityList.get(0).getList());
        list_shield_ledger_right.setAdapter(rightAdapter);
    }

    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // The user can dismiss the loading dialog while the load continues.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    /**
     * Resets search_list to empty and shows every company, so a click made now resolves through
     * all_list at the same position.
     */
    public void Search() {
        search_list=new ArrayList<DD_Shield_Ledger_RightEntity.Data.NameData>();
        adapter=new DD_SearchAdapter(DD_Scheduling_Select_CompanyActivity.this,all_list);
        listView.setAdapter(adapter);
    }

    private void showToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void setListen() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag is read as the display text and later used as the search hint.
                String Titile= view.findViewById(R.id.txt_content).getTag().toString();
                searchStr=Titile;
                now_position=position;

                // Picks the list the result view is bound to: with 3 matches for the typed text,
                // position 1 reads search_list.get(1); with no filter, it reads all_list.get(1).
                if(search_list.size()>0){
                    companyID=Integer.parseInt(search_list.get(position).getCode());
                    toCompanyName=search_list.get(position).getTitle();
                }
                else{
                    companyID=Integer.parseInt((all_list.get(position).getCode()));
                    toCompanyName=all_list.get(position).getTitle();
                }
                // Clears earlier highlights before graying the clicked row, so only one row looks
                // selected.
                adapter.setAllTextviewBackground();
                edt_search.setQueryHint(searchStr);
                view.findViewById(R.id.txt_content).setBackgroundResource(R.drawable.dd_background_gray);
            }
        });
        // Fires on both gaining and losing focus, each time resetting to the unfiltered list.
        edt_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Search();
            }
        });

        edt_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //提交搜索的关键字
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //输入字符时显示
                search_list=new ArrayList<DD_Shield_Ledger_RightEntity.Data.NameData>();
                // Plain case-sensitive substring match on titles, in all_list order.
                for(int i=0;i<all_list.size();i++){
                   if(all_list.get(i).getTitle().contains(newText)){
                       search_list.add(all_list.get(i));
                   }
                }
                // A pick made before the filter changed may no longer be in the results, so the
                // selection is cleared.
                companyID=-1;
                handler.sendEmptyMessage(2);
                // Empty text brings back the group panels; any text switches to the search results
                // panel.
                if(newText.length()<=0){
                    layout_class_show.setVisibility(View.VISIBLE);
                    layout_search.setVisibility(View.GONE);
                }else{
                    layout_class_show.setVisibility(View.GONE);
                    layout_search.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });



        list_shield_ledger_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the last built group.
                if(position<=adapter_left_position){
                    adapter_left.ClearStatus();
                    view.findViewById(R.id.layout_shield_ledger_left).setBackgroundResource(R.color.white);
                    view.findViewById(R.id.txt_shield_ledger_left_red).setVisibility(View.VISIBLE);
                    // Records the selected group in the adapter so its own highlighting follows
                    // the click.
                    adapter_left.point = position;
                    // Rebinding the same adapter with the new group's rows refreshes the right
                    // list.
                    rightAdapter.setDataList(dd_shield_ledger_rightEntityList.get(position).getList());
                    list_shield_ledger_right.setAdapter(rightAdapter);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always drops the current selection.
                companyID=-1;
                toCompanyName="";
                    edt_search.setQueryHint("请输入搜索内容");
                    // From the search panel the first press returns to the group panels; from the
                    // group panels it closes the screen.
                    if(layout_class_show.getVisibility()==View.GONE){
                        layout_class_show.setVisibility(View.VISIBLE);
                        layout_search.setVisibility(View.GONE);
                    }
                    else{
                        finish();
                    }
            }
        });

        btn_scheduling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索结果中未选择时，使用右侧列表中选择的公司
                if(companyID==-1 && rightAdapter!=null) {
                    companyID = rightAdapter.companyID;
                    toCompanyName = rightAdapter.toCompanyName;
                }
                if(companyID==-1){
                    showToast("请选择调度的公司");
                }else{
                    try {
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the next activity
                        // and clears the activities above it; finish then closes this screen.
                        Intent intent=new Intent(DD_Scheduling_Select_CompanyActivity.this,DD_DispatchCar_Step2_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("companyID",companyID);
                        intent.putExtra("LoginName",LoginName);
                        intent.putExtra("shd_list",shd_list);
                        intent.putExtra("toCompanyName",toCompanyName);
                        intent.putExtra("selectedList",selectedList);
                        startActivity(intent);
                        finish();
                    }catch (Exception e) {}
                }
            }
        });
    }














}
