/*
 * Binds a list of idle unit-price entries to a list view, one row per entry with a title, a
 * type-and-diameter line and a per-meter price. The list is kept by reference as given, and
 * getCount, getItem and getView all index into it, so the caller must pass a non-null list.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.IdlePriceEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

public class DD_Idle_PriceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<IdlePriceEntity.DataBean.UnitPriceBean> list_data;

    public DD_Idle_PriceAdapter(Context context, List<IdlePriceEntity.DataBean.UnitPriceBean> list_data) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list_data = list_data;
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
        // Row ids are plain positions, so an id follows the slot rather than the entry if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IdlePriceEntity.DataBean.UnitPriceBean data = (IdlePriceEntity.DataBean.UnitPriceBean) getItem(position);
        // Each call inflates a new row and does not reuse convertView; holder starts null, so the
        // lookup branch always runs and the else branch is not reached.
        convertView = inflater.inflate(R.layout.dd_list_idle_price, null);
        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.text_Title = convertView.findViewById(R.id.text_Title);
            holder.text_SHDType = convertView.findViewById(R.id.text_SHDType);
            holder.text_UnitPrice = convertView.findViewById(R.id.text_UnitPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text_Title.setText(data.getTitle());
        // Type and outer diameter share one text view, separated by two spaces.
        holder.text_SHDType.setText(data.getSHDType() + "  " + data.getOuterDiameter());
        // A unit price of 120, for example, shows as RMB  120/米.
        holder.text_UnitPrice.setText("RMB  " + data.getUnitPrice() + "/米");
        return convertView;
    }

    public class ViewHolder {
        private TextView text_Title;
        private TextView text_SHDType;
        private TextView text_UnitPrice;
    }
}
