package com.cymevio.pl.module_circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.module_circle.feather.topic.TopicActivity;
import com.cymevio.pl.module_user.UserTestCase;

import io.reactivex.Observable;

/** Helpers of the forum tests; the seed user 1001 manages section 1 and wrote topics 1 and 5. */
public abstract class CircleTestCase extends UserTestCase {

    /** Opens a topic by its route, as the lists do. */
    protected static TopicActivity openTopic(String topicId) {
        ARouter.getInstance().build("/circle/topic").withSerializable("id", topicId).navigation();
        return startNext(TopicActivity.class);
    }

    /** Sends one of the app's calls and waits for its reply, which arrives on the main looper. */
    @SuppressWarnings("unchecked")
    protected static <T> T fetch(Observable<T> call) {
        Object[] reply = new Object[1];
        call.subscribe(value -> reply[0] = value);
        waitFor("the reply", () -> reply[0] != null);
        return (T) reply[0];
    }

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
