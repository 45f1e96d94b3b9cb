/*
 * Binds grouped parameter entries to list rows: an entry with group 0 becomes a header row showing
 * only its tag, and every other entry becomes a parameter row showing tag, unit and value. The tag
 * "h0" is special: it shows the current ring number with fixed labels, a blue border and the value
 * cut to an integer, while other parameters use their own tag and unit with a green border. Each
 * call inflates a new row.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MainParameterGroup;

import java.util.List;

public class ListMainParameterAdapter extends BaseAdapter {

    private Context context;// 运行上下文
    private LayoutInflater mInflater;// 信息容器
    private List<MainParameterGroup> dataList;// 信息集

    /**
     * Only this constructor sets the inflater that getView needs.
     */
    public ListMainParameterAdapter(Context _context, List<MainParameterGroup> _dataList) {
        this.context = _context;
        this.mInflater = LayoutInflater.from(_context);
        this.dataList = _dataList;
    }

    public ListMainParameterAdapter(Context _context) {
        this.context = _context;
    }

    public ListMainParameterAdapter(){}

    /**
     * Only swaps the list reference; the adapter is not notified.
     */
    public void addList(List<MainParameterGroup> _datas){//将数据传入Adapter
        dataList = _datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MainParameterGroup getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header layout is inflated first, and for a non-header entry it is discarded and
        // replaced by the second layout.
        convertView = mInflater.inflate(R.layout.list_mainparameter1,null);
        if(getItem(position).getGroup()==0){
            ((TextView)convertView.findViewById(R.id.txt_parameter_main)).setText(getItem(position).getTag());
        }else{
            convertView = mInflater.inflate(R.layout.list_mainparameter2,null);
            // For "h0" the tag and unit come from fixed strings, not from the entry, and a value
            // of 123.0 shows as 123.
            if(getItem(position).getTag().equals("h0")){
                ((TextView)convertView.findViewById(R.id.txt_parameter_son_tag)).setText("当前环号");
                convertView.findViewById(R.id.txt_parameter_son_tag).setBackgroundResource(R.drawable.border_blue);

                ((TextView)convertView.findViewById(R.id.txt_parameter_son_unit)).setText("环");
                convertView.findViewById(R.id.txt_parameter_son_unit).setBackgroundResource(R.drawable.border_blue);
                ((TextView)convertView.findViewById(R.id.txt_parameter_son_value)).setText(""+(int)getItem(position).getValue());
            }else{
                ((TextView)convertView.findViewById(R.id.txt_parameter_son_tag)).setText(getItem(position).getTag());
                convertView.findViewById(R.id.txt_parameter_son_tag).setBackgroundResource(R.drawable.border_green);

                ((TextView)convertView.findViewById(R.id.txt_parameter_son_unit)).setText(getItem(position).getUnit());
                convertView.findViewById(R.id.txt_parameter_son_unit).setBackgroundResource(R.drawable.border_green);
                ((TextView)convertView.findViewById(R.id.txt_parameter_son_value)).setText(""+getItem(position).getValue());
            }
        }

        return convertView;
    }
}
