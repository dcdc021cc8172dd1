/*
 * Shows the signed-in user's feedback thread in a RecyclerView and lets them send new feedback
 * text. onCreate builds the presenter and the Epoxy controller and starts a load. The presenter
 * answers through the FeedbackView callbacks: renderViewWithData feeds the list to the controller,
 * and onNetWorkError switches the list to an error state whose retry calls getFeedback again.
 * Submitting posts the typed text and, on success, clears the input and closes the screen. A
 * TextWatcher caps input length and keeps the counter label in sync.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.entity.user.FeedbackList;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.utils.KeyboardUtil;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

@Route(path = "/user/feedback")
public class FeedbackActivity extends BaseActivity implements FeedbackView, EpoxyModelListener {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.rlMain)
    RelativeLayout root;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.rlInput)
    RelativeLayout rlInput;
    @BindView(R2.id.edFeedback)
    EditText edFeedback;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R2.id.tvShowWordsNum)
    TextView tvShowWordsNum;
    private FeedbackPresenter presenter;
    private FeedbackController controller;
    private Dialog mDialog;

    /**
     * Also used as the counter's denominator, so the label reads like "12/300".
     */
    private static final int MAX_NUM = 300;//设置最大字数

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        new KeyboardUtil(this, root).enableResize();
        KeyboardUtil.hideKeyboard(edFeedback);

        presenter = new FeedbackPresenter(this);
        controller = new FeedbackController();
        // Registers this activity as the controller's listener, which is how onRetryClicked can
        // reach the presenter.
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request is observed on the main thread, so its result is handled only after onCreate
        // returns, by which time the adapter below is attached.
        presenter.getFeedback();
        recyclerView.setAdapter(controller.getAdapter());

        tvSubmit.setOnClickListener(v -> {
            // Only this emptiness check trims: input made only of spaces is rejected, but text
            // that is sent keeps its leading and trailing whitespace.
            if (TextUtils.isEmpty(edFeedback.getText().toString().trim())) {
                toast("反馈内容不能为空", R.layout.toast);
                return;
            }
            presenter.postFeedback(edFeedback.getText().toString());
        });
        edFeedback.addTextChangedListener(watcher);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears the activity down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void toastInfo(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            toast(msg, R.layout.toast);
        }
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void onNetWorkError() {
        // Changing the state does not redraw the list by itself; requestModelBuild makes the
        // controller rebuild its models for the error state.
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onLoadError() {

    }

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @Override
    public void renderViewWithData(@NonNull FeedbackList data) {
        // State and data must both be set before requestModelBuild, because buildModelsImpl reads
        // the stored list.
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(data, this);
        controller.requestModelBuild();
        controller.setLoadingMore(false);
    }

    @Override
    public void postFeedbackSuccess() {
        Toast.makeText(this, "提交成功，感谢您的宝贵意见！", Toast.LENGTH_LONG).show();
        KeyboardUtil.hideKeyboard(edFeedback);
        edFeedback.setText("");
        presenter.getFeedback();
        finish();
    }

    @Override
    public void onRetryClicked() {
        presenter.getFeedback();
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    public void showProgressbar() {
        showProgressBar("请稍后", true);
    }

    /**
     * Created with the activity instance and attached to edFeedback in onCreate.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Deleting here changes the Editable and fires this callback again, but the second
            // pass finds the length equal to MAX_NUM and deletes nothing. Example: pasting to 305
            // characters removes the range 300 to 305 and leaves "300/300".
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }
            tvShowWordsNum.setText(editable.length() + "/" + MAX_NUM);
        }

    };
}
