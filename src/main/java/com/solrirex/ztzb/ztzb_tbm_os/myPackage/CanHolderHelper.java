/*
 * Wraps one inflated row view. getView looks a child up by id once and caches it in a SparseArray,
 * and every setter goes through that cache to change text, colour, visibility, background, image
 * or tag. setPosition must be called each time the row is shown with new data, because child-click
 * callbacks read the position field when the click happens rather than capturing it.
 */
package com.solrirex.ztzb.ztzb_tbm_os.myPackage;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表一行的视图持有者: 按 id 缓存子控件，并转发子控件点击
 */
public class CanHolderHelper {

    private final View convertView;
    private final CanOnItemListener listener;
    private final SparseArray<View> views = new SparseArray<View>();
    private int position;

    /** listener 收到本行子控件的点击，位置取点击时本行所显示的位置 */
    public CanHolderHelper(View convertView, CanOnItemListener listener) {
        this.convertView = convertView;
        this.listener = listener;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A miss falls back to findViewById, and so does an id that was cached as null because it
        // is not in this row; the result is stored even when it is null, and a setter on such an
        // id then throws NullPointerException.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so the caller's expected type decides V; asking for an ImageView
        // on a TextView id fails with ClassCastException where the result is assigned.
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    @SuppressWarnings("deprecation")
    public void setBackgroundColorRes(int viewId, int colorRes) {
        // Resolves the colour resource through the row's own Resources, using the deprecated
        // getColor that takes no theme.
        getView(viewId).setBackgroundColor(convertView.getResources().getColor(colorRes));
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
    }

    public void setImageResource(int viewId, int imageRes) {
        ImageView view = getView(viewId);
        view.setImageResource(imageRes);
    }

    public void setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
    }

    /** 点击该子控件时调用 listener.onItemChildClick(子控件, 本行位置) */
    public void setItemChildClickListener(int viewId) {
        // Each call installs a new listener that replaces any earlier one on that child; a
        // recycled row therefore reports whatever position was last set on it.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position);
                }
            }
        });
    }
}
