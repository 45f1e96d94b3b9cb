/*
 * Shows device tags as an expandable list whose groups are DeviceMonitorParentInfo items and whose
 * rows are their DeviceMonitorChildInfo children, each with a checkbox. A checkbox click flips the
 * child's checked flag and mirrors it into selectData, the caller's own list, as a TagSelected
 * built from the child's fields and its group name. In single-select mode that list is cut to the
 * newest tag, every other checked child in any group is unchecked, and the whole list is redrawn.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorChildInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.DeviceMonitorParentInfo;
import com.solrirex.ztzb.ztzb_tbm_os.entity.TagSelected;

import java.util.List;

public class DeviceTagExpandAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
    private LayoutInflater parentInflater;
    private LayoutInflater childInflater;
    private List<DeviceMonitorParentInfo> parentItems;
    /**
     * Selected tags shared with the caller; entries are matched with contains and remove, so
     * whether two tags count as the same depends on TagSelected's equals.
     */
    private List<TagSelected> selectData;
    /**
     * When true, a click that checks a box leaves exactly one tag in selectData.
     */
    private Boolean onlyOne=false;
    public DeviceTagExpandAdapter(Context context, List<DeviceMonitorParentInfo> list, List<TagSelected> selectData, boolean onlyOne) {
        this.selectData=selectData;
        this.onlyOne=onlyOne;
        parentItems=list;
        parentInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        childInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //组中条目数
    public int getGroupCount() {
        return parentItems.size();
    }

    //组中子条目数
    public int getChildrenCount(int groupPosition) {
        return parentItems.get(groupPosition).getChildInfoList().size();
    }

    public Object getGroup(int groupPosition) {
        return parentItems.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return parentItems.get(groupPosition).getChildInfoList().get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    //子条目是否可以被选中
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DeviceMonitorParentInfo parentInfo = (DeviceMonitorParentInfo) parentItems.get(groupPosition);
        View view = convertView;
        if (view == null) {
            view = parentInflater.inflate(R.layout.history_list_parentitem, null);
        }
        TextView parentName = (TextView) view.findViewById(R.id.parentName);
        parentName.setText(parentInfo.getParentName());
        TextView childCount = (TextView) view.findViewById(R.id.childCount);
        // Prefixing with an empty string turns the count into text; passing the int alone would
        // call the setText overload that expects a resource id.
        childCount.setText("" + parentInfo.getChildInfoList().size());
        return view;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final DeviceMonitorChildInfo childInfo =(DeviceMonitorChildInfo) parentItems.get(groupPosition).getChildInfoList().get(childPosition);
        View view = convertView;
        if (view == null) {
            view = childInflater.inflate(R.layout.history_list_childitem, null);
        }
        TextView childName = (TextView) view.findViewById(R.id.childName);
        childName.setText(childInfo.getChildName());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        // Set from the model before the new listener is attached, so a recycled row shows this
        // child's state rather than that of the child it held before.
        checkBox.setChecked(childInfo.isChecked());
        // setOnClickListener replaces any earlier listener, so a recycled checkbox acts only on
        // the group and child positions captured here.
        checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //　点击子条目中的checkbox，该子条目的选中状态取反
                ((DeviceMonitorChildInfo) parentItems.get(groupPosition).getChildInfoList().get(childPosition)).toggle();
                TagSelected checked=new TagSelected();
                checked.setBoxID(childInfo.getBoxID());
                checked.setTag(childInfo.getTag());
                checked.setFrom(childInfo.getFrom());
                checked.setTo(childInfo.getTo());
                checked.setParentName(parentItems.get(groupPosition).getParentName());
                checked.setChildName(childInfo.getChildName());
                // The flag is read after the toggle: if the child is now unchecked, its tag is
                // removed when present; if it is now checked, it is added, and in multi-select
                // mode only when not already present.
                if(!((DeviceMonitorChildInfo) parentItems.get(groupPosition).getChildInfoList().get(childPosition)).isChecked())
                {
                     if(selectData.contains(checked))
                     selectData.remove(checked);
                }else {
                    if(!onlyOne) {
                        if(!selectData.contains(checked))
                            selectData.add(checked);
                    }else {
                        // Single-select mode keeps only the latest tag, and unchecks the child
                        // checked before it.
                        selectData.clear();
                        selectData.add(checked);
                        // Scans every group, not just the current one, and compares by identity so
                        // the child just checked stays checked.
                        for (DeviceMonitorParentInfo parentInfo : parentItems) {
                            for (DeviceMonitorChildInfo other : parentInfo.getChildInfoList()) {
                                if (other != childInfo && other.isChecked()) {
                                    other.toggle();
                                }
                            }
                        }
                        // Needed because the unchecked boxes may sit in other visible rows that
                        // still show the old state; multi-select needs no redraw since the clicked
                        // box already flipped itself.
                        notifyDataSetChanged();
                    }

                }
            }
        });
        return view;
    }

    /**
     * Returning true marks a row click as handled when this adapter is the registered listener;
     * selection changes only through the checkbox.
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) {
        return true;
    }
}
