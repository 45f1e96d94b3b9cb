/*
 * Fills each list row for a dispatch entry with its number, date, machine type and diameter, up to
 * two dispatched-machine slots, rental and project details, a system message and a score icon.
 * Every field is read through getItem(position) from the list given to the two-argument
 * constructor. The one-argument constructor leaves both the list and the inflater null, so
 * getCount reports zero rows. How many slots show follows getSHDNum, while their contents come
 * from getDispatchSHD, so that list must hold at least as many entries as the count, up to two.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.OverviewData;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

public class DD_Main_Disptch_CommandAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<OverviewData.DataBean.WaitDispatchBean> dataList;
    private Context context;

    /**
     * Leaves mInflater and dataList null; getCount then returns 0, so a list view asks for no rows
     * and getView, which needs mInflater, is not called.
     */
    public DD_Main_Disptch_CommandAdapter(Context context) {
        this.context = context;
    }

    public DD_Main_Disptch_CommandAdapter(Context context, List<OverviewData.DataBean.WaitDispatchBean> dataList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public OverviewData.DataBean.WaitDispatchBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored; holder is always null
        // below, so every view is looked up afresh and the tag set on the row is never read back
        // here.
        convertView = mInflater.inflate(R.layout.dd_list_main_disptch_command, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_dd_DispatchNo = convertView.findViewById(R.id.txt_dd_DispatchNo);
            holder.txt_dd_Date = convertView.findViewById(R.id.txt_dd_Date);
            holder.txt_dd_SHDType = convertView.findViewById(R.id.txt_dd_SHDType);
            holder.txt_dd_OuterDiameter = convertView.findViewById(R.id.txt_dd_OuterDiameter);
            holder.txt_dd_Owner1 = convertView.findViewById(R.id.txt_dd_Owner1);
            holder.txt_dd_Type1 = convertView.findViewById(R.id.txt_dd_Type1);
            holder.txt_dd_SHDLocation1 = convertView.findViewById(R.id.txt_dd_SHDLocation1);
            holder.txt_dd_UnitPrice1 = convertView.findViewById(R.id.txt_dd_UnitPrice1);
            holder.txt_dd_Owner2 = convertView.findViewById(R.id.txt_dd_Owner2);
            holder.txt_dd_Type2 = convertView.findViewById(R.id.txt_dd_Type2);
            holder.txt_dd_SHDLocation2 = convertView.findViewById(R.id.txt_dd_SHDLocation2);
            holder.txt_dd_UnitPrice2 = convertView.findViewById(R.id.txt_dd_UnitPrice2);

            holder.txt_dd_SHDNum = convertView.findViewById(R.id.txt_dd_SHDNum);
            holder.txt_dd_RentCompany = convertView.findViewById(R.id.txt_dd_RentCompany);
            holder.txt_dd_EntryTime = convertView.findViewById(R.id.txt_dd_EntryTime);
            holder.txt_dd_ProjectLocation = convertView.findViewById(R.id.txt_dd_ProjectLocation);
            holder.txt_dd_ProjectMileage = convertView.findViewById(R.id.txt_dd_ProjectMileage);
            holder.txt_dd_RentPrice = convertView.findViewById(R.id.txt_dd_RentPrice);
            holder.txt_dd_ContactMan = convertView.findViewById(R.id.txt_dd_ContactMan);

            holder.txt_dd_Remark = convertView.findViewById(R.id.txt_dd_Remark);
            holder.btn_dd_agree = convertView.findViewById(R.id.btn_dd_agree);
            holder.btn_dd_refuse = convertView.findViewById(R.id.btn_dd_refuse);
            holder.layout_dd_dispatch1_1 = convertView.findViewById(R.id.layout_dd_dispatch1_1);
            holder.layout_dd_dispatch1_2 = convertView.findViewById(R.id.layout_dd_dispatch1_2);
            holder.layout_dd_dispatch2_1 = convertView.findViewById(R.id.layout_dd_dispatch2_1);
            holder.layout_dd_dispatch2_2 = convertView.findViewById(R.id.layout_dd_dispatch2_2);

            holder.txt_dd_sys_say = convertView.findViewById(R.id.txt_dd_sys_say);
            holder.txt_dd_score = convertView.findViewById(R.id.txt_dd_score);
            holder.img_dd_score = convertView.findViewById(R.id.img_dd_score);
            holder.img_dd_ContactPhone = convertView.findViewById(R.id.img_dd_ContactPhone);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns the number into text, because a bare int passed
        // to setText would be taken as a string resource id.
        holder.txt_dd_DispatchNo.setText(getItem(position).getDispatchNo() + "");
        holder.txt_dd_Date.setText(getItem(position).getDate());
        holder.txt_dd_SHDType.setText(getItem(position).getSHDType());
        holder.txt_dd_OuterDiameter.setText(getItem(position).getOuterDiameter());
        // Slot one appears only when getSHDNum is at least 1, and slot two only when it is at
        // least 2. With a count of 1, slot one is filled from getDispatchSHD().get(0) and both
        // slot-two layouts are set to GONE. Counts above 2 still show just two slots.
        if (getItem(position).getSHDNum()>0){
            holder.layout_dd_dispatch1_1.setVisibility(View.VISIBLE);
            holder.layout_dd_dispatch1_2.setVisibility(View.VISIBLE);
            holder.txt_dd_Owner1.setText(getItem(position).getDispatchSHD().get(0).getOwner());
            String type = getItem(position).getDispatchSHD().get(0).getType();
            // equals is called on the type, so it must not be null. A type equal to the fixed
            // literal gets a red background on its label, and any other value gets a green one.
            if (type.equals("\u6fb6\ufffd")) {
                holder.txt_dd_Type1.setBackgroundResource(R.drawable.shape_button_red);
            } else {
                holder.txt_dd_Type1.setBackgroundResource(R.drawable.shape_button_green);
            }
            holder.txt_dd_Type1.setText(type);
            holder.txt_dd_SHDLocation1.setText(getItem(position).getDispatchSHD().get(0).getSHDLocation());
            holder.txt_dd_UnitPrice1.setText(getItem(position).getDispatchSHD().get(0).getUnitPrice());
        }else {
            // Hiding both layouts removes the whole first slot from the row, and its text views
            // keep whatever the layout defines.
            holder.layout_dd_dispatch1_1.setVisibility(View.GONE);
            holder.layout_dd_dispatch1_2.setVisibility(View.GONE);
        }
        if (getItem(position).getSHDNum()>1){
            holder.layout_dd_dispatch2_1.setVisibility(View.VISIBLE);
            holder.layout_dd_dispatch2_2.setVisibility(View.VISIBLE);
            holder.txt_dd_Owner2.setText(getItem(position).getDispatchSHD().get(1).getOwner());
            String type = getItem(position).getDispatchSHD().get(1).getType();
            // The second entry follows the same red-or-green rule as the first slot.
            if (type.equals("\u6fb6\ufffd")) {
                holder.txt_dd_Type2.setBackgroundResource(R.drawable.shape_button_red);
            } else {
                holder.txt_dd_Type2.setBackgroundResource(R.drawable.shape_button_green);
            }
            holder.txt_dd_Type2.setText(type);
            holder.txt_dd_SHDLocation2.setText(getItem(position).getDispatchSHD().get(1).getSHDLocation());
            holder.txt_dd_UnitPrice2.setText(getItem(position).getDispatchSHD().get(1).getUnitPrice());
        }else {
            holder.layout_dd_dispatch2_1.setVisibility(View.GONE);
            holder.layout_dd_dispatch2_2.setVisibility(View.GONE);
        }

        // Shows the raw count, which can be larger than the two slots drawn above.
        holder.txt_dd_SHDNum.setText(getItem(position).getSHDNum() + "");
        holder.txt_dd_RentCompany.setText(getItem(position).getRentCompany());
        holder.txt_dd_EntryTime.setText(getItem(position).getEntryTime());
        holder.txt_dd_ProjectLocation.setText(getItem(position).getProjectLocation());
        holder.txt_dd_ProjectMileage.setText(getItem(position).getProjectMileage());
        holder.txt_dd_RentPrice.setText(getItem(position).getRentPrice());
        holder.txt_dd_ContactMan.setText(getItem(position).getContactMan());
        holder.txt_dd_Remark.setText(getItem(position).getRemark());

        // The contact phone is not displayed; it is attached as the image view's tag, so code
        // handling that image can read it back with getTag().
        holder.img_dd_ContactPhone.setTag(getItem(position).getContactPhone());

        holder.txt_dd_sys_say.setText(getItem(position).getSystemMsg());
        // The score is turned into text the same way as the dispatch number, so setText does not
        // take it as a resource id.
        holder.txt_dd_score.setText(getItem(position).getScore() + "");
        // Only a score level of exactly 1 gets the good icon; every other level, including 0 or
        // negative values, gets the ng icon.
        if (getItem(position).getScoreLevel() == 1) {
            holder.img_dd_score.setImageResource(R.drawable.dd_good);
        } else {
            holder.img_dd_score.setImageResource(R.drawable.dd_ng);
        }


        return convertView;
    }

    /**
     * Caches one row's views; a new one is created for each inflated row and stored as that row's
     * tag.
     */
    public class ViewHolder {
        private TextView txt_dd_DispatchNo;
        private TextView txt_dd_Date;
        private TextView txt_dd_SHDType;
        private TextView txt_dd_OuterDiameter;
        private TextView txt_dd_Owner1;
        private TextView txt_dd_Type1;
        private TextView txt_dd_SHDLocation1;
        private TextView txt_dd_UnitPrice1;
        private TextView txt_dd_Owner2;
        private TextView txt_dd_Type2;
        private TextView txt_dd_SHDLocation2;
        private TextView txt_dd_UnitPrice2;

        private TextView txt_dd_SHDNum;
        private TextView txt_dd_RentCompany;
        private TextView txt_dd_EntryTime;
        private TextView txt_dd_ProjectLocation;
        private TextView txt_dd_ProjectMileage;
        private TextView txt_dd_RentPrice;
        private TextView txt_dd_ContactMan;
        private TextView txt_dd_ContactCompany;
        private TextView txt_dd_Remark;
        private Button btn_dd_agree;
        private Button btn_dd_refuse;
        private LinearLayout layout_dd_dispatch1_1;
        private LinearLayout layout_dd_dispatch1_2;
        private LinearLayout layout_dd_dispatch2_1;
        private LinearLayout layout_dd_dispatch2_2;

        private TextView txt_dd_sys_say;
        private TextView txt_dd_score;
        private ImageView img_dd_score;

        private ImageView img_dd_ContactPhone;

    }
}
