/*
 * Keeps the signed-in user's session in a single process-wide instance: the token, the user id,
 * the basic and detailed user records, the push setting and a cached topic string, all mirrored in
 * a private "user" shared-preferences file through Prefser. init must run first, because it
 * supplies the context that getPrefser and the network callbacks rely on, and it restores the
 * saved values. Login goes through setLogin or tokenLogin, which store the token and id and then
 * fetch the user by token. A successful fetch saves the user, posts login events, starts the
 * follow-list and detailed-record requests and records the id with PrefUtils. logout clears memory
 * and the preferences file and posts LogoutEvent.
 */
package com.cymevio.pl.lib_core.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.LoginInfo;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.entity.user.User;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.GetUserDataFailedEvent;
import com.cymevio.pl.lib_core.eventbus.GetUserDataSuccessEvent;
import com.cymevio.pl.lib_core.eventbus.LoginEvent;
import com.cymevio.pl.lib_core.eventbus.LogoutEvent;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户管理类
 */

public final class UserManager {

    /**
     * Name of the shared-preferences file that getPrefser opens; every PREF_ key below lives in
     * this one file, so logout's clear() removes all of them together.
     */
    private final static String PREFERENCE_NAME = "user";
    private final static String PREF_USER = "pref_user";//用户信息
    private final static String PREF_TOKEN = "pref_token";//用token。。。
    private final static String PREF_PUSH = "pref_push";//推送
    private final static String PREF_TOPIC_CACHE ="pref_topic_cache"; //话题浏览记录缓存
    /**
     * Holds the detailed UserWrapper record written by saveUserAllInfo, kept apart from PREF_USER,
     * which holds the basic User.
     */
    private final static String PREF_USER_ALL = "pref_user_all"; //用户数据的合集（详细的）

    /**
     * The static instance only ever keeps the application context taken in init, never an
     * activity, which is why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static UserManager instance;

    @Nullable
    private User user;//用户信息

    @Nullable
    private String token;//用token。。。

    /**
     * Set only by setLogin and tokenLogin and never written to preferences, so after a restart it
     * stays null and getId falls back to user.id.
     */
    @Nullable
    private String userId;

    /**
     * Restored by init with a default of true and reset to true by logout; a change is written to
     * disk only when saveToLocal runs.
     */
    public boolean pushEnabled;//推送设置

    /**
     * At most one pending callback is kept; a later login() call replaces an earlier one, and it
     * is cleared after it fires once or when recycle runs.
     */
    @Nullable
    private LoginListener loginListener;

    @Nullable
    private UserWrapper userWrapper;//总用户对象

    private Context context;
    private Prefser prefser;

    /**保存缓存话题*/
    private String cachedTopic;

    private UserManager() {
        // private constructor
    }

    /**
     * Created lazily on first call; every other method assumes init has already been called on
     * this same instance.
     */
    public static UserManager getInstance() {
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    /**
     * init the userManager
     */
    public void init(@NonNull Context context) {
        // The application context outlives activities, so storing it here does not hold on to
        // whichever screen called init.
        this.context = context.getApplicationContext();
        //noinspection unchecked
        user = getPrefser().get(PREF_USER, User.class, null); //获取过去的用户信息

        //noinspection unchecked
        token = getPrefser().get(PREF_TOKEN, String.class, ""); //获取过去的token
        // Token defaults to "" and push to true when nothing was saved, so a first launch reads as
        // logged out with push on.
        pushEnabled = getPrefser().get(PREF_PUSH, Boolean.class, true);//获取过去的push
        userWrapper = getPrefser().get(PREF_USER_ALL, UserWrapper.class, null);//获取过去的总的用户对象
        cachedTopic = getPrefser().get(PREF_TOPIC_CACHE, String.class, null);//获取过去的话题缓存
    }

    /**
     * is login
     *
     * @return is login or not
     */
    public boolean isLogin() {
        // All three must be present: a logged-in state restored by init needs both the saved token
        // and a saved user with a non-empty id. After logout, token is null, so this returns
        // false.
        return !TextUtils.isEmpty(token) && user != null && !TextUtils.isEmpty(user.id);
    }

    /**
     * login
     */
    public void login(@NonNull Context context, @Nullable LoginListener listener) {
        // Already logged in: the listener runs at once and no screen opens. Otherwise the listener
        // is parked in loginListener and called later by setLogin or a successful tokenLogin.
        if (this.isLogin()) {     //已登陆
            if (listener != null)
                listener.onLogin();
        } else {
            loginListener = listener;
            //进入登录界面
            ARouter.getInstance().build("/user/login").greenChannel().navigation();
        }
    }

    /**
     * set login info
     * 设置登陆信息
     */
    public void setLogin(@NonNull LoginInfo info) {
        // The token is updated before the fetch below starts, because updateUserFromServer reads
        // it through getToken.
        this.token = info.token;
        this.userId = info.unionuserid;
        if (PrefUtils.getSupportTeam(context) != null && PrefUtils.getUserInfo(context) != null && PrefUtils.getUserInfo(context).unionuserid.equals(this.userId)) {
            updateUserFromServer();
        } else {
            updateUserFromServer();
        }

        // The listener fires straight after the request is started, not after it finishes, so at
        // this moment user may still be null or hold the previous account and isLogin may still
        // return false.
        if (loginListener != null) {
            loginListener.onLogin();
            loginListener = null;
        }
    }

    /**
     * Same flow as setLogin(info), but uses the fetch variant that, when select is true, opens the
     * support selection screen after the user data arrives.
     */
    public void setLogin(@NonNull LoginInfo info, boolean select) {
        this.token = info.token;
        this.userId = info.unionuserid;
        updateUserFromServer(select);

        if (loginListener != null) {
            loginListener.onLogin();
            loginListener = null;
        }
    }


    /**
     * do logout
     * user is null
     * token is null
     * push is true default
     * prefser clear
     * 各种重置....
     */
    public void logout() {
        // Resets every in-memory field to the state a fresh install would load in init: no user,
        // token, id, wrapper or topic, with push on.
        user = null;
        token = null;
        userId = null;
        userWrapper = null;
        cachedTopic = null;
        pushEnabled = true;
        // This wipes every key in the "user" file, including the detailed user data and the topic
        // cache.
        getPrefser().clear();
        // Posted after the preferences are cleared, so subscribers that read this manager see the
        // logged-out state.
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * save data to local
     * 保存到本地
     * token user push
     */
    public void saveToLocal() {
        // Writes only the user, token and push flag; userWrapper and the topic cache are saved by
        // their own methods, and userId is not saved at all.
        getPrefser().put(PREF_USER, user);
        getPrefser().put(PREF_TOKEN, token);
        getPrefser().put(PREF_PUSH, pushEnabled);
    }

    /**
     * 保存用户信息合集
     */
    public void saveUserAllInfo(UserWrapper userWrapper){
        // Updates memory and disk together, so getUserWrapper and the next init agree.
        this.userWrapper = userWrapper;
        getPrefser().put(PREF_USER_ALL,userWrapper);
    }

    /**
     * token
     */
    @Nullable
    public String getToken() {
        return token;
    }

    /**
     * user id
     */
    public String getId() {
        // Priority order: the id from the latest login, then the id of the cached user, then "".
        // For example, right after a restart userId is null, so a restored user with id "42" gives
        // "42"; with neither set the result is "" rather than null.
        if (userId != null){
            return userId;
        } else if (user != null && user.id != null) {
            return user.id;
        } else {
            return "";
        }
    }

    /**
     * get user
     */
    @Nullable
    public User getUser() {
        return user;
    }

    @Nullable
    public UserWrapper getUserWrapper() {
        return userWrapper;
    }

    public String getUserName() {
        // Returns "" instead of null when there is no user or no nickname, so callers can show it
        // directly.
        return user != null && user.nickName != null ? user.nickName : "";
    }

    /**
     * Replaces the cached user and rewrites token and push as well, since saveToLocal stores all
     * three.
     */
    public void updateUser(User user) {
        this.user = user;
        saveToLocal();
    }

    /**
     * 获取用户的数据
     */
    public void updateUserFromServer() {
        // There is no observeOn here, so both callbacks run on the io scheduler thread, and the
        // EventBus posts below are made from that thread.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CoreService.class)
                .getUserInfoByToken(getToken())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag<User>>() {
                    @Override
                    public void accept(ResponseTag<User> res) throws Exception {


                        // Success needs errCode 0 and a non-null payload; errCode 0 with null data
                        // goes to the failure branch and posts GetUserDataFailedEvent.
                        if (res.errCode == 0 && res.data != null) {
                            user = res.data;
                            saveToLocal();
                            // Posted sticky so that a subscriber registering after this point
                            // still receives the most recent LoginEvent.
                            EventBus.getDefault().postSticky(new LoginEvent());
                            EventBus.getDefault().post(new GetUserDataSuccessEvent());
                            // Both follow-up requests read getId, which by now is either the login
                            // id or the id of the user just stored.
                            updateFollowData();
                            updateUserWrapperData();
                            // Records the fetched user's id with PrefUtils; the token-login
                            // variant later compares this stored id with userId.
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.unionuserid = res.data.id;
                            PrefUtils.saveUserInfo(context, loginInfo);
                        } else {
                            // Error code 20010 is handled on its own and routes to a profile or
                            // support-selection screen instead of posting the failure event.
                            if (res.errCode == 20010){
                                checkNeedToSupportForWriteInfo(UserManager.this.userId);
                            }else {
                                EventBus.getDefault().post(new GetUserDataFailedEvent());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventBus.getDefault().post(new GetUserDataFailedEvent());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取用户的数据
     */
    public void updateUserFromServerForTokenLogin() {
        // Same fetch as updateUserFromServer, but results come back on the main thread, which the
        // Toast in the error callback needs.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CoreService.class)
                .getUserInfoByToken(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseTag<User>>() {
                    @Override
                    public void accept(ResponseTag<User> res) throws Exception {


                        if (res.errCode == 0 && res.data != null) {
                            user = res.data;
                            saveToLocal();
                            EventBus.getDefault().postSticky(new LoginEvent());
                            EventBus.getDefault().post(new GetUserDataSuccessEvent());
                            updateFollowData();
                            updateUserWrapperData();

                            // With a saved support team and a stored id equal to the current
                            // userId, only the id is recorded; in any other case the login screen
                            // opens first. Both branches save the fetched id, so the next check
                            // can match.
                            if (PrefUtils.getSupportTeam(context) != null && PrefUtils.getUserInfo(context) != null && PrefUtils.getUserInfo(context).unionuserid.equals(userId)) {
                                LoginInfo loginInfo = new LoginInfo();
                                loginInfo.unionuserid = res.data.id;
                                PrefUtils.saveUserInfo(context, loginInfo);
                            } else {
                                ARouter.getInstance().build("/user/login").greenChannel().navigation();
                                LoginInfo loginInfo = new LoginInfo();
                                loginInfo.unionuserid = res.data.id;
                                PrefUtils.saveUserInfo(context, loginInfo);
                            }
                        } else {
                            if (res.errCode == 20010){
                                checkNeedToSupportForWriteInfo(UserManager.this.userId);
                            }else {
                                EventBus.getDefault().post(new GetUserDataFailedEvent());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventBus.getDefault().post(new GetUserDataFailedEvent());
                        throwable.printStackTrace();
                        // Posts the failure event and also tells the user with a short toast,
                        // unlike the io-thread variant, which only posts.
                        Toast.makeText(context, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }






    /**
     * 获取用户数据
     */
    public void updateUserFromServer(final boolean select) {
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CoreService.class)
                .getUserInfoByToken(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseTag<User>>() {
                    @Override
                    public void accept(ResponseTag<User> res) throws Exception {


                        if (res.errCode == 0 && res.data != null) {
                            user = res.data;
                            saveToLocal();
                            EventBus.getDefault().postSticky(new LoginEvent());
                            EventBus.getDefault().post(new GetUserDataSuccessEvent());
                            updateFollowData();
                            updateUserWrapperData();


                            // select comes from setLogin(info, select); the selection screen opens
                            // only after the user data has been saved and the events posted.
                            if (select) {
                                ARouter.getInstance().build("/support/select").withBoolean("isRegister", false).withBoolean("isNeedWriteInfo",false).greenChannel().navigation();
                            }

                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.unionuserid = res.data.id;
                            PrefUtils.saveUserInfo(context, loginInfo);

                        } else {
                            if (res.errCode == 20010){
                                checkNeedToSupportForWriteInfo(UserManager.this.userId);
                            }else {
                                EventBus.getDefault().post(new GetUserDataFailedEvent());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventBus.getDefault().post(new GetUserDataFailedEvent());
                        throwable.printStackTrace();
                        Toast.makeText(context, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }






    private boolean checkNeedToSupport(String unionId) {
        if (PrefUtils.getSupportTeam(context) != null && PrefUtils.getUserInfo(context) != null && PrefUtils.getUserInfo(context).unionuserid.equals(userId)) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.unionuserid = unionId;
            PrefUtils.saveUserInfo(context, loginInfo);
            return false;
        } else {
            ARouter.getInstance().build("/app/main/mainActivity").greenChannel().navigation();
            ARouter.getInstance().build("/support/select").withBoolean("isRegister", false).withBoolean("isNeedWriteInfo",false).withBoolean("isClearInfo", true).greenChannel().navigation();
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.unionuserid = unionId;
            PrefUtils.saveUserInfo(context, loginInfo);
            return true;
        }

    }

    /**
     * Compares the id stored by PrefUtils with the userId field. If they match, the user-info
     * screen opens; otherwise the support selection screen opens with isNeedWriteInfo true. Either
     * way the given id is then saved as the stored login info.
     */
    private boolean checkNeedToSupportForWriteInfo(String unionId) {
        if (PrefUtils.getUserInfo(context) != null && PrefUtils.getUserInfo(context).unionuserid.equals(userId)) {
            ARouter.getInstance().build("/user/info").withBoolean("isRegister", false).greenChannel().navigation();
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.unionuserid = unionId;
            PrefUtils.saveUserInfo(context, loginInfo);
            return false;
        } else {
            ARouter.getInstance().build("/support/select").withBoolean("isRegister", false).withBoolean("isNeedWriteInfo",true).greenChannel().navigation();
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.unionuserid = unionId;
            PrefUtils.saveUserInfo(context, loginInfo);
            return true;
        }

    }




    /**
     * 关注数据更新
     */
    private void updateFollowData() {
        // The list is fetched by the current getId; observeOn comes before subscribeOn here, but
        // results are still delivered on the main thread.
        BaseRestClient.getInstance()
                .getCommonRetrofit()
                .create(CoreService.class)
                .getUserFocusTeam(UserManager.getInstance().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseTag<List<FocusTeam>>>() {
                    @Override
                    public void accept(ResponseTag<List<FocusTeam>> res) throws Exception {
                        // Only errCode 0 is checked, so a null data list can reach setTag, which
                        // ignores it.
                        if (res.errCode == 0) {
                            setTag(res.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Toast.makeText(context, "获取关注列表失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the detailed user record by id; the result is kept only when errCode is 0 and the
     * success flag is set, otherwise the stored wrapper stays as it was.
     */
    private void updateUserWrapperData(){
        //更新用户数据
        BaseRestClient.getInstance().getCommonRetrofit()
                .create(CoreService.class)
                .getuserInfoById(getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseTag<UserWrapper>>() {
                    @Override
                    public void accept(ResponseTag<UserWrapper> response) throws Exception {
                        if (response.errCode == 0 && response.success){
                            saveUserAllInfo(response.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Toast.makeText(context, "获取用户详细资料失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }



    /**
     * 绑定tag
     */
    private void setTag(List<FocusTeam> teamIdBeens) {
        // A null or empty list adds no tags. Tags are only added here, never removed, so tags for
        // teams that are no longer followed stay in place.
        if (teamIdBeens != null && teamIdBeens.size() != 0) {
            for (int i = 0; i < teamIdBeens.size(); i++) {
                // A final copy of the loop index, since the lambda can only capture effectively
                // final locals; it is used in the log message.
                final int j = i;
                // Adds one push tag per followed team, named "user-attention-team-" plus the team
                // id; a team with id 7 becomes "user-attention-team-7".
                PushAgent.getInstance(context).getTagManager().add(
                        (boolean b, ITagManager.Result result) ->
                                Log.e("addTag",b + "user-attention-team-" + teamIdBeens.get(j).teamId),
                        "user-attention-team-" + teamIdBeens.get(i).teamId);
            }
        }
    }

    /**
     * 用户token登陆
     */
    public void tokenLogin(final Context context) {
        // Does nothing without a saved token: no request, no navigation and no listener call.
        if (!TextUtils.isEmpty(token)) {
            BaseRestClient.getInstance()
                    .getCommonRetrofit()
                    .create(CoreService.class)
                    .tokenLogin(getToken())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<ResponseTag<LoginInfo>>() {
                        @Override
                        public void accept(ResponseTag<LoginInfo> response) throws Exception {
                            // On success the server's token and id replace the local ones before
                            // the follow-up fetch, which reads getToken. The new token reaches
                            // disk only when that fetch succeeds and calls saveToLocal.
                            if (response.errCode == 0 && response.data != null) {
                                UserManager.this.token = response.data.token;
                                UserManager.this.userId = response.data.unionuserid;
                                updateUserFromServerForTokenLogin();
                                if (loginListener != null) {
                                    loginListener.onLogin();
                                    loginListener = null;
                                }
                            } else {
                                // A response with a non-zero errCode or no data sends the user to
                                // the login screen; the pending listener stays in place for the
                                // later setLogin.
                                ARouter.getInstance().build("/user/login").greenChannel().navigation();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // The error handler casts the context argument to BaseActivity, so callers
                        // must pass a BaseActivity, or this cast throws ClassCastException.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ((BaseActivity) context).toast(context.getResources().getString(R.string.error_network_broke), R.layout.toast);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Opened lazily with the context stored by init; if init has not run, context is null and this
     * call throws.
     */
    private Prefser getPrefser() {
        if (prefser == null) {
            prefser = new Prefser(context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE));
        }
        return prefser;
    }

    /**
     * Dropping the pending listener means a later setLogin or tokenLogin will not call back into
     * the screen that registered it.
     */
    public void recycle() {
        loginListener = null;
    }


    /**
     * One callback, called once per successful login from login, setLogin or tokenLogin.
     */
    public interface LoginListener {
        void onLogin();
    }

    /**
     * 保存话题到本地
     */
    public void cacheTopic(String topicCache) {
        // init() loads this key, so getCachedTopic() returns the stored value after a restart.
        cachedTopic = topicCache;
        getPrefser().put(PREF_TOPIC_CACHE,cachedTopic);
    }

    /**
     * 清除缓存的话题
     */
    public void clearTopicCache() {
        // Writes "" instead of removing the key, so getCachedTopic returns "" after this but null
        // after logout or when nothing was ever cached.
        cachedTopic = "";
        getPrefser().put(PREF_TOPIC_CACHE,cachedTopic);
    }

    /**
     * 获取缓存的话题
     */
    public String getCachedTopic() {
        // May be null, "" or a stored string, depending on whether the topic was never cached,
        // cleared, or saved.
        return cachedTopic;
    }
}
