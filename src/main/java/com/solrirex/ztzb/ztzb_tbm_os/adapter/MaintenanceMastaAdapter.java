/*
 * Backs a ListView of department maintenance summaries. Each row shows the department name, weekly
 * and monthly counts, the latest maintenance message, and a five-bar health rating. Counts at or
 * below zero are highlighted, and an empty message is replaced by a red placeholder. Every row is
 * inflated fresh, so these highlights never carry over to another row.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceMastaRecord;

import java.util.List;

public class MaintenanceMastaAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Context context;
    private List<MaintenanceMastaRecord.Data> data;

    /**
     * This is the only constructor, so the inflater is always set before getView runs.
     */
    public MaintenanceMastaAdapter(Context context, List<MaintenanceMastaRecord.Data> data)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data =data;
    }
    /**
     * Replaces the list reference; notifyDataSetChanged is needed for the ListView to redraw.
     */
    public void addList(List<MaintenanceMastaRecord.Data> data)
    {
        this.data = data;
    }
    @Override
    public int getCount()
    {
        // Unlike getCount in the other adapters, this one does not guard against null, so the list
        // must be non-null before the ListView asks for a count.
        return data.size();
    }


    @Override
    public MaintenanceMastaRecord.Data getItem(int position)
    {
        return data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    //这个方法就是显示ListView每一个行内容的，position对应哪一个行。
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // 每次都重新创建行视图，不复用 convertView
        View view = inflater.inflate(R.layout.list_maintenance_main, null);
        ViewHolder holder = new ViewHolder();
        holder.txt_DepartName = (TextView)view.findViewById(R.id.txt_DepartName);

        holder.txt_WeekNum = (TextView)view.findViewById(R.id.txt_WeekNum);
        holder.txt_MonthNum= (TextView)view.findViewById(R.id.txt_MonthNum);
        holder.txt_MaintenanceMsg = (TextView)view.findViewById(R.id.txt_MaintenanceMsg);
        holder.img_ratingbar1 =(ImageView)view.findViewById(R.id.img_ratingbar1);
        holder.img_ratingbar2 =(ImageView)view.findViewById(R.id.img_ratingbar2);
        holder.img_ratingbar3 =(ImageView)view.findViewById(R.id.img_ratingbar3);
        holder.img_ratingbar4 =(ImageView)view.findViewById(R.id.img_ratingbar4);
        holder.img_ratingbar5 =(ImageView)view.findViewById(R.id.img_ratingbar5);
        view.setTag(holder);
        holder.txt_DepartName.setText(getItem(position).getDepartName());
        holder.txt_WeekNum.setText("" + getItem(position).getWeekNum());
        // A weekly count of zero or less gets the orange background with white text; a positive
        // count keeps the layout's styling.
        if (getItem(position).getWeekNum() <= 0){
            holder.txt_WeekNum.setBackgroundResource(R.drawable.shape_button_orange);
            holder.txt_WeekNum.setTextColor(Color.WHITE);
        }
        holder.txt_MonthNum.setText(""+getItem(position).getMonthNum());
        // A monthly count of zero or less uses the red background, setting it apart from the
        // weekly warning.
        if (getItem(position).getMonthNum() <= 0){
            holder.txt_MonthNum.setBackgroundResource(R.drawable.shape_button_red);
            holder.txt_MonthNum.setTextColor(Color.WHITE);
        }
        // The message must be non-null here. An empty string shows the red "无维保记录" placeholder
        // instead.
        if (getItem(position).getMaintenanceMsg().equals("")){
            holder.txt_MaintenanceMsg.setText("无维保记录");
            holder.txt_MaintenanceMsg.setTextColor(Color.RED);
        }else {
            holder.txt_MaintenanceMsg.setText(getItem(position).getMaintenanceMsg());
        }
        // The bars fill cumulatively: a score of 3 sets bars 1 to 3 to bar1 and leaves bars 4 and
        // 5 at their layout image. Scores of 5 or more fill all five bars, and scores of 0 or less
        // fill none.
        int health = getItem(position).getAverageScore();
        if (health >= 1){
            holder.img_ratingbar1.setImageResource(R.drawable.bar1);
        }
        if (health >= 2){
            holder.img_ratingbar2.setImageResource(R.drawable.bar1);
        }
        if (health >= 3){
            holder.img_ratingbar3.setImageResource(R.drawable.bar1);
        }
        if (health >= 4){
            holder.img_ratingbar4.setImageResource(R.drawable.bar1);
        }
        if (health >= 5){
            holder.img_ratingbar5.setImageResource(R.drawable.bar1);
        }
        return view;
    }

    public final class ViewHolder
    {
        public TextView txt_DepartName;
        public TextView txt_WeekNum;
        public TextView txt_MonthNum;
        public TextView txt_MaintenanceMsg;
        public ImageView img_ratingbar1;
        public ImageView img_ratingbar2;
        public ImageView img_ratingbar3;
        public ImageView img_ratingbar4;
        public ImageView img_ratingbar5;
    }
}
