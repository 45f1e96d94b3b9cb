/*
 * Fills a list of rows, each showing the title, value and content of one MData entry. Only the
 * two-argument constructor sets both the inflater and the data list that getView uses. Rows are
 * built fresh on each getView call.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Staitistical_DynamicViewDataEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

public class DD_StatisticalAnalysis_Adapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<DD_Staitistical_DynamicViewDataEntity.MData> dataList;

    /**
     * Sets only context; with dataList left null, getCount reports 0.
     */
    public DD_StatisticalAnalysis_Adapter(Context context) {
        this.context = context;
    }

    public DD_StatisticalAnalysis_Adapter(Context context,List<DD_Staitistical_DynamicViewDataEntity.MData> dataList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    /**
     * Leaves every field null, so the adapter reports an empty list.
     */
    public DD_StatisticalAnalysis_Adapter() {

    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row each call without reusing convertView, so the branch that fills the
        // views always runs.
        View view = mInflater.inflate(R.layout.item_statistical_analysis_horizontal, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_Title = (TextView) view .findViewById(R.id.txt_Title);
            holder.txt_Value = (TextView) view .findViewById(R.id.txt_Value);
            holder.txt_Content = (TextView) view .findViewById(R.id.txt_Content);
            // Reads the entry at position directly; position is expected to be below
            // dataList.size().
            holder.txt_Title.setText(dataList.get(position).getTitle());
            holder.txt_Value.setText(dataList.get(position).getValue());
            holder.txt_Content.setText(dataList.get(position).getContent());

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        return view;
    }

    /**
     * Static nested class holding the three text views of one row.
     */
    public static class ViewHolder{
         TextView txt_Title;
         TextView txt_Value;
         TextView txt_Content;
    }
}
