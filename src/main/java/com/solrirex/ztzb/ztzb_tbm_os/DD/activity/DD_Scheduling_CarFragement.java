/*
 * Shows the user's cart of shield machines and lets them delete entries or send up to two of them
 * on to company selection for scheduling. Data calls to DDService run on throwaway threads and
 * report back through the static handler as a numeric message code. The handler dismisses the
 * loading dialog and rebuilds the list adapter on the main thread. The cart is fetched from
 * getSHDCar on create and again on every resume. A delete posts the selected IDs and takes the
 * returned list as the new cart contents. Both button handlers read the current selection from the
 * adapter's shdIDList and positionList.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Scheduling_CarAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_SHD_ShopCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DD_Scheduling_CarFragement extends Fragment{

    private View view;
    private ListView listView;
    private Button btn_delete,btn_scheduling;

    private DDService service;
    private DD_Scheduling_CarAdapter adapter;
    private DD_SHD_ShopCarEntity dd_shd_shopCarEntity;

    private TextView txt_all_num,txt_select_num;

    private int PageNumber =1 ,PageSize = 20;
    private boolean isLoad = false;
    private TextView page_number;
    private String LoginName = "";

    /**
     * Replaced on every onCreateView. Because it is created on the main thread it runs
     * handleMessage there, and being public and static, other classes can post to it as well.
     */
    public static Handler handler;

    private Dialog dialog;

    /**
     * all_num is written by the worker threads and only shown once message 1 arrives. CompanyId
     * falls back to -1 when absent.
     */
    private int all_num ,CompanyId;
    /**
     * After a scheduling click this points at the adapter's own shdIDList rather than holding a
     * copy.
     */
    private ArrayList<Integer> shd_list = new ArrayList<>();

    private ArrayList<DD_SHD_ShopCarEntity.ShopCar> selectedList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_dd__scheduling__car_fragement, container, false);

        beforeStart();
        findView();
        setProgressDialog();
        // createHandler must run before startLoadDataThread, because the worker posts to handler.
        // setProgressDialog must come first because the loader shows the dialog.
        createHandler();
        startLoadDataThread();
        setListner();

        return  view;
    }

    private void beforeStart(){
        service = new DDService(getActivity());
        SharedPreferences sharedPre = getActivity().getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        LoginName = sharedPre.getString("username", "null");
        CompanyId = sharedPre.getInt("companyId",  -1);
    }

    private void findView(){
        btn_delete = (Button) view.findViewById(R.id.btn_delete);
        btn_scheduling = (Button) view.findViewById(R.id.btn_scheduling);
        listView = (ListView) view.findViewById(R.id.can_content_view);

        txt_all_num = (TextView) view.findViewById(R.id.txt_all_num);
        txt_select_num = (TextView) view.findViewById(R.id.txt_select_num);

    }

    private void setProgressDialog(){
        dialog = new Dialog(getActivity(), R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // The user can close the dialog with back or an outside touch while a request runs. The
        // response is still handled when it arrives.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    private void startLoadDataThread(){

        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    dd_shd_shopCarEntity = service.getSHDCar(LoginName);

                    // A list of 3 sets all_num to 3 and sends message 1. An empty list sends
                    // message 2, which sets the total to 0 and clears the ListView. A null list
                    // sends message 0, which has no case, so the handler only dismisses the
                    // dialog.
                    if(dd_shd_shopCarEntity.getData()!=null){
                        all_num =  dd_shd_shopCarEntity.getData().size();
                        if(dd_shd_shopCarEntity.getData().size()>0){
                            handler.sendEmptyMessage(1);
                        }else if(dd_shd_shopCarEntity.getData().size()<=0){
                            handler.sendEmptyMessage(2);
                        }else {
                            dialog.dismiss();
                        }
                    }else {
                        handler.sendEmptyMessage(0);
                    }

                    Thread.sleep(200);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private JSONArray SHD_IDList;
    private JSONObject obj;

    private void startDeleteDataThread(){

        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    // The delete call's response replaces the cart, so the list that message 1
                    // then rebuilds reflects what the server returns after the delete.
                    dd_shd_shopCarEntity = service.deleteUserShopCart(obj);

                    all_num = dd_shd_shopCarEntity.getData().size();

                    if(dd_shd_shopCarEntity.getData()!=null){
                        if(dd_shd_shopCarEntity.getData()!=null){
                            handler.sendEmptyMessage(1);
                        }else if(dd_shd_shopCarEntity.getData()==null){
                            handler.sendEmptyMessage(3);
                        }
                    }else {
                        handler.sendEmptyMessage(0);
                    }

                    Thread.sleep(200);

                } catch (Exception e) {
                    dialog.dismiss();
                    // Message 0 only reaches the dialog dismissal in handleMessage. No toast is
                    // shown on this path.
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 1: show list, 2: empty list, 3: delete failed, 4: update selected count
    private void createHandler(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Runs for every code, including 0 and 4, so any message closes the loading
                // dialog.
                dialog.dismiss();

                switch (msg.what){
                    case 1:
                        try {
                            // A fresh adapter is built on each successful load or delete, which
                            // drops earlier selections. That is why the selected count goes back
                            // to 0.
                            adapter = new DD_Scheduling_CarAdapter(dd_shd_shopCarEntity.getData(),getActivity(),1);
                            listView.setAdapter(adapter);
                            txt_all_num.setText(""+all_num);
                            txt_select_num.setText("0");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // The empty-list toast appears only when isLoad is set, and clearing the
                        // flag means it appears once.
                        if (isLoad == true) {
                            isLoad = false;
                            showToast("无更多数据!");
                        }
                        txt_all_num.setText("0");
                        listView.setAdapter(null);
                        break;
                    case 3:
                        showToast("删除失败，请稍后重试");
                        break;
                    case 4:
                        // msg.obj is cast to Integer, so a message 4 posted without an Integer
                        // object throws a ClassCastException here.
                        txt_select_num.setText(""+(Integer)msg.obj);
                        break;
                }
            }

        };
    }

    private void showToast(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    private void setListner(){
        btn_scheduling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any list has loaded, adapter is null and shd_list keeps its initial empty
                // list. The size check below then shows the toast instead of reaching
                // adapter.positionList.
                if(adapter!=null){
                    shd_list = adapter.shdIDList;
                }
                if(shd_list.size()<=0){
                    showToast("请选中要调度的盾构机");
                }else {
                    // Only 1 or 2 selected machines get through. A third selection shows the limit
                    // toast.
                    if(shd_list.size()<=2){

                        ArrayList<Integer> positionList = adapter.positionList;

                        Intent intent = new Intent(getActivity(), DD_Scheduling_Select_CompanyActivity.class);
                        intent.putExtra("LoginName",LoginName);
                        intent.putExtra("shd_list",shd_list);

                        selectedList.clear();

                        // For each data index j, every selected position is checked. With
                        // positionList [4,1], selectedList ends up holding item 1 and then item 4,
                        // in list order rather than click order.
                        for (int j = 0; j < dd_shd_shopCarEntity.getData().size(); j++) {

                            for (int i=0 ; i < positionList.size() ; i++){
                                // One selected machine that is locked (getLock() == 1) and owned
                                // by another company aborts the whole click before the activity
                                // starts.
                                if(dd_shd_shopCarEntity.getData().get(positionList.get(i)).getLock() ==1 && dd_shd_shopCarEntity.getData().get(positionList.get(i)).getOwnerID() != CompanyId){
                                    showToast("对不起，盾构机"+dd_shd_shopCarEntity.getData().get(positionList.get(i)).getSHDName()+"已经被锁住，不支持调度!");
                                    return;
                                }else{
                                    if(j == positionList.get(i)){
                                        selectedList.add(dd_shd_shopCarEntity.getData().get(j));
                                    }
                                }
                            }
                        }

                        intent.putExtra("selectedList",selectedList);
                        startActivity(intent);

                    }else {
                        showToast("最多只能选中两台盾构机");
                    }
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SHD_IDList = new JSONArray();

                    // If no list has loaded yet, adapter is null. The resulting exception is
                    // caught and printed, so the click does nothing.
                    if(adapter.shdIDList.size()<=0){
                        Toast.makeText(getActivity(),"请先选择盾构机！",Toast.LENGTH_SHORT).show();
                    }else {
                        for (int i=0 ; i < adapter.shdIDList.size() ; i++){
                            // The IDs are copied in order. Selecting 12 then 7 sends {"LoginName":
                            // name, "SHDs": [12, 7]}.
                            SHD_IDList.put(i,adapter.shdIDList.get(i));
                        }

                        obj = new JSONObject();
                        obj.put("LoginName", LoginName);
                        obj.put("SHDs", SHD_IDList);

                        startDeleteDataThread();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so on first display the cart is fetched by both
        // onCreateView and here. The count is reset to match the new adapter.
        startLoadDataThread();
        txt_select_num.setText("0");
    }
}
