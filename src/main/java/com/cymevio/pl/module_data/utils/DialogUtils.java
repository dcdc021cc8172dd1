/*
 * Builds and shows a two-button confirmation dialog from a fixed layout and reports only the
 * confirm tap back to the caller. One shared instance is created lazily on first request; it keeps
 * no state between dialogs.
 */
package com.cymevio.pl.module_data.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cymevio.pl.module_data.R;

public class DialogUtils {

    public static DialogUtils instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    public interface SupportListener {
        void ConfirmClick();
    }

    /**
     * Shows the dialog before replacing its window content with the inflated layout, so the three
     * text views come from that layout. An empty or null message displays "!" instead. Confirm
     * calls the listener, if one was given, and then dismisses; cancel only dismisses and reports
     * nothing.
     */
    public void SupportDialog(Activity activity, String message, final SupportListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.support_dialog, null);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView contentTv = view.findViewById(R.id.contentTv);
        TextView confirmTv = view.findViewById(R.id.confirmTv);
        TextView cancelTv = view.findViewById(R.id.cancelTv);
        if (!TextUtils.isEmpty(message)) {
            contentTv.setText(message);
        } else {
            contentTv.setText("!");
        }
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ConfirmClick();
                }
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
