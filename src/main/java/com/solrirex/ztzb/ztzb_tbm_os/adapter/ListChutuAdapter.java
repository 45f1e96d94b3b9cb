/*
 * Fills a list of excavated soil volume rows, one per ChutuData.Data item, showing its ring
 * number, actual and expected volume and status label, with a left border colour that follows the
 * status.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChutuData;

import java.util.List;

public class ListChutuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ChutuData.Data> list_ctzj;
    private Context context;

    public ListChutuAdapter(Context context, List<ChutuData.Data> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        list_ctzj = data;
    }


    /**
     * Replaces the list reference without notifying observers; notifyDataSetChanged has to be
     * called afterwards for the list to redraw.
     */
    public void addList(List<ChutuData.Data> data) {
        list_ctzj = data;
    }


    /**
     * Leaves the inflater and the list unset; getView needs the inflater, which only the
     * two-argument constructor assigns.
     */
    public ListChutuAdapter() {
        super();
    }

    public ListChutuAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list view asks for no rows and getItem is never
        // reached.
        int count = list_ctzj == null ? 0 : list_ctzj.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list_ctzj.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row with no parent on every call.
        View view = inflater.inflate(R.layout.list_ctzj, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.ctzj_alarmstatus = (TextView) view.findViewById(R.id.ctzj_alarmstatus);
            holder.ctzj_ring = (TextView) view.findViewById(R.id.ctzj_ring);
            holder.ctzj_shiji = (TextView) view.findViewById(R.id.ctzj_shiji);
            holder.ctzj_yuji = (TextView) view.findViewById(R.id.ctzj_yuji);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        ChutuData.Data chutuData = (ChutuData.Data) getItem(position);


        // Both branches show the status label; only the border differs, failed for a status above
        // zero and ok for zero or below.
        if (chutuData.getStatus() > 0) {

            holder.ctzj_alarmstatus.setText(chutuData.getStatusLabel());
            ((View) view.findViewById(R.id.layout_list_ctzj)).setBackgroundResource(R.drawable.listview_border_left_failed);
        } else {
            holder.ctzj_alarmstatus.setText(chutuData.getStatusLabel());
            ((View) view.findViewById(R.id.layout_list_ctzj)).setBackgroundResource(R.drawable.listview_border_left_ok);
        }

        // Adds the ring unit, e.g. circle 250 shows as 250环.
        holder.ctzj_ring.setText(chutuData.getCircle() + "环");
        holder.ctzj_shiji.setText("实际方量: " + chutuData.getRealValue());
        holder.ctzj_yuji.setText("预计方量: " + chutuData.getExpectValue());



        return view;
    }

    /**
     * Holds the four text views of one row and is stored as that row's tag.
     */
    public final class ViewHolder {
        TextView ctzj_alarmstatus;
        TextView ctzj_ring;
        TextView ctzj_shiji;
        TextView ctzj_yuji;
    }
}
