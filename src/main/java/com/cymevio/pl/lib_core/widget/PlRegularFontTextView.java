/*
 * A TextView that always sets the regular font resource as its typeface when it is constructed.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cymevio.pl.lib_res.R;

public class PlRegularFontTextView extends AppCompatTextView {

    public PlRegularFontTextView(Context context) {
        this(context,null);
    }

    public PlRegularFontTextView(Context context, AttributeSet attrs) {
        // Uses textViewStyle as the default style attribute so theme TextView styling still
        // applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PlRegularFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Set after super, so it overrides any typeface from XML attributes or styles.
        Typeface typeface= ResourcesCompat.getFont(context, R.font.pl_regular);
        this.setTypeface(typeface);
    }
}
