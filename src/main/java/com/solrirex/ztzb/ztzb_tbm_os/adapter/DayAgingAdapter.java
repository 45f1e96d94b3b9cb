/*
 * Shows per-shield daily entries from DayAgingEntity reason beans: the shield name, the date, and
 * advance, assembly and stop durations. MMToHHMM converts each duration from minutes to hours and
 * minutes. Rows are recycled through a layoutHolder tag, so each call only rewrites the five
 * texts.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DayAgingEntity;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;

import java.util.List;

public class DayAgingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DayAgingEntity.DataBean.ReasonListBean> items;
    private boolean isDone = false;
    private boolean isReal = false;
    private boolean flag;
    private Context context;

    /**
     * items must be non-null, because getCount reads its size without a check.
     */
    public DayAgingAdapter(Context context, List<DayAgingEntity.DataBean.ReasonListBean> items, boolean isReal, boolean isDone) {
        this.items = items;
        this.context = context;
        this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isDone = isDone;
        this.isReal = isReal;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        layoutHolder cache;
        // On first use the row is inflated with no parent and its views are cached in the tag;
        // recycled rows skip the lookups.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_day_aging, null);
            cache = new layoutHolder();
            cache.shd = (TextView) convertView.findViewById(R.id.shd);
            cache.time = (TextView) convertView.findViewById(R.id.time);
            cache.stop_tming = (TextView) convertView.findViewById(R.id.stop_tming);
            cache.push_tming = (TextView) convertView.findViewById(R.id.push_tming);
            cache.piece_tming = (TextView) convertView.findViewById(R.id.piece_tming);
            convertView.setTag(cache);
        }else{
            cache = (layoutHolder) convertView.getTag();
        }
        DayAgingEntity.DataBean.ReasonListBean info = items.get(position);
        // The shield name goes through CommFunctions.TimeNoMS before it is displayed.
        cache.shd.setText(CommFunctions.TimeNoMS(info.getSHDName()));
        cache.time.setText(info.getDataDate());
        // Move, piece and stop values are minute counts, formatted the same way.
        cache.push_tming.setText(MMToHHMM(info.getMove()));
        cache.piece_tming.setText(MMToHHMM(info.getPiece()));
        cache.stop_tming.setText(MMToHHMM(info.getStop()));
        return convertView;
    }

    /*
        分钟数转为"X小时X分"
     */
    public String MMToHHMM(int mm) {
        // Integer division and remainder split the minutes: 135 gives 2 and 15, so "2小时15分"; 59
        // gives "0小时59分"; -75 gives "-1小时-15分", since Java truncates toward zero.
        int hh = mm / 60;
        int m = mm % 60;
        return hh + "小时" + m + "分";
    }

    //浏览缓存类
    class layoutHolder {
        TextView shd;
        TextView time;//日期
        TextView stop_tming;//停机时间
        TextView push_tming;//推进时间
        TextView piece_tming;//拼装时间
    }
}
