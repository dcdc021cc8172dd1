/*
 * Shows a pull-to-refresh list of @-mention messages and lets the user reply to one in place. The
 * presenter fetches the first page on view creation, refresh or retry, and later pages through the
 * paginator. It calls back into the MessageView methods here, which read the paging headers into
 * next and hasNext and feed the controller. Tapping an item's reply area stores that item in
 * msgToBeReplied and opens the input bar. Submitting the input posts a reply through
 * CircleService, with the endpoint and payload chosen by the stored message's kind.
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
import com.cymevio.pl.lib_core.entity.circle.ReplyImageTopic;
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
import com.cymevio.pl.module_circle.widget.InputLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Headers;

import retrofit2.Response;

@Route(path = "/circle/message/at")
public class AtMessageFragment extends BaseFragment implements MessageView, EpoxyModelListener, OnItemClickListener<ReplyMsg> {

    /**
     * Page number to ask for on the next load-more. It is reset to 1 on every full load and set to
     * the served page plus one while more pages exist.
     */
    int next;
    /**
     * Whether the last response's X-Page-HasNext header read as true.
     */
    boolean hasNext;
    RecyclerViewPaginator paginator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrLayout)
    NsgPtrLayout ptrLayout;
    @BindView(R.id.dummyView)
    View v;
    @BindView(R.id.layout_input)
    InputLayout inputLayout;
    private AtMessageController controller;
    private AtMessagePresenter presenter;
    private KeyboardUtil keyboardUtil;
    /**
     * Message the input bar currently replies to. onItemClick sets it and it is read when text is
     * submitted; it stays null until an item is tapped.
     */
    private ReplyMsg msgToBeReplied;

    public static AtMessageFragment newInstance() {
        AtMessageFragment fragment = new AtMessageFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_base_input;
    }

    @Override
    public void onDestroy() {
        paginator.stop();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        initUI();
        // The presenter must exist before the first load and before the paginator's callback can
        // fire.
        presenter = new AtMessagePresenter(this);

        // This first controller shows the error and empty states until a successful load replaces
        // it in renderViewWithData.
        controller = new AtMessageController();
        controller.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.getAllReply();
        // The lambda reads next when it fires, so it requests the page most recently set by a
        // render method.
        paginator = new RecyclerViewPaginator(recyclerView, () -> presenter.getMoreData(next));
        recyclerView.setAdapter(controller.getAdapter());

        // Pull-to-refresh reloads from the first page; the render and error callbacks end the
        // refresh animation.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getAllReply();
            }
        });
    }

    private void initUI() {
        // Touching the dummy view hides the keyboard and the input bar. Returning false leaves the
        // touch unconsumed, so other handlers still get it.
        v.setOnTouchListener((v,event)->{
            if(inputLayout!=null){
                inputLayout.hideKeyboard();
                inputLayout.setVisibility(View.GONE);
            }
            return false;
        });
        inputLayout.setImageVisible(false);
        keyboardUtil = new KeyboardUtil(getActivity(), inputLayout);
        keyboardUtil.enableResize();

        inputLayout.setKeyboardVisibilityEventListener(getActivity());
        // Submitted text is sent as a reply to msgToBeReplied. The three kind checks are separate
        // ifs, not else-ifs, so each kind that matches sends its own request.
        inputLayout.setInputLayoutListener((text, imageFilePathList, userLableWrapper) -> {
            if (msgToBeReplied == null)
                return;
            if (msgToBeReplied.isAtTopic()){
                // Topic mention: posts the text to the topic's reply endpoint, with the current
                // user as author and the mentioned users attached.
                ReplyImageTopic topic = new ReplyImageTopic();
                topic.authorId = UserManager.getInstance().getId();
                topic.content = text;
                topic.userAtTag = userLableWrapper;

                showProgressbar();
                BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class).replyTopic(UserManager.getInstance().getToken()
                        , msgToBeReplied.target.topicId, topic)
                        .compose(bindToLifecycle()).subscribe(result -> {
                    dismissProgressbar();
                    if (result != null && result.success) {
                        toast("回复成功", R.layout.toast);
                    } else if (result != null) {
                        toast(result.message, R.layout.toast);
                    }
                }, throwable -> {
                    dismissProgressbar();
                    throwable.printStackTrace();
                    toast(getString(R.string.error_message_network), R.layout.toast);
                });
            }
            if(msgToBeReplied.isAtReply()) {//  评论回复的@消息
                String id = UserManager.getInstance().getId();
                String nickName = UserManager.getInstance().getUserName();

                // Reply mention: the comment targets the reply, and its answer tag names the
                // message's sender when there is one; otherwise the tag stays empty.
                Comment comment = new Comment();
                comment.topicId = String.valueOf(msgToBeReplied.target.topicId);
                comment.replyId = String.valueOf(msgToBeReplied.target.replyId);
                comment.authorId = String.valueOf(id);
                comment.comment = String.valueOf(text);
                comment.authorNick = nickName;
                comment.userAtTag = userLableWrapper;
                Comment.UserAnswerTag userAnswerTag = new Comment.UserAnswerTag();
                if (msgToBeReplied.from != null) {
                    userAnswerTag.authorId = msgToBeReplied.from.userId;
                    userAnswerTag.authorNick = msgToBeReplied.from.nickName;
                }
                comment.userAnswerTag = userAnswerTag;

                showProgressbar();
                BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class).sendComment(UserManager.getInstance().getToken()
                        , msgToBeReplied.target.topicId
                        , String.valueOf(msgToBeReplied.target.replyId)
                        , comment)
                        .compose(bindToLifecycle()).subscribe(result -> {
                    dismissProgressbar();
                    if (result != null && result.success) {
                        toast("回复成功", R.layout.toast);
                    } else if (result != null) {
                        toast(result.message, R.layout.toast);
                    }
                }, throwable -> {
                    dismissProgressbar();
                    throwable.printStackTrace();
                    toast(getString(R.string.error_message_network), R.layout.toast);
                });
            }
            if(msgToBeReplied.isAtComment()){//  回复评论的@消息
                String id = UserManager.getInstance().getId();
                String nickName = UserManager.getInstance().getUserName();

                // Comment mention: the comment also carries the commentId, and its answer tag
                // names the target's author and points at that comment.
                Comment comment = new Comment();
                comment.commentId = String.valueOf(msgToBeReplied.target.commentId);
                comment.topicId = String.valueOf(msgToBeReplied.target.topicId);
                comment.replyId = String.valueOf(msgToBeReplied.target.replyId);
                comment.authorId = String.valueOf(id);
                comment.comment = String.valueOf(text);
                comment.authorNick = nickName;
                comment.userAtTag = userLableWrapper;
                Comment.UserAnswerTag userAnswerTag = new Comment.UserAnswerTag();
                userAnswerTag.authorId = msgToBeReplied.target.authorId;
                userAnswerTag.authorNick = msgToBeReplied.target.authorNick;
                userAnswerTag.targetId = msgToBeReplied.target.commentId;
                comment.userAnswerTag = userAnswerTag;

                showProgressbar();
                BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class).sendComment(UserManager.getInstance().getToken()
                        , msgToBeReplied.target.topicId
                        , msgToBeReplied.target.replyId
                        , comment)
                        .compose(bindToLifecycle()).subscribe(result -> {
                    dismissProgressbar();
                    if (result != null && result.success) {
                        toast("回复成功", R.layout.toast);
                    } else if (result != null) {
                        toast(result.message, R.layout.toast);
                    }
                }, throwable -> {
                    dismissProgressbar();
                    throwable.printStackTrace();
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
    public void toastInfo(String msg) {
        // Ends any running refresh animation; only a non-empty message is toasted.
        ptrLayout.refreshComplete();
        if(!TextUtils.isEmpty(msg))
            ((BaseActivity) getActivity()).toast(msg, R.layout.toast);
    }

    @Override
    public void onLoadError() {
        ((BaseActivity) getActivity()).toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    @Override
    public void renderViewWithData(Response result) {
        // Example: headers X-Page-HasNext "true" and X-Page-Num "1" give next = 2. With HasNext
        // "false" or missing, hasNext is false and next stays 1.
        next = 1;
        ptrLayout.refreshComplete();
        // A fresh controller and adapter replace the old ones, so rows from earlier pages are
        // dropped rather than merged.
        controller = new AtMessageController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        Headers headers = result.headers();
        hasNext = Boolean.parseBoolean(headers.get("X-Page-HasNext"));
        if (hasNext) {
            next = Integer.parseInt(headers.get("X-Page-Num")) + 1;
        }
        // The body is cast to ResponseTag and its data to a list of ReplyMsg; later pages are
        // appended to that same list.
        controller.setData((List<ReplyMsg>) ((ResponseTag) result.body()).data, this, getContext());
        controller.requestModelBuild();
    }

    @Override
    public void renderLoadMoreData(Response result) {
        Headers headers = result.headers();
        // The next-page number comes from the headers the same way as in renderViewWithData.
        hasNext = Boolean.parseBoolean(headers.get("X-Page-HasNext"));
        if (hasNext) {
            next = Integer.parseInt(headers.get("X-Page-Num")) + 1;
            // A page that says more pages exist but carries no items returns before any rebuild.
            if (result.body() == null || ((List<ReplyMsg>) ((ResponseTag) result.body()).data).size() == 0)
                return;
            controller.addTopics((List<ReplyMsg>) ((ResponseTag) result.body()).data);
            controller.requestModelBuild();
        } else {
            // On the last page any remaining items are appended. The footer then switches to
            // no-more-data and the loading indicator is cleared.
            if (result.body() != null && ((List<ReplyMsg>) ((ResponseTag) result.body()).data).size() > 0)
                controller.addTopics((List<ReplyMsg>) ((ResponseTag) result.body()).data);
            controller.setNoMoreData(true).setLoadingMore(false).requestModelBuild();
        }

    }

    @Override
    public void failedLoadMoreData() {
        // Clears only the loading-more indicator. next is unchanged, so a later load-more asks for
        // the same page again.
        controller.setLoadingMore(false).requestModelBuild();
    }

    @Override
    public void showProgressbar() {
        ((BaseActivity) getActivity()).showProgressBar("请稍后", true);
    }

    @Override
    public void dismissProgressbar() {
        ((BaseActivity) getActivity()).dismissProgressBar();
    }

    @Override
    public void onNetWorkError() {
        ((BaseActivity) getActivity()).toast(getString(R.string.error_network_broke), R.layout.toast);
        // Ends the refresh and switches the list to its network-error state.
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
        ptrLayout.refreshComplete();
        // The list switches to an empty state with a fixed message.
        controller.setState(EpoxyViewState.EMPTY_WITH_MESSAGE, "暂无回复");
        controller.requestModelBuild();
    }

    @Override
    public void onRetryClicked() {
        // Retry restarts from the first page through the same path as pull-to-refresh.
        presenter.getAllReply();
    }

    @Override
    public void onItemClick(ReplyMsg data, View view, int position) {
        // Selecting an item only records it and opens the keyboard; nothing is sent until the
        // input bar submits. For reply and topic mentions the hint is a fixed prefix plus the
        // sender's nickname, and it is skipped when there is no sender. For comment mentions the
        // hint uses the target author's nickname.
        msgToBeReplied = data;
        inputLayout.showKeyboard();
        if (data.isAtReply() && data.from != null){
            inputLayout.setImageVisible(false);
            inputLayout.setEditTextHint("回复:"+ data.from.nickName);
        }
        if(data.isAtComment()){
            inputLayout.setImageVisible(false);
            inputLayout.setEditTextHint("回复:"+data.target.authorNick);
        }
        if(data.isAtTopic() && data.from != null){
            inputLayout.setImageVisible(false);
            inputLayout.setEditTextHint("回复:"+data.from.nickName);
        }
    }
}
