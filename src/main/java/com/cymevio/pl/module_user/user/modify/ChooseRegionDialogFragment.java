/*
 * Shows a bottom-docked dialog with three linked wheels for province, city and district, filled
 * from the bundled asset region_data.json. Picking a province rebuilds the city wheel, and that
 * rebuilds the district wheel; each wheel resets to its first entry, and the currentProvince,
 * currentCity and currentDistrict fields hold the selection. On confirm, the "modify" argument
 * decides the next step. Either the chosen codes are sent to the server and a ModifySuccessEvent
 * follows on success, or the codes are posted at once as a WriteLocationEvent. Wheel listeners are
 * added only after the data has loaded and are removed in onDestroyView.
 */
package com.cymevio.pl.module_user.user.modify;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.eventbus.WriteLocationEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.model.WheelModel;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ListWheelAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:  省市区选择器
 */
public class ChooseRegionDialogFragment extends BaseChooseDialogFragment implements OnWheelChangedListener {

    @BindView(R.id.wv_city)
    WheelView wvCity;
    @BindView(R.id.wv_district)
    WheelView wvDistrict;
    @BindView(R.id.wv_province)
    WheelView wvProvince;
    /**
     * Set from the "modify" argument in onCreateView, and true when that key is absent; decides
     * whether confirm updates the server or only posts an event.
     */
    boolean isModify;

    /**
     * Host activity cast to BaseActivity, so the host must be one; doModify uses it for the
     * progress bar and toasts, even after the dialog is dismissed.
     */
    BaseActivity activity;

    /**
     * Current selection; currentCity and currentDistrict are null while their wheel shows only the
     * blank placeholder row.
     */
    private WheelModel.Province currentProvince;
    private WheelModel.City currentCity;
    private WheelModel.District currentDistrict;

    /**
     * Wheel data: cityList and districtList are either the parent's own list or a new one-element
     * placeholder list.
     */
    private List<WheelModel.City> cityList = new ArrayList<>();
    private List<WheelModel.Province> provinceList = new ArrayList<>();
    private List<WheelModel.District> districtList = new ArrayList<>();

    /**
     * Keeps the flag in the fragment arguments, which onCreateView reads back under the same
     * "modify" key.
     */
    public static ChooseRegionDialogFragment newInstance(boolean isModify) {
        Bundle args = new Bundle();
        args.putBoolean("modify", isModify);
        ChooseRegionDialogFragment fragment = new ChooseRegionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets its content, so the title is removed
        // here rather than later.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFragmentAnimation;//设置弹出
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        View contentView = inflater.inflate(R.layout.fragment_choose_region_dialog, container, false);
        ButterKnife.bind(this, contentView);
        // Relies on arguments set by newInstance.
        isModify = getArguments().getBoolean("modify", true);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An IOException is dropped, leaving provinceList as the empty list it started as; the
        // JSON may also have no province list, which leaves null.
        AssetManager assetManager = getActivity().getAssets();
        try (InputStream inputStream = assetManager.open("region_data.json");
             InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8")) {
            WheelModel model = new Gson().fromJson(reader, WheelModel.class);
            provinceList = model.root.province;
        } catch (IOException e) {
        }

        // With no provinces the wheels get no adapter and no listeners, so the dialog opens with
        // empty wheels.
        if (provinceList == null || provinceList.size() == 0) {
            return;
        }

        // Listeners are added before reloadProvince, so the first fill of the wheels goes through
        // the same handlers as later scrolling.
        wvCity.addChangingListener(this);
        wvProvince.addChangingListener(this);
        wvDistrict.addChangingListener(this);

        reloadProvince();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window layout is set in onStart, once the dialog window exists: full width, content
            // height, docked at the bottom on a white background.
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches this fragment from the wheels so they stop calling onChanged once the views are
        // gone.
        wvProvince.removeChangingListener(this);
        wvCity.removeChangingListener(this);
        wvDistrict.removeChangingListener(this);
        super.onDestroyView();
    }

    @OnClick(R.id.confirmBtn)
    void doNext() {
        if (isModify) {
            doModify();
        } else {
            // Missing city or district codes become empty strings here, whereas doModify sends "0"
            // for a missing city or district; currentProvince comes from reloadProvince.
            EventBus.getDefault().post(new WriteLocationEvent(currentProvince.prcode,
                    currentCity == null || currentCity.ctcode == null ? "" : currentCity.ctcode,
                    currentDistrict == null || currentDistrict.zipcode == null ? "" : currentDistrict.zipcode));
            dismiss();
        }
    }

    private void doModify() {
        activity.showProgressBar("请稍后", true);
        JsonObject body = new JsonObject();
        // The request body carries the user id and the three codes; a placeholder selection means
        // a null current field and so "0".
        body.addProperty("id", UserManager.getInstance().getId());
        body.addProperty("provinceid", currentProvince.prcode);
        body.addProperty("cityid", currentCity == null ? "0" : currentCity.ctcode);
        body.addProperty("districtid", currentDistrict == null ? "0" : currentDistrict.zipcode);

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the progress bar and toasts are touched.
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .updateUserInfo(UserManager.getInstance().getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    activity.dismissProgressBar();
                    // errCode 0 means success and posts ModifySuccessEvent for other screens; any
                    // other code shows the server's message.
                    if (response.errCode == 0) {
                        EventBus.getDefault().post(new ModifySuccessEvent("城市修改成功"));
                    } else {
                        activity.toast(response.message, R.layout.toast);
                    }
                }, throwable -> {
                    activity.dismissProgressBar();
                    activity.toast(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network), R.layout.toast);
                });
        // Dismisses right after subscribing, without waiting for the response; the callbacks reach
        // the UI only through the saved activity.
        dismiss();
    }

    @OnClick(R.id.cancelBtn)
    void cancel() {
        dismiss();
    }

    /**
     * Drives the cascade. Example: turning the province wheel to index 3 sets currentProvince to
     * provinceList.get(3), then reloadCity selects city index 0 and reloadDistrict selects
     * district index 0.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wvProvince) {
            currentProvince = provinceList.get(newValue);
            reloadCity();
        } else if (wheel == wvCity) {
            // When the province has no cities the wheel holds only the placeholder, so its index
            // is not applied and currentCity stays null.
            if (currentProvince.city != null && currentProvince.city.size() != 0) {
                currentCity = currentProvince.city.get(newValue);
                reloadDistrict();
            }
        } else if (wheel == wvDistrict) {
            // The same guard for districts: with no city or no districts, the placeholder row
            // never sets currentDistrict.
            if (currentProvince.city == null || currentProvince.city.size() == 0) {
                return;
            }
            if (currentCity == null || currentCity.district == null || currentCity.district.size() == 0) {
                return;
            }
            currentDistrict = currentCity.district.get(newValue);
        }
    }

    /**
     * Fills the province wheel, selects the first province and starts the city and district
     * cascade from it.
     */
    private void reloadProvince() {
        wvProvince.setViewAdapter(new ListWheelAdapter<WheelModel.Province>(getActivity(), provinceList) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                // COMPLEX_UNIT_PX makes 40 raw pixels, not scaled by screen density; the same
                // styling is repeated for all three wheels.
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }

        });
        wvProvince.setCurrentItem(0);
        currentProvince = provinceList.get(wvProvince.getCurrentItem());
        reloadCity();
    }

    private void reloadCity() {

        // A province with a null or empty city list gets a one-row placeholder list. Example: for
        // city == null, cityList becomes [new City()], currentCity is set to null, and
        // reloadDistrict then also shows a placeholder district.
        boolean hasCity = currentProvince.city != null && currentProvince.city.size() != 0;
        if (!hasCity) {
            cityList = new ArrayList<>();
            cityList.add(new WheelModel.City());
        } else {
            // Shares the province's own list, so the wheel indexes match currentProvince.city in
            // onChanged.
            cityList = currentProvince.city;
        }

        wvCity.setViewAdapter(new ListWheelAdapter<WheelModel.City>(getActivity(), cityList) {

            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }

        });
        wvCity.setCurrentItem(0);
        // Only a real city is stored; the placeholder object is never used as a selection.
        currentCity = hasCity ? cityList.get(wvCity.getCurrentItem()) : null;
        reloadDistrict();
    }

    private void reloadDistrict() {
        // Same rule one level down: a district list is used only if currentCity exists and has at
        // least one district.
        boolean hasDistrict = currentCity != null && currentCity.district != null && currentCity.district.size() != 0;
        if (!hasDistrict) {
            districtList = new ArrayList<>();
            districtList.add(new WheelModel.District());
        } else {
            districtList = currentCity.district;
        }

        wvDistrict.setViewAdapter(new ListWheelAdapter<WheelModel.District>(getActivity(), districtList) {

            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            }

        });
        wvDistrict.setCurrentItem(0);
        // currentDistrict stays null for the placeholder, which doNext turns into "" and doModify
        // turns into "0".
        currentDistrict = hasDistrict ? districtList.get(wvDistrict.getCurrentItem()) : null;
    }
}
