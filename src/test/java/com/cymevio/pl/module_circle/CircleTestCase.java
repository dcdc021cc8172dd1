package com.cymevio.pl.module_circle;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.module_circle.feather.CircleFocusActivity;
import com.cymevio.pl.module_circle.feather.topic.TopicActivity;
import com.cymevio.pl.module_user.UserTestCase;

import io.reactivex.Observable;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/** Helpers of the forum tests; the seed user 1001 manages section 1 and wrote topics 1 and 5. */
public abstract class CircleTestCase extends UserTestCase {

    /**
     * The topic rows size their background in a global-layout listener that asks for another
     * layout each time; frames then come only as the clock moves, as on a device.
     */
    @Before
    public void paceFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Taps a row of the user tab on a later run (the team chosen, so the token sign-in stays quiet). */
    protected static void tapUserTab(int rowId) {
        placeholderTeam();
        click(openUserTab(), rowId);
    }

    /** Opens the sections grid from the user tab and waits for its four sections. */
    protected static GridLayout openSections() {
        tapUserTab(R.id.tvCircle);
        GridLayout grid = startNext(CircleFocusActivity.class).findViewById(R.id.glFocus);
        waitFor("the four sections", () -> grid.getChildCount() == 4);
        return grid;
    }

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
        return rows((RecyclerView) root.findViewById(id), atLeast);
    }

    protected static RecyclerView rows(RecyclerView list, int atLeast) {
        waitFor(atLeast + " rows", () -> layOut(list).getChildCount() >= atLeast);
        return list;
    }

    /** Waits until the list (laid out tall enough to hold every row) shows the text. */
    protected static void waitForRow(View root, int id, String text) {
        RecyclerView list = root.findViewById(id);
        waitFor("a row with " + text, () -> text(layOut(list)).contains(text));
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Taps the row of a list that shows the text: its view, or the nearest parent, that takes clicks. */
    protected static void clickRow(View root, int listId, String text) {
        waitForRow(root, listId, text);
        View view = find(root.findViewById(listId), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The TextView under the view that shows the text. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks an option of the topic or floor action sheet that the "more" button opens. */
    protected static void action(AppCompatActivity activity, int optionId) {
        click(activity, R.id.ivMore);
        DialogFragment[] sheet = new DialogFragment[1];
        waitFor("the action sheet", () -> (sheet[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("REPLY_ACTION")) != null
                && sheet[0].getView() != null && sheet[0].getView().isAttachedToWindow());
        sheet[0].getView().findViewById(optionId).performClick();
        idle(100);
    }

    /** Answers "是" in the confirmation the app shows. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
