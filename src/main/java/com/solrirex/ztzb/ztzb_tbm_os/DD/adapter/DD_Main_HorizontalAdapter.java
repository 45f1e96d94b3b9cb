/*
 * Binds a list of sliding overview items to rows showing a title, a value, a trend mark and a
 * content line, and colors each row's background by the item's status. Status 1 starts a
 * background color animation on that row, while -1 and 0 set a fixed green. The one-argument
 * constructor leaves the list and inflater null, so the adapter reports no rows. Each getView call
 * inflates a fresh row, so an animation started on one row never carries over to another item.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

public class DD_Main_HorizontalAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<OverviewData.DataBean.OverviewSlidingViewBean> dataList;
    private Context context;

    public DD_Main_HorizontalAdapter(Context context) {
        this.context = context;
    }

    public DD_Main_HorizontalAdapter(Context context, List<OverviewData.DataBean.OverviewSlidingViewBean> dataList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public OverviewData.DataBean.OverviewSlidingViewBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.dd_list_main_horizontal, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_parameter1 = convertView.findViewById(R.id.txt_parameter1);
            holder.txt_parameter2 = convertView.findViewById(R.id.txt_parameter2);
            holder.txt_parameter3 = convertView.findViewById(R.id.txt_parameter3);
            holder.txt_parameter4 = convertView.findViewById(R.id.txt_parameter4);
            holder.ll_hori_content = convertView.findViewById(R.id.ll_hori_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Full-width parentheses are replaced with ASCII ones, so a title such as Speed（rpm）
        // displays as Speed(rpm). getTitle must not return null.
        holder.txt_parameter1.setText(getItem(position).getTitle().replace("（", "(").replace("）", ")"));
        // Concatenation turns the value into text, so setText never takes it as a string resource
        // id.
        holder.txt_parameter2.setText(getItem(position).getValue() + "");
        // -1: arrow down, green background; 0: dash, green background; 1: arrow up, blinking red background
        switch (getItem(position).getStatus()) {
            case -1:
                holder.txt_parameter3.setText("↓");
                holder.ll_hori_content.setBackgroundColor(context.getResources().getColor(R.color.green));
                break;
            case 0:
                holder.txt_parameter3.setText("-");
                holder.ll_hori_content.setBackgroundColor(context.getResources().getColor(R.color.green));
                break;
            case 1:
                holder.txt_parameter3.setText("↑");
                // Status 1 sets no fixed background because the animation supplies the color. A
                // status outside -1, 0 and 1 leaves both the mark and the background as the layout
                // defines them.
                startAnimation(holder);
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
        private LinearLayout ll_hori_content;
    }

    /**
     * Animates the row's backgroundColor property through setBackgroundColor, from red to red_app
     * over 1000 ms. ArgbEvaluator blends each color channel separately, whereas treating the
     * colors as plain ints would pass through unrelated hues. No repeat count is set, so with the
     * ValueAnimator default of zero the animation runs once and leaves red_app as the background.
     */
    public void startAnimation(ViewHolder holder){
        ObjectAnimator anim = ObjectAnimator.ofInt(holder.ll_hori_content,"backgroundColor",context.getResources().getColor(R.color.red),context.getResources().getColor(R.color.red_app));
        anim.setDuration(1000);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.start();
    }
}
