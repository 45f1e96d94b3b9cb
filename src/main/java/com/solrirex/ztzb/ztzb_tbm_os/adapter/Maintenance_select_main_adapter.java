/*
 * Lists maintenance records, one row per element of the list returned by the held MaintenanceData.
 * Each getView call inflates a new row and fills it from the record at that position: a
 * ten-character date, ticket number, names, a rating drawn as lit bars, the maintenance name and
 * an item count. addList only swaps the held record; the list shows the new data once it redraws,
 * for example after notifyDataSetChanged.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceData;

public class Maintenance_select_main_adapter extends BaseAdapter {
	private LayoutInflater mInflater;// listview交互的容器
	/**
	 * Scratch holder for the date text, overwritten on every getView call.
	 */
	String str;

	private LayoutInflater layoutInflater;
	MaintenanceData maintenanceData;

	public Maintenance_select_main_adapter(Context context,
			MaintenanceData MaintenanceData) {
		// 创建视图容器并设置上下文
		this.mInflater = LayoutInflater.from(context);
		this.layoutInflater = LayoutInflater.from(context);
		// 传递数据
		this.maintenanceData = MaintenanceData;

	}

	/**
	 * 添加数据列表
	 * 
	 * @param Data
	 */
	public void addList(MaintenanceData Data) {
		// Replaces the reference only; nothing here asks the list to redraw.
		this.maintenanceData = Data;
	}

	@Override
	public int getCount() {
		// 如果为空，则长度为0，不为空，则为元素的max
		return maintenanceData == null ? 0 : maintenanceData.getData().size();
	}

	@Override
	public Object getItem(int i) {
		return maintenanceData.getData().get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		MaintenanceData.Data data = null;

		// Every call inflates a new row, so the holder below is created and tagged each time.
		convertView = layoutInflater.inflate(R.layout.maintenance_list_item, parent,
				false);

		if (convertView != null) {
			viewHolder = new ViewHolder();
			viewHolder.data1 = (TextView) convertView
					.findViewById(R.id.txt_date1);
			viewHolder.data2 = (TextView) convertView
					.findViewById(R.id.txt_date2);
			viewHolder.txt_shd = (TextView) convertView.findViewById(R.id.txt_shd);
			viewHolder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            
			
			viewHolder.rt_healthy1 = (ImageView) convertView.findViewById(R.id.img_ratingbar1);
			viewHolder.rt_healthy2 = (ImageView) convertView.findViewById(R.id.img_ratingbar2);
			viewHolder.rt_healthy3 = (ImageView) convertView.findViewById(R.id.img_ratingbar3);
			viewHolder.rt_healthy4 = (ImageView) convertView.findViewById(R.id.img_ratingbar4);
			viewHolder.rt_healthy5 = (ImageView) convertView.findViewById(R.id.img_ratingbar5);
			
			viewHolder.txt_duixiang = (TextView) convertView.findViewById(R.id.txt_duixiang);
			viewHolder.txt_xiangmu = (TextView) convertView.findViewById(R.id.txt_xiangmu);
			convertView.setTag(viewHolder);	
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		data = (MaintenanceData.Data) getItem(position);
		// Keeps the first ten characters of showdata; a value shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		str = data.getShowdata().substring(0,10);
		viewHolder.data1.setText(str);//时间
		viewHolder.data2.setText(data.getTiketNo());//编号
		viewHolder.txt_shd.setText(data.getSHD_name());
		viewHolder.txt_name.setText(data.getTiketor());
		// 设置分数
		switch (data.getRating()) {
        case 5:
        	viewHolder.rt_healthy1.setImageResource(R.drawable.bar1);
        	viewHolder.rt_healthy2.setImageResource(R.drawable.bar1);
        	viewHolder.rt_healthy3.setImageResource(R.drawable.bar1);
        	viewHolder.rt_healthy4.setImageResource(R.drawable.bar1);
        	viewHolder.rt_healthy5.setImageResource(R.drawable.bar1);
        	
	    break;
        case 4:
	      viewHolder.rt_healthy1.setImageResource(R.drawable.bar1);
	      viewHolder.rt_healthy2.setImageResource(R.drawable.bar1);
	      viewHolder.rt_healthy3.setImageResource(R.drawable.bar1);
	      viewHolder.rt_healthy4.setImageResource(R.drawable.bar1);
	      
	    break;
        case 3:
	      viewHolder.rt_healthy1.setImageResource(R.drawable.bar1);
	      viewHolder.rt_healthy2.setImageResource(R.drawable.bar1);
	      viewHolder.rt_healthy3.setImageResource(R.drawable.bar1);	 	 	     
	 	     
	    break;
        case 2:
	      viewHolder.rt_healthy1.setImageResource(R.drawable.bar1);
	      viewHolder.rt_healthy2.setImageResource(R.drawable.bar1);
	           	 	 	     
	    break;
        case 1:
	      viewHolder.rt_healthy1.setImageResource(R.drawable.bar1);	 	 	     	 	 	     
	    break;
        }
		viewHolder.txt_duixiang.setText(data.getMaintenanceName());
		// String.valueOf turns the count into text; an int handed straight to setText would be
		// taken as a string resource id.
		viewHolder.txt_xiangmu.setText(String.valueOf(data.getMTTItemCnt()));
		
		return convertView;
	}

	/**
	 * 显示控件的ViewHolder对像
	 * 
	 */
	public class ViewHolder {
		TextView data1, data2,txt_shd,txt_name,txt_duixiang,txt_xiangmu;
		ImageView rt_healthy1,rt_healthy2,rt_healthy3,rt_healthy4,rt_healthy5;
	}

}
