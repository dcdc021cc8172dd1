/*
 * Shows the current user's reply messages in a pull-to-refresh, paged list and lets the user
 * answer one through an input bar. The presenter fetches pages and calls back through MessageView;
 * renderViewWithData builds a fresh controller for page 1 and reads the X-Page-HasNext and
 * X-Page-Num headers to set next, which the paginator's callback later passes to getMoreData.
 * Tapping an item stores it in msgToBeReplied and opens the keyboard, and submitting the input
 * sends a Comment through CircleService.sendComment, filled differently when the message is a
 * reply or a comment. Touching touchView hides the input bar again.
 */
package com.cymevio.pl.module_circle.feather.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.circle.ReplyMsg;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.utils.KeyboardUtil;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.cymevio.pl.module_circle.widget.InputLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Headers;

import retrofit2.Response;

@Route(path = "/circle/message/reply")
public class ReplyMessageFragment extends BaseFragment implements MessageView, EpoxyModelListener, OnItemClickListener<ReplyMsg> {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.ptr_layout)
    NsgPtrLayout ptrLayout;
    @BindView(R2.id.inputLayout)
    InputLayout inputLayout;
    @BindView(R2.id.touchView)
    View touchView;
    RecyclerViewPaginator paginator;
    /**
     * Page asked for by the next load-more; set to 1 on each first-page render, and to X-Page-Num
     * + 1 while the server reports more pages.
     */
    int next;
    private ReplyMessagePresenter presenter;
    private ReplyMessageController controller;
    /**
     * False whenever the X-Page-HasNext header is missing, since Boolean.parseBoolean(null)
     * returns false.
     */
    boolean hasNext;

    private KeyboardUtil keyboardUtil;

    /**
     * Set by the last item tap; a send with nothing stored here does nothing.
     */
    private ReplyMsg msgToBeReplied;

    public static ReplyMessageFragment newInstance() {
        return new ReplyMessageFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_base_input;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // presenter.destroy also runs in onDestroyView, so it can be called twice for one
        // fragment.
        paginator.stop();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        initUI();
        presenter = new ReplyMessagePresenter(this);
        controller = new ReplyMessageController();
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request is asynchronous and answered on the main thread, so the adapter set below is
        // in place before any callback.
        presenter.getAllReply();
        // The lambda reads next when it runs, so it always asks for the page last computed from
        // the headers.
        paginator = new RecyclerViewPaginator(recyclerView, () -> {
            presenter.getMoreData(next);
        });
        recyclerView.setAdapter(controller.getAdapter());
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads page 1, which renderViewWithData answers with a new
                // controller, dropping the appended pages.
                presenter.getAllReply();
            }
        });
    }

    private void initUI() {
        //响应点击事件
        touchView.setOnTouchListener((v, event) -> {
            if (inputLayout != null) {
                inputLayout.hideKeyboard();
                inputLayout.setVisibility(View.GONE);
            }
            // Returning false leaves the touch unconsumed, so it still reaches the views beneath.
            return false;
        });
        //隐藏图片按钮
        inputLayout.setImageVisible(false);
        keyboardUtil = new KeyboardUtil(getActivity(), inputLayout);
        keyboardUtil.enableResize();
        //监听键盘事件
        inputLayout.setKeyboardVisibilityEventListener(getActivity());
        // The images argument is not used; the image button is hidden above.
        inputLayout.setInputLayoutListener((text, images, contentTags) -> {
            if (msgToBeReplied == null) {
                return;
            }
            // This check and the isComment one below are separate ifs, so a message for which both
            // hold sends two comments.
            if (msgToBeReplied.isReply()) {//评论
                String authorId = UserManager.getInstance().getId();
                String authorNick = UserManager.getInstance().getUserName();
                Comment sendComment = new Comment();
                // The new comment is attached to the message's topic and reply.
                sendComment.topicId = String.valueOf(msgToBeReplied.target.topicId);
                sendComment.replyId = String.valueOf(msgToBeReplied.target.replyId);
                sendComment.authorId = String.valueOf(authorId);
                sendComment.comment = String.valueOf(text);
                sendComment.authorNick = authorNick;
                sendComment.userAtTag = contentTags;
                Comment.UserAnswerTag answerTag = new Comment.UserAnswerTag();
                // In this branch the answer tag names the sender of the message, when known.
                if (msgToBeReplied.from != null) {
                    answerTag.authorId = msgToBeReplied.from.userId;
                    answerTag.authorNick = msgToBeReplied.from.nickName;
                }
                sendComment.userAnswerTag = answerTag;
                showProgressbar();
                BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                        .sendComment(UserManager.getInstance().getToken(),
                                msgToBeReplied.target.topicId,
                                String.valueOf(msgToBeReplied.target.replyId),
                                sendComment)
                        .compose(bindToLifecycle())
                        .subscribe(result -> {
                            dismissProgressbar();
                            if (result != null && result.success) {
                                toast("回复成功", R.layout.toast);
                            } else if (result != null) {
                                toast(result.message, R.layout.toast);
                            }
                        }, error -> {
                            dismissProgressbar();
                            error.printStackTrace();
                            toast(getString(R.string.error_message_network), R.layout.toast);
                        });
            }
            // Answers a comment: the answer tag names the comment's author and carries commentId
            // as targetId.
            if (msgToBeReplied.isComment()) {//回复评论
                String authorId = UserManager.getInstance().getId();
                String authorNick = UserManager.getInstance().getUserName();
                Comment comment = new Comment();
                comment.commentId = String.valueOf(msgToBeReplied.target.commentId);
                comment.topicId = String.valueOf(msgToBeReplied.target.topicId);
                comment.replyId = String.valueOf(msgToBeReplied.target.replyId);
                comment.authorId = String.valueOf(authorId);
                comment.comment = String.valueOf(text);
                comment.authorNick = authorNick;
                comment.userAtTag = contentTags;
                Comment.UserAnswerTag answerTag = new Comment.UserAnswerTag();
                answerTag.authorId = msgToBeReplied.target.authorId;
                answerTag.authorNick = msgToBeReplied.target.authorNick;
                answerTag.targetId = msgToBeReplied.target.commentId;
                comment.userAnswerTag = answerTag;
                showProgressbar();
                BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                        .sendComment(UserManager.getInstance().getToken(),
                                msgToBeReplied.target.topicId,
                                msgToBeReplied.target.replyId,
                                comment)
                        .compose(bindToLifecycle())
                        .subscribe(result -> {
                            dismissProgressbar();
                            if (result != null && result.success) {
                                toast("回复成功", R.layout.toast);
                            } else if (result != null) {
                                toast(result.message, R.layout.toast);
                            }
                        }, error -> {
                            dismissProgressbar();
                            error.printStackTrace();
                            toast(getString(R.string.error_message_network), R.layout.toast);
                        });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void toastInfo(String info) {
        // Ends a running pull-to-refresh even when no message is shown.
        ptrLayout.refreshComplete();
        // A null or empty message is not shown.
        if (!TextUtils.isEmpty(info)) {
            ((BaseActivity)getActivity()).toast(info, R.layout.toast);
        }
    }

    @Override
    public void onLoadError() {
        ((BaseActivity)getActivity()).toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    @Override
    public void renderViewWithData(Response response) {
        // next stays 1 unless the headers below report a further page.
        next = 1;
        ptrLayout.refreshComplete();
        // A new controller per first-page load discards earlier pages and any error or empty
        // state; the listener and adapter must be attached again.
        controller = new ReplyMessageController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        Headers headers = response.headers();
        hasNext = Boolean.parseBoolean(headers.get("X-Page-HasNext"));
        if (hasNext) {
            // X-Page-Num is the page just received, so "1" gives next = 2; Integer.parseInt throws
            // when that header is missing or not a number.
            next = Integer.parseInt(headers.get("X-Page-Num")) + 1;
        }
        // The list object is kept by the controller, and later pages are appended to it.
        controller.setData(((ResponseTag<List<ReplyMsg>>) response.body()).data, this, getContext());
        controller.requestModelBuild();
    }

    @Override
    public void renderLoadMoreData(Response response) {
        Headers headers = response.headers();
        hasNext = Boolean.parseBoolean(headers.get("X-Page-HasNext"));
        if (hasNext) {
            next = Integer.parseInt(headers.get("X-Page-Num")) + 1;
            // While more pages exist, an empty page only advances next and skips the rebuild.
            if (response.body() == null || ((ResponseTag<List<ReplyMsg>>) response.body()).data.size() == 0) {
                return;
            }
            controller.addTopics(((ResponseTag<List<ReplyMsg>>) response.body()).data);
            controller.requestModelBuild();
        } else {
            // On the last page, any items are appended first, then the controller is marked as
            // having no more data and loading stops.
            if (response.body() != null && ((ResponseTag<List<ReplyMsg>>) response.body()).data.size() > 0) {
                controller.addTopics(((ResponseTag<List<ReplyMsg>>) response.body()).data);
            }
            controller.setNoMoreData(true)
                    .setLoadingMore(false)
                    .requestModelBuild();
        }
    }

    @Override
    public void failedLoadMoreData() {
        // next is left unchanged, so a later load-more asks for the same page again.
        controller.setLoadingMore(false).requestModelBuild();
    }

    @Override
    public void showProgressbar() {
        ((BaseActivity)getActivity()).showProgressBar("请稍后", true);
    }

    @Override
    public void dismissProgressbar() {
        ((BaseActivity)getActivity()).dismissProgressBar();
    }

    @Override
    public void onNetWorkError() {
        ((BaseActivity)getActivity()).toast(getString(R.string.error_network_broke), R.layout.toast);
        ptrLayout.refreshComplete();
        // The NET_ERROR state offers a retry, which comes back through onRetryClicked and reloads
        // page 1.
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无回复");
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        presenter.getAllReply();
    }

    @Override
    public void onItemClick(ReplyMsg item, View view, int position) {
        // Stored and the keyboard opened even for a null item or one without a sender; only the
        // hint needs the sender's nickname.
        msgToBeReplied = item;
        inputLayout.showKeyboard();
        if (item == null || item.from == null) return;
        inputLayout.setEditTextHint("回复:" + item.from.nickName);
    }
}
