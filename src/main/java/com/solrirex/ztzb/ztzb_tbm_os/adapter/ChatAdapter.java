/*
 * Shows the members held in a ChatEntity's data list, one row each with ID, real name and
 * department. The whole entity sits in one field: addList swaps it, and every count and lookup
 * reads through it.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.ChatEntity;

public class ChatAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ChatEntity chatEntity;

    public ChatAdapter(Context context, ChatEntity data) {
        this.chatEntity = data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public ChatAdapter(Context context) {
        this.context = context;
    }
    /**
     * Swaps the entity without calling notifyDataSetChanged, so the list redraws only after the
     * caller triggers it.
     */
    public void addList(ChatEntity data){
        chatEntity = data;
    }

    @Override
    public int getCount() {
        // A null entity yields zero rows; otherwise getData() must return a non-null list.
        return chatEntity == null ? 0 : chatEntity.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return chatEntity.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with no parent and with convertView ignored, so every row is a fresh view and
        // the root layout parameters of list_chat are not applied.
        View view = layoutInflater.inflate(R.layout.list_chat, null);
        // 每次都新建视图，因此总是新建ViewHolder
        ViewHolder holder = new ViewHolder();
        holder.txt_UserName = (TextView) view.findViewById(R.id.txt_UserName);
        holder.txt_RealName = (TextView) view.findViewById(R.id.txt_RealName);
        holder.txt_Department = (TextView) view.findViewById(R.id.txt_Department);
        view.setTag(holder);
        ChatEntity.Data c = (ChatEntity.Data) this.getItem(position);
        // For example, an ID of 42 is shown as "ID:42".
        holder.txt_UserName.setText("ID:"+c.getID());
        holder.txt_RealName.setText(c.getName());
        holder.txt_Department.setText(c.getDepartName());
        return view;
    }

    public final class ViewHolder {
        public TextView txt_UserName, txt_RealName, txt_Department;
    }
}
