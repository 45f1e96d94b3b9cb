/*
 * Shows one row per DataBean in a ChennlSurveyList: shield name, line, ring and ratio, progress,
 * geology, risk warning and a progress-or-reality field. Rows are recycled. The first call for a
 * view inflates the layout and caches its seven TextViews in a ViewHolder tag, and later calls
 * reuse that tag and only rewrite the text.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChennlSurveyList;

public class ChennlSurveyAdapter extends BaseAdapter {

    private Context context;
    private ChennlSurveyList data;

    /**
     * Leaves data null. Only the two-argument constructor sets it, and getCount and getView read
     * it without a null check.
     */
    public ChennlSurveyAdapter(Context context){
        this.context = context;
    }

    public ChennlSurveyAdapter(Context context, ChennlSurveyList data){
        this.context = context;
        this.data = data;
    }

    public ChennlSurveyAdapter(){

    }
    @Override
    public int getCount() {
        // Needs data and its getData() list to be non-null.
        return data.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChennlSurveyList.DataBean m = (ChennlSurveyList.DataBean) data.getData().get(position);
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once.
        if(convertView==null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chennl_survey_item, parent, false);
            holder.ShdName = (TextView) convertView.findViewById(R.id.ShdName);
            holder.Line = (TextView) convertView.findViewById(R.id.Line);
            holder.Crile = (TextView) convertView.findViewById(R.id.Crile);
            holder.Progerss = (TextView) convertView.findViewById(R.id.Progerss);
            holder.Geology = (TextView) convertView.findViewById(R.id.Geology);
            holder.Worning = (TextView) convertView.findViewById(R.id.Worning);
            holder.ProgressOrReality = (TextView) convertView.findViewById(R.id.ProgressOrReality);
            convertView.setTag(holder);
        }else {
            // A recycled row keeps its old text until every field below is overwritten.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ShdName.setText(m.getSHDName());
        holder.Line.setText(m.getXianLu());
        // Evaluated left to right: if either getter returns a String the two values are joined as
        // text, while two numeric values are added before "" turns the sum into text.
        holder.Crile.setText(m.getCirle()+m.getBili()+"");
        holder.Progerss.setText(m.getProgress());
        holder.Geology.setText(m.getGeologyInfo());
        holder.Worning.setText(m.getRiskWarning());
        holder.ProgressOrReality.setText(m.getProgressOrReality());
        return convertView;
    }
    public final class ViewHolder {
        public TextView ShdName;
        public TextView Line;
        public TextView Crile;
        public TextView Progerss;
        public TextView Geology;
        public TextView Worning;
        public TextView ProgressOrReality;
    }

}
