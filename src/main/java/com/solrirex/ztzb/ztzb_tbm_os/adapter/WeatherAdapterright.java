/*
 * Shows the entries of one broadcast line from a WeatherData object as title and message rows,
 * using the right-hand row layout. The index num_line, fixed at construction, selects the
 * broadcast line, and the count, item lookup and row binding all walk the same path to its line
 * list. addList only replaces the data reference, so the caller must call notifyDataSetChanged for
 * new rows to appear.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.WeatherData;

public class WeatherAdapterright extends BaseAdapter {
    private WeatherData weatherData;
    private LayoutInflater layoutInflater;
    int num_line;

    public WeatherAdapterright(Context context, WeatherData weatherData,int num){
        this.mInflater = LayoutInflater.from(context);
        this.weatherData=weatherData;
        this.num_line=num;
        layoutInflater = LayoutInflater.from(context);
    }
    private LayoutInflater mInflater;

    public void addList(WeatherData weatherData1){
        weatherData=weatherData1;
    }
    @Override
    public int getCount() {
        Log.d("test001","222222");

        // Null data yields zero rows; with data present, an out-of-range num_line makes get throw.
        return (weatherData == null) ? 0 : weatherData.getData().getBroadCastLineList().get(num_line).getLineList() .size();
    }

    @Override
    public Object getItem(int position) {
        return weatherData.getData().getBroadCastLineList().get(num_line).getLineList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a fresh row is inflated per call, so every row carries a
        // newly made holder.
        View rowView = layoutInflater.inflate(R.layout.list_monitor6_right, parent,
                false);
        ViewHolder holder = null;

        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_title2 = (TextView) rowView.findViewById(R.id.txt_title2);

            holder.txt_content2 = (TextView) rowView.findViewById(R.id.txt_huan2);

            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Safe cast, since getItem returns an element of the selected line list.
        WeatherData.LineList weatherdata=(WeatherData.LineList)getItem(position);
        holder.txt_title2.setText(weatherdata.getItemName());
        holder.txt_content2.setText(weatherdata.getMessage());
        return rowView;
    }

    public class ViewHolder {

        public TextView txt_title2;
        public TextView txt_content2;

    }

}
