/*
 * Lets the user mark maintenance items as done and score each one, and collects those choices in
 * the public maintenanceSelectModelList. For each row, getView shows the cycle label, today's date
 * and the process description. It then restores the badge and spinner from that item's model,
 * matched by MaintenanceItemId, and attaches click and spinner listeners that write back into the
 * same model. A default model (unselected, score 5) is added only the first time an item id's row
 * is drawn, so the list holds models only for rows already drawn. On that first draw the restore
 * step finds no model yet, so the spinner keeps its layout default.
 */
package com.solrirex.ztzb.ztzb_tbm_os.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.solrirex.ztzb.ztzb_tbm_os.R;
import com.solrirex.ztzb.ztzb_tbm_os.entity.MaintenanceItemMasta;
import com.solrirex.ztzb.ztzb_tbm_os.model.MaintenanceSelectModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListMaintenanceWriteAdapter extends BaseAdapter {
    private List<MaintenanceItemMasta> maintenanceItemMastaList;
    /**
     * One entry per MaintenanceItemId, added lazily by getView. It is public so callers can read
     * the results, and it is never cleared here, so entries survive addList.
     */
    public List<MaintenanceSelectModel> maintenanceSelectModelList = new ArrayList<MaintenanceSelectModel>();
    private Context context;
    private LayoutInflater mInflater;

    public ListMaintenanceWriteAdapter(Context context, List<MaintenanceItemMasta> maintenanceItemMastaList) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.maintenanceItemMastaList = maintenanceItemMastaList;
    }

    /**
     * Swaps only the item list; selection models for earlier items stay in
     * maintenanceSelectModelList.
     */
    public void addList(List<MaintenanceItemMasta> list) {
        this.maintenanceItemMastaList = list;
    }

    /**
     * Sets only the context, so the inflater stays null and getView cannot inflate rows.
     */
    public ListMaintenanceWriteAdapter(Context ctx) {
        this.context = ctx;
    }

    public ListMaintenanceWriteAdapter() {

    }

    @Override
    public int getCount() {
        return maintenanceItemMastaList == null ? 0 : maintenanceItemMastaList.size();
    }

    @Override
    public MaintenanceItemMasta getItem(int position) {
        return maintenanceItemMastaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated every time, so a new holder is always built
        convertView = mInflater.inflate(R.layout.list_maintenance_write, null);
        final View itemView = convertView;
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.txt_circle = (TextView) convertView.findViewById(R.id.txt_circle);
            viewHolder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            viewHolder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
            viewHolder.spinner_score = (Spinner) convertView.findViewById(R.id.spinner_score);
            viewHolder.layout_circle = (LinearLayout) convertView.findViewById(R.id.layout_circle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String cycleBase = "";
        // The count prefix appears only when the cycle is above 1: cycle 1 with type 2 shows "周",
        // and cycle 3 with type 3 shows "3月".
        if (getItem(position).getMaintenanceCycle() > 1) {
            cycleBase = getItem(position).getMaintenanceCycle() + "";
        }
        // Cycle types outside 1..6 match no case, so txt_circle keeps whatever text the layout
        // gave it.
        switch (getItem(position).getCycleType()) {
            case 1:
                viewHolder.txt_circle.setText(cycleBase+"日");
                break;
            case 2:
                viewHolder.txt_circle.setText(cycleBase+"周");
                break;
            case 3:
                viewHolder.txt_circle.setText(cycleBase+"月");
                break;
            case 4:
                viewHolder.txt_circle.setText(cycleBase+"季");
                break;
            case 5:
                viewHolder.txt_circle.setText(cycleBase+"半年");
                break;
            case 6:
                viewHolder.txt_circle.setText(cycleBase+"年");
                break;
        }
        // Shows the device's current date at draw time, not a date taken from the item.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        viewHolder.txt_date.setText(format.format(date));
        viewHolder.txt_content.setText(getItem(position).getProcessDescribe());
        // A new badge is made each time the row is drawn and starts hidden; it is shown again when
        // the row's model is selected.
        final BadgeView bv = new BadgeView(context, viewHolder.layout_circle);
        bv.setText("√");
        bv.setBadgeBackgroundColor(Color.parseColor("#33CC00"));
        bv.setBadgeMargin(0);
        bv.hide();
        // The spinner index is 5 minus the score, so the entries run from score 5 at index 0
        // downward: a saved score of 5 selects index 0, and a score of 2 selects index 3.
        for (MaintenanceSelectModel m : maintenanceSelectModelList) {
            if (m.getMaintenanceItemId() == getItem(position).getMaintenanceItemId()) {
                if (m.isSelect) {
                    bv.show();
                }
                viewHolder.spinner_score.setSelection(5 - m.score);
                break;
            }
        }
        // The badge's current visibility decides the toggle, and the badge and the model's
        // isSelect are flipped together so they stay in step.
        viewHolder.layout_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < maintenanceSelectModelList.size(); i++) {
                    if (maintenanceSelectModelList.get(i).getMaintenanceItemId() == getItem(position).getMaintenanceItemId()) {
                        if (bv.isShown()) {
                            bv.hide();
                            maintenanceSelectModelList.get(i).setSelect(false);
                        } else {
                            bv.show();
                            maintenanceSelectModelList.get(i).setSelect(true);
                        }
                        break;
                    }
                }
            }
        });
        viewHolder.spinner_score.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int itemposition, long id) {
                // Reverses the index mapping used on restore: index 0 gives score 5, and index 3
                // gives score 2, which picks the error border.
                int score = 5 - itemposition;
                if (score > 3) {
                    // The captured itemView is used here because viewHolder is reassigned and so
                    // cannot be referenced from this anonymous class.
                    itemView.findViewById(R.id.spinner_score).setBackgroundResource(R.drawable.listview_border_ok);
                } else if (score == 3) {
                    itemView.findViewById(R.id.spinner_score).setBackgroundResource(R.drawable.listview_border_warning);
                } else if (score < 3) {
                    itemView.findViewById(R.id.spinner_score).setBackgroundResource(R.drawable.listview_boeder_error);
                }
                // Writes the new score into the matching model; if no model with this id exists,
                // the score is dropped.
                for (int i = 0; i < maintenanceSelectModelList.size(); i++) {
                    if (maintenanceSelectModelList.get(i).getMaintenanceItemId() == getItem(position).getMaintenanceItemId()) {
                        maintenanceSelectModelList.get(i).setScore(score);
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Default selection state for this item: not selected, with the top score of 5.
        MaintenanceSelectModel model = new MaintenanceSelectModel();
        model.MaintenanceId = getItem(position).getMaintenanceId();
        model.MaintenanceItemId = getItem(position).getMaintenanceItemId();
        model.MaintenanceCycle = getItem(position).getMaintenanceCycle();
        model.ProcessDescribe = getItem(position).getProcessDescribe();
        model.CycleType = getItem(position).getCycleType();
        model.isSelect = false;
        model.score = 5;
        boolean hasExits = false;
        // The duplicate check by item id keeps repeated redraws from adding a second model, and
        // the first model stored for an id stays in place.
        for (int i = 0; i < maintenanceSelectModelList.size(); i++) {
            if (maintenanceSelectModelList.get(i).getMaintenanceItemId() == model.MaintenanceItemId) {
                hasExits = true;
                break;
            }
        }
        if (!hasExits) {
            maintenanceSelectModelList.add(model);
        }
        return convertView;
    }

    /**
     * Caches the row's child views after inflation; the fields are private but reachable from the
     * enclosing adapter.
     */
    public final class ViewHolder {
        private TextView txt_circle;
        private TextView txt_content;
        private TextView txt_date;
        private Spinner spinner_score;
        private LinearLayout layout_circle;
    }
}
