/*
 * Builds a flat list of maintenance categories for the Meka given in the intent and hands it to
 * MaintenanceGroupAdapter. Each category row is followed by rows that carry up to three of its
 * distinct item names. onCreate reads the extras first, since the query uses them, then fills
 * dataList from TBMCms.db, then sets the adapter. Categories without items are left out, and an
 * empty category query shows the no-data layout.
 */
package com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.adapter.MaintenanceGroupAdapter;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceGroup;
import com.solrirex.ztzb.ztzb_tbm_os.maintenance.MyDataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceItemSelectActivity extends Activity {

    private SQLiteDatabase db;
    private MyDataBaseHelper dbHelper;

    private String SHD_Name;
    private String Meka;

    private List<MaintenanceGroup> dataList;

    private ListView listView;
    private MaintenanceGroupAdapter adapter;
    private LinearLayout layout_maintenance_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_item_select);
        initControl();
        getMaintenanceList();
        setAdapter();
    }

    private void initControl()
    {
        listView = (ListView) findViewById(R.id.list_maintenance_select);
        layout_maintenance_no=(LinearLayout)findViewById(R.id.layout_maintenance_no);
        Intent intent = getIntent();
        SHD_Name=intent.getStringExtra("SHD_Name");
        Meka=intent.getStringExtra("Meka");

    }

    private void getMaintenanceList()
    {
        try {

            // Opening through the helper with version 2 runs MyDataBaseHelper.onCreate on a fresh
            // file or onUpgrade on an older one, and an upgrade empties MaintenanceSHD.
            dbHelper = new MyDataBaseHelper(MaintenanceItemSelectActivity.this, "TBMCms.db", null, 2);
            db = dbHelper.getWritableDatabase();
            dataList = new ArrayList<>();
            String sql = "select * from MaintenanceMasta where Meka=?";
            // String.valueOf passes a missing Meka extra as the text "null".
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(Meka)});
            // The no-data layout is only made visible here, never hidden; dataList then stays
            // empty.
            if(cursor.getCount()<=0)
            {
                layout_maintenance_no.setVisibility(View.VISIBLE);
            }
            // Counts added categories from 1 and picks each icon by image%9. The first eight get
            // maintenance1 to maintenance8, the ninth gets maintenance9 (9%9 is 0), and the tenth
            // gets maintenance1 again.
            int image=1;
            while (cursor.moveToNext()) {
                MaintenanceGroup mg=new MaintenanceGroup();
                // Group 0 marks a category row; the item rows below use group 1.
                mg.setGroup(0);
                mg.setMeka(Meka);
                mg.setSHD_Name(SHD_Name);
                mg.setMaintenanceId(cursor.getInt(cursor.getColumnIndex("MaintenanceId")));
                mg.setMaintenanceName(cursor.getString(cursor.getColumnIndex("Name")));
                switch (image%9){
                    case 0:
                        mg.setImage(R.drawable.maintenance9);
                        break;
                    case 1:
                        mg.setImage(R.drawable.maintenance1);
                        break;
                    case 2:
                        mg.setImage(R.drawable.maintenance2);
                        break;
                    case 3:
                        mg.setImage(R.drawable.maintenance3);
                        break;
                    case 4:
                        mg.setImage(R.drawable.maintenance4);
                        break;
                    case 5:
                        mg.setImage(R.drawable.maintenance5);
                        break;
                    case 6:
                        mg.setImage(R.drawable.maintenance6);
                        break;
                    case 7:
                        mg.setImage(R.drawable.maintenance7);
                        break;
                    case 8:
                        mg.setImage(R.drawable.maintenance8);
                        break;
                }
                List<String> itemNameList = new ArrayList<>();
                    // Distinct item names of this category, in the order SQLite returns them.
                    Cursor cursor_item = db.rawQuery("select distinct MaintenanceItem from MaintenanceItemMasta where MaintenanceId="+mg.getMaintenanceId(), null);
                    while (cursor_item.moveToNext()) {
                        itemNameList.add(cursor_item.getString(cursor_item.getColumnIndex("MaintenanceItem")));
                    }
                    // A category with no items is not added, and the row loop below runs zero
                    // times for it.
                    if(itemNameList.size()>0){
                        dataList.add(mg);
                        image++;
                    }
                int i=0;
                // The number of rows is the item count divided by 3, rounded up: 6 items give 2
                // rows and 7 give 3.
                if(itemNameList.size()%3==0)
                    i=itemNameList.size()/3;
                else
                    i=(itemNameList.size()/3)+1;

                for(int i1=0;i1<i;i1++)
                {
                    MaintenanceGroup mg_item=new MaintenanceGroup();
                    mg_item.setMaintenanceId(mg.getMaintenanceId());
                    mg_item.setMaintenanceName(mg.getMaintenanceName());
                    mg_item.setSHD_Name(SHD_Name);
                    mg_item.setMeka(Meka);
                    mg_item.setGroup(1);
                    // Row i1 takes items 3*i1 to 3*i1+2. With 7 items, the third row gets only
                    // item 6 as Name1, and Name2 and Name3 stay unset.
                    if(itemNameList.size()>=(i1*3)+1)
                        mg_item.setName1(itemNameList.get(i1*3));
                    if(itemNameList.size()>=(i1*3)+2)
                        mg_item.setName2(itemNameList.get(i1*3+1));
                    if(itemNameList.size()>=(i1*3)+3)
                        mg_item.setName3(itemNameList.get(i1*3+2));
                    dataList.add(mg_item);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    private void setAdapter()
    {
        // If getMaintenanceList failed before creating dataList, the adapter receives null.
        adapter=new MaintenanceGroupAdapter(MaintenanceItemSelectActivity.this,dataList);
        listView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed already finishes this activity; MaintenanceActivity is then started
        // in its place.
        super.onBackPressed();
        Intent i=new Intent(MaintenanceItemSelectActivity.this, MaintenanceActivity.class);
        startActivity(i);
        finish();
    }
}
