/*
 * Lists company names, one per row, for choosing a target company by tapping. A tap clears the
 * background of every name view handed out so far, paints the tapped one red, and stores its
 * numeric code in companyID and its title in toCompanyName. Names found in selectList are drawn
 * red and underlined, and clearSelectItemStatus turns a named row gray and drops it from
 * selectList. The activityType constructor leaves the data list null until setDataList is called,
 * and getCount reports 0 for a null list.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Shield_Ledger_RightEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.List;

public class DD_Select_CompanyRightAdater extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<DD_Shield_Ledger_RightEntity.Data> dataList;
    /**
     * Titles that getView marks red and underlined; clearSelectItemStatus removes entries from it.
     */
    public List<String> selectList = new ArrayList<>();
    /**
     * Each distinct name view, added once; clearSelectItemStatus searches these.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * -1 means no company chosen or the tapped code was not a number.
     */
    public int companyID = -1;
    public String toCompanyName = "";
    /**
     * Static, so every instance sees the value last written by the activityType constructor.
     */
    public static int activityType;

    public DD_Select_CompanyRightAdater(Context context, int activityType) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.activityType = activityType;
    }

    public static class ActivityType {
        public static final int DD_Main_Shield_Ledger_Activity = 1;
        public static final int DD_StatisticalAnalysisFragement = 2;
    }


    public DD_Select_CompanyRightAdater(Context context, List<DD_Shield_Ledger_RightEntity.Data> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    /**
     * Only replaces the list; the caller has to refresh the ListView itself.
     */
    public void setDataList(List<DD_Shield_Ledger_RightEntity.Data> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public DD_Shield_Ledger_RightEntity.Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every name view getView returns is appended here, with no duplicate check, so
     * setAllItemColor can reset all of them.
     */
    private ArrayList<TextView> all_item = new ArrayList<>();

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.dd_select_company_right_item, null);
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.name1 = convertView.findViewById(R.id.txt_shield_ledger_right_name1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        all_item.add(viewHolder.name1);
        // A missing name entry or an empty title hides the cell while keeping its space.
        if (getItem(position).getName1() == null || getItem(position).getName1().getTitle().equals("")) {
            viewHolder.name1.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.name1.setText(getItem(position).getName1().getTitle());
            viewHolder.name1.setVisibility(View.VISIBLE);
            if (selectList.contains(getItem(position).getName1().getTitle())) {
                viewHolder.name1.setTextColor(Color.RED);
                // Html.fromHtml turns the <u> tags into an underline span, so the text shown is
                // still just the title.
                viewHolder.name1.setText(Html.fromHtml("<u>" + getItem(position).getName1().getTitle() + "</u>"));
            }
        }
        if (!textViewList.contains(viewHolder.name1)) {
            textViewList.add(viewHolder.name1);
        }
        viewHolder.name1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The backgrounds are cleared and the new highlight applied before parsing, so
                    // the red highlight stays even if the code is not numeric.
                    setAllItemColor();
                    v.setBackgroundResource(R.color.red);
                    // A non-numeric code throws NumberFormatException, which the catch turns into
                    // companyID -1 and an empty name.
                    companyID = Integer.parseInt(dataList.get(position).getName1().getCode());
                    toCompanyName = dataList.get(position).getName1().getTitle();
                } catch (Exception e) {
                    companyID = -1;
                    toCompanyName = "";
                }
            }
        });
        return convertView;
    }


    /**
     * toString() on the shown text drops any underline span, so a highlighted row still matches
     * its plain title.
     */
    public void clearSelectItemStatus(String name) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i).getText().toString().equals(name)) {
                textViewList.get(i).setTextColor(Color.GRAY);
                textViewList.get(i).setText(name);
                selectList.remove(name);
            }
        }
    }

    /**
     * 将选中的背景改为默认色
     */
    private void setAllItemColor() {
        for (TextView textView : all_item) {
            textView.setBackgroundResource(R.color.white);
        }
    }

    public class ViewHolder {
        private TextView name1;//公司名称
    }

}
