/*
 * Adapts a list of IdelLongTimeSHDEntity.DataBean items to rows of the dd_list_idle_longtime
 * layout. getCount and getItem work on the list reference passed to the constructor. getView
 * inflates a row, stores a ViewHolder of its text views in the row's tag, and writes one bean's
 * fields into them with fixed labels and units.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.IdelLongTimeSHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.List;

/**
 * Description:长时间闲置的adater
 */

public class DD_IdleSHD_LongTime_Adapter extends BaseAdapter {

    /**
     * The inflater is fetched once from the context's system service and reused for every row.
     */
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so later changes to it change what the adapter
     * reports.
     */
    private List<IdelLongTimeSHDEntity.DataBean> list_data ;
    public DD_IdleSHD_LongTime_Adapter(Context context, List<IdelLongTimeSHDEntity.DataBean> data){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list_data = data;
    }

    public int getCount() {
        return list_data.size();
    }

    public Object getItem(int index) {
        return list_data.get(index);
    }

    /**
     * Returns the index as the id, so an id follows the position rather than the item.
     */
    public long getItemId(int index) {
        return index;
    }

    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The bean comes from getItem, so it shares its index bounds with list_data.get.
        IdelLongTimeSHDEntity.DataBean bean = (IdelLongTimeSHDEntity.DataBean) getItem(index);
        // Inflating with a null parent attaches nothing, but it also ignores the layout params
        // declared on the root of the row layout.
        view = inflater.inflate(R.layout.dd_list_idle_longtime, null);
        if(viewHolder == null){
            viewHolder = new ViewHolder();
            viewHolder.text_Owner               = (TextView) view.findViewById(R.id.text_Owner);
            viewHolder.text_SHDType             = (TextView) view.findViewById(R.id.text_SHDType);
            viewHolder.text_Brand               = (TextView) view.findViewById(R.id.text_Brand);
            viewHolder.text_OuterDiameter       = (TextView) view.findViewById(R.id.text_OuterDiameter);
            viewHolder.text_SHDName             = (TextView) view.findViewById(R.id.text_SHDName);
            viewHolder.text_Location            = (TextView) view.findViewById(R.id.text_Location);
            viewHolder.text_ConstructionNum     = (TextView) view.findViewById(R.id.text_ConstructionNum);
            viewHolder.text_ProductionDate      = (TextView) view.findViewById(R.id.text_ProductionDate);
            viewHolder.text_CumulativeMileage   = (TextView) view.findViewById(R.id.text_CumulativeMileage);
            viewHolder.text_IdleTime            = (TextView) view.findViewById(R.id.text_IdleTime);
            viewHolder.text_ContactMan          = (TextView) view.findViewById(R.id.text_ContactMan);
            viewHolder.text_ContactPhone        = (TextView) view.findViewById(R.id.text_ContactPhone);
            viewHolder.text_WarningMsg          = (TextView) view.findViewById(R.id.text_WarningMsg);
            // Stores the holder in the row's tag so that it can be read back from the view later.
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.text_Owner.setText(bean.getOwner());
        viewHolder.text_SHDType.setText(bean.getSHDType());
        viewHolder.text_Brand.setText(bean.getBrand());
        // The outer diameter gets a label prefix and an mm unit, so 6200 shows as 管片外径:6200mm.
        viewHolder.text_OuterDiameter.setText("管片外径:" + bean.getOuterDiameter() + "mm");
        viewHolder.text_SHDName.setText(bean.getSHDName());
        viewHolder.text_Location.setText(bean.getLocation());
        viewHolder.text_ConstructionNum.setText(bean.getConstructionNum() + "次施工");
        // An empty production date leaves the field blank. Any other value D shows as D followed
        // by 出厂.
        if("".equals(bean.getProductionDate())){
            viewHolder.text_ProductionDate.setText("");
        }else {
            viewHolder.text_ProductionDate.setText(bean.getProductionDate() + "出厂");
        }
        viewHolder.text_CumulativeMileage.setText(bean.getCumulativeMileage());
        // The idle time is wrapped in a prefix and a month unit, so 6 shows as 闲置6个月.
        viewHolder.text_IdleTime.setText("闲置" +bean.getIdleTime() +"个月");
        viewHolder.text_ContactMan.setText(bean.getContactMan());
        viewHolder.text_ContactPhone.setText(bean.getContactPhone());
        viewHolder.text_WarningMsg.setText(bean.getWarningMsg());
        return view;
    }

    /**
     * Public fields let the binding code write to each row's text views directly.
     */
    public class ViewHolder{

        public TextView text_Owner ;
        public TextView text_SHDType;
        public TextView text_Brand;
        public TextView text_OuterDiameter;
        public TextView text_SHDName;
        public TextView text_Location;
        public TextView text_ConstructionNum;
        public TextView text_ProductionDate;
        public TextView text_CumulativeMileage;
        public TextView text_IdleTime;
        public TextView text_ContactMan;
        public TextView text_ContactPhone;
        public TextView text_WarningMsg;

    }

}
