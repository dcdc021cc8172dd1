/*
 * Shows the signed-in user's profile page, with name, avatar, counts and supported team, plus
 * entry points to other screens opened through ARouter paths. Whenever the fragment becomes
 * visible, refreshUserView redraws the team logo and, for a logged-in user, asks UserPresenter to
 * check the token and load the activity link. The presenter answers through the UserView
 * callbacks: a valid token leads to getUserInfoById and then showInfo, while a rejected one logs
 * out and opens login. A ModifySuccessEvent, such as the one SupportActivity posts, redraws the
 * team logo.
 */
package com.cymevio.pl.module_user.user.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.imageloader.CircleTransformation;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.manager.Global;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.utils.Logger;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.squareup.picasso.MemoryPolicy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/main")
public class UserFragment extends BaseFragment implements UserView {

    @BindView(R2.id.ivSupportLogo)
    ImageView ivSupportLogo;
    @BindView(R2.id.tvSupportClub)
    TextView tvSupportClub;
    @BindView(R2.id.tvFansCount)
    TextView tvFansCount;
    @BindView(R2.id.tvFocusCount)
    TextView tvFocusCount;
    @BindView(R2.id.tvEventCount)
    TextView tvEventCount;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.tvActivity)
    TextView tvActivity;
    @BindView(R2.id.slHof)
    View slHof;
    @BindView(R2.id.llEvent)
    LinearLayout llEvent;
    @BindView(R2.id.llFocus)
    LinearLayout llFocus;
    @BindView(R2.id.llFans)
    LinearLayout llFans;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    /**
     * Created lazily on the first refresh of a logged-in user and destroyed in onDestroy.
     */
    private UserPresenter presenter;

    @OnClick(2131493378)
    void gotoSetting() {
        ARouter.getInstance().build("/user/setting").greenChannel().navigation();
    }

    @OnClick(2131493353)
    void gotoFocus() {
        ARouter.getInstance().build("/user/focus").greenChannel().navigation();
    }

    @OnClick(R2.id.tvSupportClub)
    void gotoSupport() {
        ARouter.getInstance().build("/user/support").greenChannel().navigation();
    }

    @OnClick(2131493358)
    void gotoHall() {
        // If the config has no HofDisplayUrl entry or it is empty, the click does nothing.
        String hof_url=Global.configs.get("HofDisplayUrl");
        if(TextUtils.isEmpty(hof_url)) return;
        ARouter.getInstance().build("/news/detail")
                .withString("title", "\u82f1\u8d85\u540d\u4eba\u5802")
                .withString("url", hof_url)
                .withBoolean("transform", false)
                .withBoolean("show", false)
                .greenChannel().navigation();
    }

    @OnClick(2131493230)
    void gotoModify() {
        ARouter.getInstance().build("/user/modify")
                .withParcelable("user", UserManager.getInstance().getUser()).navigation();
    }

    @OnClick(2131493366)
    void goSelection() {
        ARouter.getInstance().build("/user/systemmessage").navigation();
    }

    @OnClick(R2.id.tvCircle)
    void goCircle() {
        ARouter.getInstance().build("/circle/focus").navigation();
    }

    @OnClick(R2.id.tvCircleMessage)
    void goCircleMessage() {
        // The unread count is fetched on the io scheduler and handled on the main thread; the
        // message screen opens with the count on success and still opens, without the count extra,
        // on any error.
        BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getUnreadCount(UserManager.getInstance().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ARouter.getInstance().build("/circle/message").withSerializable("count", result.data).navigation(),
                        e -> ARouter.getInstance().build("/circle/message").navigation());
    }

    @OnClick(R2.id.llEvent)
    void goEvent() {
        ARouter.getInstance().build("/user/event").navigation();
    }


    @OnClick(R2.id.llFocus)
    void goFollow() {
        ARouter.getInstance().build("/user/follow").navigation();
    }

    @OnClick(R2.id.llFans)
    void goFans() {
        ARouter.getInstance().build("/user/fans").navigation();
    }

    public static UserFragment newInstance(){
        Bundle args=new Bundle();
        UserFragment fragment=new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableTranslucentStatusBar(tool);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and setUserVisibleHint both call refreshUserView, so a visible fragment
        // refreshes both when it resumes and when it is switched to, while a hidden one waits.
        if (this.getUserVisibleHint()){
            refreshUserView();
        }
    }

    private void refreshUserView(){
        setSupport();
        // setSupport runs even for a logged-out user, so the stored team logo is drawn before the
        // login screen opens.
        if (!UserManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/user/login").greenChannel().navigation();
        } else {
            // Both branches make the same two calls; the else branch only creates the presenter
            // first.
            if (presenter != null){
                presenter.checkToken(UserManager.getInstance().getToken());
                presenter.getActionAgreement();
            }else {
                presenter = new UserPresenter(this);
                presenter.checkToken(UserManager.getInstance().getToken());
                presenter.getActionAgreement();
            }
        }
    }

    private void setSupport() {
        PlTeam plTeam = PrefUtils.getSupportTeam(getContext());
        if (plTeam != null) {
            // id -1 is the extra entry added by SupportActivity and uses the local icon; any other
            // id loads its logo URL cropped to a circle. With no saved team the current image is
            // left as it is.
            if(plTeam.id!=-1){
                ImageLoader.getInstance().load(plTeam.team_logo).placeHolder(R.drawable.holder_club_circle_dark)
                        .transform(new CircleTransformation()).into(ivSupportLogo);
            }else{
                ImageLoader.getInstance().load(R.drawable.icon_fans_dark).placeHolder(R.drawable.icon_fans_dark).into(ivSupportLogo);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.e("setUserVisibleHint: "+String.valueOf(isVisibleToUser));
        Logger.e("getUserVisibleHint: "+getUserVisibleHint());
        if (this.getUserVisibleHint()){
            refreshUserView();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void showInfo(UserWrapper user) {
        // Data is applied only while the fragment is visible to the user; a response that arrives
        // after it has been switched away is dropped.
        if (user != null && getUserVisibleHint()) {
            tvUserName.setText(user.nickName);
            if (user.portrait != null) {
                ImageLoader.getInstance().load(user.portrait)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeHolder(R.drawable.holder_club_circle_dark).error(R.drawable.holder_club_circle_dark).transform(new CircleTransformation()).into(ivAvatar);
            } else {
                ivAvatar.setImageResource(R.drawable.holder_club_circle_dark);
            }
            tvEventCount.setText(user.topicCount);
            tvFansCount.setText(user.fansCount);
            tvFocusCount.setText(user.attentionCount);
        }
    }

    /**
     * The host activity must be a BaseActivity; any other host makes this cast, and the one in
     * dismissProgress, throw ClassCastException.
     */
    @Override
    public void showProgress() {
        ((com.cymevio.pl.lib_core.base.BaseActivity)getActivity()).showProgressBar("\u8bf7\u7a0d\u540e",false);
    }

    @Override
    public void dismissProgress() {
        ((com.cymevio.pl.lib_core.base.BaseActivity)getActivity()).dismissProgressBar();
    }

    @Override
    public void onGetAction(String url) {
        // Only attaches the click handler; the page opens when tvActivity is tapped, using the URL
        // from the presenter.
        tvActivity.setOnClickListener(view -> ARouter.getInstance().build("/news/detail")
                .withString("title", "\u6d3b\u52a8")
                .withString("url", url)
                .withBoolean("transform", false)
                .withBoolean("show", false)
                .greenChannel().navigation());
    }

    @Override
    public void onCheckTokenFailed() {
        // Clearing the local login first means the next refreshUserView sees isLogin as false and
        // does not send the rejected token again.
        UserManager.getInstance().logout();
        ARouter.getInstance().build("/user/login").greenChannel().navigation();
    }

    @Override
    public void onCheckTokenSuccess() {
        // Login state is checked again so that no profile request is made for a user who is logged
        // out by the time the token check returns.
        if (UserManager.getInstance().isLogin()) {
            presenter.getUserInfoById(UserManager.getInstance().getId());
        }
    }

    @Override
    public void toastInfo(String info) {
        toast(info);
    }

    @Override
    public void onLoadError() {
        // Falls back to the name and avatar kept by UserManager, which requires getUser() to be
        // non-null here.
        toast(getResources().getString(R.string.error_network_broke));
        tvUserName.setText(UserManager.getInstance().getUser().nickName);
        ImageLoader.getInstance().load(UserManager.getInstance().getUser().portrait)
                .placeHolder(R.drawable.holder_club_circle_dark).transform(new CircleTransformation()).into(ivAvatar);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is undone in onDestroyView, so the subscription lasts as long as the view.
        EventBus.getDefault().register(this);
        View view=super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Only the exact string "1" shows the entry; a missing or different value hides it.
        if ("1".equals(Global.configs.get("HofDisplay"))){
            slHof.setVisibility(View.VISIBLE);
        }else {
            slHof.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onModifyDataEvent(ModifySuccessEvent event) {
        // Removing the sticky event stops it from being delivered again the next time this
        // fragment registers, for example after its view is recreated.
        EventBus.getDefault().removeStickyEvent(event);
        ((com.cymevio.pl.lib_core.base.BaseActivity) getActivity()).toast(event.getTip(), R.layout.toast);
        setSupport();
    }
}
