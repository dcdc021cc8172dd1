/*
 * Screen that shows the chosen supported team and lets the user change or confirm it. Tapping the
 * team row opens /support/select and passes on the isRegister and isNeedWriteInfo flags. A
 * SetSupportEvent received on the main thread replaces team and redraws it. Confirming saves the
 * team to preferences and, depending on the flags, goes on to phone verification or the user info
 * screen, or posts a completion event and refreshes the user from the server; then this screen
 * closes.
 */
package com.cymevio.pl.feature.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.SetPasswordSuccessEvent;
import com.cymevio.pl.lib_core.eventbus.SetSupportEvent;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/support/main")
public class SupportMainActivity extends BaseActivity {
    @BindView(R.id.ivSupport)
    ImageView ivSupport;
    @BindView(R.id.tvSupportClub)
    TextView tvSupportClub;
    @BindView(R.id.rlSupport)
    RelativeLayout rlSupport;
    @BindView(R.id.rlGo)
    RelativeLayout rlEnter;
    @BindView(R.id.rlHead)
    RelativeLayout head;

    PlTeam team;
    /**
     * Read from intent extras; when both are true, isRegister takes precedence over
     * isNeedWriteInfo.
     */
    boolean isRegister;
    boolean isNeedWriteInfo;

    public static void start(Context context){
        context.startActivity(new Intent(context,SupportMainActivity.class));
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_support_main;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(head);
        // Registered here and unregistered in onDestroy, so onSetSupportEvent receives events only
        // while the screen exists.
        EventBus.getDefault().register(this);
        initData();
        initListener();
    }

    private void initListener() {
        // throttleFirst drops repeat taps within 500 ms, so the picker is not opened twice from a
        // double tap.
        RxView.clicks(rlSupport)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(s -> ARouter.getInstance()
                        .build("/support/select")
                        .withBoolean("isRegister", isRegister)
                        .withBoolean("isNeedWriteInfo", isNeedWriteInfo)
                        .greenChannel().navigation());
        RxView.clicks(rlEnter)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    PrefUtils.saveSupportTeam(SupportMainActivity.this, team);

                    if (isRegister) {
                        ARouter.getInstance()
                                .build("/user/login/verify_register")
                                .withString("title","验证手机")
                                .greenChannel()
                                .navigation();
                    } else if (isNeedWriteInfo) {
                        ARouter.getInstance()
                                .build("/user/info")
                                .withBoolean("isRegister", false)
                                .greenChannel()
                                .navigation();
                    } else {
                        EventBus.getDefault().post(new SetPasswordSuccessEvent());
                        UserManager.getInstance().updateUserFromServer();
                    }
                    // Reached in every branch, after the next step has been started.
                    finish();
                });
    }

    private void initData() {
        // The "team" extra is absent when opened through start(); the team then arrives via SetSupportEvent.
        team = (PlTeam) getIntent().getSerializableExtra("team");
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        isNeedWriteInfo = getIntent().getBooleanExtra("isNeedWriteInfo", false);
        // Without a team the views keep their layout defaults until an event arrives.
        if (team != null) {
            setUI(team.name_cn, team.team_logo);
        }
    }

    private void setUI(String name, String img_logo) {
        tvSupportClub.setText(name);
        ImageLoader.getInstance()
                .load(img_logo)
                .placeHolder(R.drawable.holder_club_circle_dark)
                .transform(new CircleTransformation())
                .into(ivSupport);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetSupportEvent(SetSupportEvent event) {
        team = event.getTeam();
        setUI(event.getTeam().name_cn, event.getTeam().team_logo);
    }



}
