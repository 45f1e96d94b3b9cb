/*
 * Shows one row per subsidiary company from GroupCompany.SonList items, with its name, station,
 * interval and device counts, its parent group company and its completed distance.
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
import com.solrirex.ztzb.ztzb_tbm_os.entity.GroupCompany;

import java.util.List;

/**
 * 公司列表ListView的适配器
 */

public class ListCompanyAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<GroupCompany.SonList> sonList;

    private LayoutInflater mInflater;
    private Context context;

    public ListCompanyAdapter(Context context,List<GroupCompany.SonList> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        sonList=data;

    }
    /**
     * Replaces only the list reference; observers are not notified, so the list redraws only after
     * notifyDataSetChanged.
     */
    public  void addList( List<GroupCompany.SonList> data1){
        sonList=data1;
    }

    /**
     * Neither this constructor nor the context-only one sets mInflater, which getView needs; only
     * the two-argument constructor does.
     */
    public ListCompanyAdapter() {
        super();
    }

    public ListCompanyAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {

        int count=sonList==null?0:sonList.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return sonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A new row is inflated on each call with no parent, and a holder is built for it and set
        // as its tag.
        View view = mInflater.inflate(R.layout.list_company, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.companyName = (TextView) view.findViewById(R.id.txt_companyName);
            holder.stations = (TextView) view.findViewById(R.id.txt_stations);
            holder.intervals = (TextView) view.findViewById(R.id.txt_intervals);
            holder.shds = (TextView) view.findViewById(R.id.txt_shds);
            holder.GroupComany = (TextView) view.findViewById(R.id.txt_GroupComany);
            holder.CompletedMiles = (TextView) view.findViewById(R.id.txt_CompletedMiles);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


         GroupCompany.SonList s= (GroupCompany.SonList) getItem(position);

        holder.companyName.setText(s.getSonCompanyName());  //公司名称
        // Counts go through String.valueOf because setText with a bare int would look the number
        // up as a string resource id.
        holder.stations.setText(String.valueOf(s.getStationCount())); //站点数
        holder.intervals.setText(String.valueOf(s.getAreaCount())); //区间数
        holder.shds.setText(String.valueOf(s.getSHDCount())); //设备数
        holder.GroupComany.setText(s.getGroupCompany()); //集团公司
        // Appends the kilometre unit, e.g. 12.5 shows as 12.5公里.
        holder.CompletedMiles.setText(s.getCompletedMiles()+"公里"); //已挖里程

        return view;
    }

    /**
     * Holds the six text views of one row.
     */
    public final class ViewHolder {
        public TextView companyName;
        public TextView stations;
        public TextView intervals;
        public TextView shds;
        public TextView GroupComany;
        public TextView CompletedMiles;
    }
}
