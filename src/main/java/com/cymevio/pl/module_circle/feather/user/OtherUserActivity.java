/*
 * Shows another user's profile: avatar, nickname, gender, three counters, a follow button and a
 * three-page pager. The user arrives as the serializable "user" intent extra, and its id drives
 * OtherUserPresenter, which fetches the profile and follow state and answers through showInfo and
 * refreshFollowState. The state field is shared: refreshFollowState writes it, and each throttled
 * tap on ivFocus reads it to pick follow or unfollow. Between onCreate and onDestroy the activity
 * is registered on EventBus, and a RelationChangeEvent reloads the profile. The tab headers and
 * the ViewPager keep each other in step through setTabSelected.
 */
package com.cymevio.pl.module_circle.feather.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.RelationChangeEvent;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.model.RelationState;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.cymevio.pl.module_circle.feather.user.event.OtherEventFragment;
import com.cymevio.pl.module_circle.feather.user.relation.OtherFansFragment;
import com.cymevio.pl.module_circle.feather.user.relation.OtherFollowFragment;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so the screen can be opened by path.
 */
@Route(path = "/circle/user")
public class OtherUserActivity extends BaseActivity implements OtherUserView {
    OtherUserPresenter presenter;

    /**
     * Profile from the intent extra. Its userId keys every presenter call and each tab fragment.
     * showInfo does not replace this field, so fresh server data only reaches the views.
     */
    UserWrapper user;
    @BindView(R2.id.rlHead)
    RelativeLayout tool;

    @BindView(R2.id.ivBack)
    ImageView back;

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @BindView(R2.id.ivFocus)
    ImageView ivFocus;

    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R2.id.tvUserName)
    TextView tvUserName;

    @BindView(R2.id.ivGender)
    ImageView ivGender;


    @BindView(R2.id.vTag1)
    View vTag1;

    @BindView(R2.id.tvEvent)
    TextView tvEvent;

    @BindView(R2.id.tvEventCount)
    TextView tvEventCount;

    @BindView(R2.id.vTag2)
    View vTag2;

    @BindView(R2.id.tvFocus)
    TextView tvFocus;

    @BindView(R2.id.tvFocusCount)
    TextView tvFocusCount;

    @BindView(R2.id.vTag3)
    View vTag3;

    @BindView(R2.id.tvFans)
    TextView tvFans;

    @BindView(R2.id.tvFansCount)
    TextView tvFansCount;


    @BindView(R2.id.contentVp)
    ViewPager viewPager;

    @BindView(R2.id.llEvent)
    RelativeLayout llEvent;

    @BindView(R2.id.llFocus)
    RelativeLayout llFocus;

    @BindView(R2.id.llFans)
    RelativeLayout llFans;

    /**
     * Stays null when no user extra was passed; in that case setListener never runs, so no click
     * reads it.
     */
    RelationState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy, or the bus keeps delivering events to a
        // finished activity.
        EventBus.getDefault().register(this);

        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        presenter=new OtherUserPresenter(this);
        // Without this extra only initUI runs: no requests are made, ivFocus keeps its layout
        // visibility, and every tab fragment gets a null user.
        user=(UserWrapper)getIntent().getSerializableExtra("user");
        if(user!=null){
         // Defaults to "not followed" (FOLLOW_NOP) so a tap before getFollowState answers sends a follow
         // request.
         state=new RelationState(Global.FOLLOW_NOP,user.userId);
         presenter.getUserInfoById(user.userId);
         presenter.getFollowState(user.userId);
         // Runs after state is set, so the first tap never reads a null state.
         setListener();
         presenter.getUserInfoById(user.userId);
        }
        initUI();
    }

    private void setListener() {
        // throttleFirst passes the first click in each 500 ms window and drops the rest; taps at
        // 0, 200 and 600 ms send requests only for 0 and 600, so a double tap cannot send follow
        // twice.
        RxView.clicks(ivFocus)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Any state other than these two falls through and sends no request.
                    switch (state.state){
                        case Global.FOLLOW_ALREADY:
                            presenter.unFollow(state.relationUserId);
                            break;
                        case Global.FOLLOW_NOP:
                            presenter.follow(state.relationUserId);
                            break;
                    }
                });
    }

    private void initUI() {
        if(user!=null) {
            // The follow button is hidden when the profile is the signed-in user's own.
            if (user.userId.equals(UserManager.getInstance().getId())) {
                ivFocus.setVisibility(View.GONE);
            } else {
                ivFocus.setVisibility(View.VISIBLE);
            }
        }
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // rebuild the fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }
        });
        // setCurrentItem also fires onPageSelected when the page actually changes, so the same
        // index reaches setTabSelected twice; it only sets colours and visibility, so the repeat
        // changes nothing.
        llEvent.setOnClickListener(v -> {
            setTabSelected(0);
            viewPager.setCurrentItem(0);
        });

        llFocus.setOnClickListener(v -> {
            setTabSelected(1);
            viewPager.setCurrentItem(1);
        });

        llFans.setOnClickListener(v -> {
            setTabSelected(2);
            viewPager.setCurrentItem(2);
        });

        // The adapter is set after the page listener is attached.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
    }

    /**
     * A null user leaves every view unchanged. Sex "1" shows the male icon, "2" the female icon,
     * and anything else, empty included, hides the gender icon.
     */
    private void setUserData(UserWrapper user) {
        if (user != null) {
            ImageLoader.getInstance()
                    .load(user.portrait)
                    .placeHolder(R.drawable.holder_user_108)
                    .transform(new CircleTransformation())
                    .into(ivAvatar);
            tvUserName.setText(user.nickName);
            ivGender.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.sex) && user.sex.equals("1")) {
                ivGender.setImageResource(R.drawable.icon_male);
            } else if (!TextUtils.isEmpty(user.sex) && user.sex.equals("2")) {
                ivGender.setImageResource(R.drawable.icon_female);
            } else {
                ivGender.setVisibility(View.GONE);
            }
            tvEventCount.setText(user.topicCount);
            tvFocusCount.setText(user.attentionCount);
            tvFansCount.setText(user.fansCount);
        }
    }

    /**
     * Highlights exactly one header in pink and shows only its underline. An index outside 0 to 2
     * changes nothing.
     */
    private void setTabSelected(int index) {
        if (index == 0) {
            tvEvent.setTextColor(getResources().getColor(R.color.pl_pink));
            tvEventCount.setTextColor(getResources().getColor(R.color.pl_pink));
            tvFocus.setTextColor(getResources().getColor(R.color.black));
            tvFocusCount.setTextColor(getResources().getColor(R.color.black));
            tvFans.setTextColor(getResources().getColor(R.color.black));
            tvFansCount.setTextColor(getResources().getColor(R.color.black));
            vTag1.setVisibility(View.VISIBLE);
            vTag2.setVisibility(View.INVISIBLE);
            vTag3.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            tvEvent.setTextColor(getResources().getColor(R.color.black));
            tvEventCount.setTextColor(getResources().getColor(R.color.black));
            tvFocus.setTextColor(getResources().getColor(R.color.pl_pink));
            tvFocusCount.setTextColor(getResources().getColor(R.color.pl_pink));
            tvFans.setTextColor(getResources().getColor(R.color.black));
            tvFansCount.setTextColor(getResources().getColor(R.color.black));
            vTag1.setVisibility(View.INVISIBLE);
            vTag2.setVisibility(View.VISIBLE);
            vTag3.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            tvEvent.setTextColor(getResources().getColor(R.color.black));
            tvEventCount.setTextColor(getResources().getColor(R.color.black));
            tvFocus.setTextColor(getResources().getColor(R.color.black));
            tvFocusCount.setTextColor(getResources().getColor(R.color.black));
            tvFans.setTextColor(getResources().getColor(R.color.pl_pink));
            tvFansCount.setTextColor(getResources().getColor(R.color.pl_pink));
            vTag1.setVisibility(View.INVISIBLE);
            vTag2.setVisibility(View.INVISIBLE);
            vTag3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_circle_user;
    }

    /**
     * Called by the presenter after each successful getUserInfoById.
     */
    @Override
    public void showInfo(UserWrapper user) {
        setUserData(user);
    }

    /**
     * Only FOLLOW_ALREADY and FOLLOW_NOP change the icon. Any state is still stored and drives
     * the next tap.
     */
    @Override
    public void refreshFollowState(RelationState state) {
        // Stored before anything else so the next tap acts on the new state, even when the switch
        // below leaves the icon unchanged.
        this.state=state;
        switch (state.state) {
            case Global.FOLLOW_ALREADY:
                ivFocus.setImageResource(R.drawable.icon_follow_already);
                break;

            case Global.FOLLOW_NOP:
                ivFocus.setImageResource(R.drawable.icon_follow_nop);
                break;
        }
        //重新获取个人信息
        presenter.getUserInfoById(user.userId);
    }

    /**
     * The presenter shows this before follow or unfollow and dismisses it in both the success and
     * the error callback.
     */
    @Override
    public void showProgress() {
        showProgressBar("请稍后",true);

    }

    @Override
    public void dismissProgress() {
        dismissProgressBar();
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void onLoadError() {
        toast(getResources().getString(R.string.error_message_network), R.layout.toast);
    }

    /**
     * FragmentPagerAdapter asks getItem only for pages it has not created yet. Position 0 holds
     * events, 1 follows and 2 fans; any other position also falls through to fans.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return OtherEventFragment.newInstance(user);
            } else if (position == 1) {
                return OtherFollowFragment.newInstance(user);
            }

            return OtherFansFragment.newInstance(user);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the bus registration is dropped.
        presenter.destroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, where the presenter call and later view updates run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationChangeEvent(RelationChangeEvent event){
        //刷新个人信息
        if (user != null) {
            presenter.getUserInfoById(user.userId);
        }
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }
}
