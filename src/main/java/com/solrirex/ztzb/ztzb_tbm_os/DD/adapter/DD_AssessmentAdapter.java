/*
 * Binds each entry of the SHD list inside an AssessmentEntity to one row of the dd_assessment_item
 * layout for an AdapterView. getCount and getItem read that list through the held entity on every
 * call. getView inflates a new row, looks its widgets up into a ViewHolder, then fills them from
 * the entry at that position. Every row's suggest button shares the one click listener given to
 * the constructor and carries its row index as a tag. Tapping the contact phone text calls
 * CallPohne, which dials that row's number.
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

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.AssessmentEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

public class DD_AssessmentAdapter extends BaseAdapter {

    private Context mContext;

    private AssessmentEntity entity;

    /**
     * A single listener is handed to the suggest button of every row, so rows are told apart only
     * by the position tag set in getView.
     */
    private View.OnClickListener onAdpClickListener;

    /**
     * Stores the context, entity and listener as references. The context is used again later to
     * inflate rows, load colours and start the dial activity.
     */
    public DD_AssessmentAdapter(Context context, AssessmentEntity entity, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.entity = entity;
        this.onAdpClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // The row count is the SHD list's size, read through the entity on each call, so the
        // adapter reflects whatever list the entity holds when the AdapterView asks.
        return entity.getData().getSHDList().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getData().getSHDList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row index and changes if entries
        // are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A new row is inflated on every call and replaces the convertView that was passed in.
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // without adding the row, because the AdapterView adds it itself.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.dd_assessment_item,parent,false);
        // Declared final so that the phone click listener created below can capture this row's
        // entry.
        final AssessmentEntity.DataBean.SHDListBean data = entity.getData().getSHDList().get(position);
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

            // The row is freshly inflated, so this listener is attached once per row view and
            // dials the number of the entry captured for this position.
            viewHolder.txt_yx_ContactPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallPohne(data.getContactPhone());
                }
            });

        }


        // The position tag is the only row data that the clicked button carries to the shared
        // listener.
        viewHolder.btn_suggest_sms.setTag(position);
        viewHolder.btn_suggest_sms.setOnClickListener(onAdpClickListener);
        // Joins the two top messages and ends them with a fixed overall-score label. The score
        // value itself is written into txt_yx_score further down.
        viewHolder.txt_yx_suggestMsg.setText( data.getTopMsg1() + data.getTopMsg2() +"综合评分：");
        viewHolder.txt_yx_owner.setText(data.getOwner());
        viewHolder.txt_yx_OuterDiameter.setText( data.getOuterDiameter() + "mm");
        viewHolder.txt_yx_SHDType.setText(data.getSHDType());
        viewHolder.txt_yx_SHDName.setText(data.getSHDName());
        viewHolder.txt_yx_Location.setText(data.getLocation());

        // A null or empty production date shows a dash. Any other value D is shown as D followed
        // by the 出厂 suffix.
        if(data.getProductionDate() !=null && !data.getProductionDate().equals("")){
            viewHolder.txt_yx_ProductionDate.setText(data.getProductionDate() + "出厂");
        }else {
            viewHolder.txt_yx_ProductionDate.setText("-");
        }

        // Prefixing an empty string turns the value into text before setText, the same trick used
        // for the circle counts and the score below.
        viewHolder.txt_yx_CumulativeMileage.setText( "" + data.getCumulativeMileage());
        viewHolder.txt_yx_ConstructionNum.setText(data.getConstructionNum() + "次施工");

        // Status codes 1 to 4 each choose a label and a background colour (green, red_app, orange,
        // gray). Any other code keeps the text and background defined by the freshly inflated
        // layout.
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
        // The current and total circles go into two separate views, and the total gets a leading
        // slash, so 120 and 800 read as 120 and /800 side by side.
        viewHolder.txt_yx_TotalCircle.setText( "/" + data.getTotalCircle());
        // Scales the ratio to a percentage in double arithmetic, so 0.5 shows as 50.0% in Java's
        // default double formatting, with no rounding.
        viewHolder.txt_yx_CompleteRatio.setText(( data.getCompleteRatio() * 100.0) + "%");

        viewHolder.txt_yx_OutHoleDate.setText("出洞时间:" +data.getOutHoleDate());
        viewHolder.txt_yx_OutHolePlan.setText(data.getOutHolePlan());

        viewHolder.txt_yx_ContactMan.setText(data.getContactMan());
        viewHolder.txt_yx_ContactPhone.setText(data.getContactPhone());
        viewHolder.txt_yx_score.setText(""+ data.getScore());


        // A lock value of 1 shows the lock icon and fills the three lock layouts with solid gray.
        // Every other value makes the icon INVISIBLE, which keeps its space, and sets the gray
        // border drawable again.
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
     * Holds the widget references found for one row so that the binding code can address them by
     * field.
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
     * Dials phoneNum straight away with an ACTION_CALL intent on a tel: URI, launched from the
     * adapter's context. The platform requires the CALL_PHONE permission for this action.
     */
    public void CallPohne(String phoneNum){
        //利用intent启动拨打电话
        Intent intent = new Intent();

        intent.setAction("android.intent.action.CALL");

        intent.setAction("android.intent.action.CALL");

        // Uri.parse takes the string exactly as given, so phoneNum must already be a dialable
        // number.
        Uri data = Uri.parse("tel:" + phoneNum);

        intent.setData(data);

        mContext.startActivity(intent);

    }

}
