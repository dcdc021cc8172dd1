/*
 * Lets a subclass pick one profile field through four hooks: display name, body key, current value
 * and check. onCreate prefills the box and sets the title, and save trims the text and runs the
 * check. Only text that passes is sent as id plus that key. On success save posts a
 * ModifySuccessEvent and closes; otherwise it toasts and stays open. The activity also acts as the
 * presenter's WriteInfoView.
 */
package com.cymevio.pl.module_user.user.modify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.module_user.login.WriteInfoPresenter;
import com.cymevio.pl.module_user.login.WriteInfoView;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits one text field of the profile and sends it with PUT /users/completeinfo, as the other
 * profile editors do. The field's checks are WriteInfoPresenter's. Each route is a subclass.
 */
public abstract class ModifyInfoActivity extends BaseActivity implements WriteInfoView {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.etContent)
    EditText etContent;

    /**
     * Created in onCreate, handed to check on each save and destroyed in onDestroy.
     */
    WriteInfoPresenter presenter;

    /**
     * Holds each save request so onDestroy can cancel any still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The field's name, as in "修改昵称" and "昵称修改成功".
     */
    protected abstract String fieldName();

    /**
     * The field's key in the completeinfo body.
     */
    protected abstract String fieldKey();

    /**
     * Called twice in onCreate; null means no prefill.
     */
    protected abstract String fieldValue(@NonNull User user);

    /**
     * Must return a non-null Response; its message is shown only when success is false, and then
     * nothing is sent.
     */
    protected abstract Response check(WriteInfoPresenter presenter, String text);

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.tvSave)
    void save() {
        // Trimmed before the check, so "  Tom " is checked and sent as "Tom".
        String text = etContent.getText().toString().trim();
        Response check = check(presenter, text);
        if (!check.success) {
            toast(check.message, R.layout.toast);
            return;
        }
        showProgressBar("请稍后", true);
        // For ModifyNameActivity the body is the user id plus "nickName" holding the trimmed text.
        JsonObject body = new JsonObject();
        body.addProperty("id", UserManager.getInstance().getId());
        body.addProperty(fieldKey(), text);
        disposables.add(BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class)
                .updateUserInfo(UserManager.getInstance().getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressBar();
                    if (response.errCode == 0) {
                        EventBus.getDefault().post(new ModifySuccessEvent(fieldName() + "修改成功"));
                        // Closing only on success keeps the typed text for a retry after a failed
                        // reply.
                        finish();
                    } else {
                        toast(response.message, R.layout.toast);
                    }
                }, throwable -> {
                    dismissProgressBar();
                    toast(getString(R.string.error_message_network), R.layout.toast);
                }));
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views and UserManager are read only after super.onCreate returns.
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        presenter = new WriteInfoPresenter(this);
        tvTitle.setText("修改" + fieldName());
        User user = UserManager.getInstance().getUser();
        if (user != null && fieldValue(user) != null) {
            etContent.setText(fieldValue(user));
            // Puts the cursor after the prefilled text.
            etContent.setSelection(etContent.length());
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a late reply from toasting or finishing a destroyed activity.
        disposables.dispose();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void showProgress() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void onLoadError() {
        toast(getString(R.string.error_message_network), R.layout.toast);
    }

    /**
     * These three callbacks do nothing; this screen does not use them.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onGetRegisterAgreement(String url) {
    }

    @Override
    public void onGetPolicy(String url) {
    }
}
