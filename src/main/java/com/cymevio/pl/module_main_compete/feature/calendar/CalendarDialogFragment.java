/*
 * Shows a match schedule as a calendar in a transparent dialog pinned to the top of the screen,
 * and marks each day that has a match with its gameweek number. When the view is built, and when
 * the user pages to a month not yet cached, it posts a CalendarDateChangeEvent holding the first
 * day of that month and of the next month as "yyyy-MM-dd" strings. Replies arrive as
 * CalendarGetDataEvent in getCalendarData, which caches the month's matches in monthData, files
 * their kickoff dates by gameweek in kickDateSet, and rebuilds the decorators if the reply is for
 * the month on screen. Tapping a day that has a match posts a sticky CalendarDateClickEvent and
 * closes the dialog.
 */
package com.cymevio.pl.module_main_compete.feature.calendar;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.utils.DensityUtil;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.widget.drawable.CalendarDayViewDrawable;
import com.cymevio.pl.lib_core.widget.materialcalendarview.CalendarDay;
import com.cymevio.pl.lib_core.widget.materialcalendarview.DayViewDecorator;
import com.cymevio.pl.lib_core.widget.materialcalendarview.DayViewFacade;
import com.cymevio.pl.lib_core.widget.materialcalendarview.MaterialCalendarView;
import com.cymevio.pl.lib_core.widget.materialcalendarview.PlDateFormatter;
import com.cymevio.pl.lib_core.widget.materialcalendarview.format.ArrayWeekDayFormatter;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.event.CalendarDateChangeEvent;
import com.cymevio.pl.module_main_compete.event.CalendarDateClickEvent;
import com.cymevio.pl.module_main_compete.event.CalendarGetDataEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛程日历
 */
public class CalendarDialogFragment extends DialogFragment {
    /**
     * Every month key and event date string is built with this pattern and Locale.CHINA, so keys
     * made in different places compare equal as plain strings.
     */
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String BUNDLE_ROUND_LIST = "bundle_round_list";
    private static final String BUNDLE_DATE_STRING_LIST = "bundle_date_string_list";
    private static final String BUNDLE_COMP_ID = "bundle_comp_id";
    private static final String BUNDLE_ACTIVITY_NAME = "bundle_activity_name";

    private MaterialCalendarView calendarView;
    /**
     * Compared as the string "-1" in TodayDecorator, where it picks the stage label over the round
     * label.
     */
    private String activityName;//为 -1 时按阶段显示
    /**
     * pairList and roundList are read as parallel lists: the round name at index i belongs to the
     * date at index i, and getCurrentDayRound depends on that alignment.
     */
    private ArrayList<Pair<Date, Integer>> pairList = new ArrayList<>();
    private ArrayList<String> roundList = new ArrayList<>();
    /**
     * Values come from TimeHelper.getFormattedTimeForDate, while RoundDaysDecorator looks them up
     * with DAY_PATTERN strings, so both formats must produce the same text for a day to be marked.
     * Entries from every loaded month collect here together.
     */
    private Map<Integer, Set<String>> kickDateSet;// 比赛日期,按gameweek分组

    /**
     * Holds the pending 800 ms redraw timer, so a quick series of month changes redraws only the
     * month the user stops on.
     */
    private Disposable disposable;
    /**
     * These two days bound the range that RoundDaysDecorator may mark. setupCalendarView sets the
     * upper bound to the first day of the next month, while the month listener sets it to the
     * month's own last day.
     */
    private CalendarDay currentMonthFirstDay;
    private CalendarDay currentMonthLastDay;

    // 各月份的数据, 以月初日期为键
    private Map<String, List<MatchDetail>> monthData;
    private Map<Integer, RoundDaysDecorator> roundDaysDecoratorMap;

    public static CalendarDialogFragment newInstance() {
        CalendarDialogFragment f = new CalendarDialogFragment();

        // The Bundle is empty but not null, so getArguments() in onCreate returns an object, and
        // activityName starts as null, which selects the round label.
        Bundle arguments = new Bundle();
        f.setArguments(arguments);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityName = getArguments().getString(BUNDLE_ACTIVITY_NAME);
        if (roundDaysDecoratorMap == null) {
            roundDaysDecoratorMap = new HashMap<>();
        }
        if (kickDateSet == null) {
            kickDateSet = new HashMap<>();
        }

        if (monthData == null) {
            monthData = new HashMap<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calendar, container, false);
        calendarView = view.findViewById(R.id.calendar);
        setupCalendarView();
        return view;
    }

    /**
     * Works out the first day of the current month and of the next one. For example, on the 17th,
     * setting DATE to 1 gives the 1st, and adding one MONTH gives the 1st of the following month;
     * both are formatted and sent out as a data request.
     */
    private void setupCalendarView() {
        CalendarDay calendarDay = CalendarDay.from(new Date());
        Calendar calendar = calendarDay.getCalendar();
        calendar.set(Calendar.DATE, 1);

        Date currentFirstDay = calendar.getTime();
        calendar.add(Calendar.MONTH, 1);

        Date nextMonthFirstDay = calendar.getTime();

        currentMonthFirstDay = CalendarDay.from(currentFirstDay);
        currentMonthLastDay = CalendarDay.from(nextMonthFirstDay);

        // Replies reach getCalendarData only after onStart has registered this fragment with
        // EventBus, so an answer must arrive after that point to be handled.
        EventBus.getDefault().post(new CalendarDateChangeEvent(new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(currentFirstDay), new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(nextMonthFirstDay)));

        calendarView.getBackground().setAlpha(150);
        calendarView.setPadding(0, 0, 0, 0);
        System.out.println("----------------------------");
        System.out.println(calendarView.getPaddingLeft());
        System.out.println(calendarView.getPaddingRight());
        // Single selection makes each tap fire the date-changed listener below with the tapped
        // day.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        calendarView.setTitleFormatter(new PlDateFormatter());
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getStringArray(R.array.core_week_format)));
        calendarView.setDynamicHeightEnabled(false);

        // 今日装饰器
        calendarView.addDecorator(new TodayDecorator());

        // Looks up the list of the month on screen and compares the tapped day with each match's
        // kickoff day. Only the first match on that day is posted. The event is sticky, so a
        // subscriber that registers later still gets it. If the month is not loaded, or no match
        // falls on that day, nothing happens and the dialog stays open.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {

            //根据widget选中的日期算得哪一场比赛
            SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA);
            String selectTimeStr = format.format(date.getDate());
            //选中比赛
            List<MatchDetail> matchDetailList = null;
            // The formatted current date is used as the month key, so it has to equal the
            // startDate the reply was stored under.
            CalendarDay currentDate = widget.getCurrentDate();
            String s = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(currentDate.getCalendar().getTime());

            matchDetailList = monthData.get(s);

            if (matchDetailList != null && matchDetailList.size() > 0) {
                for (MatchDetail matchDetail : matchDetailList) {
                    if (selectTimeStr.equals(format.format(matchDetail.kickoff.millis))) {
                        EventBus.getDefault().postSticky(new CalendarDateClickEvent(matchDetail));
                        dismiss();
                        break;
                    }
                }
            }
        });

        // On each page change the visible range is recomputed. A cached month is redrawn after an
        // 800 ms debounce; a month that is not cached is requested from outside instead.
        calendarView.setOnMonthChangedListener((widget, date) -> {

            Calendar c = Calendar.getInstance(Locale.CHINA);
            date.copyTo(c);

            currentMonthFirstDay = widget.getCurrentDate();
            final String s = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA)
                    .format(currentMonthFirstDay.getCalendar().getTime());

            // Moves to the last day of the month, e.g. getActualMaximum gives 30 for a 30-day
            // month, so the range ends on the 30th.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            currentMonthLastDay = CalendarDay.from(c);

            if (monthData != null && monthData.containsKey(s)) {

                final List<MatchDetail> matchDetails = monthData.get(s);

                if (matchDetails != null) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                        disposable = null;
                    }
                    // timer emits off the main thread by default, so observeOn moves the redraw
                    // onto the main thread, where views must be changed. The empty error consumer
                    // stops RxJava from raising OnErrorNotImplementedException.
                    disposable = Observable
                            .timer(800, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                calendarView.removeDecorators();
                                addDecorators(matchDetails);
                            }, throwable -> {
                            });
                }
            } else {
                // 向外抛事件, 去获取赛程数据
                Calendar nextDate = Calendar.getInstance(Locale.CHINA);
                // The request covers the month on screen: its first day as the start and the first
                // day of the following month as the end, the same shape setupCalendarView sends.
                date.copyTo(nextDate);
                nextDate.add(Calendar.MONTH, 1);

                EventBus.getDefault().post(new CalendarDateChangeEvent(s, new SimpleDateFormat(DAY_PATTERN, Locale.CHINA)
                        .format(nextDate.getTime())));
            }

        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, which DialogFragment does after
        // this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Full width, anchored to the top and pushed down 45 dp, with a transparent background
            // and zero dim, so the screen behind stays visible and unshaded.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.y = DensityUtil.dip2px(getContext(), 45);
            layoutParams.dimAmount = 0.0f;
            dialog.getWindow().setAttributes(layoutParams);

        }
        // Registration is paired with unregister in onStop. EventBus throws if the same subscriber
        // registers twice, so this pairing gives exactly one registration per start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //判断pairList是否包含该日期
    private boolean isContained(CalendarDay day) {
        // Date.equals needs the exact same instant, so a pair's date must match the value returned
        // by day.getDate() to the millisecond.
        boolean isBack = false;
        for (Pair<Date, Integer> datePair : pairList) {
            if (day.getDate().equals(datePair.first)) {     //判断在这个时间的点
                isBack = true;
                break;
            }
        }
        return isBack;
    }

    //传进来一个时间，在这个时间的时候应该装饰的轮次和阶段
    private String getCurrentDayRound(CalendarDay day) {
        // Stays empty when no date matches, and TodayDecorator reads an empty string as no round.
        String roundName = "";
        //遍历pairList, 按下标取roundList中的名称
        for (int i = 0; i < pairList.size(); i++) {
            if (pairList.get(i).first.equals(day.getDate())) {
                roundName = roundList.get(i);
                break;
            }
        }
        return roundName;
    }

    // 当前月份所有比赛轮次
    public Set<Integer> getGameRounds(List<MatchDetail> matchDetails) {
        // Returns null, not an empty set, for empty input, so callers must check for null, as
        // addDecorators does.
        if (matchDetails == null || matchDetails.size() == 0) {
            return null;
        }

        Set<Integer> rounds = new HashSet<>();

        for (MatchDetail detail : matchDetails) {
            // Matches without a gameweek add no round.
            if (detail.gameweek != null) {
                rounds.add(detail.gameweek.gameweek);
            }
        }
        return rounds;
    }

    /**
     * 整理数据
     */
    private void makeUpRoundData(List<MatchDetail> matchDetails) {
        if (matchDetails == null || matchDetails.size() == 0) {
            return;
        }
        for (MatchDetail detail : matchDetails) {
            // A match with a missing kickoff or gameweek throws here and is skipped, while the
            // rest of the list is still filed.
            try {
                String date = TimeHelper.getFormattedTimeForDate(detail.kickoff.millis);
                int round = detail.gameweek.gameweek;

                // For example, two round-5 matches on different days and one round-6 match give
                // {5: {day A, day B}, 6: {day C}}. A repeated day collapses within the set.
                if (!kickDateSet.containsKey(round)) {
                    // 加入赛程
                    Set<String> dates = new HashSet<>();
                    dates.add(date);
                    kickDateSet.put(round, dates);
                } else {
                    //更新赛程
                    kickDateSet.get(round).add(date);
                }
            } catch (NullPointerException e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCalendarData(CalendarGetDataEvent event) {
        // Events with no start date or no data are ignored, so a month without a reply stays
        // uncached and is requested again when the user pages back to it.
        if (event != null && !TextUtils.isEmpty(event.startDate) && event.data != null) {

            if (monthData == null) {
                monthData = new HashMap<>();
            }
            // A second reply for the same month replaces that month's list, then, if that month is
            // shown, every decorator is rebuilt from it.
            monthData.put(event.startDate, event.data);
            makeUpRoundData(event.data);
            // The reply is only drawn when it is for the month on screen. Otherwise it waits in
            // monthData until the month listener finds it.
            if (event.startDate.equals(new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(currentMonthFirstDay.getDate()))) {
                calendarView.removeDecorators();
                addDecorators(event.data);
            }
        }
    }

    /**
     * Builds one RoundDaysDecorator per distinct gameweek, adds them in one batch, then adds
     * TodayDecorator again, because callers clear all decorators first.
     */
    private void addDecorators(List<MatchDetail> matchDetails) {
        Set<Integer> rounds = getGameRounds(matchDetails);
        if (rounds != null && rounds.size() > 0) {
            Iterator iterator = rounds.iterator();
            List<DayViewDecorator> decoratorList = new ArrayList<>();
            while (iterator.hasNext()) {
                // The raw Iterator returns Object, so the cast unboxes it to int.
                int round = (int) iterator.next();
                if (calendarView != null) {
                    // 装饰轮次
                    decoratorList.add(new RoundDaysDecorator(round));
                }
            }
            calendarView.addDecorators(decoratorList);
        }

        if (calendarView != null) {
            // 装饰今天
            calendarView.addDecorator(new TodayDecorator());
        }
    }

    /**
     * Applies only to the day equal to today. It whitens the text and shows either the plain today
     * icon or, when a round name is found, the round-day drawable labelled with it.
     */
    private class TodayDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return day.equals(CalendarDay.from(new Date()));
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(Color.WHITE));

            String round = getCurrentDayRound(CalendarDay.from(new Date()));

            if (TextUtils.isEmpty(round)) {
                view.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_calendar_today));
            } else {
                // Label example: round name "3" gives "3阶段" when activityName is "-1", and "3轮"
                // otherwise.
                view.setBackgroundDrawable(new CalendarDayViewDrawable(getContext(), R.drawable.ic_calendar_roundday,
                        R.drawable.ic_calendar_text_bg, String.format(TextUtils.equals(activityName,"-1") ? "%s阶段" : "%s轮", getCurrentDayRound(CalendarDay.from(new Date())))));
            }
        }
    }

    /**
     * One instance per gameweek. The drawable, labelled with the gameweek number, is built once
     * from the application context and reused for every day this decorator marks.
     */
    private class RoundDaysDecorator implements DayViewDecorator {
        public int round;
        public CalendarDayViewDrawable drawable;

        RoundDaysDecorator(int round) {
            this.round = round;
            this.drawable = new CalendarDayViewDrawable(BaseApplication.getBaseApplicationContext(),
                    R.drawable.ic_calendar_roundday, R.drawable.ic_calendar_text_bg, round + "");
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Keeps marks to the range set by the month logic, so days of nearby months shown in
            // the grid are not marked.
            if (!day.isInRange(currentMonthFirstDay, currentMonthLastDay)) {
                return false;
            }
            Calendar calendar = day.getCalendar();
            // The day is rolled back to the first of its month to form the monthData key. A day is
            // marked only once its month has arrived and its date is in this gameweek's set.
            calendar.set(Calendar.DATE, 1);

            final String s = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(calendar.getTime());
            final String date = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(day.getDate());

            if (monthData != null && monthData.containsKey(s)) {
                if (kickDateSet != null && kickDateSet.containsKey(round)) {
                    return kickDateSet.get(round).contains(date);
                }
            }
            return false;
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Same white text as today's marker, drawn over the shared round drawable.
            view.addSpan(new ForegroundColorSpan(Color.WHITE));
            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }
}
