/*
 * Builds a dialog in code with a title, a spinner date picker, a 24-hour time picker in date-time
 * mode, and an OK button. The chosen value is returned as a string through a callback. The views
 * are made in the constructor and only placed in a ScrollView in onCreate. Pressing OK formats the
 * pickers' values with getValue, passes the result to the callback if there is one, and dismisses
 * the dialog.
 */
package com.solrirex.ztzb.ztzb_tbm_os.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * 选择日期(时间)的对话框: 模式 1 返回 "yyyy-MM-dd HH:mm"，4 返回 "yyyy-MM"，其余返回 "yyyy-MM-dd"
 */
public class DateDialog extends Dialog {

    public interface InterfaceDateDialog {
        void getTime(String time);
    }

    /**
     * MODE_DATE is not tested anywhere; every mode other than 1 and 4 gives a plain date.
     */
    public static final int MODE_DATE_TIME = 1;
    public static final int MODE_DATE = 2;
    public static final int MODE_MONTH = 4;

    /** 对话框里的控件，构造时即建好；timePicker 只在模式 1 下有 */
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final Button okButton;

    private final int mode;
    private final InterfaceDateDialog callback;
    private final LinearLayout root;

    public DateDialog(Context context, String title, int mode, InterfaceDateDialog callback) {
        super(context);
        this.mode = mode;
        this.callback = callback;
        Context c = getContext();
        // 12 dp in pixels, e.g. 24 at density 2.
        int padding = (int) (12 * c.getResources().getDisplayMetrics().density);

        root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(c);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        // The plain DatePicker style is the spinner one, which fits a dialog.
        datePicker = new DatePicker(c, null, 0, android.R.style.Widget_DatePicker);
        if (mode == MODE_MONTH) {
            // The day spinner is found by its framework id name. If the id or the view is absent,
            // the day stays visible, and getValue still leaves it out in this mode.
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId == 0 ? null : datePicker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        root.addView(datePicker);

        if (mode == MODE_DATE_TIME) {
            // Likewise the spinner TimePicker; the Holo style is looked up, as it is not public.
            int style = Resources.getSystem().getIdentifier("Widget.Holo.TimePicker", "style", "android");
            timePicker = new TimePicker(c, null, 0, style);
            // Hours run from 0 to 23, matching the HH format written by getValue.
            timePicker.setIs24HourView(true);
            root.addView(timePicker);
        } else {
            timePicker = null;
        }

        okButton = new Button(c);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; when it is null, OK only closes the dialog.
                if (DateDialog.this.callback != null) {
                    DateDialog.this.callback.getTime(getValue());
                }
                dismiss();
            }
        });
        root.addView(okButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and not in the constructor, so callers can still requestWindowFeature first.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(root);
        setContentView(scroll);
    }

    @SuppressWarnings("deprecation")
    private String getValue() {
        int year = datePicker.getYear();
        // DatePicker counts months from 0, so January reads 0 and is written as 01.
        int month = datePicker.getMonth() + 1;
        if (mode == MODE_MONTH) {
            // Locale.US keeps ASCII digits whatever the device locale, and %02d pads, so month 3
            // is written as 03.
            return String.format(Locale.US, "%04d-%02d", year, month);
        }
        String date = String.format(Locale.US, "%04d-%02d-%02d", year, month, datePicker.getDayOfMonth());
        if (mode == MODE_DATE_TIME) {
            // Hour and minute are zero-padded and follow the date after one space, so 9:05 is
            // appended as " 09:05".
            return date + String.format(Locale.US, " %02d:%02d",
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        return date;
    }
}
