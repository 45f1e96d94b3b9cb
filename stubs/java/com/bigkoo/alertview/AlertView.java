// Stand-in for the alert library's AlertView, written for this build: a small working replacement
// on an AlertDialog with only what the app calls.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of choices (the destructive ones, then the others) under a title and message, with a
 * cancel button. A tap on choice i gives position i to the listener, cancel gives CANCELPOSITION.
 * As an action sheet it sits at the bottom of the screen.
 */
public class AlertView {

    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet
    }

    private final String mTitle;
    private final String mMsg;
    private final String mCancel;
    private final List<String> mItems = new ArrayList<String>();
    private final Context mContext;
    private final Style mStyle;
    private final OnItemClickListener mListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        mTitle = title;
        mMsg = msg;
        mCancel = cancel;
        if (destructive != null) {
            // Destructive items get no colour of their own here, unlike the library's AlertView,
            // which shows them in red.
            mItems.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            mItems.addAll(Arrays.asList(others));
        }
        mContext = context;
        mStyle = style;
        mListener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (mTitle != null || mMsg != null) {
            builder.setTitle(mTitle == null ? mMsg : mMsg == null ? mTitle : mTitle + "\n" + mMsg);
        }
        builder.setItems(mItems.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onItemClick(AlertView.this, which);
                }
            }
        });
        if (mCancel != null) {
            builder.setNegativeButton(mCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onItemClick(AlertView.this, CANCELPOSITION);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        if (mStyle == Style.ActionSheet && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }
}
