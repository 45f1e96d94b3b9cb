/*
 * Fills dd_assessment_item rows for an AdapterView from an AssessmentSHDEntity, whose getData() is
 * itself the list of entries. getCount and getItem read that list through the entity on each call.
 * getView inflates a row, gathers its widgets into a ViewHolder and writes one entry's fields into
 * them. Each suggest button is tagged with its row index and shares the constructor's listener.
 * The phone text dials the entry's contact number through CallPohne.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentSHDEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

public class DD_AssessmentSHD_Adapter extends BaseAdapter {

    private Context mContext;

    private AssessmentSHDEntity entity;

    /**
     * This one listener serves the suggest button of every row, and the position tag is what tells
     * rows apart.
     */
    private View.OnClickListener onAdpClickListener;

    /**
     * Stores references only. The context is used again later to inflate rows, resolve colours and
     * start the call.
     */
    public DD_AssessmentSHD_Adapter(Context context, AssessmentSHDEntity entity, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.entity = entity;
        this.onAdpClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // The size of the entity's data list is the row count, re-read on each call rather than
        // cached.
        return entity.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it does not stay with an entry when the list changes
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Every call inflates a new row in place of convertView. The parent supplies layout
        // params, and attachToRoot false leaves adding the row to the AdapterView.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.dd_assessment_item,parent,false);
        // Declared final so that the anonymous phone listener below can capture this position's
        // entry.
        final AssessmentSHDEntity.DataBean data = entity.getData().get(position);
        if(null == viewHolder){
            viewHolder = new ViewHolder();
            viewHolder.txt_yx_suggestMsg           = (TextView) convertView.findViewById(R.id.txt_yx_suggestMsg);
            viewHolder.txt_yx_owner                = (TextView) convertView.findViewById(R.id.txt_yx_owner);
            viewHolder.txt_yx_OuterDiameter        = (TextView) convertView.findViewById(R.id.txt_yx_OuterDiameter);
            viewHolder.txt_yx_SHDType              = (TextView) convertView.findViewById(R.id.txt_yx_SHDType);
            viewHolder.txt_yx_SHDName              = (TextView) convertView.findViewById(R.id.txt_yx_SHDName);
            viewHolder.txt_yx_Location             = (TextView) convertView.findViewById(R.id.txt_yx_Location);
            viewHolder.txt_yx_ProductionDate       = (TextView) convertView.findViewById(R.id.txt_yx_ProductionDate);
            viewHolder.txt_yx_CumulativeMileage    = (TextView) convertView.findViewById(R.id.txt_yx_CumulativeMileage);
            viewHolder.txt_yx_ConstructionNum      = (TextView) convertView.findViewById(R.id.txt_yx_ConstructionNum);
            viewHolder.txt_yx_Status               = (TextView) convertView.findViewById(R.id.txt_yx_Status);
            viewHolder.txt_yx_CurrentUser          = (TextView) convertView.findViewById(R.id.txt_yx_CurrentUser);
            viewHolder.txt_yx_CurrentCircle        = (TextView) convertView.findViewById(R.id.txt_yx_CurrentCircle);
            viewHolder.txt_yx_TotalCircle          = (TextView) convertView.findViewById(R.id.txt_yx_TotalCircle);
            viewHolder.txt_yx_CompleteRatio        = (TextView) convertView.findViewById(R.id.txt_yx_CompleteRatio);
            viewHolder.txt_yx_OutHoleDate          = (TextView) convertView.findViewById(R.id.txt_yx_OutHoleDate);
            viewHolder.txt_yx_OutHolePlan          = (TextView) convertView.findViewById(R.id.txt_yx_OutHolePlan);
            viewHolder.txt_yx_ContactMan           = (TextView) convertView.findViewById(R.id.txt_yx_ContactMan);
            viewHolder.txt_yx_ContactPhone         = (TextView) convertView.findViewById(R.id.txt_yx_ContactPhone);
            viewHolder.txt_yx_score                = (TextView) convertView.findViewById(R.id.txt_yx_score);
            viewHolder.btn_suggest_sms             = (Button) convertView.findViewById(R.id.btn_suggest_sms);
            viewHolder.img_dd_lock                 = (ImageView) convertView.findViewById(R.id.img_dd_lock);
            viewHolder.layout_dd_lock1             = (LinearLayout) convertView.findViewById(R.id.layout_dd_lock1);
            viewHolder.layout_dd_lock2             = (LinearLayout) convertView.findViewById(R.id.layout_dd_lock2);
            viewHolder.layout_dd_lock3             = (LinearLayout) convertView.findViewById(R.id.layout_dd_lock3);

            // The listener is bound to a row view built for this position alone, so the number it
            // dials is this entry's.
            viewHolder.txt_yx_ContactPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallPohne(data.getContactPhone());
                }
            });

        }


        // Tags the button with its row index, the only per-row value that the shared listener
        // receives with the clicked view.
        viewHolder.btn_suggest_sms.setTag(position);
        viewHolder.btn_suggest_sms.setOnClickListener(onAdpClickListener);
        // The two top messages are concatenated and followed by a fixed overall-score label. The
        // score value goes into txt_yx_score below.
        viewHolder.txt_yx_suggestMsg.setText( data.getTopMsg1() + data.getTopMsg2() +"综合评分：");
        viewHolder.txt_yx_owner.setText(data.getOwner());
        viewHolder.txt_yx_OuterDiameter.setText( data.getOuterDiameter() + "mm");
        viewHolder.txt_yx_SHDType.setText(data.getSHDType());
        viewHolder.txt_yx_SHDName.setText(data.getSHDName());
        viewHolder.txt_yx_Location.setText(data.getLocation());
        // The production date is shown as received, with no suffix and no placeholder for missing
        // values.
        viewHolder.txt_yx_ProductionDate.setText(data.getProductionDate());
        // Concatenating with an empty string makes the value text before it reaches setText. The
        // circle counts and score below use the same pattern.
        viewHolder.txt_yx_CumulativeMileage.setText( "" + data.getCumulativeMileage());
        viewHolder.txt_yx_ConstructionNum.setText(data.getConstructionNum() + "次施工");

        // Codes 1 to 4 map to a label with a green, red_app, orange or gray background. Other
        // codes keep what the layout declares.
        if(data.getStatus() == 1){
            viewHolder.txt_yx_Status.setText("在用");
            viewHolder.txt_yx_Status.setBackgroundColor(mContext.getResources().getColor(R.color.green));
        }else if(data.getStatus() == 2){
            viewHolder.txt_yx_Status.setText("待租");
            viewHolder.txt_yx_Status.setBackgroundColor(mContext.getResources().getColor(R.color.red_app));
        }else if(data.getStatus() == 3){
            viewHolder.txt_yx_Status.setText("维保");
            viewHolder.txt_yx_Status.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        }else if(data.getStatus() == 4){
            viewHolder.txt_yx_Status.setText("封存");
            viewHolder.txt_yx_Status.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        }

        viewHolder.txt_yx_CurrentUser.setText(data.getCurrentUser());
        viewHolder.txt_yx_CurrentCircle.setText( ""+ data.getCurrentCircle());
        // The total is shown with a leading slash next to the current value, so 120 and 800 appear
        // as 120 and /800.
        viewHolder.txt_yx_TotalCircle.setText( "/" + data.getTotalCircle());
        // The ratio times 100.0 is a double, so 0.5 displays as 50.0% with no rounding applied.
        viewHolder.txt_yx_CompleteRatio.setText(( data.getCompleteRatio() * 100.0) + "%");

        viewHolder.txt_yx_OutHoleDate.setText("出洞时间:" +data.getOutHoleDate());
        viewHolder.txt_yx_OutHolePlan.setText(data.getOutHolePlan());

        viewHolder.txt_yx_ContactMan.setText(data.getContactMan());
        viewHolder.txt_yx_ContactPhone.setText(data.getContactPhone());
        viewHolder.txt_yx_score.setText(""+ data.getScore());


        // A lock value of 1 reveals the lock icon and paints the three lock layouts solid gray.
        // Any other value hides the icon while keeping its space and uses the gray border
        // drawable.
        if (data.getLock() == 1){
            viewHolder.img_dd_lock.setVisibility(View.VISIBLE);
            viewHolder.layout_dd_lock1.setBackgroundResource(R.color.gray);
            viewHolder.layout_dd_lock2.setBackgroundResource(R.color.gray);
            viewHolder.layout_dd_lock3.setBackgroundResource(R.color.gray);
        }else {
            viewHolder.img_dd_lock.setVisibility(View.INVISIBLE);
            viewHolder.layout_dd_lock1.setBackgroundResource(R.drawable.dd_border_gray);
            viewHolder.layout_dd_lock2.setBackgroundResource(R.drawable.dd_border_gray);
            viewHolder.layout_dd_lock3.setBackgroundResource(R.drawable.dd_border_gray);
        }

        return convertView;
    }


    /**
     * Holds the widget lookups for one row so that the binding code can refer to them by field.
     */
    public class ViewHolder{
        private TextView txt_yx_suggestMsg ;
        private TextView txt_yx_owner ;
        private TextView txt_yx_OuterDiameter ;
        private TextView txt_yx_SHDType ;
        private TextView txt_yx_SHDName ;
        private TextView txt_yx_Location ;
        private TextView txt_yx_ProductionDate ;
        private TextView txt_yx_CumulativeMileage ;
        private TextView txt_yx_ConstructionNum ;
        private TextView txt_yx_Status ;
        private TextView txt_yx_CurrentUser ;
        private TextView txt_yx_CurrentCircle ;
        private TextView txt_yx_TotalCircle ;
        private TextView txt_yx_CompleteRatio ;
        private TextView txt_yx_OutHoleDate ;
        private TextView txt_yx_OutHolePlan ;
        private TextView txt_yx_ContactMan ;
        private TextView txt_yx_ContactPhone ;
        private TextView txt_yx_score ;

        private Button btn_suggest_sms ;

        private ImageView img_dd_lock ;

        private LinearLayout layout_dd_lock1 ;
        private LinearLayout layout_dd_lock2 ;
        private LinearLayout layout_dd_lock3 ;
    }


    /**
     * Starts an ACTION_CALL activity for a tel: URI built from phoneNum, using the adapter's
     * context. This action needs the CALL_PHONE permission.
     */
    public void CallPohne(String phoneNum){
        //利用intent启动拨打电话
        Intent intent = new Intent();

        intent.setAction("android.intent.action.CALL");

        intent.setAction("android.intent.action.CALL");

        // The number is parsed as given, so any formatting in phoneNum passes straight into the
        // URI.
        Uri data = Uri.parse("tel:" + phoneNum);

        intent.setData(data);

        mContext.startActivity(intent);

    }

}
