/*
 * Backs a ListView of grouting records: each row shows an alarm label, a ring number, and the
 * actual and expected grouting volumes. A row gets a failed or ok left-border background depending
 * on the record's status. The list is handed in through the constructor or addList, and getView
 * reads it by position.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ZhujiangData;

import java.util.List;

public class ListZhujiangAdapter extends BaseAdapter
{
    /**
     * Only the constructor that takes a list sets this inflater, and getView inflates every row
     * through it.
     */
    private LayoutInflater inflater;
    private Context context;
    private List<ZhujiangData.Data> list_ctzj;

    public ListZhujiangAdapter()
    {
    }

    public ListZhujiangAdapter(Context context)
    {
        this.context = context;
    }
    public ListZhujiangAdapter(Context context,List<ZhujiangData.Data> list_ctzj)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list_ctzj = list_ctzj;
    }
    /**
     * Replaces the list reference rather than appending to it; the ListView redraws only after
     * notifyDataSetChanged is called.
     */
    public void addList(List<ZhujiangData.Data> list_ctzj)
    {
        this.list_ctzj =list_ctzj;
    }
    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so the ListView shows nothing until data arrives.
        return null == list_ctzj ? 0 : list_ctzj.size();
    }


    @Override
    public Object getItem(int position)
    {
        // There is no bounds or null check here; callers pass positions below getCount.
        return list_ctzj.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    //这个方法就是显示ListView每一个行内容的，position对应哪一个行。
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // 每次都重新创建行视图，不复用 convertView
        View view = inflater.inflate(R.layout.list_ctzj, null);
        // A new holder is built on every call, and although it is stored as the tag, it is never
        // read back.
        ViewHolder holder = new ViewHolder();
        holder.ctzj_alarmstatus = (TextView) view.findViewById(R.id.ctzj_alarmstatus);
        holder.ctzj_ring = (TextView) view.findViewById(R.id.ctzj_ring);
        holder.ctzj_shiji = (TextView) view.findViewById(R.id.ctzj_shiji);
        holder.ctzj_yuji = (TextView) view.findViewById(R.id.ctzj_yuji);
        view.setTag(holder);
        ZhujiangData.Data data = (ZhujiangData.Data)getItem(position);
        // Only a status above zero picks the failed border; zero or a negative value gets the ok
        // border. The label text is set the same way in both branches.
        if(data.getStatus()>0){
            holder.ctzj_alarmstatus.setText(data.getStatusLabel());
            view.findViewById(R.id.layout_list_ctzj).setBackgroundResource(R.drawable.listview_border_left_failed);
        }else{
            holder.ctzj_alarmstatus.setText(data.getStatusLabel());
            view.findViewById(R.id.layout_list_ctzj).setBackgroundResource(R.drawable.listview_border_left_ok);
        }
        // Appends the ring unit to the number; for example, circle 120 shows as "120环".
        holder.ctzj_ring.setText(data.getCircle()+"环");
        holder.ctzj_shiji.setText("实际注浆量: " + data.getRealValue());
        holder.ctzj_yuji.setText("预计注浆量: " + data.getExpectValue());

        return view;
    }

    public final class ViewHolder
    {
        TextView ctzj_alarmstatus;
        TextView ctzj_ring;
        TextView ctzj_shiji;
        TextView ctzj_yuji;
    }
}
