/*
 * Lists messages held in a MessageEntity, one row per element of its data list. Each getView call
 * inflates a new row and fills five text fields from the message at that position, cutting long
 * message bodies short.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MessageEntity;

/**
 * 
 * <p>
 * Title: MessageAdapter
 * </p>
 */
public class MessageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;// listview交互的容器

	private LayoutInflater layoutInflater;
	private MessageEntity messageEntity;

	public MessageAdapter(Context context, MessageEntity messageEntity) {
		// 创建视图容器并设置上下文
		this.mInflater = LayoutInflater.from(context);
		// 传递数据
		this.messageEntity = messageEntity;
		this.layoutInflater = LayoutInflater.from(context);
		this.layoutInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// 如果为空，则长度为0，不为空，则为元素的max
		return messageEntity == null ? 0 : messageEntity.getData().size();
	}

	@Override
	public Object getItem(int i) {
		return messageEntity.getData().get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		MessageEntity.Data data = null;

		// With a null parent, the layout_ attributes on the row's root in the XML are not applied;
		// the ListView gives the row default layout parameters instead.
		convertView = layoutInflater.inflate(R.layout.news_list, null);

		if (convertView != null) {
			viewHolder = new ViewHolder();
			viewHolder.Message = (TextView) convertView.findViewById(R.id.Message);
			viewHolder.Subtitle = (TextView) convertView.findViewById(R.id.Subtitle);
			viewHolder.ProjectName = (TextView) convertView.findViewById(R.id.ProjectName);
			viewHolder.AreaName = (TextView) convertView.findViewById(R.id.AreaName);
			viewHolder.Timestamp = (TextView) convertView.findViewById(R.id.Timestamp);
			convertView.setTag(viewHolder);	
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String str;
		data = (MessageEntity.Data) getItem(position);
		// 超过50个字符时截断显示
		if(data.getMessage().length()>50){
			str = data.getMessage().substring(0, 50) + "...";
		}else{
			str = data.getMessage();
		}
		
		viewHolder.Message.setText(str);//问题
		viewHolder.Subtitle.setText(data.getSubtitle());//区域及问题主题
		viewHolder.ProjectName.setText(data.getProjectName());//项目名称
		viewHolder.AreaName.setText(data.getAreaName());//区域名称
		viewHolder.Timestamp.setText(data.getTimestamp());//时间
		
		
		return convertView;
	}

	/**
	 * 显示控件的ViewHolder对像
	 * 
	 */
	public final class ViewHolder {
		public TextView Message,Subtitle,ProjectName,AreaName,Timestamp;
	}

}
