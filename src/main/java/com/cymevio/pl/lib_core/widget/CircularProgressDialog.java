/*
 * A progress dialog that replaces the stock ProgressDialog content with an inflated circular
 * loading layout that has an optional message line. The layout is inflated in the constructor, so
 * setMessage works before or after show, and show installs the layout as the content.
 */
package com.cymevio.pl.lib_core.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cymevio.pl.lib_core.R;

/**
 * 圆形进度
 */
public class CircularProgressDialog extends ProgressDialog {
    private Context mContext;
    private View mContentView;
    private TextView mShowText;

    public CircularProgressDialog(Context context) {
        this(context, 0);
    }

    public CircularProgressDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initView(mContext);
    }

    public void initView(Context context) {
        mContentView = View.inflate(context, R.layout.circular_loading_view, null);
        mShowText = (TextView) (mContentView.findViewById(R.id.loading_info));
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0f);
    }

    @Override
    public void setMessage(CharSequence message) {
        // A null or empty message hides the text view instead of leaving a blank line;
        // super.setMessage is never called, so only this layout shows text.
        if (!TextUtils.isEmpty(message)) {
            mShowText.setText(message);
            mShowText.setVisibility(View.VISIBLE);
        } else {
            mShowText.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // The content is set after super.show(), because the base dialog builds its own content
        // while being shown and this call must come last to replace it.
        setContentView(mContentView);
    }
}
