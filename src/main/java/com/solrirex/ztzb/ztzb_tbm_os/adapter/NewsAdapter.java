/*
 * Shows a list of news headlines, each row giving the title, date, read count, provider, an
 * optional picture and a status tag. The data comes from the three-argument constructor or from
 * addList. getView inflates a new row each time, loads the picture with BitmapUtils when the URL
 * is not blank and otherwise hides the picture area. The status value chooses the tag's text and
 * colour, or hides the tag. getView uses mInflater, which only the three-argument constructor
 * sets.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.NewsTitleEntity;
import com.solrirex.ztzb.ztzb_tbm_os.util.AsyncImageLoader;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private ImageDownloader mDownloader;
	private Context context;
	private ListView listView;
	private LayoutInflater mInflater;
	private List<NewsTitleEntity> data;
	private int img_width = 0;

	private AsyncImageLoader asyncImageLoader;

	public NewsAdapter(Context context, List<NewsTitleEntity> data, int img_width) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
		this.asyncImageLoader = new AsyncImageLoader();
		this.img_width = img_width;
	}
	
	public NewsAdapter() {
		
	}

	public NewsAdapter(Context context) {
		
		this.context = context;
	}

	public void addList(List<NewsTitleEntity> data) {
		// Replaces the reference only; the list shows the new items once it redraws.
		this.data = data;
	}

	@Override
	public int getCount() {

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
	public View getView(final int position, View convertView, ViewGroup parent) {

		final NewsTitleEntity m = (NewsTitleEntity) getItem(position);
		// 获取数据体

		ViewHolder holder = new ViewHolder();
		// A new row is inflated with a null parent on every call, so each holder is built fresh
		// and the root's XML layout_ attributes are not applied.
		convertView = mInflater.inflate(R.layout.news_item, null);
		holder.imageView = (ImageView) convertView.findViewById(R.id.picture);
		holder.lyout = (LinearLayout) convertView.findViewById(R.id.image_show);
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.time = (TextView) convertView.findViewById(R.id.time);
		holder.read = (TextView) convertView.findViewById(R.id.read);
		holder.unit = (TextView) convertView.findViewById(R.id.unit);
		holder.tag = (TextView) convertView.findViewById(R.id.tag);
		holder.lyout = (LinearLayout) convertView.findViewById(R.id.image_show);
		convertView.setTag(holder);

		// Trimming means a URL of only spaces counts as missing and hides the picture area.
		if (m.getImgURL() != null && !m.getImgURL().trim().equals("")) {
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(holder.imageView, m.getImgURL());
		} else{
			// 没有图片时隐藏图片区域
			holder.imageView = (ImageView) convertView.findViewById(R.id.picture);
			holder.lyout.setVisibility(View.GONE);;
		}

		holder.title.setText(m.getTitle());
		holder.time.setText(m.getDate());
		// String.valueOf turns the count into text; an int handed straight to setText would be
		// taken as a string resource id.
		holder.read.setText(String.valueOf(m.getReadtimes()));
		holder.unit.setText(m.getProvider());
		// 1为热门，2为推荐，3为新增，5为项目进展
		if (m.getStatus() == 3) {
			holder.tag.setText("新");
			// The colours are resolved from the app's resources through the adapter's context, so
			// context must be set.
			holder.tag.setBackgroundColor(context.getResources().getColor(R.color.orange));
			holder.tag.setVisibility(View.VISIBLE);
		} else if (m.getStatus() == 1) {
			holder.tag.setText("热");
			holder.tag.setBackgroundColor(context.getResources().getColor(R.color.red));
			holder.tag.setVisibility(View.VISIBLE);
		} else if (m.getStatus() == 2) {
			holder.tag.setText("荐");
			holder.tag.setBackgroundColor( context.getResources().getColor(R.color.blueText));
			holder.tag.setVisibility(View.VISIBLE);
		}else if (m.getStatus() == 5){
			holder.tag.setText("项目进展");
			holder.tag.setBackgroundColor( context.getResources().getColor(R.color.blue_deep));
			holder.tag.setVisibility(View.VISIBLE);
		}
		else {
			holder.tag.setVisibility(View.GONE);
		}
		return convertView;
	}

	public final class ViewHolder {
		public ImageView imageView;
		public TextView title, time, read, unit, tag;
		public LinearLayout lyout;

	}

}
