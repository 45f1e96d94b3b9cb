/*
 * Backs a ListView that mixes two kinds of rows, chosen per item by its group value. Group 0
 * inflates a header row with a name and an icon. Any other group inflates an item row, but only
 * group 1 fills in its up to three underlined name links. Clicking a link copies that item's
 * details into the adapter's public selection fields and then starts MaintenanceWrite, passing
 * those details as Intent extras. The list itself is swapped in whole through the constructor or
 * addList.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceGroup;
import com.solrirex.ztzb.ztzb_tbm_os.maintenance.activity.MaintenanceWrite;

import java.util.List;

public class MaintenanceGroupAdapter extends BaseAdapter
{
    /**
     * Only the constructor that takes a list sets this inflater, and getView depends on it.
     */
    private LayoutInflater mInflater;
    private Context context;
    private List<MaintenanceGroup> dataList;

    public MaintenanceGroupAdapter()
    {
    }

    public MaintenanceGroupAdapter(Context context)
    {
        this.context = context;
    }
    public MaintenanceGroupAdapter(Context context,List<MaintenanceGroup> dataList)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dataList =dataList;
    }
    /**
     * Swaps in a new list reference; the ListView reflects it only after notifyDataSetChanged.
     */
    public void addList(List<MaintenanceGroup> dataList)
    {
        this.dataList = dataList;
    }
    @Override
    public int getCount()
    {
        // A null list reports zero rows, so getView is not called before a list is set.
        return null == dataList ? 0 : dataList.size();
    }


    @Override
    public MaintenanceGroup getItem(int position)
    {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    //这个方法就是显示ListView每一个行内容的，position对应哪一个行。
    @Override
    @NonNull
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // The group value picks the layout. Only 0 and 1 are handled below, so another value
        // inflates the item layout but leaves its texts unset.
        int type = getItem(position).getGroup();
        View view;
        if (type == 0){
            view = mInflater.inflate(R.layout.list_maintenance_group, null);
        }else {
            view = mInflater.inflate(R.layout.list_maintenance_group_item, null);
        }
        // 每次都重新创建行视图，不复用 convertView
        ViewHolder holder = new ViewHolder();
        // The views are looked up per type because each one exists only in its own layout.
        if (type == 0){
            holder.maintenanceName = (TextView) view.findViewById(R.id.txt_maintenance_name);
        }
        holder.image = (ImageView) view.findViewById(R.id.maintenance_img);
        if (type == 1){
            holder.name1 = (TextView) view.findViewById(R.id.txt_maintenance_name1);
            holder.name2 = (TextView) view.findViewById(R.id.txt_maintenance_name2);
            holder.name3 = (TextView) view.findViewById(R.id.txt_maintenance_name3);
        }

        view.setTag(holder);

        if (type == 0){
            holder.maintenanceName.setText(getItem(position).getMaintenanceName());
            holder.image.setImageResource(getItem(position).getImage());
        }else if(type == 1){
            // A name is shown only when it is non-null and non-empty; otherwise the view keeps its
            // layout default. setFlags replaces the paint's whole flag set with only the underline
            // flag.
            if (getItem(position).getName1() != null && !getItem(position).getName1().equals("")){
                holder.name1.setText(getItem(position).getName1());
                holder.name1.setVisibility(View.VISIBLE);
                holder.name1.setTag(position);
                holder.name1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            if (getItem(position).getName2() != null && !getItem(position).getName2().equals("")){
                holder.name2.setText(getItem(position).getName2());
                holder.name2.setVisibility(View.VISIBLE);
                holder.name2.setTag(position);
                holder.name2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            if (getItem(position).getName3() != null && !getItem(position).getName3().equals("")){
                holder.name3.setText(getItem(position).getName3());
                holder.name3.setVisibility(View.VISIBLE);
                holder.name3.setTag(position);
                holder.name3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }

            // All three listeners are attached even when a name is empty. Each click reads the
            // item again at the captured final position. The id is sent as a string; for example,
            // id 12 becomes "12".
            holder.name1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maintenanceId = getItem(position).getMaintenanceId();
                    maintenanceName = getItem(position).getMaintenanceName();
                    maintenanceItemName = getItem(position).getName1();
                    Meka = getItem(position).getMeka();
                    SHD_Name = getItem(position).getSHD_Name();
                    Intent i=new Intent(context, MaintenanceWrite.class);  //跳转到MaintenanceWrite的Activity
                    i.putExtra("MaintenanceId",""+maintenanceId);
                    i.putExtra("MaintenanceName",maintenanceName);
                    i.putExtra("MaintenanceItemName",maintenanceItemName);
                    i.putExtra("SHD_Name",SHD_Name);
                    i.putExtra("Meka",Meka);
                    // Only a null item name blocks the launch; an empty string still opens
                    // MaintenanceWrite.
                    if (maintenanceItemName != null){
                        context.startActivity(i);
                    }
                }
            });
            // This listener matches the one for name1 but sends name2 as the item name.
            holder.name2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maintenanceId = getItem(position).getMaintenanceId();
                    maintenanceName = getItem(position).getMaintenanceName();
                    maintenanceItemName = getItem(position).getName2();
                    Meka = getItem(position).getMeka();
                    SHD_Name = getItem(position).getSHD_Name();
                    Intent i=new Intent(context, MaintenanceWrite.class);  //跳转到MaintenanceWrite的Activity
                    i.putExtra("MaintenanceId",""+maintenanceId);
                    i.putExtra("MaintenanceName",maintenanceName);
                    i.putExtra("MaintenanceItemName",maintenanceItemName);
                    i.putExtra("SHD_Name",SHD_Name);
                    i.putExtra("Meka",Meka);
                    if (maintenanceItemName != null){
                        context.startActivity(i);
                    }
                }
            });
            // This listener matches the one for name1 but sends name3 as the item name.
            holder.name3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maintenanceId = getItem(position).getMaintenanceId();
                    maintenanceName = getItem(position).getMaintenanceName();
                    maintenanceItemName = getItem(position).getName3();
                    Meka = getItem(position).getMeka();
                    SHD_Name = getItem(position).getSHD_Name();
                    Intent i=new Intent(context, MaintenanceWrite.class);  //跳转到MaintenanceWrite的Activity
                    i.putExtra("MaintenanceId",""+maintenanceId);
                    i.putExtra("MaintenanceName",maintenanceName);
                    i.putExtra("MaintenanceItemName",maintenanceItemName);
                    i.putExtra("SHD_Name",SHD_Name);
                    i.putExtra("Meka",Meka);
                    if (maintenanceItemName != null){
                        context.startActivity(i);
                    }
                }
            });
        }
        return view;
    }

    /**
     * The holder is filled fresh on each getView call, and only the fields for the row's type are
     * set.
     */
    public class ViewHolder
    {
        private TextView maintenanceName;
        private TextView name1;
        private TextView name2;
        private TextView name3;
        private ImageView image;
    }
    /**
     * 记录选中的详情项
     */
    public  int maintenanceId;
    /**
     * These fields are overwritten by each link click and keep the most recent selection for any
     * code that holds this adapter.
     */
    public String maintenanceName,maintenanceItemName,SHD_Name,Meka;
}
