package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanHolderHelper;
import com.solrirex.ztzb.ztzb_tbm_os.myPackage.CanOnItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: 每行由 layoutId 生成并持有一个 CanHolderHelper，子类填数据、登记子控件点击
 */
public abstract class CanAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    /**
     * Never null: setList swaps null for an empty list, so getCount is then 0.
     */
    private List<T> list = new ArrayList<T>();
    private CanOnItemListener itemListener;

    /** 各行的 helper 都交给它；点击时再转给当前的 itemListener，所以监听可在建行之后再设 */
    private final CanOnItemListener dispatcher = new CanOnItemListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            if (itemListener != null) {
                itemListener.onItemChildClick(view, position);
            }
        }
    };

    public CanAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** 每次显示一行时调用 */
    protected abstract void setView(CanHolderHelper helper, int position, T model);

    /** 新建一行时调用一次，在此登记 helper.setItemChildClickListener */
    protected abstract void setItemListener(CanHolderHelper helper);

    public void setList(List<T> list) {
        // The given list is kept, not copied, so later changes to it show after the next
        // notifyDataSetChanged.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemListener(CanOnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CanHolderHelper helper;
        // A recycled row is reused only if it carries a helper; otherwise a new row is inflated.
        if (convertView != null && convertView.getTag() instanceof CanHolderHelper) {
            helper = (CanHolderHelper) convertView.getTag();
        } else {
            // parent supplies layout params; false because the list view attaches the row itself.
            View row = LayoutInflater.from(context).inflate(layoutId, parent, false);
            helper = new CanHolderHelper(row, dispatcher);
            row.setTag(helper);
            // Child listeners are registered once per row, not on every bind.
            setItemListener(helper);
        }
        // Set before setView, so the position passed to the dispatcher is always the row's current
        // one.
        helper.setPosition(position);
        setView(helper, position, getItem(position));
        return helper.getConvertView();
    }
}
