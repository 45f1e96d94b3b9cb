/*
 * Drives a selectable parameter list in which each entity row shows either a header line (flag 1)
 * or a row of up to four option labels (flag 2), grouped by the type name 类  型, 规  格 or 生产厂商.
 * Within a group, clicking a label selects only that label. The group's labels turn black, the
 * clicked one turns red and underlined, and its code goes into the public field type,
 * specifications or brand. The isRed marks in data are cleared and set again so that a rebuilt row
 * shows the same choice. The constructor records each group's row positions for that clearing,
 * while getView keeps per-group lists of the label views currently bound. A free-text box in the
 * 规格 group replaces any chosen specification with the typed text.
 */
package com.solrirex.ztzb.ztzb_tbm_os.DD.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.SHDParameterSelectEntity;
import com.solrirex.ztzb.ztzb_tbm_os.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DD_UpdataSHDParameterAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<SHDParameterSelectEntity> data;
    private Context context;
    /**
     * Selected code of each group, or "" while that group has nothing selected. specifications
     * holds the typed free text instead when the other box was edited last.
     */
    public String type = "",specifications = "",brand = "";
    /**
     * Put back into every newly built other box, so typed text survives the row being inflated
     * again.
     */
    private String otherText = "";//记录输入的规格文字
    /**
     * Each label is tagged with its row index when it is bound, which lets removeRowViews find and
     * drop a row's earlier labels.
     */
    private ArrayList<TextView> list_type = new ArrayList<>(),list_specifications = new ArrayList<>(),list_brand = new ArrayList<>();//记录当前所有TextView，操作置黑
    /**
     * Filled only in the constructor and not recomputed later. setAllUnIsRed walks these positions
     * to clear a group's isRed marks.
     */
    private ArrayList<Integer> list_type_mdata = new ArrayList<>(),list_specifications_mdata = new ArrayList<>(),list_brand_mdata = new ArrayList<>();//记录各标题在data中的位置

    public DD_UpdataSHDParameterAdapter(Context context, List<SHDParameterSelectEntity> list_mdata) {
        this.context = context;
        this.data = list_mdata;
        this.mInflater = LayoutInflater.from(context);
        list_type_mdata = new ArrayList<>();
        list_specifications_mdata = new ArrayList<>();
        list_brand_mdata = new ArrayList<>();
        // Each entity is sorted by its type name, and names outside the three groups are not
        // recorded. indexOf returns the first matching position, so the same instance listed twice
        // is recorded at its first position both times.
        for(SHDParameterSelectEntity entity : list_mdata){
            if("类  型".equals(entity.getTypeName())){
                list_type_mdata.add(list_mdata.indexOf(entity));
            }else if("规  格".equals(entity.getTypeName())){
                list_specifications_mdata.add(list_mdata.indexOf(entity));
            }else if("生产厂商".equals(entity.getTypeName())){
                list_brand_mdata.add(list_mdata.indexOf(entity));
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        // holderState stays 0, so the branch below always builds a new Holder for the view just
        // inflated. For flag 1 and flag 2 rows the convertView passed in is replaced by a fresh
        // inflation.
        int holderState = 0;
        Holder holder;
        // Flag 1 rows are headers that show only the group name. Flag 2 rows carry the options.
        if(data.get(index).getFlag() == 1){
            convertView = mInflater.inflate(R.layout.dd_shd_select_parameter_one_item,null);
            TextView txt_typeName = (TextView)convertView.findViewById(R.id.txt_typeName);
            txt_typeName.setText(data.get(index).getTypeName());
        }else if(data.get(index).getFlag() == 2){
            convertView = mInflater.inflate(R.layout.dd_shd_select_parameter_two_item,null);
            // 每次都重新创建Holder
            if(holderState == 0){
                holder = new Holder();
                holder.txt_one =(TextView)convertView.findViewById(R.id.txt_one);
                holder.txt_two =(TextView)convertView.findViewById(R.id.txt_two);
                holder.txt_three =(TextView)convertView.findViewById(R.id.txt_three);
                holder.txt_four =(TextView)convertView.findViewById(R.id.txt_four);
                holder.layout_other = (LinearLayout)convertView.findViewById(R.id.layout_other);
                holder.edt_other = (EditText)convertView.findViewById(R.id.edt_other);
                convertView.setTag(holder);
            }else {
                holder = (Holder)convertView.getTag();
            }
            // The click handler reads selection state from the paint flags, where exactly
            // UNDERLINE_TEXT_FLAG means selected, so a second click deselects. Deselecting resets
            // the group field to "" and clears every isRed mark in the group.
            holder.txt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((TextView)v).getPaint().getFlags() == Paint.UNDERLINE_TEXT_FLAG){
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.black));
                        ((TextView)v).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        setStaticVarUnSelected(data.get(index).getTypeName(), v);
                        setAllUnIsRed(data.get(index).getTypeName());
                        data.get(index).getStrOne().setIsRed(0);
                    }else{
                        // Blackening the whole group before painting this label leaves one red
                        // label per group on screen. For example, with labels A and B where A is
                        // red, clicking B turns A black and B red.
                        setAllTextView(data.get(index).getTypeName());
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.red));
                        ((TextView)v).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        setStaticVarSelected(data.get(index).getTypeName(),v,data.get(index).getStrOne().getCode());
                        // The group's marks are cleared before this one is set. In the reverse
                        // order the clear would also wipe the new mark, and a rebuilt row would
                        // lose the selection.
                        setAllUnIsRed(data.get(index).getTypeName());
                        data.get(index).getStrOne().setIsRed(1);
                    }
                }
            });
            // Same toggle as the first label, but using strTwo's code and mark.
            holder.txt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((TextView)v).getPaint().getFlags() == Paint.UNDERLINE_TEXT_FLAG){
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.black));
                        ((TextView)v).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        setStaticVarUnSelected(data.get(index).getTypeName(), v);
                        setAllUnIsRed(data.get(index).getTypeName());
                        data.get(index).getStrTwo().setIsRed(0);
                    }else{
                        setAllTextView(data.get(index).getTypeName());
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.red));
                        ((TextView)v).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        setStaticVarSelected(data.get(index).getTypeName(),v,data.get(index).getStrTwo().getCode());
                        setAllUnIsRed(data.get(index).getTypeName());
                        data.get(index).getStrTwo().setIsRed(1);
                    }
                }
            });
            // Same toggle, using strThree's code and mark.
            holder.txt_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((TextView)v).getPaint().getFlags() == Paint.UNDERLINE_TEXT_FLAG){
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.black));
                        ((TextView)v).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        setStaticVarUnSelected(data.get(index).getTypeName(), v);
                        setAllUnIsRed(data.get(index).getTypeName());
                        data.get(index).getStrThree().setIsRed(0);
                    }else{
                        setAllTextView(data.get(index).getTypeName());
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.red));
                        ((TextView)v).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        setStaticVarSelected(data.get(index).getTypeName(),v,data.get(index).getStrThree().getCode());
                        setAllUnIsRed(data.get(index).getTypeName());
                        data.get(index).getStrThree().setIsRed(1);
                    }
                }
            });
            // Same toggle, using strFour's code and mark.
            holder.txt_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((TextView)v).getPaint().getFlags() == Paint.UNDERLINE_TEXT_FLAG){
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.black));
                        ((TextView)v).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        setStaticVarUnSelected(data.get(index).getTypeName(), v);
                        setAllUnIsRed(data.get(index).getTypeName());
                        data.get(index).getStrFour().setIsRed(0);
                    }else{
                        setAllTextView(data.get(index).getTypeName());
                        ((TextView)v).setTextColor(context.getResources().getColor(R.color.red));
                        ((TextView)v).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        setStaticVarSelected(data.get(index).getTypeName(),v,data.get(index).getStrFour().getCode());
                        setAllUnIsRed(data.get(index).getTypeName());
                        data.get(index).getStrFour().setIsRed(1);
                    }
                }
            });
            // Matching is by the Integer tag set further down, so only labels bound for this same
            // position are removed. For example, rebinding row 3 removes the labels tagged 3 from
            // whichever group list holds them.
            removeRowViews(index);
            // The saved text is restored before the watcher is attached. Restoring it therefore
            // does not run onTextChanged, which would otherwise wipe a chosen specification.
            holder.edt_other.setText(otherText);
            // The watcher needs a final reference to reach this row's box.
            final Holder finalHolder = holder;
            holder.edt_other.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing free text overrides any chosen 规格 option. It blackens every
                    // registered specification view and stores the typed text, not a code, in
                    // specifications. It also clears the 规格 isRed marks in data.
                    for(int index = 0;index < list_specifications.size();index ++){
                        list_specifications.get(index).setTextColor(context.getResources().getColor(R.color.black));
                        list_specifications.get(index).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    }
                    // After a change, specifications holds the raw typed text rather than an
                    // option code.
                    specifications = "";
                    specifications = s.toString();
                    otherText = s.toString();
                    setAllUnIsRed("规  格");
                    finalHolder.edt_other.setBackgroundResource(0);
                    finalHolder.edt_other.setTextColor(context.getResources().getColor(R.color.red));
                    finalHolder.edt_other.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    // An empty box gets its gray border back. specifications is then "", and no
                    // option of the group is selected.
                    if(s.toString().length() <= 0){
                        finalHolder.edt_other.setBackgroundResource(R.drawable.dd_border_gray);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // A label is filled and made visible only when its option exists. A stored isRed of 1
            // brings back the red underline when the row is built again.
            if(data.get(index).getStrOne() != null){
                holder.txt_one.setText(data.get(index).getStrOne().getTitle());
                holder.txt_one.setVisibility(View.VISIBLE);
                if(data.get(index).getStrOne().getIsRed() == 1){
                    holder.txt_one.setTextColor(context.getResources().getColor(R.color.red));
                    holder.txt_one.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                // Views from an earlier bind of the same row are dropped before these are added,
                // so group lists hold only the latest views of each row.
                holder.txt_one.setTag(index);
                addList(data.get(index).getTypeName(),holder.txt_one);
            }
            if(data.get(index).getStrTwo() != null){
                holder.txt_two.setText(data.get(index).getStrTwo().getTitle());
                holder.txt_two.setVisibility(View.VISIBLE);
                if(data.get(index).getStrTwo().getIsRed() == 1){
                    holder.txt_two.setTextColor(context.getResources().getColor(R.color.red));
                    holder.txt_two.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                holder.txt_two.setTag(index);
                addList(data.get(index).getTypeName(),holder.txt_two);
            }
            if(data.get(index).getStrThree() != null){
                holder.txt_three.setText(data.get(index).getStrThree().getTitle());
                holder.txt_three.setVisibility(View.VISIBLE);
                if(data.get(index).getStrThree().getIsRed() == 1){
                    holder.txt_three.setTextColor(context.getResources().getColor(R.color.red));
                    holder.txt_three.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                holder.txt_three.setTag(index);
                addList(data.get(index).getTypeName(),holder.txt_three);
            }
            if(data.get(index).getStrFour() != null){
                holder.txt_four.setText(data.get(index).getStrFour().getTitle());
                holder.txt_four.setVisibility(View.VISIBLE);
                if(data.get(index).getStrFour().getIsRed() == 1){
                    holder.txt_four.setTextColor(context.getResources().getColor(R.color.red));
                    holder.txt_four.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                holder.txt_four.setTag(index);
                addList(data.get(index).getTypeName(),holder.txt_four);
            }
            // The free-text box is shown only on a 规格 row that has no fourth option.
            if(data.get(index).getStrFour() == null && "规  格".equals(data.get(index).getTypeName())){
                holder.layout_other.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }


    //给三个标题selected赋值
    private void setStaticVarSelected(String name,View v,String code){
        if("类  型".equals(name)){
            type = code;
        }else if("规  格".equals(name)){
            specifications = code;
        }else if("生产厂商".equals(name)){
            brand = code;
        }
    }
    //给三个标题unselected赋值
    private void setStaticVarUnSelected(String name,View v){
        if("类  型".equals(name)){
            type = "";
        }else if("规  格".equals(name)){
            specifications = "";
        }else if("生产厂商".equals(name)){
            brand = "";
        }
    }
    //移除该行之前绑定的TextView
    private void removeRowViews(int index){
        // Every group list is scanned because the row's group is not passed in.
        for(ArrayList<TextView> list : Arrays.asList(list_type,list_specifications,list_brand)){
            // The loop walks backwards so that removing an entry does not shift the next one to be
            // checked.
            for(int i = list.size() - 1;i >= 0;i --){
                // A label without a tag gives null and never matches.
                if(Integer.valueOf(index).equals(list.get(i).getTag())){
                    list.remove(i);
                }
            }
        }
    }
    //为TextView用list分组
    private void addList(String name,View v){
        if("类  型".equals(name)){
            list_type.add((TextView)v);
        }else if("规  格".equals(name)){
            list_specifications.add((TextView)v);
        }else if("生产厂商".equals(name)){
            list_brand.add((TextView)v);
        }
    }
    //把该标题下所有item中的TextView置黑。
    private void setAllTextView(String name){
        // An unknown name leaves this list empty, so nothing is blackened.
        ArrayList<TextView> list = new ArrayList<>();
        if("类  型".equals(name)){
            list = list_type;
        }else if("规  格".equals(name)){
            list = list_specifications;
        }else if("生产厂商".equals(name)){
            list = list_brand;
        }
        // Only labels currently registered are reached. A label whose row was rebound was already
        // dropped by removeRowViews.
        for(int i = 0;i < list.size();i ++){
            list.get(i).setTextColor(context.getResources().getColor(R.color.black));
            list.get(i).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }
    /**
     * 更新data中的数据，把该标题下所有选项置为不是Red的
     */
    private void setAllUnIsRed(String name){
        // An unknown name leaves this list empty, so no mark is cleared.
        ArrayList<Integer> list = new ArrayList<>();
        if("类  型".equals(name)){
            list = list_type_mdata;
        }else if("规  格".equals(name)){
            list = list_specifications_mdata;
        }else if("生产厂商".equals(name)){
            list = list_brand_mdata;
        }
        Log.e("list_size--->","" + list.size());
        // The null checks skip option slots that a row lacks. The row positions come from the
        // constructor.
        for(int i = 0;i < list.size();i ++){
            if(data.get(list.get(i)).getStrOne() != null){
                data.get(list.get(i)).getStrOne().setIsRed(0);
            }
            if(data.get(list.get(i)).getStrTwo() != null){
                data.get(list.get(i)).getStrTwo().setIsRed(0);
            }
            if(data.get(list.get(i)).getStrThree() != null){
                data.get(list.get(i)).getStrThree().setIsRed(0);
            }
            if(data.get(list.get(i)).getStrFour() != null){
                data.get(list.get(i)).getStrFour().setIsRed(0);
            }
        }
    }
    /**
     * Holds the views of one flag 2 row and is set as that row view's tag.
     */
    public class Holder{
        TextView txt_one,txt_two,txt_three,txt_four;
        LinearLayout layout_other;
        EditText edt_other;
    }
}
