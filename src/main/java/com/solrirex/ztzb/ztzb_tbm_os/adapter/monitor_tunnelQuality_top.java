/*
 * Lists every element of an SHDListEntity's data list as a single-text row, labelled from that
 * element's line and line number with a 号 suffix. getCount, getItem and getView all index the same
 * data list held from construction.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDListEntity;

public class monitor_tunnelQuality_top extends BaseAdapter {
    private SHDListEntity _shd_lst;
    private LayoutInflater layoutInflater;

    public monitor_tunnelQuality_top(Context context, SHDListEntity _shd_lst) {
        this._shd_lst = _shd_lst;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // getData() must not return null here; an empty list gives no rows.
        return _shd_lst.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return _shd_lst.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so the holder is
        // always new.
        View rowView = layoutInflater.inflate(R.layout.list_tunnel_quality_line, parent, false);
        ViewHolder holder = null;


        if (holder == null) {
            holder = new ViewHolder();
            holder.btn_top = (TextView) rowView.findViewById(R.id.tbm);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        SHDListEntity.DataEntity data = (SHDListEntity.DataEntity) getItem(position);
        // The label is built from getLine and getLine_No and ends in 号.
        holder.btn_top.setText(data.getLine() + data.getLine_No() + "号");


        return rowView;
    }


    public class ViewHolder {
        public TextView btn_top;
    }
}
