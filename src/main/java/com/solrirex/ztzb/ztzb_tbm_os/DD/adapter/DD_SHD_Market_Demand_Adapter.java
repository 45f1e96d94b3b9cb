/*
 * Binds DD_Demand_Entity.DataBean demand records to list rows. Each getView call inflates a fresh
 * row, builds a one-line summary from city, company, count, machine type and entry time, and fills
 * the position, diameter, remark, contacts, rating and timing fields. The two phone fields are
 * underlined and, when tapped, start an ACTION_CALL intent with their displayed text, showing a
 * toast if that fails. The data list is held by reference from the constructor and must be
 * non-null, because getCount reads its size directly.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_Demand_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

/**
 * DD_盾构市场需求信息Adapter
 */
public class DD_SHD_Market_Demand_Adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<DD_Demand_Entity.DataBean> dataList;

    public DD_SHD_Market_Demand_Adapter(Context context, List<DD_Demand_Entity.DataBean> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public DD_Demand_Entity.DataBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is built on every call, so a field skipped below, such as the remaining time,
        // shows the layout's default text.
        view = mInflater.inflate(R.layout.list_dd_market_demand,null);
        ViewHolder holder = null;
        if (holder == null){
            holder = new ViewHolder();
            holder.txt_dd_demand_info = (TextView) view.findViewById(R.id.txt_dd_demand_info);
            holder.txt_dd_demand_position = (TextView) view.findViewById(R.id.txt_dd_demand_position);
            holder.txt_dd_demand_type = (TextView) view.findViewById(R.id.txt_dd_demand_type);
            holder.txt_dd_demand_intime = (TextView) view.findViewById(R.id.txt_dd_demand_intime);
            holder.txt_dd_demand_outdiameter = (TextView) view.findViewById(R.id.txt_dd_demand_outdiameter);
            holder.txt_dd_demand_remark = (TextView) view.findViewById(R.id.txt_dd_demand_remark);
            holder.txt_dd_demand_contact = (TextView) view.findViewById(R.id.txt_dd_demand_contact);
            holder.txt_dd_demand_phone = (TextView) view.findViewById(R.id.txt_dd_demand_phone);
            holder.bar_dd_demand_degree = (RatingBar) view.findViewById(R.id.bar_dd_demand_degree);
            holder.txt_dd_contact_gf = (TextView) view.findViewById(R.id.txt_dd_contact_gf);
            holder.txt_dd_phone_gf = (TextView) view.findViewById(R.id.txt_dd_phone_gf);
            holder.txt_dd_demand_Time = (TextView) view.findViewById(R.id.txt_dd_demand_Time);
            holder.txt_dd_demand_RemainingTime=(TextView) view.findViewById(R.id.txt_dd_demand_RemainingTime);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // With city A, company B, 2 machines of type T and entry time D, the summary reads
        // "[A]B需要2台T盾构机,进场时间:D".
        String shdInfo = "["+getItem(i).getCity()+"]"+getItem(i).getCompanyName()+"需要"+ getItem(i).getNumbers()+"台"+getItem(i).getTypeDC()+"盾构机,进场时间:"+getItem(i).getSHDInTime() ;
        holder.txt_dd_demand_info.setText(shdInfo);
        // Joins province and city with a middle dot, so province P and city A read "P·A".
        holder.txt_dd_demand_position.setText( getItem(i).getProvince()+"·"+getItem(i).getCity());
        holder.txt_dd_demand_type.setText(getItem(i).getTypeDC());
        holder.txt_dd_demand_intime.setText("进场时间:"+getItem(i).getSHDInTime());
        holder.txt_dd_demand_outdiameter.setText("管片外径:"+getItem(i).getDP_Diameter());
        // A null remark is shown as an empty string.
        holder.txt_dd_demand_remark.setText(getItem(i).getRemark()==null?"":getItem(i).getRemark());
        holder.txt_dd_demand_contact.setText(getItem(i).getContactMan_1());
        holder.txt_dd_demand_phone.setText(getItem(i).getContactMan_1_Phone());
        holder.txt_dd_demand_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The demand degree is passed to the rating bar as its rating, with no conversion.
        holder.bar_dd_demand_degree.setRating(getItem(i).getDegree());
        holder.txt_dd_contact_gf.setText(getItem(i).getContactMan_gongfu());
        holder.txt_dd_phone_gf.setText(getItem(i).getContactMan_gongfu_Phone());
        holder.txt_dd_phone_gf.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.txt_dd_demand_Time.setText( getItem(i).getTime());
        // The remaining time is shown with its label only when it is non-empty.
        if(!getItem(i).getRemainingTime().equals("")){
            holder.txt_dd_demand_RemainingTime.setText("剩余:"+getItem(i).getRemainingTime());
        }
        // Each phone listener reads the clicked view's own text at tap time, so it dials exactly
        // the number that view displays.
        holder.txt_dd_phone_gf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_CALL needs call permission. Any exception from starting it is caught
                    // and reported with a toast instead of crashing.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ((TextView) view).getText()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "对不起，自动拨号失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.txt_dd_demand_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ((TextView) view).getText()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "对不起，自动拨号失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
    /**
     * Widget references for one row, filled right after inflation in getView.
     */
    public class ViewHolder{
        private TextView txt_dd_demand_info;
        private TextView txt_dd_demand_position;
        private TextView txt_dd_demand_type;
        private TextView txt_dd_demand_intime;
        private TextView txt_dd_demand_outdiameter;
        private TextView txt_dd_demand_remark;
        private TextView txt_dd_demand_contact;
        private TextView txt_dd_demand_phone;
        private RatingBar bar_dd_demand_degree;
        private TextView txt_dd_contact_gf;
        private TextView txt_dd_phone_gf;
        private TextView txt_dd_demand_Time;
        private TextView txt_dd_demand_RemainingTime;

    }
}
