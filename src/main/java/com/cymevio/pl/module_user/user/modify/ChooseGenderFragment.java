/*
 * Shows a bottom dialog with male, female, unknown and cancel choices, and saves the chosen gender
 * to the user's profile. Each gender click sends "1", "2" or "0" as the sex field through
 * updateUserInfo, together with the current user's id and token. The dialog then closes without
 * waiting for the reply. The reply hides the progress bar and either posts a ModifySuccessEvent or
 * toasts the server's message or a network error. onStart widens the dialog to full screen width
 * at the bottom with a transparent background.
 */
package com.cymevio.pl.module_user.user.modify;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.module_user.net.LoginUserService;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChooseGenderFragment extends RxDialogFragment {

    BaseActivity activity;
    @BindView(R2.id.maleTv)
    TextView maleTv;
    @BindView(R2.id.femaleTv)
    TextView femaleTv;
    @BindView(R2.id.cancelTv)
    TextView cancelTv;
    @BindView(R2.id.unknownTv)
    TextView unknownTv;

    public static ChooseGenderFragment newInstance() {
        Bundle args = new Bundle();
        ChooseGenderFragment fragment = new ChooseGenderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_choose_gender, container, false);
        ButterKnife.bind(this, view);
        initListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; the window setup is
        // skipped then.
        if (dialog != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    private void initListeners() {
        // Each stream drops repeat clicks for 500 ms, so a double tap sends one request.
        RxView.clicks(maleTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            modifyGender("1");
        });
        RxView.clicks(femaleTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            modifyGender("2");
        });
        RxView.clicks(unknownTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            modifyGender("0");
        });
        RxView.clicks(cancelTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            this.dismiss();
        });
    }

    private void modifyGender(String gender) {
        // The progress bar stays up until one of the two callbacks below dismisses it.
        activity.showProgressBar("请稍后", true);
        JsonObject user = new JsonObject();
        // Only id and sex are sent, so the update touches the gender field alone.
        user.addProperty("id", UserManager.getInstance().getId());
        user.addProperty("sex", gender);
        // observeOn comes before subscribeOn here, but the request still starts on io and the
        // results are still delivered on the main thread.
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .updateUserInfo(UserManager.getInstance().getToken(), user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(voidResponse -> {
                            activity.dismissProgressBar();
                            // An errCode of 0 means success; any other value toasts the message
                            // sent back by the server.
                            if (voidResponse.errCode == 0) {
                                EventBus.getDefault().post(new ModifySuccessEvent("性别修改成功"));
                            } else {
                                activity.toast(voidResponse.message, R.layout.toast);
                            }
                        },
                        throwable -> {
                            activity.dismissProgressBar();
                            activity.toast(BaseApplication.getBaseApplicationContext().getString(R.string.error_message_network), R.layout.toast);
                        }
                );
        // The dialog is dismissed right after subscribing; the callbacks reach the user through
        // activity, not through this fragment's views.
        this.dismiss();
    }

}
