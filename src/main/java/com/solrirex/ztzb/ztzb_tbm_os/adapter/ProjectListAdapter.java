/*
 * Renders project summaries into item_project rows: name, area, trimmed owner and builder company
 * names, four counters, and up to three images. getView builds a brand-new row and holder on every
 * call instead of reusing convertView. It reads the data list set by the two-argument constructor
 * or by addList. Images load through an xUtils BitmapUtils created for each row.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ProjectListEntity;

import java.util.List;

public class ProjectListAdapter extends BaseAdapter {
    private Context context;
    private List<ProjectListEntity.DataEntity> data;
    private LayoutInflater mInflater;

    /**
     * This constructor and the no-argument one leave mInflater unset; only the two-argument
     * constructor creates it, and getView inflates through it.
     */
    public ProjectListAdapter(Context context) {

        this.context = context;
    }

    public ProjectListAdapter(Context context, List<ProjectListEntity.DataEntity> data) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.data = data;
    }

    public ProjectListAdapter() {
        super();
    }

    /**
     * Swaps in a new list reference without notifying the adapter, so the list view only shows it
     * after the next refresh.
     */
    public void addList(List<ProjectListEntity.DataEntity> dataList) {

        this.data = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be shown before addList supplies data.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final ProjectListEntity.DataEntity dataEntity = (ProjectListEntity.DataEntity) getItem(position);
        // convertView is ignored and a new row is inflated every time, so no state carries over
        // between rows.
        ViewHolder holder = new ViewHolder();

        convertView = mInflater.inflate(R.layout.item_project, null);
        holder.title = (TextView) convertView.findViewById(R.id.title);
        holder.area = (TextView) convertView.findViewById(R.id.area);
        holder.ownerCorp = (TextView) convertView.findViewById(R.id.ownerCorp);
        holder.buildCorp = (TextView) convertView.findViewById(R.id.buildCorp);
        holder.totalCycle = (TextView) convertView.findViewById(R.id.totalCycle);
        holder.yestodayAlarm = (TextView) convertView.findViewById(R.id.yestodayAlarm);
        holder.riskCnt = (TextView) convertView.findViewById(R.id.riskCnt);
        holder.completedCicyle = (TextView) convertView.findViewById(R.id.completedCicyle);

        holder.Images= (LinearLayout) convertView.findViewById(R.id.Images);
        holder.AreaStatus= (LinearLayout) convertView.findViewById(R.id.AreaStatus);
        holder.Image1= (ImageView) convertView.findViewById(R.id.Image1);
        holder.Image2= (ImageView) convertView.findViewById(R.id.Image2);
        holder.Image3= (ImageView) convertView.findViewById(R.id.Image3);

        convertView.setTag(holder);
        holder.title.setText(dataEntity.getProjectName());
        holder.area.setText(dataEntity.getAreaName());
        // The AreaStatus block stays visible only for status 3; any other status hides it.
        if(dataEntity.getStatus()!=3){
            holder.AreaStatus.setVisibility(View.GONE);
        }
        if(dataEntity.getOwnerCompany()!=null){
            // Company names are shortened by deleting "有限", "责任" and "公司", e.g. "X建设有限责任公司"
            // becomes "X建设"; a null name leaves the field as the layout defines it.
            holder.ownerCorp.setText(dataEntity.getOwnerCompany().replace("有限","")
                    .replace("责任","").replace("公司",""));
        }
        if(dataEntity.getBuildCompany()!=null){
             holder.buildCorp.setText(dataEntity.getBuildCompany()
                    .replace("有限","").replace("责任","").replace("公司",""));
        }

        // Appending "" turns each count into its decimal text, so setText takes it as a string
        // rather than as a resource id.
        holder.totalCycle.setText(dataEntity.getTotalCycle() + "");
        holder.yestodayAlarm.setText(dataEntity.getYestodayAlarmCount() + "");
        holder.riskCnt.setText(dataEntity.getRiskCount() + "");
        holder.completedCicyle.setText(dataEntity.getCompletedCycle() + "");

        // trim() is called on all three image strings, so none may be null; only when all three
        // are blank is the image strip hidden.
        if((dataEntity.getImage1().trim().isEmpty())&&(dataEntity.getImage2().trim().isEmpty())&&(dataEntity.getImage3().trim().isEmpty()))
        {
            holder.Images.setVisibility(View.GONE);
        }else{
            // When any image is set, all three are passed to display, including blank ones.
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            bitmapUtils.display(holder.Image1,dataEntity.getImage1());
            bitmapUtils.display(holder.Image2,dataEntity.getImage2());
            bitmapUtils.display(holder.Image3,dataEntity.getImage3());
        }


        return convertView;
    }

    public final class ViewHolder {
        public TextView title;//项目名
        public TextView area;//所在地区
        public TextView ownerCorp;//业主单位
        public TextView buildCorp;//施工单位
        public TextView totalCycle;//总环数
        public TextView yestodayAlarm;//昨日预警
        public TextView riskCnt;//风险事件
        public TextView completedCicyle;//已完成环数
        public LinearLayout AreaStatus,Images;
        public ImageView Image1,Image2,Image3;//三张图片
    }
}
