/*
 * Draws where dispatches moved machines over the last six months. onCreate sets up the title bar
 * and the loading dialog. A worker thread then fetches the dispatch records and both city
 * coordinate lists, and posts 1 (data found) or 0 to a main-thread Handler. On 1, showMigration
 * walks the merged city list once per distinct city name, tallies the machines moved in and out
 * from the records, and adds one labelled marker for each city with any movement. The thread
 * writes the records and cities fields, and they are read only after its message arrives.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_SHD_Map;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Scheduling_Record_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.service.DDService;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调度迁徙图, opened from the overview's migration tile. The approved dispatches of the last six
 * months (getRecord, Flag 0) moved machines out of each dispatched machine's location into the
 * project's location. Each city of the machine and demand maps (getDiDiSHDMap with no filter and
 * getXuQiuSHDMap, which give the cities' coordinates) that such a move touches gets one marker
 * with the machines that came in and went out there.
 */
public class DD_Scheduling_Record_Map_Activity extends Activity {

    private MapView mMapView;
    private Dialog dialog;
    private Handler handler;
    private DDService service;
    /**
     * Company whose dispatches are loaded, read from UserConfig, where LoginActivity.saveUser
     * stores it; 0 when nothing was saved.
     */
    private int CompanyID;
    private Scheduling_Record_Entity records;
    /**
     * Machine-map cities, with the demand-map cities appended when records were found, so
     * showMigration scans both in one list.
     */
    private DD_SHD_Map cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_dd_scheduling_record_map);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.theme_main);

        ImageButton menu = (ImageButton) findViewById(R.id.menu);
        menu.setBackgroundResource(R.drawable.back_white);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.dd_migration_title));
        mMapView = (MapView) findViewById(R.id.bmapView);

        service = new DDService(this);
        SharedPreferences sharedPre = getSharedPreferences("UserConfig", MODE_PRIVATE);
        CompanyID = sharedPre.getInt("companyId", 0);

        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // Back closes the spinner but not the worker thread, whose result still arrives and is
        // drawn.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText(getResources().getString(R.string.loading));

        // Created on the main thread, so handleMessage runs there, where the map and Toast calls
        // must run.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dialog.dismiss();
                if (msg.what == 1) {
                    showMigration();
                } else {
                    Toast.makeText(DD_Scheduling_Record_Map_Activity.this, "暂无数据!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        startLoadDataThread();
    }

    private void startLoadDataThread() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar ca = Calendar.getInstance();
                    // The end of the window is formatted first; only then is the calendar moved
                    // back six months for the start.
                    String to = CommFunctions.ChangeTimeToLong(sdf.format(ca.getTime()));
                    ca.add(Calendar.MONTH, -6);
                    String from = CommFunctions.ChangeTimeToLong(sdf.format(ca.getTime()));
                    records = service.getRecord(CompanyID, 1, 100, from, to, 0);

                    JSONObject model = new JSONObject();
                    model.put("PageNumber", 1);
                    model.put("PageSize", 100);
                    model.put("CompanyID", CompanyID);
                    model.put("OrderBy", "asc");
                    // An empty Date and an empty SelecList send the machine-map request with no
                    // filter.
                    model.put("Date", "");
                    model.put("SelecList", new JSONArray());
                    JSONObject obj = new JSONObject();
                    obj.put("model", model);
                    cities = service.getDiDiSHDMap(obj);
                    DD_SHD_Map demanded = service.getXuQiuSHDMap();

                    // A demand response with a false status or null data does not block markers;
                    // only the records and the machine map are required. A null records or cities,
                    // or any call that throws, ends in the catch and sends 0.
                    boolean found = records.getData() != null && records.getData().size() > 0
                            && cities.isStatus() && cities.getData() != null;
                    if (found && demanded.isStatus() && demanded.getData() != null) {
                        cities.getData().addAll(demanded.getData());
                    }
                    handler.sendEmptyMessage(found ? 1 : 0);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** One marker per city that the dispatches moved machines into or out of. */
    private void showMigration() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        // City names already handled. A name listed by both maps keeps the first entry's
        // coordinates, which are the machine map's, since the demand entries were appended after
        // it.
        List<String> shown = new ArrayList<String>();
        for (DD_SHD_Map.DataBean city : cities.getData()) {
            if (shown.contains(city.getCity())) {
                continue;
            }
            shown.add(city.getCity());
            int in = 0, out = 0;
            for (Scheduling_Record_Entity.DataEntity record : records.getData()) {
                // Matching is by substring, so any location string that contains the city name
                // counts. in adds the dispatch's SHDNum and out adds one per dispatched machine.
                // For example, a record into a location containing A with SHDNum 3, and with two
                // machines located in B, gives A in 3 out 0 and B in 0 out 2.
                if (record.getProjectLocation() != null && record.getProjectLocation().contains(city.getCity())) {
                    in += record.getSHDNum();
                }
                if (record.getDispatchSHD() != null) {
                    for (Scheduling_Record_Entity.DispatchSHDEntity shd : record.getDispatchSHD()) {
                        if (shd.getSHDLocation() != null && shd.getSHDLocation().contains(city.getCity())) {
                            out++;
                        }
                    }
                }
            }
            // Cities that no dispatch touched get no marker.
            if (in + out == 0) {
                continue;
            }
            // A fresh view per marker, since BitmapDescriptorFactory.fromView turns it into that
            // marker's icon bitmap.
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_dd_addcar, null);
            ((TextView) layout.findViewById(R.id.txt_map_number)).setText(getResources().getString(R.string.dd_migration_marker, city.getCity(), in, out));
            options.add(new MarkerOptions().position(new LatLng(city.getLatitude(), city.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromView(layout)));
        }
        // Clearing first leaves the map holding only this set of markers.
        mMapView.getMap().clear();
        mMapView.getMap().addOverlays(options);
        // Cities existed but none matched a dispatch, so the map stays empty.
        if (options.isEmpty()) {
            Toast.makeText(this, "暂无数据!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Baidu MapView must be told that its activity ended so it releases its map.
        mMapView.onDestroy();
    }
}
