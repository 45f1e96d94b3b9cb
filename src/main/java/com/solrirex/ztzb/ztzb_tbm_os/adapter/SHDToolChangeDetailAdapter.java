/*
 * Shows the process steps of a tool change and lets the user mark each step adopted or rejected
 * with two buttons per row. Each step's decision lives in the entry's isOK value: 1 adopted, -1
 * rejected, 0 undecided. A click updates both the button colors and that value in list_data.
 * Because getView rebuilds every row from getIsOK, a redrawn row shows the last choice.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.SHDToolChangeDetailData;

import java.util.List;

public class SHDToolChangeDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SHDToolChangeDetailData.SHDToolChangeDetail> list_data;

    public Handler handler;
    /**
     * The context is used only to obtain the inflater; list_data must be non-null.
     */
    public SHDToolChangeDetailAdapter(Context context,List<SHDToolChangeDetailData.SHDToolChangeDetail> list_data){
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list_data = list_data;
    }
    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public SHDToolChangeDetailData.SHDToolChangeDetail getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both click listeners read the entry through this captured position, so they always
        // change the step this row was built for.
        final int pointer = position;

        SHDToolChangeDetailData.SHDToolChangeDetail shdToolChangeDetail = getItem(position);
        final ViewHolder viewHolder;

        // 每次都重新加载布局，因此总是新建 ViewHolder
        convertView= inflater.inflate(R.layout.list_shdtoolchangedetail, parent, false);
        viewHolder=new ViewHolder();

        viewHolder.text_Num = (TextView)convertView.findViewById(R.id.text_Num);
        viewHolder.text_ProcessName = (TextView)convertView.findViewById(R.id.text_ProcessName);
        viewHolder.text_ProcessContent = (TextView)convertView.findViewById(R.id.text_ProcessContent);

        viewHolder.btn_adopt_ok = (Button)convertView.findViewById(R.id.btn_adopt_ok);
        viewHolder.btn_adopt_no = (Button)convertView.findViewById(R.id.btn_adopt_no);

        convertView.setTag(viewHolder);

        // Steps are numbered from 1: position 0 shows "1".
        viewHolder.text_Num.setText(position+1+"");
        viewHolder.text_ProcessName.setText(shdToolChangeDetail.getProcessName()+"");
        viewHolder.text_ProcessContent.setText(shdToolChangeDetail.getProcessContent()+"");

        // Only the chosen button is colored; with isOK 0 both keep the layout's default
        // background.
        if (shdToolChangeDetail.getIsOK() == 1)
            viewHolder.btn_adopt_ok.setBackgroundResource(R.drawable.shape_button_green);
        else if (shdToolChangeDetail.getIsOK() == -1)
            viewHolder.btn_adopt_no.setBackgroundResource(R.drawable.shape_button_red);


        // Adopt button: from -1 it becomes 1, turning itself green and the reject button gray;
        // from 1 it toggles back to 0 and turns gray; from 0 it becomes 1 and turns green.
        viewHolder.btn_adopt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItem(pointer).getIsOK() == -1)
                {
                    v.setBackgroundResource(R.drawable.shape_button_green);
                    viewHolder.btn_adopt_no.setBackgroundResource(R.drawable.shape_button_gray);
                    getItem(pointer).setIsOK(1);
                }
                else if (getItem(pointer).getIsOK() == 1)
                {

                    v.setBackgroundResource(R.drawable.shape_button_gray);
                    getItem(pointer).setIsOK(0);
                }
                else
                {
                    v.setBackgroundResource(R.drawable.shape_button_green);
                    getItem(pointer).setIsOK(1);
                }

            }
        });

        // Reject button mirrors adopt: from -1 it toggles to 0 and turns gray; from 1 it becomes
        // -1, turning itself red and the adopt button gray; from 0 it becomes -1 and turns red.
        viewHolder.btn_adopt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItem(pointer).getIsOK() == -1)
                {
                    v.setBackgroundResource(R.drawable.shape_button_gray);
                    getItem(pointer).setIsOK(0);
                }
                else if (getItem(pointer).getIsOK() == 1)
                {
                    v.setBackgroundResource(R.drawable.shape_button_red);
                    viewHolder.btn_adopt_ok.setBackgroundResource(R.drawable.shape_button_gray);
                    getItem(pointer).setIsOK(-1);
                }
                else
                {
                    v.setBackgroundResource(R.drawable.shape_button_red);
                    getItem(pointer).setIsOK(-1);
                }
            }
        });



        return convertView;
    }

    /**
     * Holds one row's three labels and the two decision buttons.
     */
    public class ViewHolder
    {
        public TextView text_Num;
        public TextView text_ProcessName;
        public TextView text_ProcessContent;

        public Button btn_adopt_ok;
        public Button btn_adopt_no;
    }

}
