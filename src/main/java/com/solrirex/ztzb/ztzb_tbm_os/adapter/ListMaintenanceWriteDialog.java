/*
 * Shows the machine names from an SHDEntity's data list, one list_setdialog_item row per entry.
 * getCount checks only the entity for null and then reads getData().size(), so a non-null entity
 * needs a non-null data list. addList swaps the entity reference without notifying the view.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDEntity;

public class ListMaintenanceWriteDialog extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private SHDEntity shdEntity;
    private Context context;

    public ListMaintenanceWriteDialog(Context context, SHDEntity shdEntity) {
        this.context = context;
        this.shdEntity = shdEntity;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole entity; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void addList(SHDEntity shdEntity){
        this.shdEntity=shdEntity;
    }

    @Override
    public int getCount() {
        return shdEntity == null ? 0 : shdEntity.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns an SHDEntity.Data element, which getView casts back; there is no bounds check on
        // position.
        return shdEntity.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated every time, so a new holder is always built
        convertView = layoutInflater.inflate(R.layout.list_setdialog_item, null);

        ViewHolder holder = null;
        if (holder == null) {
            holder = new ViewHolder();
            holder.btn_MachineName = (TextView) convertView.findViewById(R.id.btn_MachineName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SHDEntity.Data item = (SHDEntity.Data) getItem(position);
        holder.btn_MachineName.setText(item.getMachineName());
        // Logs each bound machine name at debug level under the tag "test2".
        Log.d("test2", item.getMachineName());
        return convertView;
    }

    public class ViewHolder {
        public TextView btn_MachineName;
    }

}
