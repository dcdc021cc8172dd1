package com.cymevio.pl.module_circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevio.pl.module_user.UserTestCase;

/** Helpers of the forum tests; the seed user 1001 manages section 1 and wrote topics 1 and 5. */
public abstract class CircleTestCase extends UserTestCase {

    /** The list's rows once it holds at least the given number (epoxy builds them on the main looper). */
    protected static RecyclerView rows(View root, int id, int atLeast) {
        RecyclerView list = root.findViewById(id);
        waitFor(atLeast + " rows", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.getChildCount() >= atLeast;
        });
        return list;
    }

    /** The text of all TextViews under the view, joined by newlines. */
    protected static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
