// Stand-in for the picker library's OptionsPickerView, written for this build: a small working
// replacement as a dialog with only what the app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with two linked wheels: the first lists the first options, the second lists the second
 * options of the first wheel's choice (when linked). An item shows its getPickerViewText() if it
 * has one, else its text. The confirm button passes both positions (the third is always 0) to the
 * listener and closes the dialog; with no first options it only closes.
 */
public class OptionsPickerView extends Dialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<?> mOptions1 = new ArrayList<Object>();
    private List<? extends List<?>> mOptions2;
    private boolean mLinkage;
    private int mSelect3;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        mWheel1 = new NumberPicker(context);
        mWheel2 = new NumberPicker(context);
        mWheel1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mWheel2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(mWheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null && !mOptions1.isEmpty()) {
                    mListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(), mSelect3);
                }
            }
        });
        root.addView(wheels);
        root.addView(confirm);
        setContentView(root);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinkage) {
                    fill(mWheel2, secondOptions(newVal), 0);
                }
            }
        });
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, boolean linkage) {
        mOptions1 = options1 == null ? new ArrayList<Object>() : options1;
        mOptions2 = options2;
        mLinkage = linkage;
        fill(mWheel1, mOptions1, 0);
        fill(mWheel2, secondOptions(0), 0);
    }

    /**
     * cyclic3 is ignored because there is no third wheel, unlike the library's picker, which can
     * show three.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mWheel1.setWrapSelectorWheel(cyclic1);
        mWheel2.setWrapSelectorWheel(cyclic2);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(mWheel1, mOptions1, option1);
        fill(mWheel2, secondOptions(option1), option2);
        // The third position is only stored and handed back on confirm, since no third wheel
        // exists.
        mSelect3 = option3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    /** The second wheel's items: those of first option i when linked, else of the first list. */
    private List<?> secondOptions(int i) {
        int index = mLinkage ? i : 0;
        if (mOptions2 == null || index < 0 || index >= mOptions2.size() || mOptions2.get(index) == null) {
            return new ArrayList<Object>();
        }
        return mOptions2.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = text(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
