/*
 * Binds a list of stop-report reason entries to ListView rows, each showing time, ring number,
 * stop duration, reporter and, optionally, the stop reason. getView reuses recycled rows through a
 * holder kept in the view tag, and formats values with MMToHHMM and pushStartTime. Two values
 * fixed at construction steer every row: isReal shows the confirm button, which opens
 * EditStopActivity with the row's data, and an Index of 3 shows the reason line. A reporter of
 * "GID" is treated as not yet confirmed.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.activity.EditStopActivity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.StopReportEntity;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;

import java.util.List;

public class StopReasonAdapter extends BaseAdapter {
    private List<StopReportEntity.DataBean.ReasonListBean> items;
    private Context context;
    private LayoutInflater inflater;
    private String projectName;
    private String source;
    private boolean isDone = false;
    private boolean isReal = false;
    private int Index;
    private boolean flag;

    /**
     * The list is held by reference, so later changes to it show only after notifyDataSetChanged;
     * isReal, isDone and Index stay fixed for the adapter's life.
     */
    public StopReasonAdapter(Context context, List<StopReportEntity.DataBean.ReasonListBean> list, boolean isReal, boolean isDone, int Index) {
        this.items = list;
        this.context = context;
        this.projectName = projectName;
        this.flag = flag;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.source = source;
        this.isDone = isDone;
        this.isReal = isReal;
        this.Index = Index;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        layoutHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_stop_confrm, null);
            holder = new layoutHolder();
            holder.shd = view.findViewById(R.id.shd);
            holder.time = view.findViewById(R.id.time);
            holder.push_huan = view.findViewById(R.id.push_huan);
            holder.push_time = view.findViewById(R.id.push_time);
            holder.push_teaming = view.findViewById(R.id.push_teaming);
            holder.reason = view.findViewById(R.id.reason);
            holder.confirm = view.findViewById(R.id.confirm);
            // The button's layout text is saved in its tag once per inflated row, so a recycled
            // row that was switched to "修改" can be put back to it for a "GID" entry.
            holder.confirm.setTag(holder.confirm.getText());
            holder.confirm_man = view.findViewById(R.id.confirm_man);
            view.setTag(holder);
        } else {
            holder = (layoutHolder) view.getTag();
        }
        StopReportEntity.DataBean.ReasonListBean info = items.get(i);
        holder.shd.setText(CommFunctions.TimeNoMS(info.getSHDName()));
        // Replacing "T" turns the timestamp into "yyyy-MM-dd HH:mm:ss" form before pushStartTime
        // cuts it to minutes; time and push_time show the same value.
        holder.time.setText(pushStartTime(info.getTimestamp().replace("T", " ")));
        holder.push_huan.setText(info.getCircle() + "环");
        holder.push_time.setText(pushStartTime(info.getTimestamp().replace("T", " ")));
        holder.push_teaming.setText(MMToHHMM(info.getStop()));
        // Index never changes, so a row whose reason was hidden never needs it shown again.
        if (Index == 3) {
            holder.reason.setText(info.getStopReason().equals("") ? "停机原因：未录入" : "停机原因：" + info.getStopReason());
        } else {
            holder.reason.setVisibility(View.GONE);
        }
        // A "GID" reporter leaves the name blank rather than showing that value.
        holder.confirm_man.setText(info.getReportor().equals("GID") ? "" : info.getReportor());
        if (isReal) {
            if (!info.getReportor().equals("GID"))
                holder.confirm.setText("修改");
            else
                holder.confirm.setText((CharSequence) holder.confirm.getTag());
            holder.confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EditStopActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", info.getID());
                    bundle.putString("shd", info.getSHDName());
                    bundle.putString("reason", info.getStopReason());
                    bundle.putString("username", info.getReportor());
                    bundle.putString("date", info.getTimestamp().replace("T", " "));
                    bundle.putString("stop_time", MMToHHMM(info.getStop()));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.confirm.setVisibility(View.GONE);
        }
        return view;
    }

    class layoutHolder {
        TextView shd, time, confirm, push_huan, push_time, push_teaming, reason, confirm_man;
    }

    /**
     * Splits minutes into hours and remaining minutes, e.g. 135 gives 2小时15分 (135/60 = 2, 135%60 =
     * 15); a negative count gives negative parts, e.g. -75 gives -1小时-15分.
     */
    public String MMToHHMM(int mm) {
        int h = mm / 60;
        int m = mm % 60;
        return h + "小时" + m + "分";
    }

    //截断时间
    public String pushStartTime(String TT) {
        // Keeps the first 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm";
        // input shorter than 16 characters throws StringIndexOutOfBoundsException.
        String dateStart = TT.substring(0, 16).replace("T", "");
        return dateStart;
    }
}
