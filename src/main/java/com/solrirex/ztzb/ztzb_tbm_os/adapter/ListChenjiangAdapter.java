/*
 * Fills a list of settlement and deformation readings, one row per ChenjiangData.Data item,
 * showing its tag code, status label, observation time, cumulative change and current deformation
 * rate. Each row is marked as a warning or as normal according to its status.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChenjiangData;

import java.util.List;

public class ListChenjiangAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Must be non-null, because getCount reads its size without a check.
     */
    private List<ChenjiangData.Data> list_cjwy;
    private Context context;
    public ListChenjiangAdapter(Context context, List<ChenjiangData.Data> data) {

        inflater = LayoutInflater.from(context);
        this.context=context;
        list_cjwy = data;
    }
    /**
     * Swaps in a new list reference without notifying observers, so the view shows the new data
     * only after notifyDataSetChanged is called.
     */
    public void addList( List<ChenjiangData.Data> data ){
        list_cjwy=data;
    }
    @Override
    public int getCount() {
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

        // Each call inflates a new row with no parent, so no layout parameters from the list are
        // applied at inflation.
        View view = inflater.inflate(R.layout.list_cjwy, null);
        ViewHolder holder = null;

        if (holder == null) {
            holder = new ViewHolder();
            holder.cjwy_alarmstatus = (TextView) view.findViewById(R.id.cjwy_alarmstatus);
            holder.cjwy_tag = (TextView) view.findViewById(R.id.cjwy_tag);
            holder.cjwy_whatalarm= (TextView) view.findViewById(R.id.cjwy_whatalarm);
            holder.cjwy_datetime= (TextView) view.findViewById(R.id.cjwy_datetime);
            holder.cjwy_ljbh= (TextView) view.findViewById(R.id.cjwy_ljbh);
            holder.cjwy_bcbh= (TextView) view.findViewById(R.id.cjwy_bcbh);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ChenjiangData.Data chenjiang = (ChenjiangData.Data) getItem(position);


        // Any status above zero counts as a warning, e.g. 1 or 3 gives the warning text and the
        // failed border; zero or below shows normal with the ok border.
        if (chenjiang.getStatus()>0) {
            holder.cjwy_alarmstatus.setText("预警");
            ((View) view.findViewById(R.id.layout_list_cjwy)).setBackgroundResource(R.drawable.listview_border_left_failed);
        } else {
            holder.cjwy_alarmstatus.setText("正常");
            ((View) view.findViewById(R.id.layout_list_cjwy)).setBackgroundResource(R.drawable.listview_border_left_ok);
        }

        holder.cjwy_tag.setText(chenjiang.getTagCode());
        holder.cjwy_whatalarm.setText(chenjiang.getStatusLabel());
        // Values are appended to fixed Chinese labels, so a null field shows as the word null
        // after its label.
        holder.cjwy_datetime.setText("观测时间:"+chenjiang.getTimeStamp());
        holder.cjwy_ljbh.setText("累计变化值: " + chenjiang.getCumulativeChangeValue());
        holder.cjwy_bcbh.setText("本次变形速率: " + chenjiang.getDeformationRate());


        return view;
    }

    /**
     * Keeps the six text views of one row and is set as that row's tag.
     */
    public final class ViewHolder {
        public TextView cjwy_alarmstatus;
        public TextView cjwy_tag;
        public TextView cjwy_whatalarm;
        public TextView cjwy_datetime;
        public TextView cjwy_ljbh;
        public TextView cjwy_bcbh;
    }

}
