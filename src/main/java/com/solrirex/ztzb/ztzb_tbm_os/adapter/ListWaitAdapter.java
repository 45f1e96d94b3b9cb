/*
 * Shows pending maintenance jobs from a list of MastaWait, one list_maintenance_wait row each,
 * with the name, next date, item name, work description and cycle label. The list is held by
 * reference from the constructor or addList, and a null list gives zero rows. The cycle label
 * joins an optional count to a unit chosen by cycle type.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MastaWait;

import java.util.List;

public class ListWaitAdapter extends BaseAdapter {
    /**
     * Shared by reference with the caller; null means an empty list to getCount.
     */
    private List<MastaWait> list_wait;
    private Context context;
    private LayoutInflater mInflater;

    public ListWaitAdapter(Context context, List<MastaWait> data) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list_wait = data;
    }

    /**
     * Replaces the list without notifying the view.
     */
    public void addList(List<MastaWait> list) {
        this.list_wait = list;
    }

    /**
     * Leaves the inflater null, so rows cannot be drawn from this instance.
     */
    public ListWaitAdapter() {

    }

    @Override
    public int getCount() {
        return list_wait == null ? 0 : list_wait.size();
    }

    @Override
    public Object getItem(int position) {
        return list_wait.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated every time, so a new holder is always built
        convertView = mInflater.inflate(R.layout.list_maintenance_wait, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_maintenanceName = (TextView) convertView.findViewById(R.id.txt_maintenanceName);
            holder.txt_nextDate = (TextView) convertView.findViewById(R.id.txt_nextDate);
            holder.txt_maintenanceItemName = (TextView) convertView.findViewById(R.id.txt_maintenanceItemName);
            holder.txt_maintenance_work = (TextView) convertView.findViewById(R.id.txt_maintenance_work);
            holder.txt_maintenanceCycle = (TextView) convertView.findViewById(R.id.txt_maintenanceCycle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MastaWait mastawait = (MastaWait) getItem(position);
        holder.txt_maintenanceName.setText(mastawait.getMaintenanceName());
        // An empty next date leaves the field blank instead of showing the label. getNextDate must
        // not return null, because equals is called on it.
        holder.txt_nextDate.setText(mastawait.getNextDate().equals("") ? "" : "下次作业:" + mastawait.getNextDate());
        holder.txt_maintenanceItemName.setText(mastawait.getMaintenanceItemName());
        holder.txt_maintenance_work.setText("作业内容:" + mastawait.getProcessDescribe());
        String cycleBase = "";
        if (mastawait.getMaintenanceCycle() > 1) {
            cycleBase = mastawait.getMaintenanceCycle() + "";
        }
        // For example, cycle 2 with type 4 gives "2季", and cycle 1 with type 1 gives "日"; a type
        // outside 1..6 leaves only the count prefix, or nothing when the cycle is 1 or less.
        holder.txt_maintenanceCycle.setText(cycleBase + (mastawait.getCycleType() == 1 ? "日" : (mastawait.getCycleType() == 2 ? "周" : (mastawait.getCycleType() == 3 ? "月" : (mastawait.getCycleType() == 4 ? "季" : (mastawait.getCycleType() == 5 ? "半年" : (mastawait.getCycleType() == 6 ? "年" : "")))))));

        return convertView;
    }

    public final class ViewHolder {
        public TextView txt_maintenanceName;
        public TextView txt_nextDate;
        public TextView txt_maintenanceItemName;
        public TextView txt_maintenance_work;
        public TextView txt_maintenanceCycle;
    }
}
