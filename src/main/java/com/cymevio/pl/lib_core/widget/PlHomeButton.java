/*
 * A horizontal compound view that inflates its own row layout into itself, binds its child views
 * and shows a label taken from the homeText XML attribute. setInfoText changes the label later and
 * returns the view for chaining.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.R2;

public class PlHomeButton extends LinearLayout {
    @BindView(R2.id.itemView)
    ConstraintLayout itemView;
    @BindView(R2.id.infoTv)
    TextView infoTv;
    @BindView(R2.id.rightIv)
    ImageView rightIv;

    @Nullable
    private ColorStateList infoTextColor;
    @Nullable
    private String infoText;

    public PlHomeButton(Context context) {
        this(context, null);
    }

    public PlHomeButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlHomeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(HORIZONTAL);
        // The TypedArray is recycled right after homeText is read, so any further attributes must
        // be read before recycle.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlHomeButton, defStyleAttr, 0);

        infoText = a.getString(R.styleable.PlHomeButton_homeText);
        a.recycle();

        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so view and this are the same object in the bind call below.
        View view = View.inflate(context, R.layout.layout_pl_home_button_view, this);
        ButterKnife.bind(view, this);

        // If the attribute is missing, the value is null and the label is shown empty.
        infoTv.setText(TextUtils.isEmpty(infoText) ? "" : infoText);
    }

    public PlHomeButton setInfoText(@NonNull String text){
        // If infoTv has not been bound, the call does nothing and still returns this.
        if (infoTv != null) {
            infoTv.setText(text);
        }
        return this;
    }

}
