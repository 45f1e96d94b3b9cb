/*
 * Shows overview items from a second data source in the same row layout as the main horizontal
 * adapter, but marks status by text color instead of background. The value and the trend mark
 * share one color chosen per status, and only the four text views are looked up. The list comes
 * from the two-argument constructor. With the one-argument constructor it stays null and the
 * adapter reports no rows.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OverviewDataSon;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

public class DD_Main_Son_HorizontalAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<OverviewDataSon.DataBean.OverviewSlidingViewBean> dataList;
    private Context context;

    public DD_Main_Son_HorizontalAdapter(Context context) {
        this.context = context;
    }

    public DD_Main_Son_HorizontalAdapter(Context context, List<OverviewDataSon.DataBean.OverviewSlidingViewBean> dataList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public OverviewDataSon.DataBean.OverviewSlidingViewBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so colors set below never carry over from an item
        // shown earlier.
        convertView = mInflater.inflate(R.layout.dd_list_main_horizontal, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_parameter1 = convertView.findViewById(R.id.txt_parameter1);
            holder.txt_parameter2 = convertView.findViewById(R.id.txt_parameter2);
            holder.txt_parameter3 = convertView.findViewById(R.id.txt_parameter3);
            holder.txt_parameter4 = convertView.findViewById(R.id.txt_parameter4);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Full-width parentheses become ASCII ones, so Load（kN） shows as Load(kN); getTitle must
        // not return null.
        holder.txt_parameter1.setText(getItem(position).getTitle().replace("（", "(").replace("）", ")"));
        // -1: arrow down in green; 0: dash in gray; 1: arrow up in red
        holder.txt_parameter2.setText("" + getItem(position).getValue());
        // Any status other than -1, 0 or 1 sets the value text but leaves its color and the mark
        // at the layout's defaults.
        switch (getItem(position).getStatus()) {
            case -1:
                holder.txt_parameter3.setText("↓");
                // The arrow and the value get the same color so the two read as one indicator.
                holder.txt_parameter3.setTextColor(Color.parseColor("#228B22"));
                holder.txt_parameter2.setTextColor(Color.parseColor("#228B22"));
                break;
            case 0:
                holder.txt_parameter3.setText("-");
                holder.txt_parameter3.setTextColor(Color.GRAY);
                holder.txt_parameter2.setTextColor(Color.GRAY);
                break;
            case 1:
                holder.txt_parameter3.setText("↑");
                holder.txt_parameter3.setTextColor(Color.RED);
                holder.txt_parameter2.setTextColor(Color.RED);
                break;
        }
        holder.txt_parameter4.setText(getItem(position).getContent());
        return convertView;
    }

    public class ViewHolder {
        private TextView txt_parameter1;
        private TextView txt_parameter2;
        private TextView txt_parameter3;
        private TextView txt_parameter4;
    }
}
