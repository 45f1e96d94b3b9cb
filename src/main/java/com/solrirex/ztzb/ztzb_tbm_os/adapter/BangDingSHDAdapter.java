/*
 * Lists shield names and shows a tick on those that also appear in a separate list of bound names.
 * Three caller-supplied lists run in parallel: data2 gives the names and the row count, data1
 * gives an integer per position that is stored on the name view, and bind_shd decides which rows
 * show the tick image.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.List;

public class BangDingSHDAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> bind_shd = new ArrayList<String>();
    private List<String> data2 = new ArrayList<String>();
    private List<Integer> data1 = new ArrayList<Integer>();

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The lists are kept as passed. data1 must have at least as many entries as data2, since
     * getView reads both at the same position, and bind_shd must be non-null.
     */
    public BangDingSHDAdapter( Context context, List<String> data2,List<String> bind_shd,List<Integer> data1) {
        this.mInflater = LayoutInflater.from(context);
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.bind_shd=bind_shd;
        this.data2 = data2;
        this.data1 = data1;
    }

    @Override
    public int getCount() {
        // A null names list yields zero rows.
        return data2 == null ? 0 : data2.size();
    }

    @Override
    public Object getItem(int position) {
        return data2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated for every position.
        View view = layoutInflater.inflate(R.layout.list_shd_bangding, parent, false);
        // 每次都新建视图，因此总是新建ViewHolder
        BangDingSHDAdapter.ViewHolder holder = new BangDingSHDAdapter.ViewHolder();
        holder.shd_name = ((TextView) view.findViewById(R.id.txt_shdname));
        holder.img_gou = ((ImageView) view.findViewById(R.id.img_gou));
        view.setTag(holder);

        holder.shd_name.setText(data2.get(position));
        // Stores the matching data1 value as the name view's tag, so code holding the row can read
        // it back with getTag.
        holder.shd_name.setTag(data1.get(position));
        // Ticked only when the name equals one of the bound entries.
        if (bind_shd.contains(data2.get(position))){
            holder.img_gou.setVisibility(view.VISIBLE);
        }else {
            holder.img_gou.setVisibility(view.GONE);
        }
        return view;
    }

    public static class ViewHolder {
        public TextView shd_name;
        public ImageView img_gou;

    }
}
