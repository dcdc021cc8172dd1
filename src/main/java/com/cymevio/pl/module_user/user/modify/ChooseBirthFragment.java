/*
 * Shows year, month and day wheels for picking a birth date, then either saves the date to the
 * server or hands it to another screen. initWheelView fills the wheels with the hundred years
 * ending at the current year and opens them on today's date. Every wheel change calls updateDays,
 * which rebuilds the day list for the chosen month and keeps the shared calendar in step with the
 * wheels. confirm follows the "modify" argument: when it is true, modifyBirthday sends the date
 * through updateUserInfo; otherwise the date is posted as a WriteBirthEvent. Both paths refuse a
 * date later than now.
 */
package com.cymevio.pl.module_user.user.modify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.eventbus.WriteBirthEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.greenrobot.eventbus.EventBus;

public class ChooseBirthFragment extends BaseChooseDialogFragment implements OnWheelChangedListener {
    BaseActivity activity;
    @BindView(R2.id.wvYear)
    WheelView yearWV;
    @BindView(R2.id.wvMonth)
    WheelView monthWV;
    @BindView(R2.id.wvDay)
    WheelView dayWV;
    /**
     * Holds 100 labels, running from 99 years before the current year up to the current year.
     */
    private String[] yearArray = new String[100];
    private String[] monthArray = new String[12];
    private String[] dayArray;
    /**
     * Tracks the wheels' current selection because updateDays writes each change into it; confirm
     * and modifyBirthday compare it with now.
     */
    private Calendar calendar;
    private String yearStr, monthStr, dayStr;
    /**
     * One less than the first year on the wheel, so wheel index i stands for year fromYear + i +
     * 1.
     */
    private int fromYear;
    boolean isModify;

    @OnClick(R2.id.cancelBtn)
    void cancel() {
        this.dismiss();
    }

    @OnClick(R2.id.confirmBtn)
    void confirm() {
        if (isModify) {
            modifyBirthday();
        } else {
            // calendar mirrors the selected date, so this rejects any date after the present
            // moment before anything is posted.
            if (calendar.after(Calendar.getInstance())) {
                activity.toast(getString(R.string.user_cant_after_today), R.layout.toast);
                activity.dismissProgressBar();
                return;
            }
            // The wheel indexes are 0-based, hence each +1; with fromYear 1924, year index 99
            // gives 2024. Nothing is zero-padded, so the fifth of March becomes "2024-3-5".
            int year = fromYear + yearWV.getCurrentItem() + 1;
            int month = monthWV.getCurrentItem() + 1;
            int day = dayWV.getCurrentItem() + 1;
            String result = year + "-" + month + "-" + day;
            EventBus.getDefault().post(new WriteBirthEvent(result));
            this.dismiss();
        }
    }

    public static ChooseBirthFragment newInstance(boolean modify) {
        Bundle args = new Bundle();
        args.putBoolean("modify", modify);
        ChooseBirthFragment fragment = new ChooseBirthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_choose_birth, container, false);
        ButterKnife.bind(this, view);
        // The default only applies when the key is absent; newInstance always stores it.
        isModify = getArguments().getBoolean("modify", true);
        initWheelView();
        return view;
    }

    private void initWheelView() {
        calendar = Calendar.getInstance();
        int c_year = calendar.get(Calendar.YEAR);
        // For example, in 2024 fromYear is 1924 and the year labels run from 1925 to 2024.
        fromYear = c_year - 100;
        yearStr = getString(R.string.user_year);
        monthStr = getString(R.string.user_month);
        dayStr =getString(R.string.user_day);
        //Initialization and year month day
        for (int i = 0; i < yearArray.length; i++) {
            yearArray[i] = (fromYear + i + 1) + yearStr;
        }
        for (int i = 0; i < monthArray.length; i++) {
            int month = i + 1;
            monthArray[i] = month + monthStr;
        }
        // The first day list uses the current month's length, because the month wheel opens on the
        // current month.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayArray = new String[maxDay];
        for (int i = 0; i < maxDay; i++) {
            int day = i + 1;
            dayArray[i] = day + dayStr;
        }
        //Set the Year Day Month Control Display

        DateArrayAdapter yearAdapter = new DateArrayAdapter(getContext(), yearArray) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }
        };
        yearWV.setViewAdapter(yearAdapter);
        // select the current year (last item)
        yearWV.setCurrentItem(yearAdapter.getItemsCount() - 1);
        // The changing listener is added after setCurrentItem, so the initial selection does not
        // trigger updateDays.
        yearWV.addChangingListener(this);

        int c_month = calendar.get(Calendar.MONTH);
        DateArrayAdapter monthAdapter = new DateArrayAdapter(getContext(), monthArray) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }
        };
        this.monthWV.setViewAdapter(monthAdapter);
        // Calendar.MONTH is 0-based like the wheel index, so it is used directly.
        monthWV.setCurrentItem(c_month);
        monthWV.addChangingListener(this);

        DateArrayAdapter dayAdapter = new DateArrayAdapter(getContext(), dayArray) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }
        };
        dayWV.setViewAdapter(dayAdapter);
        // DAY_OF_MONTH is 1-based, so 1 is subtracted to get the wheel index.
        dayWV.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        dayWV.addChangingListener(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes on all three wheels come here, including the day wheel, so calendar's day also
        // follows direct day changes.
        updateDays(yearWV, monthWV, dayWV);
    }


    /**
     * A named subclass, so that each wheel can override configureTextView in its own anonymous
     * instance.
     */
    public class DateArrayAdapter extends ArrayWheelAdapter<String> {

        public DateArrayAdapter(Context context, String[] items) {
            super(context, items);
        }

    }

    private void updateDays(WheelView year, WheelView month, WheelView day) {
        // Setting the day to 1 first stops overflow when the month changes: on the 31st, switching
        // to February would otherwise roll the calendar into March and report March's length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, fromYear + year.getCurrentItem() + 1);
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayArray = null;
        dayArray = new String[maxDay];
        for (int i = 0; i < maxDay; i++) {
            int num = i + 1;
            dayArray[i] = num + dayStr;
        }
        DateArrayAdapter dayAdapter = new DateArrayAdapter(getContext(), dayArray) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }
        };
        // Swapping the adapter keeps the old index, which the next line then clamps; the 31st
        // (index 30) moved into a 28-day February gives min(28, 31) - 1 = 27, the 28th.
        day.setViewAdapter(dayAdapter);
        // keep the selected day within the new month's length
        day.setCurrentItem(Math.min(maxDay, day.getCurrentItem() + 1) - 1, true);

        // Writes the clamped day back so that calendar matches the wheels for the future-date
        // check.
        calendar.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);

    }


    private void modifyBirthday() {
        // The progress bar is shown before the date check, so the rejection path below has to
        // dismiss it.
        activity.showProgressBar("请稍后", true);
        int year = fromYear + yearWV.getCurrentItem() + 1;
        int month = monthWV.getCurrentItem() + 1;
        int day = dayWV.getCurrentItem() + 1;
        String birthday = year + "-" + month + "-" + day;
        if (calendar.after(Calendar.getInstance())) {
            activity.toast(getString(R.string.user_cant_after_today), R.layout.toast);
            activity.dismissProgressBar();
            return;
        }
        Log.i("Birthday", "modifyBirthday: " + year + "-" + month + "-" + day);
        JsonObject user = new JsonObject();
        // The request body carries only the user id and the new birthday; the token goes alongside
        // it.
        user.addProperty("id", UserManager.getInstance().getId());
        user.addProperty("birthday", birthday);
        // The request runs on the io scheduler and its results arrive on the main thread, because
        // both callbacks show toasts and progress through the activity.
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .updateUserInfo(UserManager.getInstance().getToken(), user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voidResponse -> {
                            activity.dismissProgressBar();
                            // An errCode of 0 means the update succeeded; any other value shows
                            // the server's message.
                            if (voidResponse.errCode == 0) {
                                EventBus.getDefault().post(new ModifySuccessEvent("生日修改成功"));
                            } else {
                                activity.toast(voidResponse.message, R.layout.toast);
                            }
                        },
                        throwable -> {
                            activity.dismissProgressBar();
                            activity.toast(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network), R.layout.toast);
                        }
                );
        // The dialog closes right after subscribing, without waiting for the reply; the callbacks
        // reach the user only through activity.
        this.dismiss();
    }

}
