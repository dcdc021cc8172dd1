/*
 * Checks the schedule's calendar dialog once the first page of the match centre shows its week.
 * The dialog is found by its fragment tag, and day cells are located by their text through a
 * depth-first search of its views. A day seven days back must get the marker drawable and a day
 * eleven back must not. Clicking the marked day must dismiss the dialog and swap the list to that
 * day's week.
 */
package com.cymevio.pl.module_main_compete;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevio.pl.lib_core.widget.drawable.CalendarDayViewDrawable;
import com.cymevio.pl.module_main_compete.feature.CompeteFragment;
import com.cymevio.pl.module_main_compete.feature.calendar.CalendarDialogFragment;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CalendarTest extends CompeteTestCase {

    @Test
    public void marksTheMatchDaysAndATapMovesTheScheduleToThatWeek() {
        CompeteFragment tab = openCompeteTab();
        RecyclerView list = page(tab, 0);
        waitForText(list, "西谷流浪者");
        tab.getView().findViewById(R.id.rightImg).performClick();
        idle(100);
        CalendarDialogFragment dialog = (CalendarDialogFragment) tab.getChildFragmentManager().findFragmentByTag("PlCalendarDialog");
        // Dates are relative to today. If seven days back falls in the previous month, the dialog
        // is paged back with its "<" cell before the day is looked up.
        Calendar week2 = Calendar.getInstance();
        week2.add(Calendar.DATE, -7);
        if (week2.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            day(dialog.getView(), "<").performClick();
        }
        Calendar week1 = Calendar.getInstance();
        week1.add(Calendar.DATE, -11);
        View matchDay = day(dialog.getView(), "" + week2.get(Calendar.DATE));
        waitFor("the match days marked", () -> matchDay.getBackground() instanceof CalendarDayViewDrawable);
        // The unmarked day is checked only when it lies in the same month as the marked one, since
        // only then does the dialog show both. For example, on the 3rd the days are the 26th and
        // 22nd of the previous month, so both are checked.
        if (week1.get(Calendar.MONTH) == week2.get(Calendar.MONTH)) {
            assertFalse(day(dialog.getView(), "" + week1.get(Calendar.DATE)).getBackground() instanceof CalendarDayViewDrawable);
        }

        matchDay.performClick();
        idle(100);
        // A null lookup under the same tag shows the dialog was dismissed by the day click.
        assertNull(tab.getChildFragmentManager().findFragmentByTag("PlCalendarDialog"));
        String week = waitForText(list, "河畔联\n0 - 3\n东港城");
        assertFalse(week, week.contains("北桥\n1 - 0\n东港城"));
        assertTrue(week, week.contains("南沼镇\n1 - 1\n北桥"));
    }

    /** The day cell of the calendar showing the text. */
    private static View day(View view, String text) {
        // Matches a TextView only on its whole text. The search is depth first and returns the
        // first hit, so a day number that also appears elsewhere earlier in the tree would be
        // found there instead.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition also stops at views that are not groups, so only groups have their
        // children visited; null means no match anywhere below.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = day(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
