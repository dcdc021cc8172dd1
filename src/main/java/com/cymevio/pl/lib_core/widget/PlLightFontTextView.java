/*
 * A TextView that always sets the light font resource as its typeface when it is constructed.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cymevio.pl.lib_res.R;

public class PlLightFontTextView extends AppCompatTextView {

    public PlLightFontTextView(Context context) {
        this(context,null);
    }

    public PlLightFontTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView styling, as with a plain
        // TextView inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PlLightFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Runs after super, so this typeface replaces any typeface that the XML attributes or
        // style set.
        Typeface typeface= ResourcesCompat.getFont(context, R.font.pl_light);
        this.setTypeface(typeface);
    }
}
