/*
 * Builds a fixed month grid in code and redraws it whenever its state changes. The constructor
 * creates a title row, a week-day row and six rows of seven day cells once. Later calls only
 * change text, backgrounds, click listeners and row visibility. Every setter that affects the days
 * funnels into updateDays, which recomputes the title, places day 1 under its week day, runs the
 * decorators on each day and shows the selection highlight. The month arrows and day taps are the
 * user's only inputs, reaching changeMonth and onDayClicked.
 */
package com.cymevio.pl.lib_core.widget.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.pl.lib_core.widget.materialcalendarview.format.DayFormatter;
import com.cymevio.pl.lib_core.widget.materialcalendarview.format.TitleFormatter;
import com.cymevio.pl.lib_core.widget.materialcalendarview.format.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Month calendar: a title with buttons to the previous and next month, a row of week days and a
 * grid of the month's days. Decorators style the days they pick; a tap on a day selects it.
 */
public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;

    private static final int DAYS_IN_WEEK = 7;
    /**
     * Six rows cover the worst case: a 31-day month starting on Saturday needs 6 blank cells plus
     * 31 days, 37 cells, which spills into a sixth week.
     */
    private static final int MAX_WEEKS = 6;
    private static final int TEXT_COLOR = 0xff333333;

    private final TextView titleView;
    private final List<TextView> weekDayViews = new ArrayList<>();
    private final List<LinearLayout> weekRows = new ArrayList<>();
    /**
     * All 42 day cells in row order, so index i sits in row i / 7 and column i % 7; updateDays
     * maps each index to a day of the month from this order.
     */
    private final List<TextView> dayViews = new ArrayList<>();
    /**
     * Applied in insertion order to every visible day on each redraw.
     */
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    /**
     * Always the first day of the shown month; updateDays reads its week day to place day 1.
     */
    private CalendarDay currentMonth;
    /**
     * Null when nothing is selected; compared with equals against each drawn day.
     */
    private CalendarDay selectedDate;
    private int selectionMode = SELECTION_MODE_NONE;
    private boolean dynamicHeightEnabled;
    private TitleFormatter titleFormatter;
    private WeekDayFormatter weekDayFormatter = WeekDayFormatter.DEFAULT;
    private final DayFormatter dayFormatter = DayFormatter.DEFAULT;
    private OnDateSelectedListener onDateSelectedListener;
    private OnMonthChangedListener onMonthChangedListener;

    public interface OnDateSelectedListener {
        void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
    }

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Every row and cell shares this height; dp truncates, so at density 1.5 this is 60
        // pixels.
        int cellHeight = dp(40);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = newCell("<");
        previous.setOnClickListener(v -> changeMonth(-1));
        titleView = newCell("");
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = newCell(">");
        next.setOnClickListener(v -> changeMonth(1));
        // Weights 1:5:1 give the title five sevenths of the row between the two arrows.
        titleRow.addView(previous, new LayoutParams(0, cellHeight, 1));
        titleRow.addView(titleView, new LayoutParams(0, cellHeight, 5));
        titleRow.addView(next, new LayoutParams(0, cellHeight, 1));
        addView(titleRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

        LinearLayout weekDayRow = new LinearLayout(context);
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            TextView weekDay = newCell("");
            weekDayViews.add(weekDay);
            weekDayRow.addView(weekDay, new LayoutParams(0, cellHeight, 1));
        }
        addView(weekDayRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

        // All six week rows exist from the start; updateDays only hides the unused ones.
        for (int week = 0; week < MAX_WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < DAYS_IN_WEEK; i++) {
                TextView dayView = newCell("");
                dayViews.add(dayView);
                row.addView(dayView, new LayoutParams(0, cellHeight, 1));
            }
            weekRows.add(row);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        }

        // Starts on the first of the current month; both update calls must come after every view
        // above exists, since they index into weekDayViews and dayViews.
        Calendar calendar = CalendarUtils.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth = CalendarDay.from(calendar);
        updateWeekDays();
        updateDays();
    }

    private TextView newCell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(text);
        return view;
    }

    /**
     * Converts dp to pixels, dropping any fraction.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        // Turning selection off also drops any earlier selection and redraws so its highlight
        // disappears; switching to single changes nothing visible.
        if (selectionMode == SELECTION_MODE_NONE) {
            selectedDate = null;
            updateDays();
        }
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        // A null formatter falls back to the year and one-based month, such as 2019-8.
        this.titleFormatter = titleFormatter;
        updateDays();
    }

    public void setWeekDayFormatter(WeekDayFormatter weekDayFormatter) {
        this.weekDayFormatter = weekDayFormatter == null ? WeekDayFormatter.DEFAULT : weekDayFormatter;
        updateWeekDays();
    }

    /** When enabled the grid has only as many weeks as the month needs; otherwise always six. */
    public void setDynamicHeightEnabled(boolean useDynamicHeight) {
        this.dynamicHeightEnabled = useDynamicHeight;
        updateDays();
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
            updateDays();
        }
    }

    public void addDecorators(Collection<? extends DayViewDecorator> decorators) {
        if (decorators != null) {
            this.decorators.addAll(decorators);
            updateDays();
        }
    }

    public void removeDecorators() {
        decorators.clear();
        updateDays();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.onMonthChangedListener = listener;
    }

    /**
     * Moves by whole months from the first of the month, which every month has, so day 1 is kept.
     * The listener is told before the grid is redrawn, so during its call the grid still shows the
     * previous month.
     */
    private void changeMonth(int months) {
        Calendar calendar = currentMonth.getCalendar();
        calendar.add(Calendar.MONTH, months);
        currentMonth = CalendarDay.from(calendar);
        if (onMonthChangedListener != null) {
            onMonthChangedListener.onMonthChanged(this, currentMonth);
        }
        updateDays();
    }

    private void onDayClicked(CalendarDay day) {
        // Taps are ignored in SELECTION_MODE_NONE. Otherwise the tapped day replaces any earlier
        // one, the grid is redrawn to move the highlight, and the listener always gets selected as
        // true.
        if (selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        selectedDate = day;
        updateDays();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private void updateWeekDays() {
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // Calendar.SUNDAY is 1, so the formatter is asked for constants 1 through 7, Sunday
            // first.
            weekDayViews.get(i).setText(weekDayFormatter.format(Calendar.SUNDAY + i));
        }
    }

    private void updateDays() {
        // Returns early while the constructor has not yet assigned the views.
        if (titleView == null) {
            return;
        }
        titleView.setText(titleFormatter != null ? titleFormatter.format(currentMonth)
                : currentMonth.getYear() + "-" + (currentMonth.getMonth() + 1));

        Calendar calendar = currentMonth.getCalendar();
        // Number of blank cells before day 1: a month starting on Wednesday has DAY_OF_WEEK 4 and
        // offset 3, so cells 0 to 2 are blank and cell 3 shows day 1.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.size(); i++) {
            TextView dayView = dayViews.get(i);
            int dayOfMonth = i - offset + 1;
            // Cells before day 1 or after the last day are cleared and made unclickable, since the
            // same cell may have held a day of the month drawn before.
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                dayView.setText("");
                dayView.setBackground(null);
                dayView.setOnClickListener(null);
                dayView.setClickable(false);
                continue;
            }
            final CalendarDay day = CalendarDay.from(currentMonth.getYear(), currentMonth.getMonth(), dayOfMonth);
            DayViewFacade facade = new DayViewFacade();
            // Every matching decorator writes into one facade: spans from all of them accumulate,
            // while a later background replaces an earlier one.
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString label = new SpannableString(dayFormatter.format(day));
            for (Object span : facade.spans) {
                // Each span covers the whole label.
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            dayView.setText(label);
            // A decorator background takes precedence, so the grey selection highlight shows only
            // on days no decorator gave a background.
            if (facade.backgroundDrawable != null) {
                dayView.setBackground(facade.backgroundDrawable);
            } else {
                dayView.setBackground(day.equals(selectedDate) ? new ColorDrawable(Color.LTGRAY) : null);
            }
            dayView.setOnClickListener(v -> onDayClicked(day));
        }
        // Rounds the filled cells up to whole weeks: offset 3 with 31 days gives (3 + 31 + 6) / 7
        // = 5, and a 28-day February starting on Sunday gives 4.
        int weeks = (offset + daysInMonth + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
        for (int week = 0; week < weekRows.size(); week++) {
            // With dynamic height off every row stays visible, so the widget is always six rows
            // tall.
            weekRows.get(week).setVisibility(!dynamicHeightEnabled || week < weeks ? VISIBLE : GONE);
        }
    }
}
