/*
 * Shows one row per Shield_Ledger_Entity.Data record, with owner, machine type, segment diameter,
 * location, build count, factory date, mileage and two contact name and phone pairs. getView
 * inflates list_dd_market_idle for the position, gathers the row's twelve TextViews into a
 * ViewHolder, fills them from getItem, and makes both phone numbers tappable to place a call. The
 * list given to the constructor is read directly by getCount and getItem, so they follow that
 * list's current contents.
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
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Shield_Ledger_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

public class DD_SHD_Market_Idle_Adapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Kept by reference and must not be null, because getCount calls size() on it with no check.
     */
    private List<Shield_Ledger_Entity.Data> dataList;

    public DD_SHD_Market_Idle_Adapter(Context context, List<Shield_Ledger_Entity.Data> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Shield_Ledger_Entity.Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and stores its ViewHolder as the row's tag.
        convertView = mInflater.inflate(R.layout.list_dd_market_idle, null);
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.txt_dd_idel_Owner = convertView.findViewById(R.id.txt_dd_idel_Owner);
            viewHolder.txt_dd_idel_SHDType = convertView.findViewById(R.id.txt_dd_idel_SHDType);
            viewHolder.txt_dd_idel_OuterDiameter = convertView.findViewById(R.id.txt_dd_idel_OuterDiameter);
            viewHolder.txt_dd_idel_SHDName = convertView.findViewById(R.id.txt_dd_idel_SHDName);
            viewHolder.txt_dd_idel_Location = convertView.findViewById(R.id.txt_dd_idel_Location);
            viewHolder.txt_dd_idel_ConstructionNum = convertView.findViewById(R.id.txt_dd_idel_ConstructionNum);
            viewHolder.txt_dd_idel_ProductionDate = convertView.findViewById(R.id.txt_dd_idel_ProductionDate);
            viewHolder.txt_dd_idel_CumulativeMileage = convertView.findViewById(R.id.txt_dd_idel_CumulativeMileage);
            viewHolder.txt_dd_idel_ContactMan = convertView.findViewById(R.id.txt_dd_idel_ContactMan);
            viewHolder.txt_dd_idel_ContactPhone = convertView.findViewById(R.id.txt_dd_idel_ContactPhone);
            viewHolder.txt_dd_idel_ContactMan_gf = convertView.findViewById(R.id.txt_dd_idel_ContactMan_gf);
            viewHolder.txt_dd_idel_ContactPhone_gf = convertView.findViewById(R.id.txt_dd_idel_ContactPhone_gf);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txt_dd_idel_Owner.setText(getItem(position).getOwner());
        viewHolder.txt_dd_idel_SHDType.setText(getItem(position).getSHDType());
        // Label "管片外径:" (segment outer diameter) comes before the value, so 6200 is shown as
        // "管片外径:6200".
        viewHolder.txt_dd_idel_OuterDiameter.setText("管片外径:" + getItem(position).getOuterDiameter());
        viewHolder.txt_dd_idel_SHDName.setText(getItem(position).getSHDName());
        viewHolder.txt_dd_idel_Location.setText(getItem(position).getLocation());
        // Appends "次施工" (times built), so a count of 3 reads "3次施工".
        viewHolder.txt_dd_idel_ConstructionNum.setText(getItem(position).getConstructionNum() + "次施工");
        // Appends "出厂" (left the factory) after the date text.
        viewHolder.txt_dd_idel_ProductionDate.setText(getItem(position).getProductionDate() + "出厂");
        // Label "累计里程:" (cumulative mileage) comes before the mileage value.
        viewHolder.txt_dd_idel_CumulativeMileage.setText("累计里程:" + getItem(position).getCumulativeMileage());
        viewHolder.txt_dd_idel_ContactMan.setText(getItem(position).getContactMan());
        viewHolder.txt_dd_idel_ContactPhone.setText(getItem(position).getContactPhone());
        // Underlines the number to mark it as tappable.
        viewHolder.txt_dd_idel_ContactPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewHolder.txt_dd_idel_ContactMan_gf.setText(getItem(position).getContactMan_gongfu());
        viewHolder.txt_dd_idel_ContactPhone_gf.setText(getItem(position).getContactMan_gongfu_Phone());
        viewHolder.txt_dd_idel_ContactPhone_gf.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A tap builds a "tel:" URI from the clicked view's shown text and starts ACTION_CALL. Any
        // exception, such as a missing call permission or no app to take the intent, shows the
        // "sorry, auto-dial failed" toast instead of crashing.
        viewHolder.txt_dd_idel_ContactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reads the number from the clicked TextView, not from the item, so it dials
                    // exactly what the row displays.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ((TextView) v).getText()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "对不起，自动拨号失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same dialing behaviour for the second contact's phone number.
        viewHolder.txt_dd_idel_ContactPhone_gf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ((TextView) v).getText()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "对不起，自动拨号失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's twelve TextViews so getView can fill them without further lookups.
     */
    public class ViewHolder {
        private TextView txt_dd_idel_Owner;//租赁单位
        private TextView txt_dd_idel_SHDType;//机型
        private TextView txt_dd_idel_OuterDiameter;//管片外径
        private TextView txt_dd_idel_SHDName;
        private TextView txt_dd_idel_Location;//工作地点
        private TextView txt_dd_idel_ConstructionNum;//施工次数
        private TextView txt_dd_idel_ProductionDate;//生产日期
        private TextView txt_dd_idel_CumulativeMileage;//累计里程
        private TextView txt_dd_idel_ContactMan;//联系人
        private TextView txt_dd_idel_ContactPhone;//联系电话
        private TextView txt_dd_idel_ContactMan_gf;//工服联系人
        private TextView txt_dd_idel_ContactPhone_gf;//工服联系电话

    }

}
