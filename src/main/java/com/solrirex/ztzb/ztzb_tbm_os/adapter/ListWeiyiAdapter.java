/*
 * Binds deformation-monitoring records (WeiyiData.Data) to list_cjwy rows, each showing an alarm
 * state, tag code, status label, observation time, cumulative change and current deformation rate.
 * The status value alone picks both the alarm text and the row's left border drawable. Unlike the
 * other adapters here, getCount does not check the list for null, so a non-null list must be set
 * before the list view asks for rows.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.WeiyiData;

import java.util.List;

public class ListWeiyiAdapter extends BaseAdapter {
    /**
     * Stored by reference from the constructor or addList; it must be non-null whenever the
     * adapter is attached.
     */
    private List<WeiyiData.Data> list_cjwy;
    private LayoutInflater inflater;
    private Context context;
    public ListWeiyiAdapter(Context context, List<WeiyiData.Data> data_alarm) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list_cjwy = data_alarm;
    }
    /**
     * Swaps the list reference only, with no notifyDataSetChanged.
     */
    public void addList(List<WeiyiData.Data> list) {
        this.list_cjwy = list;
    }
    @Override
    public int getCount() {
        // No null check here, so the list given to the constructor or addList must not be null.
        return list_cjwy.size();
    }
    @Override
    public Object getItem(int position) {
        return list_cjwy.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated every time, so a new holder is always built
        convertView = inflater.inflate(R.layout.list_cjwy, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.cjwy_alarmstatus = (TextView) convertView.findViewById(R.id.cjwy_alarmstatus);
            holder.cjwy_tag = (TextView) convertView.findViewById(R.id.cjwy_tag);
            holder.cjwy_whatalarm = (TextView) convertView.findViewById(R.id.cjwy_whatalarm);
            holder.cjwy_datetime = (TextView) convertView.findViewById(R.id.cjwy_datetime);
            holder.cjwy_ljbh = (TextView) convertView.findViewById(R.id.cjwy_ljbh);
            holder.cjwy_bcbh = (TextView) convertView.findViewById(R.id.cjwy_bcbh);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WeiyiData.Data item = (WeiyiData.Data) getItem(position);
        // Any positive status counts as an alert, and zero or negative counts as normal; for
        // example, status 2 gives the alert text and the failed border, while status 0 gives the
        // normal text and the ok border.
        if (item.getStatus() > 0) {
            holder.cjwy_alarmstatus.setText("预警");
            // The row layout is looked up by id here rather than kept in the holder, which works
            // because every call inflates a fresh row.
            convertView.findViewById(R.id.layout_list_cjwy).setBackgroundResource(R.drawable.listview_border_left_failed);
        } else {
            holder.cjwy_alarmstatus.setText("正常");
            convertView.findViewById(R.id.layout_list_cjwy).setBackgroundResource(R.drawable.listview_border_left_ok);
        }
        holder.cjwy_tag.setText(item.getTagCode());
        holder.cjwy_whatalarm.setText(item.getStatusLabel());
        // The label prefixes use a full-width colon, and the values are concatenated as returned
        // by their getters.
        holder.cjwy_datetime.setText("观测时间："+item.getTimeStamp());
        holder.cjwy_ljbh.setText("累计变化值："+item.getCumulativeChangeValue());
        holder.cjwy_bcbh.setText("本次变形速率："+item.getDeformationRate());
        return convertView;
    }
    public final class ViewHolder {
        public TextView cjwy_alarmstatus;
        public TextView cjwy_tag;
        public TextView cjwy_whatalarm;
        public TextView cjwy_datetime;
        public TextView cjwy_ljbh;
        public TextView cjwy_bcbh;
    }
}
