/*
 * Feeds a two-level expandable list of device checks. Each DeviceMonitorParentInfo is a numbered
 * group showing how many children it has, and each DeviceMonitorChildInfo row shows a name, a
 * value and a result. Both levels recycle views through holder objects stored as tags. A child row
 * colours its value and result by whether the result equals the check-mark string.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorChildInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorParentInfo;

import java.util.List;

public class DeviceMonitorExpandListAdapter extends BaseExpandableListAdapter {
	private List<DeviceMonitorParentInfo> parentItems;
	private LayoutInflater parentInflater;
	private LayoutInflater childInflater;

	/**
	 * parentItems is kept by reference, so changes to the caller's list appear after
	 * notifyDataSetChanged. Both inflaters come from the same system service.
	 */
	public DeviceMonitorExpandListAdapter(Context context,
			List<DeviceMonitorParentInfo> parentItems) {
		this.parentItems = parentItems;
		this.parentInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.childInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		// parentItems must be non-null, and so must every group's child list, which
		// getChildrenCount and the views read directly.
		return parentItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return parentItems.get(groupPosition).getChildInfoList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parentItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return parentItems.get(groupPosition).getChildInfoList()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// IDs are bare positions, so child IDs repeat across groups. hasStableIds returning false
		// tells the list not to rely on them across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ParentCache viewCache;

		// A null convertView means no recycled group row, so it is inflated with no parent and its
		// two TextViews are cached in the tag.
		if( convertView==null){
			convertView = parentInflater.inflate(R.layout.monitor_list_parentitem, null);
			viewCache = new ParentCache();
			viewCache.parentName = (TextView) convertView.findViewById(R.id.parentName);
			viewCache.childCount = (TextView) convertView.findViewById(R.id.childCount);
			convertView.setTag(viewCache);
		}else{
			viewCache = (ParentCache) convertView.getTag();
		}

		DeviceMonitorParentInfo parentInfo = parentItems.get(groupPosition);
		// groupPosition + 1 is computed as an int before the string join, so position 0 with the
		// name "Pump" shows "1.Pump".
		viewCache.parentName.setText(groupPosition+1+"."+parentInfo.getParentName());
		// Appending "" passes a String, so the count is shown as text instead of being taken as a
		// resource id by setText(int).
		viewCache.childCount.setText(parentInfo.getChildInfoList().size()+"");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildCache viewCache;

		if(convertView==null){
			convertView = childInflater.inflate(R.layout.monitor_list_childitem, null);
			viewCache = new ChildCache();
			viewCache.childName = (TextView) convertView.findViewById(R.id.childName);
			viewCache.childValue = (TextView) convertView.findViewById(R.id.childValue);
			viewCache.childResult = (TextView) convertView.findViewById(R.id.childResult);
			convertView.setTag(viewCache);
		}else{
			viewCache = (ChildCache) convertView.getTag();
		}

		DeviceMonitorChildInfo childInfo = (DeviceMonitorChildInfo) parentItems.get(groupPosition)
				.getChildInfoList().get(childPosition);
		viewCache.childName.setText(childInfo.getChildName());
		// Calling equals on the literal means a null result falls to the else branch without
		// throwing.
		if ("√".equals(childInfo.getChildReslut())) {
			// A matching result paints the value and result in opaque blue.
			viewCache.childValue.setTextColor(Color.argb(255, 25, 150, 215));
			viewCache.childResult.setTextColor(Color.argb(255, 25, 150, 215));
		} else {
			// Any other result, including null or empty, paints both in opaque red.
			viewCache.childValue.setTextColor(Color.argb(255, 232, 38, 12));
			viewCache.childResult.setTextColor(Color.argb(255, 232, 38, 12));
		}
		viewCache.childResult.setText(childInfo.getChildReslut());
		viewCache.childValue.setText(childInfo.getChildValue());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive click events.
		return true;
	}

	/**
	 * Cached group-row views.
	 */
	class ParentCache {
		TextView parentName;
		TextView childCount;
	}

	/**
	 * Cached child-row views.
	 */
	class ChildCache {
		TextView childName;
		TextView childValue;
		TextView childResult;
	}
}
