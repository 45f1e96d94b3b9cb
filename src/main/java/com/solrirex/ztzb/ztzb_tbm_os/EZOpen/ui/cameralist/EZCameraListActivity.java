/*
 * Shows one list row holding the serial number passed in the "Serial" extra.
 */
package com.solrirex.ztzb.ztzb_tbm_os.EZOpen.ui.cameralist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频监控: lists the area's camera device by the serial number it was started with.
 */
public class EZCameraListActivity extends Activity {

    private ListView list_camera;
    private String Serial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_camera_list);
        Serial = getIntent().getStringExtra("Serial");
        list_camera = (ListView) findViewById(R.id.list_camera);
        // The list holds exactly one entry, the passed serial.
        List<String> cameras = new ArrayList<String>();
        cameras.add(Serial);
        // Each row inflates list_camera_item, and ArrayAdapter writes the entry's text into its
        // txt_cameraSerial view.
        list_camera.setAdapter(new ArrayAdapter<String>(this, R.layout.list_camera_item, R.id.txt_cameraSerial, cameras));
    }
}
