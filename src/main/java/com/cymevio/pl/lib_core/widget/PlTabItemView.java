/*
 * A bottom tab item for the pager tab strip that inflates an icon, a title, a message badge and a
 * selection indicator. initialize stores the icon resource IDs for the two states and sets the
 * title. setChecked then swaps the icon, the title color and the indicator visibility between
 * those states. Badge calls go straight to the RoundMessageView.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.pl.lib_core.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 默认带图标的选项
 */

public class PlTabItemView extends BaseTabItem {

    /**
     * Drawable resource IDs stay 0 until initialize is called; setChecked uses whichever values
     * are stored at call time.
     */
    private int mDefaultDrawable;
    private int mCheckedDrawable;

    /**
     * The text colors are applied only inside setChecked, so changing them takes effect on the
     * next setChecked call.
     */
    private int mDefaultTextColor = 0x56000000;

    private int mCheckedTextColor = 0x56000000;

    private final ImageView mIcon;
    private final TextView mTitle;
    private final RoundMessageView mMessages;

    /**
     * The selection indicator view; it gets a colored background and alpha 1 when checked, and
     * transparent with alpha 0 otherwise.
     */
    private View mChecked;

    public PlTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view, which has to happen before the findViewById lookups
        // below can find the children.
        LayoutInflater.from(context).inflate(R.layout.item_pl_tab, this, true);
        mIcon = findViewById(R.id.icon);
        mChecked = findViewById(R.id.ivChecked);
        mTitle = findViewById(R.id.title);
        mMessages = findViewById(R.id.messages);
    }

    public PlTabItemView(Context context) {
        this(context, null);
    }

    public PlTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param defaultResID 默认情况下的图标ID
     * @param checkedResID 选中情况下的图标ID
     * @param title        显示的文字
     */
    public void initialize(@DrawableRes int defaultResID, @DrawableRes int checkedResID, String title) {
        // Only the IDs are stored here; no icon is shown until setChecked runs.
        mDefaultDrawable = defaultResID;
        mCheckedDrawable = checkedResID;
        mTitle.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            mIcon.setImageResource(mCheckedDrawable);
            mTitle.setTextColor(mCheckedTextColor);
            mChecked.setBackgroundColor(Color.parseColor("#ff1360"));
            // Alpha 1 shows the indicator fully and alpha 0 in the else branch hides it, while the
            // view keeps its place in the layout.
            mChecked.setAlpha(1);
        } else {
            mIcon.setImageResource(mDefaultDrawable);
            mTitle.setTextColor(mDefaultTextColor);
            mChecked.setBackgroundColor(Color.TRANSPARENT);
            mChecked.setAlpha(0);
        }
    }

    @Override
    public void setMessageNumber(int number) {
        mMessages.setMessageNumber(number);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mMessages.setHasMessage(hasMessage);
    }

    @Override
    public String getTitle() {
        // Returns the title as initialize set it, or whatever text the layout gives it if
        // initialize was never called.
        return mTitle.getText().toString();
    }

    /**
     * 默认状态下的文字颜色
     *
     * @param color
     */
    public void setTextDefaultColor(@ColorInt int color) {
        // Not applied immediately; the next setChecked(false) uses it.
        mDefaultTextColor = color;
    }


    /**
     * 选中状态下的文字颜色
     *
     * @param color
     */
    public void setTextCheckedColor(@ColorInt int color) {
        // Not applied immediately; the next setChecked(true) uses it.
        mCheckedTextColor = color;
    }
}
