/*
 * A text view that renders in the bundled bold font resource, applied at construction.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cymevio.pl.lib_res.R;

public class PlBoldFontTextView extends AppCompatTextView {

    public PlBoldFontTextView(Context context) {
        this(context, null);
    }

    public PlBoldFontTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text view styling, which a 0 default
        // would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PlBoldFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setTypeface(ResourcesCompat.getFont(context, R.font.pl_bold));
    }
}
