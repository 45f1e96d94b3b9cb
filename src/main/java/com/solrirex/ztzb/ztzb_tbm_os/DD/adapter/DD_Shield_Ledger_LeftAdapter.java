/*
 * Draws the left category column of string labels and highlights the row at index point with a red
 * marker and a white background. Each row's layout and marker are recorded once in two parallel
 * lists, so ClearStatus can later return every tracked row to the unselected colour and hide its
 * marker. To move the highlight, callers update point and redraw the list.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.List;

public class DD_Shield_Ledger_LeftAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<String> dataList;
    /**
     * Parallel to textViewList: index i in both lists belongs to the same row.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();

    public DD_Shield_Ledger_LeftAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public String getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until a caller
     * changes it.
     */
    public int point = 0;

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.dd_list_shield_ledger_left, null);
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.layout_shield_ledger_left = convertView.findViewById(R.id.layout_shield_ledger_left);
            viewHolder.txt_shield_ledger_left = convertView.findViewById(R.id.txt_shield_ledger_left);
            viewHolder.txt_shield_ledger_left_red = convertView.findViewById(R.id.txt_shield_ledger_left_red);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the highlighted row is styled here; the other rows keep the layout's defaults.
        if (position == point) {
            viewHolder.txt_shield_ledger_left_red.setVisibility(View.VISIBLE);
            viewHolder.layout_shield_ledger_left.setBackgroundColor(Color.WHITE);
        }
        viewHolder.txt_shield_ledger_left.setText(getItem(position));
        // Both views are added together, and only for a layout not yet seen, so the two lists stay
        // aligned.
        if (!linearLayoutList.contains(viewHolder.layout_shield_ledger_left)) {
            linearLayoutList.add(viewHolder.layout_shield_ledger_left);
            textViewList.add(viewHolder.txt_shield_ledger_left_red);
        }
        return convertView;
    }

    /**
     * Relies on that alignment: it resets each row to the fixed unselected colour and hides its
     * marker.
     */
    public void ClearStatus() {
        for (int i = 0; i < linearLayoutList.size(); i++) {
            linearLayoutList.get(i).setBackgroundColor(Color.parseColor("#CDCDCD"));
            textViewList.get(i).setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder {
        private LinearLayout layout_shield_ledger_left;//父布局
        private TextView txt_shield_ledger_left_red;//红色
        private TextView txt_shield_ledger_left;//值
    }

}
