/*
 * Lets the user choose which machines in the local MaintenanceSHD table are bound, by setting each
 * row's MaintenanceFlg to 1 or 0. onCreate first reads the names already flagged 1 into bind_shd.
 * A background thread then loads every shd_id and shd_name and posts message 1, and the handler on
 * the main thread builds the list adapter. Tapping a row toggles its tick image and moves its id
 * between list_shd1 and list_shd0; the search box builds filtered copies of the two lists and
 * posts message 3. Nothing is written until the bind button applies both id lists to the table and
 * returns to MaintenanceActivity.
 */
package com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.BangDingSHDAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 盾构机绑定
 */

public class MaintenanceSHD extends Activity {

    private String LogeName;

    /**
     * Ids the user ticked during this visit; the bind button writes MaintenanceFlg 1 for each of
     * them before list_shd0 is applied.
     */
    private List<Integer> list_shd1;
    /**
     * Ids the user unticked during this visit; these are written after list_shd1, and an id is kept
     * only in the list that matches its last tick or untick.
     */
    private List<Integer> list_shd0;
    private Button btn_bangding;
    private ListView list_shd;
    private SearchView mSearchView;
    private SQLiteDatabase db;
    private ImageView img_gou;
    /**
     * Parallel to shd_id: index i of both lists comes from the same table row, in cursor order,
     * filled by the loader thread.
     */
    private List<String> shd_name = new ArrayList<>();
    private List<Integer> shd_id = new ArrayList<>();
    private List<String> list_gou = new ArrayList<>();
    private Dialog dialog;
    private BangDingSHDAdapter bangDingSHDAdapter;
    /**
     * Names counted as bound right now: those flagged 1 at start, plus names ticked and minus
     * names unticked since. The size limit on the bind button is checked against this list.
     */
    private List<String> bind_shd = new ArrayList<>();
    /**
     * Filtered copies of shd_name and shd_id, replaced on each change to the search text and kept
     * index-aligned the same way.
     */
    private List<String> shd_name_new = new ArrayList<>();
    private List<Integer> shd_id_new = new ArrayList<>();

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shd_layout);

        //1.读取用户名和已绑定的盾构机
        beforeStart();

        //新建加载框
        setProgressDialog();

        //2.初始化控件
        findview();

        //创建handler
        createHandler();

        //后台加载盾构机列表
        startLoadDataThread();

        //3.设置监听器
        setLiniser();

    }

    /**
     * Runs before the list is loaded, so bind_shd already holds the stored bindings when the first
     * adapter is built.
     */
    private void beforeStart() {
        //获得用户名
        SharedPreferences sharedPreferences = getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        LogeName = sharedPreferences.getString("username", "");

        list_shd1 = new ArrayList<>();
        list_shd0 = new ArrayList<>();

        //打开数据库

        db = this.openOrCreateDatabase("TBMCms.db", MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("select * from MaintenanceSHD", null);

        // moveToFirst returns false on an empty table, so bind_shd stays empty rather than reading
        // from a row that isn't there.
        if (cursor.moveToFirst()) {
            do {
                //绑定盾构机名称
                if (cursor.getInt(cursor.getColumnIndex("MaintenanceFlg")) == 1) {
                    bind_shd.add(cursor.getString(cursor.getColumnIndex("shd_name")));
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
    }


    private void setProgressDialog() {

        // The dialog can be cancelled, and the handler calls dismiss on every message it handles.
        dialog = new Dialog(this, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中，请稍后...");

    }


    /**
     * 初始化控件
     */
    public void findview() {

        list_shd = (ListView) findViewById(R.id.list_shd);
        btn_bangding = (Button) findViewById(R.id.btn_bangding);
        mSearchView = (SearchView) findViewById(R.id.searchView);

    }

    /**
     * 设置监听器
     */
    public void setLiniser() {

        //**************绑定**************
        btn_bangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //绑定盾构机数量不超过2台

                if (bind_shd.size() > 2) {
                    // Reached only when bind_shd holds more than two names, for example after a
                    // third machine is ticked. With exactly two names the code takes the update
                    // branch, and nothing is written here.
                    Toast.makeText(MaintenanceSHD.this, "对不起，绑定的盾构机数不能超过2台，请重新选择!", Toast.LENGTH_SHORT).show();

                } else {

                    // A single ContentValues is reused for both loops; each put overwrites
                    // MaintenanceFlg, so each update sends only the flag value meant for its loop.
                    ContentValues values = new ContentValues();
                    //更新绑定
                    for (int i = 0; i < list_shd1.size(); i++) {
                        values.put("MaintenanceFlg", 1);
                        // Updates by shd_id, so every row with that id gets the flag. An id that
                        // is not in the table changes nothing.
                        db.update("MaintenanceSHD", values, "shd_id = ?", new String[]{(list_shd1.get(i)).toString()});
                    }

                    //更新未绑定或取消绑定
                    for (int i = 0; i < list_shd0.size(); i++) {
                        values.put("MaintenanceFlg", 0);
                        db.update("MaintenanceSHD", values, "shd_id = ?", new String[]{(list_shd0.get(i)).toString()});
                    }

                    // This toast appears after both loops, whatever number of rows the updates
                    // actually changed.
                    Toast.makeText(MaintenanceSHD.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MaintenanceSHD.this, MaintenanceActivity.class));
                    MaintenanceSHD.this.finish();
                }
            }
        });

        list_shd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                //用Tag得到shd_id
                int shd_id1 = Integer.valueOf(view.findViewById(R.id.txt_shdname).getTag().toString());
                // The id is read from the tag on the row's name view rather than from the position
                // i, so a tap still finds the right machine when the list shows search results.
                mSearchView.clearFocus();
                //显示绿色对号(img_gou)或隐藏
                img_gou = (ImageView) view.findViewById(R.id.img_gou);
                // The visibility of the tick image is the only record of whether the row is ticked
                // in this visit: GONE means the tap ticks it, and anything else means the tap
                // unticks it.
                if (img_gou.getVisibility() == View.GONE) {
                    img_gou.setVisibility(View.VISIBLE);
                    //从MaintenanceSHD获取盾构机,并绑定
                    Cursor cursor = db.rawQuery("select * from MaintenanceSHD where shd_id=" + shd_id1, null);
                    if (cursor.moveToFirst()) {
                        do {
                            //绑定盾构机ID
                            list_shd0.removeAll(Collections.singleton(cursor.getInt(cursor.getColumnIndex("shd_id"))));
                            list_shd1.add(cursor.getInt(cursor.getColumnIndex("shd_id")));
                            //绑定盾构机名称
                            bind_shd.add(cursor.getString(cursor.getColumnIndex("shd_name")));

                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                } else {
                    img_gou.setVisibility(View.GONE);

                    //取消绑定
                    Cursor cursor = db.rawQuery("select * from MaintenanceSHD where shd_id=" + shd_id1, null);
                    if (cursor.moveToFirst()) {
                        do {
                            //取消绑定的盾构机ID
                            list_shd1.removeAll(Collections.singleton(cursor.getInt(cursor.getColumnIndex("shd_id"))));
                            list_shd0.add(cursor.getInt(cursor.getColumnIndex("shd_id")));
                            // remove(Object) drops only the first matching name, so each untick
                            // cancels one tick or one stored binding.
                            bind_shd.remove(cursor.getString(cursor.getColumnIndex("shd_name")));

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        });

        //监听输入框
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //点击搜索时反应
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default; filtering
                // already happens as the text changes.
                return false;
            }

            //搜索框文字变化时触发
            public boolean onQueryTextChange(String newText) {
                // New lists are built on each keystroke instead of clearing the old ones. An empty
                // query keeps every row, because contains("") is true for any name.
                shd_name_new = new ArrayList<>();
                shd_id_new = new ArrayList<>();

                for (int i = 0; i < shd_name.size(); i++) {
                    if (shd_name.get(i).contains(newText)) {
                        shd_name_new.add(shd_name.get(i));
                        // The id is copied at the same index as its name, so the filtered lists
                        // stay aligned for the adapter.
                        shd_id_new.add(shd_id.get(i));
                    }

                }

                // The message is sent even from the main thread, so the adapter swap always goes
                // through the handler, like the initial load.
                handler.sendEmptyMessage(3);
                return false;
            }
        });

    }

    private void createHandler() {
        // The handler belongs to this screen and is bound to the main looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                dialog.dismiss();
                switch (msg.what) {
                    case 0:
                        Toast.makeText(MaintenanceSHD.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                        break;

                    case 1://加载数据
                        // The full lists go in together with bind_shd, so the adapter receives the
                        // names currently counted as bound.
                        bangDingSHDAdapter = new BangDingSHDAdapter(MaintenanceSHD.this, shd_name, bind_shd, shd_id);
                        list_shd.setAdapter(bangDingSHDAdapter);
                        break;

                    case 3:

                        // Builds a new adapter over the filtered lists. Ticks made in this visit
                        // are kept in list_shd1, list_shd0 and bind_shd, not in the old adapter.
                        bangDingSHDAdapter = new BangDingSHDAdapter(MaintenanceSHD.this, shd_name_new, bind_shd, shd_id_new);
                        list_shd.setAdapter(bangDingSHDAdapter);
                        break;
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Leaving this way skips the bind button, so ticks from this visit are never written.
        startActivity(new Intent(MaintenanceSHD.this, MaintenanceActivity.class));
        MaintenanceSHD.this.finish();
    }

    private void startLoadDataThread() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the db field opened in beforeStart, which onCreate calls before it
                    // starts this thread.
                    Cursor cursor = db.rawQuery("select * from MaintenanceSHD", null);
                    if (cursor.moveToFirst()) {
                        do {
                            shd_id.add(cursor.getInt(cursor.getColumnIndex("shd_id")));
                            //盾构机名称
                            shd_name.add(cursor.getString(cursor.getColumnIndex("shd_name")));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // Posted only after the cursor closes without error. If an exception is
                    // thrown, no message is sent and the list gets no adapter.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }//线程体
        }).start();
    }
}
