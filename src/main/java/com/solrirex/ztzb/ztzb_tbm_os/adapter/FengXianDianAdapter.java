/*
 * Fills a list of risk-point progress rows from ProgressBean items, each row showing its status
 * text, risk name, ring range, distance and time, with a left border chosen by its status code.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.FengXianDianData;

import java.util.List;

public class FengXianDianAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference and must be non-null, since getCount reads its size directly.
     */
    private List<FengXianDianData.DataBean.ProgressBean> list_data;

    public FengXianDianAdapter(Context context, List<FengXianDianData.DataBean.ProgressBean> data) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list_data = data;
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //加载布局为一个视图
        View view = inflater.inflate(R.layout.list_fengxiandian, parent, false);
        ViewHolder holder = null;

        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_alarmstatus = (TextView) view.findViewById(R.id.txt_alarmstatus);
            holder.layout_list_ctzj = (LinearLayout) view.findViewById(R.id.layout_list_ctzj);
            holder.txt_now_qingkuang = (TextView) view.findViewById(R.id.txt_now_qingkuang);
            holder.txt_circlefrom = (TextView) view.findViewById(R.id.txt_circlefrom);
            holder.txt_yuji_value = (TextView) view.findViewById(R.id.txt_yuji_value);
            holder.txt_shiji_value = (TextView) view.findViewById(R.id.txt_shiji_value);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FengXianDianData.DataBean.ProgressBean data = (FengXianDianData.DataBean.ProgressBean) getItem(position);


        // Status 1 gets the waiting border, 2 the failed border and 0 the risk drawable; any other
        // code keeps the background of the freshly inflated layout.
        if (data.getCurrStatus() ==1) {
            holder.layout_list_ctzj.setBackgroundResource(R.drawable.listview_border_left_wait);
        } else if(data.getCurrStatus() ==2)
        {
            holder.layout_list_ctzj.setBackgroundResource(R.drawable.listview_border_left_failed);
        }else if(data.getCurrStatus() ==0)
        {
            holder.layout_list_ctzj.setBackgroundResource(R.drawable.risk);
        }
        // Concatenating with an empty string turns numbers into text, so setText never takes them
        // as resource ids, and a null value shows as the word null.
        holder.txt_alarmstatus.setText("" + data.getCurrStatusText());
        holder.txt_now_qingkuang.setText("" + data.getRiskName());
        // Shows the ring range with the ring unit after each end, e.g. a start of 120 and an end
        // of 135 give 120环~135环.
        holder.txt_circlefrom.setText(data.getHuanNo_From()+"环~"+data.getHuanNo_End()+"环");
        // Appends the metre unit, e.g. 35.5 shows as 35.5米.
        holder.txt_yuji_value.setText(data.getArriveRiskDistance()+"米");
        holder.txt_shiji_value.setText(""+data.getArriveRiskTime());

        return view;
    }

    /**
     * Holds the six views looked up from one row and is stored as that row's tag.
     */
    public class ViewHolder {
        public LinearLayout layout_list_ctzj;
        public TextView txt_alarmstatus;
        public TextView txt_now_qingkuang;
        public TextView txt_circlefrom;
        public TextView txt_yuji_value;
        public TextView txt_shiji_value;
    }
}
