/*
 * Binds a list of project alarm entries to rows of alarm_list_item and, depending on mode, opens a
 * follow-up screen for the tapped row. Two flags fixed at construction pick the row layout for
 * every row. With flag false, a row shows the recovery state and drops its action button. With
 * flag true, it shows the ticket number and disposal state, and the button opens either the ticket
 * detail screen (isDone true) or the disposal screen (isDone false). Each getView call reads the
 * entry at its position from the shared alarmInfos list, reusing recycled rows through the
 * AlarmHolder stored as the view tag.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.activity.AlarmDoneActivity;
import com.solrirex.ztzb.ztzb_tbm_os.activity.AlarmTiketDetailActivity;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectAlarmInfo;
import com.solrirex.ztzb.ztzb_tbm_os.util.CommFunctions;

import java.util.List;

/**
 * 项目 预警列表 适配器
 */
public class ProjectAlarmListAdapter extends BaseAdapter {

    private Context context;
    private List<ProjectAlarmInfo.DataEntity> alarmInfos;
    private LayoutInflater inflater;
    private String projectName;
    private String source;
    /**
     * flag selects the recovery-status layout (false) or the ticket layout (true); isDone only
     * matters when flag is true and chooses which screen the button opens.
     */
    private boolean flag, isDone = false;

    /**
     * @param context     上下文
     * @param alarmInfos  远程数据集
     * @param projectName 项目名
     * @param flag        true 显示处置工单  false 显示恢复状态
     * @param source
     * @param isDone      true 已处置（查看详情）
     */
    public ProjectAlarmListAdapter(Context context, List<ProjectAlarmInfo.DataEntity> alarmInfos, String projectName, boolean flag, String source, boolean isDone) {

        this.alarmInfos = alarmInfos;
        this.context = context;
        this.projectName = projectName;
        this.flag = flag;
        // getView inflates rows through inflater, so the adapter needs a non-null context to
        // display anything.
        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        this.source = source;
        this.isDone = isDone;
    }

    @Override
    public int getCount() {
        // alarmInfos must not be null, since the size is read directly.
        return alarmInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return alarmInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AlarmHolder alarmHolder;
        // A new row gets its child views looked up once and cached in the tag; a recycled row
        // reuses that holder, so every field below must be reset on each call or it keeps the
        // previous entry's text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.alarm_list_item, null);
            alarmHolder = new AlarmHolder();
            alarmHolder.occurTime = (TextView) convertView.findViewById(R.id.occurTime);
            alarmHolder.deviceName = (TextView) convertView.findViewById(R.id.deviceName);
            alarmHolder.alarmContent = (TextView) convertView.findViewById(R.id.alarmContent);
            alarmHolder.doneTime = (TextView) convertView.findViewById(R.id.doneTime);
            alarmHolder.alarmLevel = (TextView) convertView.findViewById(R.id.alarmLevel);
            alarmHolder.doneOrNot = (TextView) convertView.findViewById(R.id.doneOrNot);
            alarmHolder.done = (TextView) convertView.findViewById(R.id.done);
            alarmHolder.tiketNo = (TextView) convertView.findViewById(R.id.tiketNo);
            alarmHolder.tiketNo_Content = (LinearLayout) convertView.findViewById(R.id.tiketNo_Content);
            alarmHolder.donePerson = (TextView) convertView.findViewById(R.id.donePerson);
            alarmHolder.donePerson_text = (TextView) convertView.findViewById(R.id.donePerson_text);

            alarmHolder.huanNo = (TextView) convertView.findViewById(R.id.huanNo);
            convertView.setTag(alarmHolder);
        } else {
            alarmHolder = (AlarmHolder) convertView.getTag();
        }
        final ProjectAlarmInfo.DataEntity info = alarmInfos.get(position);

        // The timestamp's "T" separator between date and time is replaced with a space before
        // CommFunctions.TimeNoMS formats it, so getTimestamp must not be null here.
        alarmHolder.occurTime.setText(CommFunctions.TimeNoMS((info.getTimestamp()).replace("T", " ")));
        alarmHolder.huanNo.setText("第" + info.getHuanFrom() + "环");
        alarmHolder.deviceName.setText(info.getSHD_Name());
        alarmHolder.alarmContent.setText(info.getMessage());
        // A null recovery time leaves the field blank instead of formatting it.
        alarmHolder.doneTime.setText(info.getRecoveryTime() == null ? "" : CommFunctions.TimeNoMS((info.getRecoveryTime().replace("T", " "))));
        alarmHolder.alarmLevel.setText(info.getAlarmLevel());
        // A null disposal person is shown as "不需要".
        alarmHolder.donePerson.setText(info.getDisposeMan() == null ? "不需要" : info.getDisposeMan());

        if (!flag) {
            // The recovery time alone decides the label: null gives "未恢复", otherwise "已恢复".
            alarmHolder.doneOrNot.setText(info.getRecoveryTime() == null ? "未恢复" : "已恢复");
            LinearLayout lastLine = (LinearLayout) convertView.findViewById(R.id.lastLine);
            // Removing the button from lastLine takes it out of the row itself; on a recycled row
            // it is already gone, and ViewGroup.removeView then does nothing.
            lastLine.removeView(alarmHolder.done);
            alarmHolder.tiketNo_Content.setVisibility(View.GONE);
        } else {
            alarmHolder.tiketNo_Content.setVisibility(View.VISIBLE);
            alarmHolder.tiketNo.setText(info.getTiketNo());
            // The same null recovery-time test drives this label too, giving "未处置" or "已处置" in
            // ticket mode.
            alarmHolder.doneOrNot.setText(info.getRecoveryTime() == null ? "未处置" : "已处置");

            if (isDone) {
                alarmHolder.donePerson_text.setText("处置人");
                alarmHolder.done.setText("查看详情");
                // 0x80 + 11 is 139, so the button is drawn in rgb(0, 139, 0).
                alarmHolder.done.setBackgroundColor(Color.rgb(0, 0x80 + 11, 0));
                // The listener captures this call's final info, and it is replaced on every
                // getView, so a recycled row never opens the entry it showed before.
                alarmHolder.done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, AlarmTiketDetailActivity.class);

                        Bundle bundle = new Bundle();
                        // The detail screen receives selected fields one by one under these keys,
                        // with the project name from the adapter.
                        bundle.putInt("id", info.getID());
                        bundle.putString("deviceName", info.getDeviceName());
                        bundle.putString("tiketNo", info.getTiketNo());
                        bundle.putString("occurTime", info.getTimestamp());
                        bundle.putString("alarmContent", info.getMessage());
                        bundle.putString("alarmLevel", info.getAlarmLevel());
                        bundle.putString("ProjectName", projectName);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                alarmHolder.donePerson_text.setText("责任人");
                alarmHolder.done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, AlarmDoneActivity.class);

                        Bundle bundle = new Bundle();
                        // The disposal screen receives the whole entry as a Parcelable instead of
                        // separate fields.
                        bundle.putParcelable("info", info);
                        bundle.putString("ProjectName", projectName);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }

        return convertView;
    }

    // 列表控件声明
    class AlarmHolder {
        TextView occurTime, deviceName, alarmContent, donePerson, donePerson_text,
                doneTime, alarmLevel, doneOrNot, tiketNo;
        TextView done;

        LinearLayout tiketNo_Content;
        TextView huanNo; // 标识环号
    }

}
