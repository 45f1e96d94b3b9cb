/*
 * Binds a list of Shield_Ledger_Entity.Data records to list rows. Each getView call inflates a
 * fresh row, collects its widgets in a ViewHolder, and fills them from the record at that
 * position, adding unit suffixes and labels. Both phone fields are underlined and, when tapped,
 * dial their own displayed text through an ACTION_CALL intent, with a toast if the call cannot
 * start. A non-empty warning turns red and shows an icon. The status code picks the badge text and
 * colour, and codes 2 and 3 also hide the out-of-hole plan block.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.Shield_Ledger_Entity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

/**
 * DD_地图页面单条信息Adapter
 */
public class DD_Map_Adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Held by reference from the constructor; getCount and getItem read it directly, so it must be
     * non-null.
     */
    private List<Shield_Ledger_Entity.Data> dataList;

    public DD_Map_Adapter(Context context, List<Shield_Ledger_Entity.Data> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Shield_Ledger_Entity.Data getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids do not stay fixed when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is replaced, so each row
        // starts from the layout's defaults. Status 1, for example, never sets layout_dd_outplan
        // visible and keeps its laid-out visibility.
        view = mInflater.inflate(R.layout.list_dd_map_shd, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_map_Owner = (TextView) view.findViewById(R.id.txt_map_Owner);
            holder.txt_map_OuterDiameter = (TextView) view.findViewById(R.id.txt_map_OuterDiameter);
            holder.txt_map_SHDType = (TextView) view.findViewById(R.id.txt_map_SHDType);
            holder.txt_map_SHDName = (TextView) view.findViewById(R.id.txt_map_SHDName);
            holder.txt_map_ProductionDate = (TextView) view.findViewById(R.id.txt_map_ProductionDate);
            holder.txt_map_OriginalValue = (TextView) view.findViewById(R.id.txt_map_OriginalValue);
            holder.txt_map_CumulativeMileage = (TextView) view.findViewById(R.id.txt_map_CumulativeMileage);
            holder.txt_map_CurrentCircle = (TextView) view.findViewById(R.id.txt_map_CurrentCircle);
            holder.txt_map_TotalCircle = (TextView) view.findViewById(R.id.txt_map_TotalCircle);
            holder.txt_map_CompleteRatio = (TextView) view.findViewById(R.id.txt_map_CompleteRatio);
            holder.txt_map_OutHoleDate = (TextView) view.findViewById(R.id.txt_map_OutHoleDate);
            holder.txt_map_OutHolePlan = (TextView) view.findViewById(R.id.txt_map_OutHolePlan);
            holder.txt_map_status = (TextView) view.findViewById(R.id.txt_map_status);
            holder.txt_dd_count_sg = (TextView) view.findViewById(R.id.txt_dd_count_sg);
            holder.txt_dd_WarningMsg = (TextView) view.findViewById(R.id.txt_dd_WarningMsg);
            holder.img_dd_WarningMsg = (ImageView) view.findViewById(R.id.img_dd_WarningMsg);
            holder.layout_dd_outplan = (LinearLayout) view.findViewById(R.id.layout_dd_outplan);
            holder.txt_dd_demand_contact = (TextView) view.findViewById(R.id.txt_dd_demand_contact);
            holder.txt_dd_demand_phone = (TextView) view.findViewById(R.id.txt_dd_demand_phone);
            holder.txt_dd_contact_gf = (TextView) view.findViewById(R.id.txt_dd_contact_gf);
            holder.txt_dd_phone_gf = (TextView) view.findViewById(R.id.txt_dd_phone_gf);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txt_map_Owner.setText(getItem(i).getOwner());
        // Appends the unit, so an outer diameter of 6250 reads "6250mm".
        holder.txt_map_OuterDiameter.setText(getItem(i).getOuterDiameter() + "mm");
        holder.txt_map_SHDType.setText(getItem(i).getSHDType());
        holder.txt_map_SHDName.setText(getItem(i).getSHDName());
        // An empty production date leaves the field with the layout's default text; otherwise the
        // date gets the factory suffix.
        if (!getItem(i).getProductionDate().equals("")) {
            holder.txt_map_ProductionDate.setText(getItem(i).getProductionDate() + "出厂");
        }
        holder.txt_map_OriginalValue.setText("原值:" + getItem(i).getOriginalValue());
        holder.txt_map_CumulativeMileage.setText(getItem(i).getCumulativeMileage());
        // Current and total ring counts are split over two views, so 120 and 800 read "120" and
        // "/800环". The empty-string prefix turns the number into text, because setText(int) would
        // treat an int as a resource id.
        holder.txt_map_CurrentCircle.setText("" + getItem(i).getCurrentCircle());
        holder.txt_map_TotalCircle.setText("/" + getItem(i).getTotalCircle() + "环");
        holder.txt_map_CompleteRatio.setText(getItem(i).getCompleteRatio() + "%");
        holder.txt_map_OutHoleDate.setText("预计出洞:" + getItem(i).getOutHoleDate());
        holder.txt_map_OutHolePlan.setText("出洞后计划:" + getItem(i).getOutHolePlan());
        // A construction count of 3 reads "3次施工".
        holder.txt_dd_count_sg.setText(getItem(i).getConstructionNum() + "次施工");
        holder.txt_dd_demand_contact.setText(getItem(i).getContactMan());
        holder.txt_dd_demand_phone.setText(getItem(i).getContactPhone());
        // Underlines the number to mark it as tappable; setFlags replaces the paint's existing
        // flags with this single flag.
        holder.txt_dd_demand_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The listener reads the number from the clicked view at tap time, so it dials whatever
        // text that view shows.
        holder.txt_dd_demand_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_CALL places the call directly and needs call permission. Any
                    // exception from starting it, such as a SecurityException or no app to handle
                    // it, ends in the failure toast instead of a crash.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ((TextView) view).getText()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "对不起，自动拨号失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.txt_dd_contact_gf.setText(getItem(i).getContactMan_gongfu());
        holder.txt_dd_phone_gf.setText(getItem(i).getContactMan_gongfu_Phone());
        holder.txt_dd_phone_gf.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Dials the second contact's number in the same way as the demand phone above.
        holder.txt_dd_phone_gf.setOnClickListener(new View.OnClickListener() {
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

        // Only a non-empty warning sets the text, recolours it and shows the icon; otherwise the
        // row keeps the layout defaults.
        if (!getItem(i).getWarningMsg().equals("")) {
            holder.txt_dd_WarningMsg.setText(getItem(i).getWarningMsg());
            holder.txt_dd_WarningMsg.setTextColor(context.getResources().getColor(R.color.red_app));
            holder.img_dd_WarningMsg.setBackgroundResource(R.drawable.dd_waring);
        }
        // Codes other than 1, 2 and 3 match no case and leave the badge as laid out. Codes 2 and 3
        // hide the plan block with INVISIBLE, so it still takes up its space.
        switch (getItem(i).getStatus()) {
            case 1:
                holder.txt_map_status.setText("在用");
                holder.txt_map_status.setBackgroundResource(R.drawable.shape_green);
                break;
            case 2:
                holder.txt_map_status.setText("待租");
                holder.txt_map_status.setBackgroundResource(R.drawable.shape_button_orange);
                holder.layout_dd_outplan.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.txt_map_status.setText("维保");
                holder.txt_map_status.setBackgroundResource(R.drawable.shape_button_red);
                holder.layout_dd_outplan.setVisibility(View.INVISIBLE);
                break;
        }
        return view;
    }

    /**
     * Widget references for one row, filled right after inflation in getView.
     */
    public class ViewHolder {
        private TextView txt_map_Owner;
        private TextView txt_map_OuterDiameter;
        private TextView txt_map_SHDType;
        private TextView txt_map_SHDName;
        private TextView txt_map_ProductionDate;
        private TextView txt_map_OriginalValue;
        private TextView txt_map_CumulativeMileage;
        private TextView txt_map_CurrentCircle;
        private TextView txt_map_TotalCircle;
        private TextView txt_map_CompleteRatio;
        private TextView txt_map_OutHoleDate;
        private TextView txt_map_OutHolePlan;
        private TextView txt_map_status;
        private TextView txt_dd_count_sg;
        private TextView txt_dd_WarningMsg;
        private ImageView img_dd_WarningMsg;
        private LinearLayout layout_dd_outplan;
        private TextView txt_dd_demand_contact;
        private TextView txt_dd_demand_phone;
        private TextView txt_dd_contact_gf;
        private TextView txt_dd_phone_gf;

    }
}
