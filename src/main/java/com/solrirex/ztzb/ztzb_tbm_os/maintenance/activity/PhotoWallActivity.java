/*
 * Lets the user pick photos from the DCIM folder. onCreate collects image paths recursively with
 * findPhotos and shows them in a grid whose adapter dims selected items; taps toggle selection up
 * to three. The OK button sends the selection back to MaintenanceWrite and finishes. The selected
 * list is shared by the adapter, the click handler and the button.
 */
package com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.MainGVAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 照片墙: 列出本机相册(DCIM)里的图片，最多选 3 张，确定后以 code=100 与 paths 交回维保单填写界面
 */
public class PhotoWallActivity extends Activity {
    private final ArrayList<String> photos = new ArrayList<String>();
    /**
     * Paths are kept in tap order; both the dimming and the returned list read from this list.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private MainGVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        // Runs before the grid is set up, so the list is complete when the adapter first draws.
        findPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        GridView grid = (GridView) findViewById(R.id.photo_wall_grid);
        adapter = new MainGVAdapter(this, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // getView sets alpha on every call, so a recycled view never keeps a stale dim.
                v.setAlpha(selected.contains(getItem(position)) ? 0.4f : 1f);
                return v;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                // Tapping a selected photo always removes it, even at the limit; with three
                // selected, a new photo is refused with a toast and nothing changes.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() == 3) {
                    Utility.showToast(PhotoWallActivity.this, "最多可选择3张图片。");
                } else {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.photo_wall_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoWallActivity.this, MaintenanceWrite.class);
                // If a MaintenanceWrite is already in the task, these flags bring it back and
                // deliver this intent to it instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("code", 100);
                // An empty selection is still sent, as an empty list.
                intent.putStringArrayListExtra("paths", selected);
                startActivity(intent);
                finish();
            }
        });
    }

    /** 相册目录下的图片，新的在前 */
    private void findPhotos(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, so that subtree is
        // skipped.
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts each directory newest first. Subfolder photos are
                // inserted where the subfolder itself falls, so the full list is not sorted by
                // time overall.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File f : files) {
            // Lowercasing makes the extension check case-insensitive, so IMG.JPG matches.
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                findPhotos(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(f.getAbsolutePath());
            }
        }
    }
}
