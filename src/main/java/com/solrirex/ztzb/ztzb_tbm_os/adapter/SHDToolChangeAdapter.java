/*
 * Lists tool-change records for an SHD, inflating one of two row layouts per record depending on
 * whether any items are still unfinished. Completed records show id, begin and end dates; open
 * ones show id, begin date, completion rate and finished and unfinished counts. Rows are inflated
 * fresh on every call, so a recycled view never carries the other layout.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDToolChangeData;

import java.util.List;

public class SHDToolChangeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SHDToolChangeData.SHDToolChange> list_data;

    /**
     * The context is used only to obtain the inflater; list_data must be non-null for getCount.
     */
    public SHDToolChangeAdapter(Context context,List<SHDToolChangeData.SHDToolChange> list_data){
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SHDToolChangeData.SHDToolChange shdToolChange = (SHDToolChangeData.SHDToolChange)getItem(position);
        ViewHolder viewHolder;

        // An unfinished count of 0 marks the record as complete and selects the "ok" layout; any
        // other value, negative included, selects the "no" layout.
        if (shdToolChange.getUnfinished() == 0)
        {
            // 每次都重新加载布局，因此总是新建 ViewHolder
            convertView= inflater.inflate(R.layout.list_shdtoolchange_ok, parent, false);
            viewHolder=new ViewHolder();

            viewHolder.text_BeginDate_ok = (TextView)convertView.findViewById(R.id.text_BeginDate_ok);
            viewHolder.text_EndDate_ok = (TextView)convertView.findViewById(R.id.text_EndDate_ok);
            viewHolder.text_shdToolChange_id = (TextView)convertView.findViewById(R.id.text_shdToolChange_id);

            convertView.setTag(viewHolder);

            // Each value is concatenated with "" so setText gets text instead of treating an int
            // as a resource id.
            viewHolder.text_shdToolChange_id.setText(shdToolChange.getID()+"");
            viewHolder.text_BeginDate_ok.setText(shdToolChange.getBeginDate()+"");
            viewHolder.text_EndDate_ok.setText(shdToolChange.getEndDate()+"");
        }else {
            // The in-progress layout uses its own view ids, so the holder fields it fills differ
            // from the completed branch.
            convertView= inflater.inflate(R.layout.list_shdtoolchange_no, parent, false);
            viewHolder=new ViewHolder();

            viewHolder.text_shdToolChange_id = (TextView)convertView.findViewById(R.id.text_shdToolChange_id);
            viewHolder.text_BeginDate_no = (TextView)convertView.findViewById(R.id.text_BeginDate_no);
            viewHolder.text_EndDate_no = (TextView)convertView.findViewById(R.id.text_EndDate_no);
            viewHolder.text_CompletionRate_no = (TextView)convertView.findViewById(R.id.text_CompletionRate_no);
            viewHolder.text_Finished_no = (TextView)convertView.findViewById(R.id.text_Finished_no);
            viewHolder.text_Unfinished_no = (TextView)convertView.findViewById(R.id.text_Unfinished_no);

            convertView.setTag(viewHolder);

            viewHolder.text_shdToolChange_id.setText(shdToolChange.getID()+"");
            viewHolder.text_BeginDate_no.setText(shdToolChange.getBeginDate()+"");
            // The rate is shown with a percent sign appended, e.g. 75 becomes "75%".
            viewHolder.text_CompletionRate_no.setText(shdToolChange.getCompletionRate()+"%");
            viewHolder.text_Finished_no.setText(shdToolChange.getFinished()+"");
            viewHolder.text_Unfinished_no.setText(shdToolChange.getUnfinished()+"");
        }
        return convertView;
    }

    /**
     * Holds views for both layouts; each row fills only the fields of the layout it inflated, and
     * the others stay null.
     */
    public class ViewHolder
    {
        public TextView text_BeginDate_no;
        public TextView text_BeginDate_ok;
        public TextView text_EndDate_no;
        public TextView text_EndDate_ok;
        public TextView text_CompletionRate_no;
        public TextView text_Finished_no;
        public TextView text_Unfinished_no;
        public TextView text_shdToolChange_id;
    }

}
