/*
 * Shows the current user's follow list as a picker for users to mention, lets the user filter it
 * by nickname, and hands the picked users back when confirmed. onCreate sets up the translucent
 * status bar and then runs initUI, which wires the adapter, a debounced search box and
 * pull-to-refresh, and starts the first load. fetchData requests the follows for UserManager's id
 * on an IO thread and gives them to AtAdapter on the main thread, switching between the list and
 * the empty view. Tapping the confirm label posts an AtUsersEvent holding the adapter's selected
 * users and leaves the screen.
 */
package com.cymevio.pl.module_circle.feather.post;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.eventbus.circle.AtUsersEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/circle/at")
public class AtActivity extends BaseActivity {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.etAtSearch)
    EditText etAtSearch;
    @BindView(R2.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R2.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R2.id.tvAtConfirm)
    TextView tvAtConfirm;
    @BindView(R2.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R2.id.ivCancel)
    ImageView ivCancel;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.ptrLayout)
    NsgPtrLayout ptrLayout;

    private AtAdapter adapter;

    /**
     * Stops fetchData from starting a second request, such as a pull-to-refresh during the initial
     * load, while one is running; the success and error callbacks both reset it to false.
     */
    private boolean isLoading;


    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        initUI();

    }

    private void fetchData() {
        if (isLoading) {
            return;
        }
        isLoading = true;

        // The request runs on Schedulers.io(), and both callbacks run on the main thread, where
        // they touch the views.
        BaseRestClient.getInstance().getCommonRetrofit()
                .create(CircleService.class)
                .getUserFollows(UserManager.getInstance().getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                // A failed response or a null list only shows the server message, and the adapter
                // and views keep their previous contents.
                if (responseTag.success && responseTag.data != null) {
                    if (adapter != null) {
                        adapter.updateDataSet(responseTag.data);
                        // The count label shows 0 after every successful load; later taps update
                        // it through the adapter's CountChangeListener.
                        tvAtConfirm.setText("确定(0)");
                        // An empty list hides the pull-to-refresh layout and shows rlEmpty in its
                        // place.
                        if(responseTag.data.size()==0){
                            rlEmpty.setVisibility(View.VISIBLE);
                            ptrLayout.setVisibility(View.GONE);
                        }else {
                            rlEmpty.setVisibility(View.GONE);
                            ptrLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    toast(responseTag.message);
                }
                // Ends the refresh animation only when the layout is refreshing, as it is when
                // onRefreshBegin triggered this load.
                if (ptrLayout != null && ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                }
                isLoading = false;
            }, throwable -> {
                // A network error keeps the current list but still ends any refresh and clears
                // isLoading, so a later pull can retry.
                toast(R.string.error_message_network);
                if (ptrLayout != null && ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                }
                isLoading = false;
            });
    }

    private void initUI() {
        final AtActivity activity = this;
        // Touching the search row makes the row itself focusable and focused; returning false lets
        // the touch still reach the row's children.
        rlSearch.setOnTouchListener((v, event) -> {
            activity.rlSearch.setFocusable(true);
            activity.rlSearch.setFocusableInTouchMode(true);
            activity.rlSearch.requestFocus();
            return false;
        });
        // Any touch on the main area hides the soft keyboard, and returning false leaves the event
        // to normal handling.
        rlMain.setOnTouchListener((view, motionEvent) -> {
            UIUtil.hideKeyboard(activity);
            return false;
        });

        // Only the selected count is shown; the row total passed as the second argument is ignored
        // here.
        adapter = new AtAdapter((count, total) -> activity.tvAtConfirm.setText("确定(" + count + ")"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The trimmed text reaches filterDataSet only after 200 ms without a change, so typing "ab
        // " quickly gives one call with "ab"; an empty result shows the full list again.
        RxTextView.textChanges(etAtSearch)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .map(String::trim)
                .subscribe(s -> {
                    if (adapter != null) {
                        adapter.filterDataSet(s);
                    }
                });

        // Pull-to-refresh reloads through fetchData, which ignores the pull while another load is
        // running.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fetchData();
            }
        });

        fetchData();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_at;
    }

    @OnClick(R2.id.tvAtConfirm)
    void editDone() {
        // provideSelectedUser reads the full list, so users selected before a filter hid them are
        // still included; onBackPressed then closes the screen.
        EventBus.getDefault().post(new AtUsersEvent(adapter.provideSelectedUser()));
        onBackPressed();
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }
}
