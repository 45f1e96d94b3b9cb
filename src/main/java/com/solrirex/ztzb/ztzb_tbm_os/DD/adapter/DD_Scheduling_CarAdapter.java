/*
 * Shows a selectable list of shield machines (ShopCar entries), one per row: number, a
 * colour-coded status badge, type, diameter, owner, location, ring progress, contacts and any
 * warning. Tapping a row's selection icon flips the entry's select flag, adds or removes its
 * SHD_ID and row index in shdIDList and positionList, and sends DD_Scheduling_CarFragement.handler
 * a message with what = 4 and the new selection count. The select flag lives on the entries in
 * mData, so a redrawn row shows the same state. The type passed in decides whether the selection
 * icon is shown.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.activity.DD_Scheduling_CarFragement;
import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.DD_SHD_ShopCarEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.List;

public class DD_Scheduling_CarAdapter extends BaseAdapter {
    /**
     * The list passed to the constructor, also read through this public field; it must not be null
     * because getCount calls size() on it.
     */
    public List<DD_SHD_ShopCarEntity.ShopCar> mData;
    private Context mContext;
    /**
     * One of the ActivityType values; 2 hides the selection icon in each row.
     */
    private int type;



    private String str_position = "";



    /**
     * Values for the constructor's type argument, naming the screen that hosts the list.
     */
    public static class ActivityType {
        public static final int DD_Scheduling_CarFragement = 1;
        public static final int DD_DispatchCar_Step2_Activity = 2;
    }

    /**
     * SHD_IDs of the selected machines, in the order they were picked; added and removed together
     * with positionList by the icon's click listener.
     */
    public ArrayList<Integer> shdIDList = new ArrayList<>();//盾构机的ID集合
    /**
     * Row indexes of the selected machines, kept in the same order as shdIDList.
     */
    public ArrayList<Integer> positionList = new ArrayList<>();//盾构机的positon集合



    public DD_Scheduling_CarAdapter(List<DD_SHD_ShopCarEntity.ShopCar> data, Context mContext, int type) {
        super();
        this.mData = data;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Inflating against parent without attaching gives the row layout params from the list
        // while leaving the attach to the ListView.
        View root = LayoutInflater.from(mContext).inflate(
                R.layout.dd_scheduling_car_item, parent,
                false);
        final int index = position;
        final DD_SHD_ShopCarEntity.ShopCar item = mData.get(position);
        TextView shd_no = root.findViewById(R.id.shd_no);
        TextView shd_status = root.findViewById(R.id.shd_status);
        TextView shd_type = root.findViewById(R.id.shd_type);
        TextView txt_gpwj = root.findViewById(R.id.txt_gpwj);
        TextView txt_company_name = root.findViewById(R.id.txt_company_name);
        TextView shd_name = root.findViewById(R.id.shd_name);
        TextView build_no = root.findViewById(R.id.build_no);
        TextView address = root.findViewById(R.id.address);
        TextView textView13 = root.findViewById(R.id.textView13);
        TextView total_mile = root.findViewById(R.id.total_mile);
        TextView currentuser = root.findViewById(R.id.currentuser);
        TextView shd_price = root.findViewById(R.id.shd_price);
        TextView currentcircle = root.findViewById(R.id.currentcircle);
        TextView totalcircle = root.findViewById(R.id.totalcircle);
        TextView completeratio = root.findViewById(R.id.completeratio);
        TextView contact_man = root.findViewById(R.id.contact_man);
        TextView Outhole_time = root.findViewById(R.id.Outhole_time);
        TextView outhole_plan = root.findViewById(R.id.outhole_plan);
        TextView warning_msg = root.findViewById(R.id.warning_msg);
        LinearLayout layout_four = root.findViewById(R.id.layout_four);
        ImageView img_dd_WarningMsg = root.findViewById(R.id.img_dd_WarningMsg);//显示报警信息
        TextView txt_dd_WarningMsg = root.findViewById(R.id.txt_dd_WarningMsg);
        final ImageView img_is_select = (ImageView) root.findViewById(R.id.img_is_select);//是否被选择
        TextView txt_dd_ConstructionNum=(TextView) root.findViewById(R.id.txt_dd_ConstructionNum);//施工的次数
        // With type 2 (DD_DispatchCar_Step2_Activity) the icon is gone, so its click listener
        // below cannot be reached.
        if (this.type == 2)
            img_is_select.setVisibility(View.GONE);
        img_is_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // Toggles on the entry's stored flag, not on the icon's look. Selecting adds the
                // ID and index; deselecting removes them.
                if (mData.get(index).isSelect() == false) {
                    v.setBackgroundResource(R.drawable.dd_scheduling_selected);
                    mData.get(index).setSelect(true);
                    shdIDList.add(mData.get(index).getSHD_ID());//整形ID
                    positionList.add(index);

                    // obj carries the new selected count as a boxed Integer. Picking two rows in a
                    // row sends 1 and then 2.
                    msg.obj = (int) shdIDList.size();
                    msg.what = 4;
                    DD_Scheduling_CarFragement.handler.sendMessage(msg);
                } else {
                    v.setBackgroundResource(R.drawable.dd_scheduling_no_select);
                    mData.get(index).setSelect(false);
                    // Boxing with Integer.valueOf makes these calls remove(Object), dropping the
                    // matching value instead of treating it as a list index.
                    shdIDList.remove(Integer.valueOf(mData.get(index).getSHD_ID()));
                    positionList.remove(Integer.valueOf(index));
                    msg.obj = (int) shdIDList.size();
                    msg.what = 4;
                    DD_Scheduling_CarFragement.handler.sendMessage(msg);
                }
            }
        });
        shd_no.setText(item.getSHDNo());
        // Status codes: 0 blank on white; 1 "在用" (in use) green, which also shows layout_four; 2
        // "可租" (for rent) orange; 3 "维保" (maintenance) orange; 4 "封存" (sealed) red. Any other
        // value keeps the layout's defaults.
        if (item.getStatus() == 0) {
            shd_status.setText("");
            shd_status.setBackgroundResource(R.color.white);
        } else if (item.getStatus() == 1) {
            shd_status.setText("在用");
            shd_status.setBackgroundResource(R.drawable.shape_button_green);
            layout_four.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            shd_status.setText("可租");
            shd_status.setBackgroundResource(R.drawable.shape_button_orange);
        } else if (item.getStatus() == 3) {
            shd_status.setText("维保");
            shd_status.setBackgroundResource(R.drawable.shape_button_orange);
        } else if (item.getStatus() == 4) {
            shd_status.setText("封存");
            shd_status.setBackgroundResource(R.drawable.shape_button_red);
        }
        shd_type.setText(item.getSHDType());
        txt_gpwj.setText(item.getOuterDiameter() + "mm");
        txt_company_name.setText(item.getOwner());
        shd_name.setText(item.getSHDName());
        // Concatenating with "" turns the number into text, because setText(int) would treat it as
        // a string resource id.
        build_no.setText(""+item.getConstructionNum());
        address.setText(item.getLocation());
        // trim() makes a blank date show as "-"; otherwise " 出厂" (left the factory) is appended.
        // The date must not be null here.
        if ("".equals(item.getProductionDate().trim())) {
            textView13.setText("-");
        } else {
            textView13.setText(item.getProductionDate() + " 出厂");
        }
        total_mile.setText(item.getCumulativeMileage());
        currentuser.setText(item.getCurrentUser());
        // A blank original value leaves the price empty; otherwise "万" (ten thousand) is appended,
        // so "850" reads "850万".
        if ("".equals(item.getOriginalValue().trim())) {
            shd_price.setText("");
        } else {
            shd_price.setText(item.getOriginalValue() + "万");
        }
        currentcircle.setText(""+item.getCurrentCircle());
        // Together with currentcircle this reads as progress: current 350 and total 1200 show
        // "350" and "/1200环" (rings).
        totalcircle.setText("/" + item.getTotalCircle() + "环");
        completeratio.setText(item.getCompleteRatio() + "%");
        contact_man.setText(item.getContactMan());
        Outhole_time.setText(item.getOutHoleDate());
        outhole_plan.setText(item.getOutHolePlan());
        warning_msg.setText(item.getWarningMsg());//显示报警信息

        // Sets the icon again from the stored flag on every redraw, because each call builds a new
        // row.
        if (item.isSelect()) {
            img_is_select.setBackgroundResource(R.drawable.dd_scheduling_selected);
        } else {
            img_is_select.setBackgroundResource(R.drawable.dd_scheduling_no_select);
        }

        // The warning icon and text appear only for a non-null, non-empty message. INVISIBLE keeps
        // their space so row heights stay the same.
        if(item.getWarningMsg()!=null && !item.getWarningMsg().equals("")){
            img_dd_WarningMsg.setVisibility(View.VISIBLE);
            txt_dd_WarningMsg.setVisibility(View.VISIBLE);
            txt_dd_WarningMsg.setText(item.getWarningMsg());
        }else{
            img_dd_WarningMsg.setVisibility(View.INVISIBLE);
            txt_dd_WarningMsg.setVisibility(View.INVISIBLE);
        }
        txt_dd_ConstructionNum.setText(item.getConstructionNum()+"次施工");
        return root;
    }



}
