/*
 * Lists rings and their weights from an SHDPdjWeightModel, one row per entry of
 * getData().getList(). Each row shows the ring number with the 环 suffix next to its weight.
 * setList swaps the model, and the count and each row read through it.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.model.SHDPdjWeightModel;

public class CircleAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private LayoutInflater layoutInflater;
	private SHDPdjWeightModel SHDPdjWeightModel;
	int num_line;

	public CircleAdapter(Context context, SHDPdjWeightModel SHDPdjWeightModel, int num_line) {
		this.mInflater = LayoutInflater.from(context);
		this.SHDPdjWeightModel = SHDPdjWeightModel;
		this.num_line=num_line;
		this.layoutInflater = LayoutInflater.from(context);

	}

	/**
	 * Swaps the model without notifying the list; a redraw needs notifyDataSetChanged from the
	 * caller.
	 */
	public void setList(SHDPdjWeightModel SHDPdjWeightModel){
		this.SHDPdjWeightModel=SHDPdjWeightModel;

	}
	@Override
	public int getCount() {
		// A null model yields zero rows; otherwise getData() and its list must be non-null.
		return SHDPdjWeightModel == null ? 0 : SHDPdjWeightModel.getData().getList().size();
	}

	@Override
	public Object getItem(int position) {
		return SHDPdjWeightModel.getData().getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each row is inflated anew with its own holder.
		View view = layoutInflater.inflate(R.layout.item_circles, parent, false);
		// 每次都新建视图，因此总是新建ViewHolder
		ViewHolder holder = new ViewHolder();
		holder.txt_circle = (TextView) view.findViewById(R.id.item_circle);
		holder.txt_weight = (TextView) view.findViewById(R.id.item_ringweight);
		view.setTag(holder);
		SHDPdjWeightModel.DataBean.ListBean item = (SHDPdjWeightModel.DataBean.ListBean) this.getItem(position);

		// For example, ring 128 shows as "128环".
		holder.txt_circle.setText(item.getHuanNo() + "环");
		holder.txt_weight.setText(item.getWeight());
		return view;
	}

	public class ViewHolder {
		public TextView txt_circle, txt_weight;
	}
}
