/*
 * Shows one row per SHDIdleStatisticModel: company name, group company name, and two machine
 * counts suffixed with 台. The list can be absent or replaced later through addList, and getCount
 * treats a null list as empty. getView needs the inflater, which only the two-argument constructor
 * sets.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDIdleStatisticModel;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

/**
 * DD-转让筹划内部统计页面（一级页面）
 */

public class DD_SHD_Idle_Statistic_Adapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<SHDIdleStatisticModel> list;

    public DD_SHD_Idle_Statistic_Adapter() {
    }

    public DD_SHD_Idle_Statistic_Adapter(Context context, List<SHDIdleStatisticModel> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public DD_SHD_Idle_Statistic_Adapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps only the list reference; the caller must call notifyDataSetChanged for the view to
     * redraw.
     */
    public void addList(List<SHDIdleStatisticModel> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before its data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public SHDIdleStatisticModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row, so nothing carries over from another position.
        convertView = mInflater.inflate(R.layout.list_shd_idle_statistic,null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_companyName = (TextView) convertView.findViewById(R.id.txt_companyName);
            holder.txt_groupCompanyName = (TextView) convertView.findViewById(R.id.txt_groupCompanyName);
            holder.txt_idle_count = (TextView) convertView.findViewById(R.id.txt_idle_count);
            holder.txt_expecteHole = (TextView) convertView.findViewById(R.id.txt_expecteHole);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_companyName.setText(getItem(position).getCompanyName());
        holder.txt_groupCompanyName.setText(getItem(position).getGroupCompanyName());
        // Counts get the unit suffix, so 4 idle machines read "4台". Concatenating with a string
        // also keeps setText from treating the int as a resource id.
        holder.txt_idle_count.setText(getItem(position).getIdleCount()+"台");
        holder.txt_expecteHole.setText(getItem(position).getExpectedHoleCount()+"台");
        return  convertView;
    }

    public final class ViewHolder{
        public TextView txt_companyName;
        public TextView txt_groupCompanyName;
        public TextView txt_idle_count;
        public TextView txt_expecteHole;
    }
}
