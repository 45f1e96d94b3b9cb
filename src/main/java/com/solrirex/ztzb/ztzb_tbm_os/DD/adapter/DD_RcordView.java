/*
 * List adapter that shows a text message one line per row, each row a plain, padded, black
 * TextView built in code.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;

/**
 * The message of a confirmation dialog, one row for each of its lines.
 */
public class DD_RcordView extends BaseAdapter {
    private Context context;
    private String[] lines;

    public DD_RcordView(Context context, String msg) {
        this.context = context;
        // Needs a non-null msg. split drops trailing empty lines, and an empty message still gives
        // one empty row.
        this.lines = msg.split("\n");
    }

    @Override
    public int getCount() {
        return lines.length;
    }

    @Override
    public String getItem(int position) {
        return lines[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
        // 16 dp in pixels: at density 2 that is 32 px left and right and 16 px top and bottom.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setTextColor(context.getResources().getColor(R.color.black));
        text.setText(lines[position]);
        return text;
    }
}
