/*
 * A horizontal compound button that inflates a layout holding a background container, left and
 * right icons and a text label. The constructor first reads drawables, text and text color from
 * XML attributes, then inflates the layout and binds the child fields through the generated
 * PlRecButton_ViewBinding, and only after that applies the stored values to the children.
 * setInfoText later replaces the label text.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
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

public class PlRecButton extends LinearLayout {

    /**
     * These four fields are filled by ButterKnife.bind in init and set back to null by unbind;
     * they are null before binding.
     */
    @BindView(R2.id.itemCl)
    ConstraintLayout itemView;
    @BindView(R2.id.leftIv)
    ImageView leftImg;
    @BindView(R2.id.arrowIv)
    ImageView rightIv;
    @BindView(R2.id.infoTv)
    TextView infoTv;

    /**
     * Values read from XML attributes; each is null when its attribute is absent and is used only
     * inside init.
     */
    @Nullable
    private Drawable itemDrawable;
    @Nullable
    private Drawable leftIvDrawable;
    @Nullable
    private Drawable rightIvDrawable;
    @Nullable
    private String infoText;
    @Nullable
    private ColorStateList infoTextColor;

    public PlRecButton(Context context) {
        this(context, null);
    }

    public PlRecButton(Context context, @Nullable AttributeSet attrs) {
        // A default style attribute of 0 means no theme style supplies defaults for the
        // PlRecButton attributes.
        this(context, attrs, 0);
    }

    public PlRecButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(HORIZONTAL);

        // All attribute reads must happen before recycle(), after which the TypedArray may no
        // longer be used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PlRecButton, defStyleAttr, 0);
        itemDrawable = typedArray.getDrawable(R.styleable.PlRecButton_itemDrawable);
        leftIvDrawable = typedArray.getDrawable(R.styleable.PlRecButton_leftDrawable);
        rightIvDrawable = typedArray.getDrawable(R.styleable.PlRecButton_RightDrawable);
        infoText = typedArray.getString(R.styleable.PlRecButton_text);
        infoTextColor = typedArray.getColorStateList(R.styleable.PlRecButton_textColor);
        typedArray.recycle();

        // With this as root, View.inflate attaches the layout as children and returns the root, so
        // contentView is this view itself.
        View contentView = View.inflate(context, R.layout.layout_pl_rec_button_view, this);
        ButterKnife.bind(contentView, this);

        if ((itemDrawable != null) && (itemView != null)) {
            itemView.setBackground(itemDrawable);
        }
        // A null or empty attribute becomes "", so the label always receives a non-null string.
        infoTv.setText(!TextUtils.isEmpty(infoText) ? infoText : "");
        // With no textColor attribute the label falls back to the white color resource.
        infoTv.setTextColor(
            infoTextColor != null ? infoTextColor : ColorStateList.valueOf(getResources().getColor(R.color.white)));
        if ((rightIvDrawable != null) && rightIv != null) {
            rightIv.setImageDrawable(rightIvDrawable);
        }
        if ((leftIvDrawable != null) && leftImg != null) {
            leftImg.setImageDrawable(leftIvDrawable);
        }
    }

    /**
     * Returns this so calls can be chained; before binding infoTv is null and the text is ignored.
     */
    public PlRecButton setInfoText(@NonNull String text) {
        if (infoTv != null) {
            infoTv.setText(text);
        }
        return this;
    }

}
