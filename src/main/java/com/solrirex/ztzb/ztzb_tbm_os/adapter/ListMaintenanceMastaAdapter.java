/*
 * Binds a list of MastaListData records to ListView rows, inflating one list_maintenancemasta row
 * per record. The list is held by reference from the constructor or addList, and getCount and
 * getItem read it; a null list gives zero rows. getView turns each record's numeric rating and
 * send status into label text, a status symbol and background drawables, using fixed
 * value-to-resource mappings. addList only swaps the reference and does not call
 * notifyDataSetChanged itself.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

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
import com.solrirex.ztzb.ztzb_tbm_os.entity.MastaListData;

import java.util.List;

public class ListMaintenanceMastaAdapter extends BaseAdapter {
    /**
     * Stored by reference, not copied, so changes the caller makes to the same list show up on the
     * next redraw; may be null, which getCount treats as empty.
     */
    private List<MastaListData> list_tiket;
    private Context context;
    private LayoutInflater mInflater;

    public ListMaintenanceMastaAdapter(Context context, List<MastaListData> list_data) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list_tiket = list_data;
    }

    /**
     * Leaves context, inflater and list null; getCount then returns 0, and getView needs the
     * inflater, so this instance cannot draw rows.
     */
    public ListMaintenanceMastaAdapter() {

    }

    /**
     * Replaces the whole list rather than appending to it; the caller must notify the list view to
     * redraw.
     */
    public void addList(List<MastaListData> list) {
        this.list_tiket = list;
    }

    @Override
    public int getCount() {
        return list_tiket == null ? 0 : list_tiket.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds or null check, so position must lie in 0..getCount()-1 and the list must
        // be non-null.
        return list_tiket.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across list replacement.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated every time, so a new holder is always built
        convertView = mInflater.inflate(R.layout.list_maintenancemasta, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.record_MaintenanceName = (TextView) convertView.findViewById(R.id.record_MaintenanceName);
            holder.record_MaintenanceItemName = (TextView) convertView.findViewById(R.id.record_MaintenanceItemName);
            holder.record_Count=(TextView) convertView.findViewById(R.id.record_Count);
            holder.record_SendStatus_Symbol = (TextView) convertView.findViewById(R.id.record_SendStatus_Symbol);
            holder.record_CompletedDate = (TextView) convertView.findViewById(R.id.record_CompletedDate);
            holder.record_Rating_Record = (TextView) convertView.findViewById(R.id.record_Rating_Record);
            holder.record_ChargeMan = (TextView) convertView.findViewById(R.id.record_ChargeMan);
            holder.record_SendStatus = (TextView) convertView.findViewById(R.id.record_SendStatus);
            holder.layout_list_masta = (LinearLayout) convertView.findViewById(R.id.layout_list_masta);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MastaListData item = (MastaListData) getItem(position);
        holder.record_MaintenanceName.setText(item.getMaintenanceName());
        holder.record_MaintenanceItemName.setText("维保对象:" + item.getMaintenanceItemName());
        holder.record_Count.setText(item.getMTTItemCnt());
        holder.record_CompletedDate.setText(item.getCompletedDate());
        // Ratings 5 down to 1 each map to their own label, and any other value (0, 6, negative)
        // gets the data-error label; for example, rating 4 gives "基本可靠".
        holder.record_Rating_Record.setText(item.getRating()==5?"安全运行":(item.getRating()==4?"基本可靠":(item.getRating()==3?"小毛病":(item.getRating()==2?"重大隐患":(item.getRating()==1?"需要检修":"数据异常")))));
        // Ratings 5 and 4 share the ok drawable and 3 gets the error drawable; every other value,
        // including 1, 2 and out-of-range ones, falls to the failed drawable.
        holder.record_Rating_Record.setBackgroundResource(item.getRating()==5||item.getRating()==4? R.drawable.textview_ok:(item.getRating()==3? R.drawable.textview_error:R.drawable.textview_failed));
        holder.record_Rating_Record.setTextColor(Color.parseColor("#ffffff"));
        holder.record_ChargeMan.setText(item.getChargeMan());
        // Only status 1 gets the check mark and only 0 gets "?"; -1, 2 and any unknown value all
        // show "!".
        holder.record_SendStatus_Symbol.setText(item.getSendStatus() == 0 ? "?" : (item.getSendStatus() == -1 ? "!" : (item.getSendStatus() == 1 ? "√" : (item.getSendStatus() == 2 ? "!" : "!"))));
        holder.record_SendStatus_Symbol.setTextColor(Color.parseColor("#ffffff"));
        // Statuses 0, -1, 1 and 2 each have their own label, and anything else shows the
        // data-error label, although its symbol above is still "!".
        holder.record_SendStatus.setText(item.getSendStatus() == 0 ? "未发送" : (item.getSendStatus() == -1 ? "发送失败" : (item.getSendStatus() == 1 ? "已发送" : (item.getSendStatus() == 2 ? "待办" : "数据异常"))));
        holder.record_SendStatus.setTextColor(Color.parseColor("#ffffff"));
        // Statuses 0 and 2 and any unknown value share the waiting border, -1 gets the failed
        // border and 1 the ok border.
        holder.layout_list_masta.setBackgroundResource(item.getSendStatus() == 0 || item.getSendStatus() == 2 ? R.drawable.listview_border_left_wait : (item.getSendStatus() == -1 ? R.drawable.listview_border_left_failed : (item.getSendStatus() == 1 ? R.drawable.listview_border_left_ok : R.drawable.listview_border_left_wait)));
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once after inflation and stored as the row's tag.
     */
    public final class ViewHolder {
        public TextView record_MaintenanceName;
        public TextView record_MaintenanceItemName;
        public TextView record_Count;
        public TextView record_SendStatus_Symbol;
        public TextView record_CompletedDate;
        public TextView record_Rating_Record;
        public TextView record_ChargeMan;
        public TextView record_SendStatus;
        public LinearLayout layout_list_masta;
    }
}
