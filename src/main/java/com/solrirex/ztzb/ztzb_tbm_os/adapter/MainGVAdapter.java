package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 网格里的图片: 每格显示一个本地图片路径的缩略图
 */
public class MainGVAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> paths;

    public MainGVAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // A null path list counts as empty.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; anything else is replaced by a new one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Square 80 dp cells; at density 2.0 that is 160 px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height (1/16 of the pixels) to limit memory; a
        // 4000×3000 photo loads as 1000×750.
        options.inSampleSize = 4;
        image.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
        // The tag holds the file path for whoever handles clicks on the cell.
        image.setTag(getItem(position));
        return image;
    }
}
