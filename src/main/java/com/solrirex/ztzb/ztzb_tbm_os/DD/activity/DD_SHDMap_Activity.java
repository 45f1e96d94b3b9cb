/*
 * Shows per-city SHD counts as map markers and lets the user filter them, then open a list for a
 * tapped city. Filter taps in onClick only change four integer selections and restyle their label
 * groups. The match button turns those selections into sendBaseData, a list of TypeCode/Code/Title
 * entries. setPost writes that list into the shared obj request on a worker thread, which then
 * calls DDService and posts a result code to handler. handler dismisses the loading dialog and
 * then draws markers, opens a bottom sheet list, or shows a no-data toast. Tapping a marker stores
 * its city, adds it as an SHDLocation filter and starts the list request, while status 5 switches
 * both the map and the list to the demand calls.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_Map_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.adapter.DD_SHD_Market_Demand_Adapter;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Demand_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_SHD_Map;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Shield_Ledger_RightEntity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Shield_Ledger_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.ui.ScrollWithListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so every filter label, the match button and the back
 * button are handled in onClick by view id.
 */
public class DD_SHDMap_Activity extends Activity implements View.OnClickListener {

    MapView mMapView = null;
    public LocationClient mLocationClient = null;
    /**
     * Group selectors passed to clearCondition; they pick which label list is reset and are not
     * the values sent to the service, except where setSendData matches SHD.TYPE by its value 2.
     */
    private static class SHD{

        private static final int STATUS = 1;
        private static final int TYPE = 2;
        private static final int OUTERDIAMETER = 3;
        private static final int BRAND = 4;
    }

    private ImageButton menu;
    private TextView title;

    private LinearLayout layout_map_date;

    private int CompanyLevel = 0;
    private String LoginName = "";
    /**
     * Read in beforeStart and sent with every request that setPost builds; it is 0 when the
     * preference is missing.
     */
    private int CompanyID;
    /**
     * Request body rebuilt by setPost on the worker thread just before each service call; it is
     * shared by all loaders, so the most recent setPost call decides what is sent.
     */
    private JSONObject obj;
    private DDService service;
    private DD_SHD_Map dd_shd_map;
    private LayoutInflater inflater;
    private DD_Demand_Entity dd_demand_entity;
    private Shield_Ledger_Entity shield_ledger_entity;
    /**
     * Filter entries sent as SelecList. The match button rebuilds this list through setSendData,
     * and a marker tap adds or replaces one SHDLocation entry.
     */
    private ArrayList<DD_Shield_Ledger_RightEntity.Data.NameData> sendBaseData= new ArrayList<DD_Shield_Ledger_RightEntity.Data.NameData>();

    private BottomSheetDialog bottomSheetDialog;
    private View view_bottom;
    private ListView dd_bottom_list;

    private Button btn_map_fast_match;
    private TextView txt_map_inuse;
    private TextView txt_map_idle;
    private TextView txt_map_maintentance;
    private TextView txt_map_renting;
    private TextView txt_map_typh;
    private TextView txt_map_nsph;
    private TextView txt_map_tbm;
    private TextView txt_map_yx;
    private TextView txt_map_6100;
    private TextView txt_map_6200;
    private TextView txt_map_6280;
    private TextView txt_map_outerDiameter_all;
    private TextView txt_map_other_type;
    private TextView txt_map_nolimit;
    private TextView txt_map_ztzz;
    private TextView txt_map_hrk;
    private TextView txt_map_tjzg;
    private TextView txt_map_xs;
    private TextView txt_map_other_brand;
    private TextView txt_map_type_all;
    /**
     * One label group per filter dimension, used only so clearCondition can reset the whole group
     * before the tapped label is highlighted.
     */
    private List<TextView> list_status;
    private List<TextView> list_outerDiameter;
    private List<TextView> list_brand;
    private List<TextView> list_type;
    private Dialog dialog;
    public Handler handler;


    /**
     * Current filter selections, changed by onClick and turned into entries by setSendData; a
     * value of 1 for type, diameter or brand adds nothing for that dimension, and status 5 sends
     * map and list requests to the demand calls instead.
     */
    private int shdStatus = 2;
    private int shdType = 1;
    private int outerDiameter = 1;
    private int shdBrand = 1;
    /**
     * City of the last tapped marker, shown as the bottom sheet header and passed to the demand
     * list call; the match button resets it to empty.
     */
    private String city = "";
    /**
     * Only the two list loaders clear this flag, at the start of their worker threads; the map
     * loaders leave it untouched.
     */
    private boolean lockBottomDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_shdmap);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);

        mMapView = (MapView) findViewById(R.id.bmapView);
        // The map starts at zoom level 6, and later marker drawing never changes the map status,
        // so the view stays where the user leaves it.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(6).build()));

        // beforeStart must run first to create service and seed the filter. findView must come
        // before setListener, which attaches listeners to the found views. The dialog and handler
        // must exist before startLoadDataThread, because the loader shows the dialog and its
        // thread posts to handler.
        beforeStart();
        findView();
        setProgressDialog();
        setListener();
        createHandler();
        startLoadDataThread();
    }



    private void beforeStart() {
        try {
            inflater = LayoutInflater.from(this);
            service = new DDService(this);
            // Login values come from the UserConfig preferences; missing keys give 0 or an empty
            // string.
            SharedPreferences sharedPre= getSharedPreferences("UserConfig",MODE_PRIVATE);
            CompanyLevel = sharedPre.getInt("CompanyLevel", 0);
            LoginName = sharedPre.getString("username", "");
            CompanyID = sharedPre.getInt("companyId", 0);

            // Seeds the filter with a single SHDStatus entry, code "2", matching shdStatus's
            // default. setSendData has not run yet, so the first map load from onCreate is
            // filtered only by status 2.
            DD_Shield_Ledger_RightEntity.Data.NameData nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
            nameData.setTypeCode("SHDStatus");
            nameData.setTitle("");
            nameData.setCode("2");
            sendBaseData.add(nameData);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One dialog is built here and reused. Each loader shows it and handler dismisses it on every
     * message, so each finished request hides it again; it can also be cancelled by touch while
     * the request keeps running.
     */
    private void setProgressDialog() {
        dialog = new Dialog(this,R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView)dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");
    }

    /**
     * Runs setPost and the map request off the UI thread. The result is stored in dd_shd_map, and
     * only a message code crosses to handler, which reads that field back on the UI thread: 1 when
     * the service reports success, 0 on failure or any exception.
     */
    private void startLoadDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setPost();
                    dd_shd_map = service.getDiDiSHDMap(obj);
                    if(dd_shd_map.isStatus()){
                        handler.sendEmptyMessage(1);
                    }else{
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
     * Loads the list for the tapped city using the filter that the marker listener just extended
     * with an SHDLocation entry; success is posted as code 2 and shown in the bottom sheet.
     */
    private void startLoadSHDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The lock is released as soon as the worker thread runs, so the next marker
                    // tap is accepted even while this request is still in flight.
                    lockBottomDialog = false;
                    setPost();
                    shield_ledger_entity = service.selectSHDList(obj);
                    if(shield_ledger_entity.isStatus()){
                        handler.sendEmptyMessage(2);
                    }else{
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
     * Map load used when status 5 is selected. getXuQiuSHDMap takes no argument, and success
     * reuses message 1, so handler draws the result through the same setSHDMap path. Marker taps
     * on that map then reach startLoadXuqiuSHDataThread because shdStatus is still 5.
     */
    private void startLoadXuqiuDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setPost();
                    dd_shd_map = service.getXuQiuSHDMap();
                    if(dd_shd_map.isStatus()){
                        handler.sendEmptyMessage(1);
                    }else{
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
     * Loads demand entries for the tapped city by name alone, without the filter list; success is
     * posted as code 3.
     */
    private void startLoadXuqiuSHDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    lockBottomDialog = false;
                    dd_demand_entity = service.getDDDemandList(city);
                    if (dd_demand_entity.isStatus()) {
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
     * The handler is created on the UI thread in onCreate, so handleMessage runs there and can
     * touch views. Codes: 0 shows a no-data toast, 1 redraws markers, 2 opens the list sheet, and
     * 3 opens the demand sheet.
     */
    private void createHandler() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is dismissed before the switch, so it closes on every outcome,
                // failures included.
                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(DD_SHDMap_Activity.this,"暂无数据!", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // The map is cleared even when the new result is empty, so a filter with
                        // no hits leaves a blank map rather than stale markers from the previous
                        // query.
                        mMapView.getMap().clear();
                        if(dd_shd_map.getData()!=null&&dd_shd_map.getData().size()>0) {
                            Toast.makeText(DD_SHDMap_Activity.this,"请求成功!", Toast.LENGTH_SHORT).show();
                            setSHDMap(dd_shd_map);
                        }else{
                            Toast.makeText(DD_SHDMap_Activity.this,"暂无数据!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        // A result whose data is null opens no sheet and shows no toast; only the
                        // dialog is dismissed.
                        if(shield_ledger_entity.getData()!=null)
                            initBottomSheetDialog(shield_ledger_entity);
                        break;
                    case 3:
                        if(dd_demand_entity.getData()!=null)
                            initBottomSheetDialogDemand(dd_demand_entity);
                        break;
                }
            }
        };
    }

    /**
     * Lifecycle calls are forwarded so the Baidu MapView follows the activity's resume, pause and
     * destroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void findView() {
        menu = (ImageButton) findViewById(R.id.menu);
        menu.setBackgroundResource(R.drawable.back_white);

        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.app_name) + " 盾构一下");

        // These lists only group labels for clearCondition. Their order does not match the codes
        // set in onClick; for example, the type group's last label selects shdType 1.
        list_status = new ArrayList<>();
        list_outerDiameter = new ArrayList<>();
        list_brand = new ArrayList<>();
        list_type = new ArrayList<>();

        txt_map_inuse = (TextView) findViewById(R.id.txt_map_inuse);
        txt_map_idle = (TextView) findViewById(R.id.txt_map_idle);
        txt_map_maintentance = (TextView) findViewById(R.id.txt_map_maintentance);
        txt_map_renting = (TextView) findViewById(R.id.txt_map_renting);
        list_status.add(txt_map_inuse);
        list_status.add(txt_map_idle);
        list_status.add(txt_map_maintentance);
        list_status.add(txt_map_renting);

        layout_map_date= (LinearLayout) findViewById(R.id.layout_map_date);


        txt_map_typh = (TextView) findViewById(R.id.txt_map_typh);
        txt_map_nsph = (TextView) findViewById(R.id.txt_map_nsph);
        txt_map_tbm = (TextView) findViewById(R.id.txt_map_tbm);
        txt_map_yx = (TextView) findViewById(R.id.txt_map_yx);
        txt_map_type_all = (TextView) findViewById(R.id.txt_map_type_all);
        list_type.add(txt_map_typh);
        list_type.add(txt_map_nsph);
        list_type.add(txt_map_tbm);
        list_type.add(txt_map_yx);
        list_type.add(txt_map_type_all);


        txt_map_6100 = (TextView) findViewById(R.id.txt_map_6100);
        txt_map_6200 = (TextView) findViewById(R.id.txt_map_6200);
        txt_map_6280 = (TextView) findViewById(R.id.txt_map_6280);
        txt_map_outerDiameter_all = (TextView) findViewById(R.id.txt_map_outerDiameter_all);
        // Despite its name, txt_map_other_type is in the outer-diameter group, and onClick maps it
        // to outerDiameter 5.
        txt_map_other_type = (TextView) findViewById(R.id.txt_map_other_type);
        list_outerDiameter.add(txt_map_6100);
        list_outerDiameter.add(txt_map_6200);
        list_outerDiameter.add(txt_map_6280);
        list_outerDiameter.add(txt_map_outerDiameter_all);
        list_outerDiameter.add(txt_map_other_type);

        txt_map_nolimit = (TextView) findViewById(R.id.txt_map_nolimit);
        txt_map_ztzz = (TextView) findViewById(R.id.txt_map_ztzz);
        txt_map_hrk = (TextView) findViewById(R.id.txt_map_hrk);
        txt_map_tjzg = (TextView) findViewById(R.id.txt_map_tjzg);
        txt_map_xs = (TextView) findViewById(R.id.txt_map_xs);
        txt_map_other_brand = (TextView) findViewById(R.id.txt_map_other_brand);
        list_brand.add(txt_map_nolimit);
        list_brand.add(txt_map_ztzz);
        list_brand.add(txt_map_hrk);
        list_brand.add(txt_map_tjzg);
        list_brand.add(txt_map_xs);
        list_brand.add(txt_map_other_brand);

        btn_map_fast_match = (Button) findViewById(R.id.btn_map_fast_match);

    }

    /**
     * All nineteen filter labels, the match button and the back button send their clicks to
     * onClick.
     */
    private void setListener() {
        txt_map_inuse.setOnClickListener(this);
        txt_map_idle.setOnClickListener(this);
        txt_map_maintentance.setOnClickListener(this);
        txt_map_renting.setOnClickListener(this);


        txt_map_typh.setOnClickListener(this);
        txt_map_nsph.setOnClickListener(this);
        txt_map_tbm.setOnClickListener(this);
        txt_map_yx.setOnClickListener(this);

        txt_map_6100.setOnClickListener(this);
        txt_map_6200.setOnClickListener(this);
        txt_map_6280.setOnClickListener(this);
        txt_map_outerDiameter_all.setOnClickListener(this);
        txt_map_other_type.setOnClickListener(this);

        txt_map_nolimit.setOnClickListener(this);
        txt_map_ztzz.setOnClickListener(this);
        txt_map_hrk.setOnClickListener(this);
        txt_map_tjzg.setOnClickListener(this);
        txt_map_xs.setOnClickListener(this);
        txt_map_other_brand.setOnClickListener(this);
        txt_map_type_all.setOnClickListener(this);



        btn_map_fast_match.setOnClickListener(this);

        menu.setOnClickListener(this);
    }

    /**
     * Restores one label group to its unselected look before onClick highlights the tapped label;
     * a number that is not one of the SHD constants matches no case and changes nothing.
     */
    private void clearCondition(int number) {
        switch (number) {
            case SHD.STATUS:
                for (int i = 0; i < list_status.size(); i++) {
                    // Any status label whose text contains 求租 is reset to red instead of gray. The
                    // renting click only sets the underline background, so that label keeps the
                    // color set here.
                    if(list_status.get(i).getText().toString().contains("求租")){
                        list_status.get(i).setTextColor(getResources().getColor(R.color.red));
                        list_status.get(i).setBackground(null);
                    }else{
                        list_status.get(i).setTextColor(getResources().getColor(R.color.gray1));
                        list_status.get(i).setBackground(null);
                    }
                }
                break;
            case SHD.TYPE:
                for (int i = 0; i < list_type.size(); i++) {
                    list_type.get(i).setTextColor(getResources().getColor(R.color.gray1));
                    list_type.get(i).setBackground(null);
                }
                break;
            case SHD.OUTERDIAMETER:
                for (int i = 0; i < list_outerDiameter.size(); i++) {
                    list_outerDiameter.get(i).setTextColor(getResources().getColor(R.color.gray1));
                    list_outerDiameter.get(i).setBackground(null);
                }
                break;
            case SHD.BRAND:
                for (int i = 0; i < list_brand.size(); i++) {
                    list_brand.get(i).setTextColor(getResources().getColor(R.color.gray1));
                    list_brand.get(i).setBackground(null);
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu:
                finish();
                break;
            case R.id.txt_map_inuse:
                clearCondition(SHD.STATUS);
                txt_map_inuse.setTextColor(Color.BLACK);
                txt_map_inuse.setBackgroundResource(R.drawable.text_line_black);
                shdStatus = 1;
                break;
            case R.id.txt_map_idle:
                clearCondition(SHD.STATUS);
                txt_map_idle.setTextColor(Color.BLACK);
                txt_map_idle.setBackgroundResource(R.drawable.text_line_black);
                shdStatus = 2;
                break;
            case R.id.txt_map_maintentance:
                clearCondition(SHD.STATUS);
                txt_map_maintentance.setTextColor(Color.BLACK);
                txt_map_maintentance.setBackgroundResource(R.drawable.text_line_black);
                shdStatus = 3;
                break;
            case R.id.txt_map_renting:
                clearCondition(SHD.STATUS);
                txt_map_renting.setBackgroundResource(R.drawable.text_line_black);
                // Status 5 changes which service calls are used by the match button and by later
                // marker taps.
                shdStatus = 5;
                break;
            case R.id.txt_map_type_all:
                clearCondition(SHD.TYPE);
                txt_map_type_all.setTextColor(Color.BLACK);
                txt_map_type_all.setBackgroundResource(R.drawable.text_line_black);
                shdType = 1;
                break;
            case R.id.txt_map_typh:
                clearCondition(SHD.TYPE);
                txt_map_typh.setTextColor(Color.BLACK);
                txt_map_typh.setBackgroundResource(R.drawable.text_line_black);
                shdType = 2;
                break;
            case R.id.txt_map_nsph:
                clearCondition(SHD.TYPE);
                txt_map_nsph.setTextColor(Color.BLACK);
                txt_map_nsph.setBackgroundResource(R.drawable.text_line_black);
                shdType = 3;
                break;
            case R.id.txt_map_tbm:
                clearCondition(SHD.TYPE);
                txt_map_tbm.setTextColor(Color.BLACK);
                txt_map_tbm.setBackgroundResource(R.drawable.text_line_black);
                shdType = 4;
                break;
            case R.id.txt_map_yx:
                clearCondition(SHD.TYPE);
                txt_map_yx.setTextColor(Color.BLACK);
                txt_map_yx.setBackgroundResource(R.drawable.text_line_black);
                shdType = 5;
                break;
            case R.id.txt_map_6100:
                clearCondition(SHD.OUTERDIAMETER);
                txt_map_6100.setTextColor(Color.BLACK);
                txt_map_6100.setBackgroundResource(R.drawable.text_line_black);
                outerDiameter = 2;
                break;
            case R.id.txt_map_6200:
                clearCondition(SHD.OUTERDIAMETER);
                txt_map_6200.setTextColor(Color.BLACK);
                txt_map_6200.setBackgroundResource(R.drawable.text_line_black);
                outerDiameter = 3;
                break;
            case R.id.txt_map_6280:
                clearCondition(SHD.OUTERDIAMETER);
                txt_map_6280.setTextColor(Color.BLACK);
                txt_map_6280.setBackgroundResource(R.drawable.text_line_black);
                outerDiameter = 4;
                break;
            case R.id.txt_map_outerDiameter_all:
                clearCondition(SHD.OUTERDIAMETER);
                txt_map_outerDiameter_all.setTextColor(Color.BLACK);
                txt_map_outerDiameter_all.setBackgroundResource(R.drawable.text_line_black);
                outerDiameter = 1;
                break;
            case R.id.txt_map_other_type:
                clearCondition(SHD.OUTERDIAMETER);
                txt_map_other_type.setTextColor(Color.BLACK);
                txt_map_other_type.setBackgroundResource(R.drawable.text_line_black);
                outerDiameter = 5;
                break;
            case R.id.txt_map_nolimit:
                clearCondition(SHD.BRAND);
                txt_map_nolimit.setTextColor(Color.BLACK);
                txt_map_nolimit.setBackgroundResource(R.drawable.text_line_black);
                shdBrand = 1;
                break;
            case R.id.txt_map_ztzz:
                clearCondition(SHD.BRAND);
                txt_map_ztzz.setTextColor(Color.BLACK);
                txt_map_ztzz.setBackgroundResource(R.drawable.text_line_black);
                shdBrand = 2;
                break;
            case R.id.txt_map_hrk:
                clearCondition(SHD.BRAND);
                txt_map_hrk.setTextColor(Color.BLACK);
                txt_map_hrk.setBackgroundResource(R.drawable.text_line_black);
                shdBrand = 3;
                break;
            case R.id.txt_map_tjzg:
                clearCondition(SHD.BRAND);
                txt_map_tjzg.setTextColor(Color.BLACK);
                txt_map_tjzg.setBackgroundResource(R.drawable.text_line_black);
                shdBrand = 4;
                break;
            case R.id.txt_map_xs:
                clearCondition(SHD.BRAND);
                txt_map_xs.setTextColor(Color.BLACK);
                txt_map_xs.setBackgroundResource(R.drawable.text_line_black);
                shdBrand = 5;
                break;
            case R.id.txt_map_other_brand:
                clearCondition(SHD.BRAND);
                txt_map_other_brand.setTextColor(Color.BLACK);
                txt_map_other_brand.setBackgroundResource(R.drawable.text_line_black);
                shdBrand = 6;
                break;

            case R.id.btn_map_fast_match:
                // Clearing city resets the bottom sheet header. In the non-demand branch,
                // setSendData also drops any SHDLocation entry because it clears the whole list.
                // In the status 5 branch the list is not rebuilt, so sendBaseData keeps its
                // previous entries.
                city = "";
                if(shdStatus==5){
                    startLoadXuqiuDataThread();
                }else{
                    setSendData();
                    startLoadDataThread();
                }
                break;
        }
    }

    /**
     * A new sheet and view are built for each result, never reused. The header shows the tapped
     * marker's city and the rows come from DD_Map_Adapter over the entity's data list.
     */
    private void initBottomSheetDialog(Shield_Ledger_Entity dataList) {
        bottomSheetDialog = new BottomSheetDialog(this);
        view_bottom = getLayoutInflater().inflate(R.layout.dd_bottom_sheets_map, null);
        ((TextView)view_bottom.findViewById(R.id.txt_map_city)).setText(city);
        dd_bottom_list = (ListView) view_bottom.findViewById(R.id.dd_bottom_list);
        dd_bottom_list.setAdapter(new DD_Map_Adapter(this, dataList.getData()));
        ScrollWithListView.setListViewHeightBasedOnChildren(dd_bottom_list);
        bottomSheetDialog.setContentView(view_bottom);
        bottomSheetDialog.show();
    }

    /**
     * Same sheet layout as initBottomSheetDialog, but the rows come from
     * DD_SHD_Market_Demand_Adapter over the demand entity's data.
     */
    private void initBottomSheetDialogDemand(DD_Demand_Entity dataList) {
        bottomSheetDialog = new BottomSheetDialog(this);
        view_bottom = getLayoutInflater().inflate(R.layout.dd_bottom_sheets_map, null);
        ((TextView)view_bottom.findViewById(R.id.txt_map_city)).setText(city);
        dd_bottom_list = (ListView) view_bottom.findViewById(R.id.dd_bottom_list);
        dd_bottom_list.setAdapter(new DD_SHD_Market_Demand_Adapter(this, dataList.getData()));
        ScrollWithListView.setListViewHeightBasedOnChildren(dd_bottom_list);
        bottomSheetDialog.setContentView(view_bottom);
        bottomSheetDialog.show();
    }


    /**
     * Turns the four selections into filter entries, clearing first so the result depends only on
     * the current selections. Example: status 1, type 3, diameter 2 and brand 1 give three
     * entries: SHDStatus code "1", SHDType code "006", and Diameter title "6100".
     */
    private void setSendData() {
        sendBaseData.clear();
        DD_Shield_Ledger_RightEntity.Data.NameData nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
        //状态: 1在用 2闲置 3维修 5求租
        if (shdStatus > 0) {
            nameData.setTypeCode("SHDStatus");
            nameData.setTitle("");
            nameData.setCode(shdStatus + "");
            sendBaseData.add(nameData);
        }


        // Each group needs a fresh NameData; setting fields on the previous object would change
        // the entry already in the list.
        nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
        switch (shdType) {
            // SHD.TYPE equals 2, so this arm handles type choice 2; the constant is used here only
            // for its value.
            case SHD.TYPE:
                nameData.setTypeCode("SHDType");
                nameData.setTitle("");
                nameData.setCode("005");
                sendBaseData.add(nameData);
                break;
            case 3:
                nameData.setTypeCode("SHDType");
                nameData.setTitle("");
                nameData.setCode("006");
                sendBaseData.add(nameData);
                break;
            // Type choice 4 adds three SHDType entries, with codes "001", "007" and "008", so one
            // choice sends several codes.
            case 4:
                nameData.setTypeCode("SHDType");
                nameData.setTitle("");
                nameData.setCode("001");
                sendBaseData.add(nameData);
                nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
                nameData.setTypeCode("SHDType");
                nameData.setTitle("");
                nameData.setCode("007");
                sendBaseData.add(nameData);
                nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
                nameData.setTypeCode("SHDType");
                nameData.setTitle("");
                nameData.setCode("008");
                sendBaseData.add(nameData);
                break;
            case 5:
                nameData.setTypeCode("SHDType");
                nameData.setTitle("");
                nameData.setCode("010");
                sendBaseData.add(nameData);
                break;
        }

        nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
        // Diameter entries carry the value in Title with an empty Code, unlike the type and brand
        // entries, which use Code.
        switch (outerDiameter) {
            case 2://直径  1 全部 2   6100  3    6200       4  6280 5      其他
                nameData.setTypeCode("Diameter");
                nameData.setTitle("6100");
                nameData.setCode("");
                sendBaseData.add(nameData);
                break;
            case 3:
                nameData.setTypeCode("Diameter");
                nameData.setTitle("6200");
                nameData.setCode("");
                sendBaseData.add(nameData);
                break;
            case 4:
                nameData.setTypeCode("Diameter");
                nameData.setTitle("6280");
                nameData.setCode("");
                sendBaseData.add(nameData);
                break;
            // Choice 5 sends three Diameter titles at once: 6180, 6400 and 6000.
            case 5:
                nameData.setTypeCode("Diameter");
                nameData.setTitle("6180");
                nameData.setCode("");
                sendBaseData.add(nameData);
                nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
                nameData.setTypeCode("Diameter");
                nameData.setTitle("6400");
                nameData.setCode("");
                sendBaseData.add(nameData);
                nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
                nameData.setTypeCode("Diameter");
                nameData.setTitle("6000");
                nameData.setCode("");
                sendBaseData.add(nameData);
                break;
        }

        nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
        switch (shdBrand) {
            case 2://品牌
                nameData.setTypeCode("Brand");
                nameData.setTitle("");
                nameData.setCode("001");
                sendBaseData.add(nameData);
                break;
            case 3:
                nameData.setTypeCode("Brand");
                nameData.setTitle("");
                nameData.setCode("002");
                sendBaseData.add(nameData);
                break;
            case 4:
                nameData.setTypeCode("Brand");
                nameData.setTitle("");
                nameData.setCode("015");
                sendBaseData.add(nameData);
                break;
            case 5:
                nameData.setTypeCode("Brand");
                nameData.setTitle("");
                nameData.setCode("003");
                sendBaseData.add(nameData);
                break;
            case 6:
                // Each of the 38 iterations adds an entry. For i above 3 other than 15, the code
                // is zero-padded to three digits: i = 7 gives "007" and i = 24 gives "024". That
                // yields "004" to "038" without "015", leaving out the codes used by brand choices
                // 2 to 5; entries for i 1 to 3 and 15 get no code set.
                for (int i = 1; i <=38 ; i++) {
                    nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
                    nameData.setTypeCode("Brand");
                    nameData.setTitle("");
                    if(i>3&i!=15){
                        if(i<10){
                            nameData.setCode("00"+i);
                        }else{
                            nameData.setCode("0"+i);
                        }
                    }
                    sendBaseData.add(nameData);
                }
                break;
        }
    }

    /**
     * Builds obj as a "model" object holding PageNumber 1, PageSize 20, CompanyID, OrderBy "asc",
     * an empty Date, and SelecList, with one object per sendBaseData entry in list order. Returns
     * true only when every put succeeds; an exception is swallowed and leaves obj partly filled.
     */
    private boolean setPost() {
        boolean success = false;
        try {
            obj = new JSONObject();
            JSONObject sonObj = new JSONObject();
            sonObj.put("PageNumber", 1);
            sonObj.put("PageSize", 20);
            sonObj.put("CompanyID", CompanyID);
            sonObj.put("OrderBy", "asc");
            sonObj.put("Date", "");
            JSONArray jsonArray=new JSONArray();
            // jsonArray.put(i, item) uses the same index as the list, so SelecList keeps
            // sendBaseData's order.
            for (int i = 0; i < sendBaseData.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("TypeCode", sendBaseData.get(i).getTypeCode());
                item.put("Code", sendBaseData.get(i).getCode());
                item.put("Title", sendBaseData.get(i).getTitle());
                jsonArray.put(i,item);
            }
            sonObj.put("SelecList",jsonArray);
            obj.put("model", sonObj);
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    /**
     * Builds one marker per data item at its latitude and longitude. Each icon is a
     * layout_dd_addcar view showing that item's SHD count, turned into a bitmap. The item's city
     * is stored in the marker's extra info bundle for the click listener.
     */
    private void setSHDMap(DD_SHD_Map mapData) {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        for (int i = 0; i < mapData.getData().size(); i++) {
            LatLng point = new LatLng(mapData.getData().get(i).getLatitude(), mapData.getData().get(i).getLongitude());
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_dd_addcar, null);
            ((TextView) layout.findViewById(R.id.txt_map_number)).setText(mapData.getData().get(i).getSHDCount() + "");
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(layout);
            Bundle bundle = new Bundle();
            bundle.putString("city", mapData.getData().get(i).getCity());
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).perspective(true).extraInfo(bundle);
            options.add(option);
        }
        mMapView.getMap().addOverlays(options);
        // The listener is set again on every draw and reads shdStatus when a marker is tapped, not
        // when the map is drawn.
        mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                // ignore further clicks until the current request has started
                if(!lockBottomDialog){
                    lockBottomDialog = true;
                    city = marker.getExtraInfo().getString("city");
                    if(shdStatus==5){
                        startLoadXuqiuSHDataThread();
                    }else{
                        DD_Shield_Ledger_RightEntity.Data.NameData nameData = new DD_Shield_Ledger_RightEntity.Data.NameData();
                        // An empty city skips the location change, so the list request goes out
                        // with sendBaseData exactly as it was.
                        if(!city.equals("")){
                            // At most one earlier SHDLocation entry is removed, and the loop stops
                            // right after removing it, so shifted indices are never visited;
                            // tapping city A and then city B leaves only B's entry.
                            for (int i = 0; i < sendBaseData.size(); i++) {
                                if(sendBaseData.get(i).getTypeCode().equals("SHDLocation")){
                                    sendBaseData.remove(i);
                                    break;
                                }
                            }

                            // The city goes into Title with an empty Code, the same shape as the
                            // Diameter entries.
                            nameData.setTypeCode("SHDLocation");
                            nameData.setTitle(city);
                            nameData.setCode("");
                            sendBaseData.add(nameData);
                        }
                        startLoadSHDataThread();
                    }
                }
                return false;
            }
        });
    }

}
