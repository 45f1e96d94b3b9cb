/*
 * List adapter for company search results. Each row shows a NameData title in txt_content and tags
 * that view with the same title. Every text view the adapter inflates is remembered, so
 * setAllTextviewBackground can clear the highlight from all rows at once.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Shield_Ledger_RightEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Company search results; each row's txt_content carries the company's title as its tag.
 */
public class DD_SearchAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<DD_Shield_Ledger_RightEntity.Data.NameData> dataList;
    /**
     * Grows only when a new row view is inflated, so recycled views are not added twice.
     */
    private List<TextView> textViewList = new ArrayList<>();

    public DD_SearchAdapter(Context context, List<DD_Shield_Ledger_RightEntity.Data.NameData> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public DD_Shield_Ledger_RightEntity.Data.NameData getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dd_search_item, parent, false);
            textViewList.add((TextView) convertView.findViewById(R.id.txt_content));
        }
        TextView text = (TextView) convertView.findViewById(R.id.txt_content);
        text.setText(dataList.get(position).getTitle());
        text.setTag(dataList.get(position).getTitle());
        // Reset on every bind so a recycled view does not keep the highlight of the row it showed
        // before.
        text.setBackgroundResource(0);
        return convertView;
    }

    /** Clears the highlight of every row. */
    public void setAllTextviewBackground() {
        for (TextView text : textViewList) {
            text.setBackgroundResource(0);
        }
    }
}
