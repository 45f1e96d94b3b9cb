/*
 * Lists the machines held in one SHDIdleStatisticDetail, whose getData list supplies the rows.
 * Each row is inflated anew and styled by its status code. Status 1 gets an orange marker, hides
 * the warning and rentable-date views, and shows the expected out-of-hole time. Status 2 gets a
 * red marker, shows a warning only when the idle alarm is set, and shows the rentable-from date
 * and the idle time. addList replaces the whole detail object, and a null object counts as no
 * rows.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDIdleStatisticDetail;
import com.solrirex.ztzb.ztzb_tbm_os.R;

/**
 * DD_转让筹划内部统计页面（二级页面）
 */
public class DD_SHD_Idle_Statistic_Detail_Adapter extends BaseAdapter {

    private Context context;

    private LayoutInflater mInflater;
    /**
     * A single detail object; the row count and the items both come from its getData() list.
     */
    private SHDIdleStatisticDetail list;

    public DD_SHD_Idle_Statistic_Detail_Adapter() {
    }

    public DD_SHD_Idle_Statistic_Detail_Adapter(Context context, SHDIdleStatisticDetail list) {
        this.context = context;
        // getView uses this inflater, and only this constructor sets it.
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public DD_SHD_Idle_Statistic_Detail_Adapter(Context context) {
        this.context = context;
    }

    public void addList(SHDIdleStatisticDetail list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null wrapper gives zero rows; otherwise the count is the size of its data list.
        return list == null ? 0 : list.getData().size();
    }

    @Override
    public SHDIdleStatisticDetail.DataBean getItem(int position) {
        return list.getData().get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because each row is inflated fresh, a status-2 row never inherits GONE views left behind
        // by a status-1 row.
        convertView = mInflater.inflate(R.layout.list_shd_idle_statistic_detail,null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_shd_type = (TextView) convertView.findViewById(R.id.txt_shd_type);
            holder.txt_shd_name = (TextView) convertView.findViewById(R.id.txt_shd_name);
            holder.txt_shd_idle_date = (TextView) convertView.findViewById(R.id.txt_shd_idle_date);
            holder.txt_shd_idle_time = (TextView) convertView.findViewById(R.id.txt_shd_idle_time);
            holder.txt_position = (TextView) convertView.findViewById(R.id.txt_position);
            holder.txt_warning = (TextView) convertView.findViewById(R.id.txt_warning);
            holder.img_status = (ImageView) convertView.findViewById(R.id.img_status);
            holder.img_warning = (ImageView) convertView.findViewById(R.id.img_warning);
            holder.txt_idle = (TextView) convertView.findViewById(R.id.txt_idle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status 1 reuses txt_shd_idle_time for the expected out-of-hole time and relabels it to
        // match.
        if(getItem(position).getSHDStatus()==1){ //预计出洞
            holder.img_status.setBackgroundResource(R.color.orange);
            holder.img_warning.setVisibility(View.GONE);
            holder.txt_warning.setVisibility(View.GONE);
            holder.txt_shd_idle_date.setVisibility(View.GONE);
            holder.txt_shd_name.setText(getItem(position).getSHDName());
            holder.txt_shd_type.setText(getItem(position).getSHDType());
            holder.txt_idle.setText("预计出洞时间：");
            holder.txt_shd_idle_time.setText(getItem(position).getSHDOutTime());
            // A null position is shown as an empty string.
            if(getItem(position).getPosition()!=null){
                holder.txt_position.setText(getItem(position).getPosition());
            }else {
                holder.txt_position.setText("");
            }
        }else if(getItem(position).getSHDStatus()==2){ //待租
            holder.img_status.setBackgroundResource(R.color.red1);
            if(getItem(position).isIdleAlarm()){
                holder.img_warning.setVisibility(View.VISIBLE);
                holder.txt_warning.setVisibility(View.VISIBLE);
            }else {
                holder.img_warning.setVisibility(View.GONE);
                holder.txt_warning.setVisibility(View.GONE);
            }
            holder.txt_shd_idle_date.setVisibility(View.VISIBLE);
            holder.txt_shd_name.setText(getItem(position).getSHDName());
            holder.txt_shd_type.setText(getItem(position).getSHDType());
            if(getItem(position).getPosition()!=null){
                holder.txt_position.setText(getItem(position).getPosition());
            }else {
                holder.txt_position.setText("");
            }
            // An empty rentable-from date clears the field; a date D reads "D起为可租状态".
            if(!getItem(position).getSHDWillUseTime().equals("")){
                holder.txt_shd_idle_date.setText(getItem(position).getSHDWillUseTime()+"起为可租状态");
            }else {
                holder.txt_shd_idle_date.setText("");
            }
            holder.txt_idle.setText("闲置时间:");
            holder.txt_shd_idle_time.setText(getItem(position).getIdleTime());
        }
        // Any other status code leaves the row as laid out, with no fields filled.
        return  convertView;
    }

    public final class ViewHolder{
        public TextView txt_shd_type;
        public TextView txt_shd_name;
        public TextView txt_shd_idle_date;
        public TextView txt_shd_idle_time;
        public TextView txt_position;
        public TextView txt_warning;
        public ImageView img_status;
        public ImageView img_warning;
        public TextView txt_idle;
    }
}
