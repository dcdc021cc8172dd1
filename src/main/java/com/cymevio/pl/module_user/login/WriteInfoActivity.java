/*
 * Collects a user's profile on one screen that serves two modes, chosen by the "isRegister" intent
 * extra: sign-up with a password, or completing an existing profile. Picker dialogs for birth
 * date, region and the email and push team lists report back through EventBus events, which this
 * activity receives to fill in text views and fields. The throttled complete button runs presenter
 * checks, shows a tip beside each field, and only if every check passes hands all values to the
 * presenter's registerInfo or completeInfo. The presenter answers through the WriteInfoView
 * callbacks. EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.SetPasswordSuccessEvent;
import com.cymevio.pl.lib_core.eventbus.WriteBirthEvent;
import com.cymevio.pl.lib_core.eventbus.WriteEmailEvent;
import com.cymevio.pl.lib_core.eventbus.WriteLocationEvent;
import com.cymevio.pl.lib_core.eventbus.WritePushEvent;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.module_user.model.WheelModel;
import com.cymevio.pl.module_user.user.modify.ChooseBirthFragment;
import com.cymevio.pl.module_user.user.modify.ChooseRegionDialogFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/info")
public class WriteInfoActivity extends BaseActivity implements WriteInfoView {
    @BindView(R2.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R2.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R2.id.et_password_repeat)
    EditText etPasswordRepeat;
    @BindView(R2.id.rl_password_repeat)
    RelativeLayout rlPasswordRepeat;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.rb_male)
    RadioButton rbMale;
    @BindView(R2.id.rb_female)
    RadioButton rbFemale;
    @BindView(R2.id.rb_unknown)
    RadioButton rbUnknown;
    @BindView(R2.id.tv_birth)
    TextView tvBirth;
    @BindView(R2.id.tv_location)
    TextView tvLocation;
    @BindView(R2.id.et_email)
    EditText etEmail;
    @BindView(R2.id.tv_is_email)
    TextView tvIsEmail;
    @BindView(R2.id.tv_is_push)
    TextView tvIsPush;
    @BindView(R2.id.et_we_chat)
    EditText etWeChat;
    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R2.id.tv_policy)
    TextView tvPolicy;
    @BindView(R2.id.cb_agreement)
    CheckBox cbAgreement;

    @BindView(R2.id.iv_tip_name)
    ImageView ivTipName;
    @BindView(R2.id.tv_tip_name)
    TextView tvTipName;
    @BindView(R2.id.iv_tip_birth)
    ImageView ivTipBirth;
    @BindView(R2.id.tv_tip_birth)
    TextView tvTipBirth;
    @BindView(R2.id.iv_tip_location)
    ImageView ivTipLocation;
    @BindView(R2.id.tv_tip_location)
    TextView tvTipLocation;
    @BindView(R2.id.iv_tip_email)
    ImageView ivTipEmail;
    @BindView(R2.id.tv_tip_email)
    TextView tvTipEmail;
    @BindView(R2.id.iv_tip_wechat)
    ImageView ivTipWeChat;
    @BindView(R2.id.tv_tip_wechat)
    TextView tvTipWeChat;
    @BindView(R2.id.tv_tip_team)
    TextView tvTipTeam;
    @BindView(R2.id.tv_tip_push)
    TextView tvTipPush;
    @BindView(R2.id.tv_tip_agreement)
    TextView tvTipAgreement;

    @BindView(R2.id.tv_complete)
    TextView tvComplete;
    @BindView(R2.id.ll_info)
    LinearLayout llInfo;
    @BindView(R2.id.iv_tip_password)
    ImageView ivTipPassword;
    @BindView(R2.id.tv_tip_password)
    TextView tvTipPassword;
    @BindView(R2.id.iv_tip_password_repeat)
    ImageView ivTipPasswordRepeat;
    @BindView(R2.id.tv_tip_password_repeat)
    TextView tvTipPasswordRepeat;

    /**
     * Created in onCreate and destroyed in onDestroy; the validation helpers and callbacks below
     * assume it exists.
     */
    WriteInfoPresenter presenter;

    /**
     * Read from the intent before initUI, which branches on it for layout and for which validation
     * path the complete button takes.
     */
    boolean isRegister;

    /**
     * Last region picked; null until a WriteLocationEvent arrives, and passed to the presenter as
     * is, so the presenter receives the region codes rather than the displayed text.
     */
    WriteLocationEvent event;

    /**
     * Become true once the matching chooser has been opened; nothing here resets them.
     */
    boolean isHasClickEmail = false;
    boolean isHasClickPush = false;

    /**
     * Replaced wholesale by WriteEmailEvent and WritePushEvent, so a caller holding an earlier
     * list reference will not see a later selection.
     */
    List<PlTeam> emailTeams = new ArrayList<>();
    List<PlTeam> pushTeams = new ArrayList<>();

    /**
     * Taken from the intent and forwarded untouched to registerInfo; only the register path uses
     * them.
     */
    String phone;
    String checkCode;

    @OnClick(R2.id.iv_back)
    void goBack() {
        finish();
    }

    @OnClick(2131493291)
    void hideKey(View view) {
        // Hides the soft keyboard using the window token of whichever view was clicked.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any picker can be opened, so events posted by the dialogs are not
        // missed.
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        // Uses a bound view right after super.onCreate, so views must already be bound by then.
        enableTranslucentStatusBar(rlHead);
        presenter = new WriteInfoPresenter(this);
        // Agreement and policy URLs are requested up front; their links get click listeners only
        // when the callbacks arrive.
        presenter.getRegisterAgreement();
        presenter.getPolicy();
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        phone = getIntent().getStringExtra("phoneNumber");
        checkCode = getIntent().getStringExtra("vCode");
        // Runs last because it depends on isRegister read just above.
        initUI();
    }

    private void initUI() {
        // The return value is not used.
        PrefUtils.getSupportTeam(this);
        // Register mode shows both password rows and hides the extra info block; profile mode does
        // the reverse.
        if (isRegister) {
            tvTitle.setText("填写信息");
            rlPassword.setVisibility(View.VISIBLE);
            rlPasswordRepeat.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.GONE);
        } else {
            tvTitle.setText("完善资料");
            rlPassword.setVisibility(View.GONE);
            rlPasswordRepeat.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
        }
        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // opens one dialog or submits once.
        RxView
                .clicks(tvBirth)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    ChooseBirthFragment.newInstance(false).show(getSupportFragmentManager(), "birth");
                });

        RxView
                .clicks(tvLocation)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    ChooseRegionDialogFragment.newInstance(false).show(getSupportFragmentManager(), "location");
                });

        RxView
                .clicks(tvIsEmail)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The integer argument selects which chooser opens: 0 here for email, 1 below
                    // for push.
                    ChooseFragment.newInstance(0).show(getSupportFragmentManager(), "email");
                    isHasClickEmail = true;
                });

        RxView
                .clicks(tvIsPush)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    ChooseFragment.newInstance(1).show(getSupportFragmentManager(), "email");
                    isHasClickPush = true;
                });

        RxView
                .clicks(tvComplete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Routes to the validation set that matches the mode fixed in onCreate.
                    if (isRegister)
                        checkRegister();
                    else checkCompleteInfo();
                });
    }

    /**
     * Return the current list objects, which the event handlers may swap out later.
     */
    public List<PlTeam> getEmailTeams() {
        return emailTeams;
    }

    public List<PlTeam> getPushTeams() {
        return pushTeams;
    }

    /**
     * Shows the name, birth, location, email and WeChat tip icons first; checkInfo then sets each
     * icon's final state.
     */
    private void checkCompleteInfo() {
        ivTipName.setVisibility(View.VISIBLE);
        ivTipBirth.setVisibility(View.VISIBLE);
        ivTipLocation.setVisibility(View.VISIBLE);
        ivTipEmail.setVisibility(View.VISIBLE);
        ivTipWeChat.setVisibility(View.VISIBLE);
        // Gender code defaults to "0" and stays so when no radio button is checked; male maps to
        // "1", female to "2".
        String gender = "0";
        if (rbUnknown.isChecked()) {
            gender = "0";
        } else if (rbMale.isChecked()) {
            gender = "1";
        } else if (rbFemale.isChecked()) {
            gender = "2";
        }
        // non-short-circuit '&' so every field shows its own tip
        if (checkInfo(presenter.checkName(etName.getText().toString()), ivTipName, tvTipName) &
                checkInfo(presenter.checkBirth(tvBirth.getText().toString()), ivTipBirth, tvTipBirth) &
                checkInfo(presenter.checkLocation(tvLocation.getText().toString()), ivTipLocation, tvTipLocation) &
                checkInfo(presenter.checkEmail(etEmail.getText().toString()), ivTipEmail, tvTipEmail) &
                checkInfo(presenter.checkWeChat(etWeChat.getText().toString()), ivTipWeChat, tvTipWeChat) &
                checkInfo(presenter.checkAgreement(cbAgreement.isChecked()), null, tvTipAgreement)) {
            // Reached only when all six checks succeed; values are read from the views again
            // rather than cached.
            presenter.completeInfo(etName.getText().toString(),
                    tvBirth.getText().toString(),
                    gender,
                    event,
                    etEmail.getText().toString(),
                    etWeChat.getText().toString(),
                    emailTeams,
                    pushTeams,
                    cbAgreement.isChecked());
        }
    }

    /**
     * Applies one validation result to its tip views and returns whether it passed. On success,
     * errCode 1 shows the "right" icon and any other code hides the icon while INVISIBLE keeps its
     * space, and the text tip is removed. On failure the error icon shows and the text tip shows
     * response.message. A null icon, used for the agreement, updates only the text.
     */
    private boolean checkInfo(Response response, ImageView iv, TextView tv) {
        if (response.success) {
            if (iv != null) {
                if (response.errCode == 1) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.icon_tip_right);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }
            }
            tv.setVisibility(View.GONE);
        } else {
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.icon_tip_error);
            }
            tv.setVisibility(View.VISIBLE);
            tv.setText(response.message);
        }
        return response.success;
    }

    /**
     * Fetches the agreement URL again, which makes onGetRegisterAgreement replace the agreement
     * link listener.
     */
    private void checkRegister() {
        presenter.getRegisterAgreement();
        ivTipPassword.setVisibility(View.VISIBLE);
        ivTipPasswordRepeat.setVisibility(View.VISIBLE);
        ivTipName.setVisibility(View.VISIBLE);
        ivTipBirth.setVisibility(View.VISIBLE);
        ivTipLocation.setVisibility(View.VISIBLE);
        ivTipEmail.setVisibility(View.VISIBLE);
        ivTipWeChat.setVisibility(View.VISIBLE);
        String gender = "0";
        if (rbUnknown.isChecked()) {
            gender = "0";
        } else if (rbMale.isChecked()) {
            gender = "1";
        } else if (rbFemale.isChecked()) {
            gender = "2";
        }
        // Only password, repeat and agreement are validated in this mode, yet every field is still
        // sent; '&' evaluates all three so each shows its tip. Example: a bad password with a
        // matching repeat and a checked box gives false & true & true, so nothing is sent but both
        // other tips still update.
        if (checkInfo(presenter.checkPassword(etPassword.getText().toString()), ivTipPassword, tvTipPassword) &
                checkInfo(presenter.checkPassword(etPassword.getText().toString(), etPasswordRepeat.getText().toString()), ivTipPasswordRepeat, tvTipPasswordRepeat) &
                checkInfo(presenter.checkAgreement(cbAgreement.isChecked()), null, tvTipAgreement)) {
            // Sends name, birth, gender, location, email, WeChat and team lists along with the
            // phone, code and password in one call.
            presenter.registerInfo(phone,
                    checkCode,
                    etPassword.getText().toString(),
                    etName.getText().toString(),
                    tvBirth.getText().toString(),
                    gender,
                    event,
                    etEmail.getText().toString(),
                    etWeChat.getText().toString(),
                    emailTeams,
                    pushTeams,
                    cbAgreement.isChecked());
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_write_info;
    }

    @Override
    public void showInfo(String info) {
        // Null or empty messages are dropped; toastInfo below shows any text unchecked.
        if (!TextUtils.isEmpty(info)) {
            toast(info, R.layout.toast);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Posted before finish so subscribers learn of the success while this screen closes.
        EventBus.getDefault().post(new SetPasswordSuccessEvent());
        finish();
    }

    @Override
    public void onGetRegisterAgreement(final String url) {
        // Each callback replaces the listener, so the most recent URL is the one opened.
        tvAgreement.setOnClickListener(view -> {
            // With no connection the tap does nothing further.
            if (Tools.noInternet(WriteInfoActivity.this)) return;
            // Opens the shared detail route for the URL with the transform, show and logo flags
            // off; greenChannel skips ARouter interceptors.
            ARouter.getInstance().build("/news/detail")
                    .withString("title", "注册协议")
                    .withString("url", url)
                    .withBoolean("transform", false)
                    .withBoolean("show", false)
                    .withBoolean("logo", false)
                    .greenChannel().navigation();
        });
    }

    @Override
    public void onGetPolicy(final String url) {
        tvPolicy.setOnClickListener(view -> {
            if (Tools.noInternet(WriteInfoActivity.this)) return;
            ARouter.getInstance().build("/news/detail")
                    .withString("title", "隐私政策")
                    .withString("url", url)
                    .withBoolean("transform", false)
                    .withBoolean("show", false)
                    .withBoolean("logo", false)
                    .greenChannel().navigation();
        });
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void onLoadError() {
        toast(getResources().getString(R.string.error_message_network), R.layout.toast);
    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void showProgress() {
        showProgressBar("", false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the presenter is destroyed so no event handler runs against a
        // torn-down presenter.
        EventBus.getDefault().unregister(this);
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * MAIN thread mode lets these handlers touch views directly whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteBirthEvent event) {
        tvBirth.setText(event.getBirth());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteLocationEvent event) {
        // Keeps the whole event for submission; the text view only shows the names derived from
        // its codes.
        this.event = event;
        tvLocation.setText(parseRegionCode(event.getProvince(), event.getCity(), event.getDistrict()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WriteEmailEvent event) {
        emailTeams = event.getTeams();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WritePushEvent event) {
        pushTeams = event.getTeams();
    }

    /**
     * Turns province, city and district codes into display text by reading the bundled region JSON
     * on each call. Returns null if the data cannot be read or has no provinces. Lookup is
     * strictly nested: a city is searched only inside the matched province, and a district only
     * inside the matched city. A city or district code that is empty or "0" stops the lookup at
     * that level.
     */
    private String parseRegionCode(String provinceCode, String cityCode, String areaCode) {
        List<WheelModel.Province> addresslist = null;
        WheelModel root = null;
        String address = "region_data.json";
        //解析
        AssetManager assetManager = getAssets();
        InputStream open = null;
        // Gson parses straight from the asset stream as UTF-8; the finally block closes the stream
        // whether parsing succeeds or fails.
        try {
            open = assetManager.open(address);
            Gson gson = new Gson();
            root = gson.fromJson(new InputStreamReader(open, "UTF-8"), WheelModel.class);
            addresslist = root.root.province;
        } catch (IOException e) {
            // unreadable region data: no address text
        } finally {
            if (open != null) {
                try {
                    open.close();
                } catch (IOException ignored) {
                }
            }
        }
        // An unreadable or empty region list gives null, leaving the location view's text empty.
        if (addresslist == null || addresslist.size() == 0) return null;
        WheelModel.Province province = null;
        if (!TextUtils.isEmpty(provinceCode)) {
            for (WheelModel.Province p : addresslist) {
                if (TextUtils.equals(provinceCode, p.prcode)) {
                    province = p;
                    break;
                }
            }
        }

        WheelModel.City city = null;
        // Example: a valid province code with cityCode "0" leaves city null, so the district
        // search below is skipped and only the province text is returned.
        if (province != null && province.city != null && province.city.size() != 0 && !TextUtils.isEmpty(cityCode) && !TextUtils.equals("0", cityCode)) {
            for (WheelModel.City c : province.city) {
                if (TextUtils.equals(cityCode, c.ctcode)) {
                    city = c;
                    break;
                }
            }
        }
        WheelModel.District area = null;
        if (province != null && city != null && city.district != null && city.district.size() != 0 && !TextUtils.isEmpty(areaCode) && !TextUtils.equals("0", areaCode)) {
            for (WheelModel.District d : city.district) {
                if (TextUtils.equals(areaCode, d.zipcode)) {
                    area = d;
                    break;
                }
            }
        }


        // Joins the found levels with "-", each via its toString. An unmatched province yields an
        // empty string, and an unmatched city ends the text at the province.
        return (province == null ? "" : province.toString()) +
                (city == null ? "" : "-" + city.toString()) +
                (area == null ? "" : "-" + area.toString());
    }
}
