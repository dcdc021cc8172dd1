package com.cymevio.pl.module_main_compete;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cymevio.pl.AppTestCase;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.feature.splash.SplashPresenter;
import com.cymevio.pl.feature.splash.SplashView;
import com.cymevio.pl.module_main_compete.feature.CompeteFragment;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the match centre as the app does: the league list is loaded and cached as the splash
 * screen does it, then the main screen builds its tab 1 from the route /compete/competeFragment.
 */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class CompeteTestCase extends AppTestCase {

    protected MainActivity main;

    protected CompeteFragment openCompeteTab() {
        boolean[] done = new boolean[1];
        new SplashPresenter(new SplashView() {
            public void onGetPlLeagueData() { done[0] = true; }
            public void onGetPlLeagueDataError() { done[0] = true; }
            public void onGetPolicy(String url) { }
            public void onLoadError() { }
            public void toastInfo(String str) { }
        }).getPlLeagueConfigData();
        waitFor("the league list", () -> done[0]);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompeteFragment) {
                return (CompeteFragment) fragment;
            }
        }
        throw new AssertionError("no match centre tab");
    }

    /** The list of the tab's page at the given position. */
    protected static RecyclerView page(CompeteFragment tab, int position) {
        return tab.getChildFragmentManager().getFragments().get(position).getView().findViewById(R.id.dataRv);
    }

    /** Waits until the view shows the text, and returns all its text. */
    protected static String waitForText(View view, String text) {
        waitFor("\"" + text + "\"", () -> texts(view).contains(text));
        return texts(view);
    }

    /** The text of every shown TextView under the view, one per line. */
    protected static String texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Scrolls the list down to its end, as a finger would. */
    protected static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        idle(100);
    }

    /** The first shown view with the id under the view. */
    protected static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the given row of the pop-up list the last click opened. */
    protected static void pickFromPopup(int row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.contentRv);
        texts(popup.getContentView());
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle(100);
    }
}
