/*
 * Shows rows that each carry up to two clickable titles, and tracks which titles have been picked.
 * Clicking an unselected title adds it to selectList, draws it red and underlined, and sends a
 * Message (what = 2, obj = that NameData) to a handler chosen by the static activityType.
 * clearSelectItemStatus later walks every title TextView that getView has handed out, resets any
 * whose text matches, and drops the name from selectList. setDataList must supply rows before the
 * list shows anything. handler_market must be assigned before a click when activityType is 3.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.activity.DD_Main_Shield_Ledger_Activity;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Shield_Ledger_RightEntity.Data;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：盾构台账右边列表的adapter
 */

public class DD_Shield_Ledger_RightAdapter extends BaseAdapter {
    /**
     * When activityType is 1, the click handlers cast this to DD_Main_Shield_Ledger_Activity, so
     * it must be that activity in that mode.
     */
    private Context context;
    private List<Data> dataList;
    private LayoutInflater mInflater;
    /**
     * Selection is keyed by title text, so two rows with the same title share one selected state;
     * each title is added at most once by the click handlers.
     */
    public List<String> selectList = new ArrayList<>();
    /**
     * Holds every name TextView from getView so clearSelectItemStatus can restyle them; the
     * contains checks only skip the same instance, so each newly inflated row adds two entries.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Static, so it is shared by all instances and the most recent constructor call decides it for
     * every adapter.
     */
    public static int activityType;
    /**
     * Target for click messages when activityType is 3 (DD_SHD_Market_Fragment).
     */
    public Handler handler_market;

    //第一个activity是：DD_Main_Shield_Ledger_Activity
    //第二个activity是：DD_StatisticalAnalysisFragement
    //第三个activity是：DD_SHD_Market_Fragment
    public static class ActivityType {
        /**
         * Compared against activityType in both click handlers: 1 posts to the activity's handler,
         * 2 sends nothing, and 3 posts to handler_market.
         */
        public static final int DD_Main_Shield_Ledger_Activity = 1;
        public static final int DD_StatisticalAnalysisFragement = 2;
        public static final int DD_SHD_Market_Fragment = 3;
    }


    public DD_Shield_Ledger_RightAdapter(Context context, int activityType) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        DD_Shield_Ledger_RightAdapter.activityType = activityType;
    }

    /**
     * Stores the caller's list reference; getCount treats a null list as empty.
     */
    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so holder is always
        // null at the check and the new-holder branch always runs.
        View view = mInflater.inflate(R.layout.dd_list_shield_ledger_right, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.name1 = (TextView) view.findViewById(R.id.txt_shield_ledger_right_name1);
            holder.name2 = (TextView) view.findViewById(R.id.txt_shield_ledger_right_name2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A name is shown only if it exists and its title is non-empty; otherwise INVISIBLE keeps
        // its space so the two columns stay aligned.
        if (getItem(position).getName1() != null && !getItem(position).getName1().getTitle().equals("")) {
            holder.name1.setText(getItem(position).getName1().getTitle());
            holder.name1.setVisibility(View.VISIBLE);
            // Rebuilt rows redraw already selected titles red and underlined, so selection
            // survives scrolling and refreshes.
            if (selectList.contains(getItem(position).getName1().getTitle())) {
                holder.name1.setTextColor(Color.RED);
                holder.name1.setText(Html.fromHtml("<u>" + getItem(position).getName1().getTitle() + "</u>")); // 下划线
            }
        } else {
            holder.name1.setVisibility(View.INVISIBLE);
        }

        if (getItem(position).getName2() != null && !getItem(position).getName2().getTitle().equals("")) {
            holder.name2.setText(getItem(position).getName2().getTitle());
            holder.name2.setVisibility(View.VISIBLE);
            if (selectList.contains(getItem(position).getName2().getTitle())) {
                holder.name2.setTextColor(Color.RED);
                holder.name2.setText(Html.fromHtml("<u>" + getItem(position).getName2().getTitle() + "</u>")); // 下划线
            }
        } else {
            holder.name2.setVisibility(View.INVISIBLE);
        }

        if (!textViewList.contains(holder.name1)){
            textViewList.add(holder.name1);
        }
        if (!textViewList.contains(holder.name2)){
            textViewList.add(holder.name2);
        }

        // position is captured as final, so the listener reads this row's name1 from dataList at
        // click time.
        holder.name1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Data.NameData sendData = dataList.get(position).getName1();
                // Only the first click on a title records it and sends a message; later clicks
                // just reapply the red underline.
                if (!selectList.contains(sendData.getTitle())) {
                    selectList.add(sendData.getTitle());
                    ((TextView) v).setTextColor(Color.RED);
                    ((TextView) v).setText(Html.fromHtml("<u>" + sendData.getTitle() + "</u>")); // 下划线
                    Message msg = new Message();
                    msg.obj = sendData;

                    // Receivers get what = 2 with the clicked NameData as obj; e.g. with
                    // activityType 3, the message goes to handler_market.
                    msg.what = 2;
                    switch (activityType) {
                        case ActivityType.DD_Main_Shield_Ledger_Activity:
                            ((DD_Main_Shield_Ledger_Activity) context).handler.sendMessage(msg);
                            break;
                        case ActivityType.DD_StatisticalAnalysisFragement:
                            break;
                        case ActivityType.DD_SHD_Market_Fragment:
                            handler_market.sendMessage(msg);
                            break;
                    }
                } else {
                    ((TextView) v).setTextColor(Color.RED);
                    ((TextView) v).setText(Html.fromHtml("<u>" + sendData.getTitle() + "</u>")); // 下划线
                }
            }
        });
        // Same flow as name1, but for the second column's NameData.
        holder.name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Data.NameData sendData = dataList.get(position).getName2();
                if (!selectList.contains(sendData.getTitle())) {
                    selectList.add(sendData.getTitle());
                    ((TextView) v).setTextColor(Color.RED);
                    ((TextView) v).setText(Html.fromHtml("<u>" + sendData.getTitle() + "</u>")); // 下划线
                    Message msg = new Message();
                    msg.obj = sendData;
                    msg.what = 2;
                    switch (activityType) {
                        case ActivityType.DD_Main_Shield_Ledger_Activity:
                            ((DD_Main_Shield_Ledger_Activity) context).handler.sendMessage(msg);
                            break;
                        case ActivityType.DD_StatisticalAnalysisFragement:
                            break;
                        case ActivityType.DD_SHD_Market_Fragment:
                            handler_market.sendMessage(msg);
                            break;
                    }
                } else {
                    ((TextView) v).setTextColor(Color.RED);
                    ((TextView) v).setText(Html.fromHtml("<u>" + sendData.getTitle() + "</u>")); // 下划线
                }
            }
        });

        return view;
    }


    /**
     * Compares each TextView's displayed text with name; for an underlined title, toString of the
     * Html.fromHtml result is the plain title, so it still matches. Matching views turn gray with
     * plain text, and name leaves selectList.
     */
    public void clearSelectItemStatus(String name){
        for (int i = 0; i < textViewList.size(); i ++){

            if (textViewList.get(i).getText().toString().equals(name)){
                textViewList.get(i).setTextColor(Color.GRAY);
                textViewList.get(i).setText(name);
                selectList.remove(name);
            }
        }
    }

    /**
     * Holds the two title views of one row.
     */
    public class ViewHolder {
        private TextView name1, name2;
    }

}
