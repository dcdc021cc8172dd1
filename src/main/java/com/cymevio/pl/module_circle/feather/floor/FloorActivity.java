/*
 * Displays one floor reply with its comments. From here the user can reply to the floor or to a
 * comment, browse the floor's images, and report or delete the floor. initUI reads the intent
 * extras; fetchData creates the FloorPresenter and requests the reply detail, and the presenter
 * answers through the FloorView callbacks, which build a FloorController that renders into the
 * RecyclerView. Paging sends the timestamp of the last loaded comment back to the presenter.
 * sendType, together with the reply and comment fields, decides where text from the InputLayout is
 * sent.
 */
package com.cymevio.pl.module_circle.feather.floor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Attachment;
import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.circle.Image;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.CollectionsUtil;
import com.cymevio.pl.lib_core.utils.KeyboardUtil;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.lib_core.widget.browseimage.ImagePagerActivity;
import com.cymevio.pl.lib_core.widget.browseimage.PictureConfig;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.cymevio.pl.module_circle.feather.report.ReplyActionDialog;
import com.cymevio.pl.module_circle.widget.InputLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/circle/floor")
public class FloorActivity extends BaseActivity implements FloorView, EpoxyModelListener {
    /**
     * Created in fetchData and released in onDestroy; every network request on this screen goes
     * through it.
     */
    FloorPresenter presenter;
    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;
    @OnClick(R2.id.ivBack)
    void goBack(){ finish(); }
    @BindView(R2.id.ivMore)
    ImageView ivMore;
    @OnClick(R2.id.ivMore)
    void showMenu(){
        // The menu opens only once a reply is known, either from the intent or from a loaded
        // detail.
        if (reply != null){
            boolean isAdmin = false;
            // The user counts as admin when they hold a tag with id "1" whose tagSectionId equals
            // this screen's sectionId. That flag is passed to the dialog along with the reply.
            if (UserManager.getInstance().getUserWrapper() != null && UserManager.getInstance().getUserWrapper().tagList != null && UserManager.getInstance().getUserWrapper().tagList.size() != 0) {
                List<UserWrapper.tag> tagList = UserManager.getInstance().getUserWrapper().tagList;
                for (UserWrapper.tag tempTag : tagList) {
                    if (tempTag.id.equals("1") && tempTag.tagSectionId.equals(sectionId)) {
                        isAdmin = true;
                        break;
                    }
                }
            }
            final FloorActivity activity = this;
            ReplyActionDialog dialog = ReplyActionDialog
                    .newInstance()
                    .setData(reply, isAdmin)
                    .showOrigin(getIntent().getBooleanExtra("origin", false), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/circle/topic")
                                    .withSerializable("id", activity.reply.topicId)
                                    .navigation();
                            activity.finish();
                        }
                    })
                    .setListener(new ReplyActionDialog.ActionListener() {
                        @Override
                        public void makeTop() {

                        }

                        @Override
                        public void makeReport() {
                            // Report and delete both return early when Tools.noInternet reports no
                            // connection. Report passes the floor, its section id and flag 2 to
                            // the report screen.
                            if (Tools.noInternet(FloorActivity.this))
                                return;
                            ARouter.getInstance()
                                    .build("/circle/report")
                                    .withSerializable("floor", reply)
                                    .withString("section", sectionId)
                                    .withInt("flag", 2)
                                    .navigation();
                        }

                        @Override
                        public void makeDelete() {
                            if (Tools.noInternet(FloorActivity.this))
                                return;
                            deleteFloorDialog();
                        }

                        @Override
                        public void makeReply() {
                            // Resetting sendType makes the next send go to the floor, even if a
                            // comment was the target before.
                            sendType = SEND_TO_FLOOR; //default
                            inputLayout.setEditTextHint("回复"+reply.user.nickName+":");
                            inputLayout.showKeyboard();
                        }
                    });
            dialog.show(getSupportFragmentManager(), "REPLY_ACTION");
        }
    }
    /**
     * Asks for confirmation before the presenter deletes the floor. The outcome comes back through
     * deleteFloor or deleteFloorAlready.
     */
    private void deleteFloorDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您是否要删除该条评论?");
        final FloorActivity activity = this;
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Connectivity is checked again because it can change while the dialog is open.
                if (Tools.noInternet(activity))
                    return;
                activity.presenter.deleteFloor(activity.reply);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.ptrLayout)
    NsgPtrLayout ptrLayout;
    @BindView(R2.id.rvFloor)
    RecyclerView recyclerView;
    @BindView(R2.id.inputLayout) //回复控件
    InputLayout inputLayout;
    @BindView(R2.id.rlMain)
    RelativeLayout rlMain;
    private KeyboardUtil keyboardUtil;
    @BindView(R2.id.dummyView)
    View dummyView;
    /**
     * Serves both as the floor on display and as the target of floor replies; every detail load
     * replaces it.
     */
    Reply reply;
    /**
     * Target of comment replies and deletes, set from the intent or by tapping a comment.
     */
    Comment comment;
    String replyId;
    String sectionId;
    int floorCount;
    /**
     * Paging cursor: the timestamp of the last loaded comment, or 0 when none are loaded.
     */
    long timeStamp = 0L;
    /**
     * Either SEND_TO_FLOOR or SEND_TO_COMMENT; it chooses which presenter call onSend makes.
     */
    int sendType = SEND_TO_FLOOR;
    private static final int SEND_TO_FLOOR = 0;
    private static final int SEND_TO_COMMENT = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        // The order matters. initListener creates the listeners later handed to the controller,
        // and initUI reads replyId and comment from the intent before fetchData uses them.
        initListener();
        initUI();
        fetchData();
    }

    private void initListener() {
        final FloorActivity activity = this;
        onHeadClick = new OnItemClickListener<Reply>() { //回帖回复
            @Override
            public void onItemClick(Reply model, View view, int position) {
                sendType = SEND_TO_FLOOR; //default
                reply = model;
                inputLayout.setEditTextHint("回复"+model.user.nickName+":");
                inputLayout.showKeyboard();
            }
        };
        onCommentClick = new OnItemClickListener<Comment>() { //一楼子评论回复评论
            @Override
            public void onItemClick(Comment model, View view, int position) {
                sendType = SEND_TO_COMMENT;
                comment = model ;
                // If the author nickname is empty, the hint is left blank.
                inputLayout.setEditTextHint(TextUtils.isEmpty(comment.authorNick)?"":"回复"+model.authorNick+":");
                inputLayout.showKeyboard();
            }
        };
        onCommentDeleteClick = new OnItemClickListener<Comment>() { //删除评论
            @Override
            public void onItemClick(Comment model, View view, int position) {
                comment = model;
                centerDeleteDialog();
            }
        };
        imageOnItemClickListener = new OnItemClickListener<Image>() {
            @Override
            public void onItemClick(Image model, View view, int position) {
                // Builds the URL list from the floor's own images and opens the pager at the
                // tapped image, matched by fileId. If nothing matches, the pager starts at index
                // 0; if the floor has no images, nothing opens.
                if (CollectionsUtil.size(reply.imageList) == 0)
                    return;
                List<Image> data = reply.imageList;
                List<String> browseImageData = new ArrayList<>();
                int p = 0;
                for (int i = 0; i < data.size(); i++) {
                    browseImageData.add(data.get(i).fileUrl);
                    if (model.fileId == data.get(i).fileId) {
                        p = i;
                    }
                }
                ImagePagerActivity.startActivity(activity, new PictureConfig.Builder()
                        .setListData((ArrayList<String>) browseImageData)
                        .setPosition(p)
                        .setDownloadPath("英超联赛")
                        .setIsShowNumber(true)
                        .needDownload(true)
                        .setPlacrHolder(R.drawable.holder_topic_image)
                        .build());
            }
        };
        inputLayout.setInputLayoutListener(new InputLayout.InputLayoutListener() { //发表评论
            @Override
            public void onSend(@Nullable String s, @Nullable List<Attachment> fileList, @Nullable String extra) {
                if (Tools.noInternet(activity))
                    return;
                // Empty text is rejected with a toast; text made only of spaces still passes this
                // check.
                if (s == null || s.length() <= 0) {
                    toast("回复内容不能为空");
                    return;
                }
                // Sending needs the target that sendType points at. Without it the method returns
                // before any progress bar is shown. Since sendType holds a single value, at most
                // one of the two presenter calls below runs.
                if (!(sendType == SEND_TO_COMMENT && comment != null) && !(sendType == SEND_TO_FLOOR && reply != null))
                    return;
                showProgressBar("", true);
                if (sendType == SEND_TO_COMMENT && comment != null) {
                    presenter.sendCommentThree(comment, s, extra);
                }
                if (sendType == SEND_TO_FLOOR && reply != null) {
                    presenter.sendCommentTwo(reply, s, extra);
                }
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_floor;
    }

    FloorController controller;
    RecyclerViewPaginator paginator;

    private void fetchData() {
        presenter = new FloorPresenter(this);
        controller = new FloorController();
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A comment passed in the intent is also loaded in full, alongside the floor.
        if (comment != null && comment.commentId != null) {
            presenter.getCommentDetail(comment.commentId);
        }
        presenter.getReplyDetail(replyId);

        final FloorActivity activity = this;
        // Scrolling to the end requests the page after timeStamp; pull-to-refresh reloads the
        // whole floor instead.
        paginator = new RecyclerViewPaginator(recyclerView, new RecyclerViewPaginator.Callback() {
            @Override
            public void onLoadMore() {
                presenter.getMoreData(activity.timeStamp, activity.replyId);
            }
        });
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getReplyDetail(replyId);
            }
        });
    }

    private void initUI() {
        replyId = getIntent().getStringExtra("reply_id");
        sectionId = getIntent().getStringExtra("section_id");
        // The title shows the floor number from the intent until renderViewWithData replaces it
        // with the loaded one.
        floorCount = getIntent().getIntExtra("floor_count", 0);
        reply = (Reply) getIntent().getSerializableExtra("reply");
        comment = (Comment) getIntent().getSerializableExtra("comment");
        tvTitle.setText(floorCount + "楼");
        inputLayout.setImageVisible(false);
        keyboardUtil = new KeyboardUtil(this, inputLayout);
        keyboardUtil.enableResize();
        inputLayout.setKeyboardVisibilityEventListener(this);
        if (reply != null){
            sendType = SEND_TO_FLOOR;
            inputLayout.setEditTextHint("回复"+reply.user.nickName+":");
            inputLayout.showKeyboard();
        }
        // When the intent carries both a reply and a comment, this block runs last, so the comment
        // becomes the send target.
        if (comment != null){
            sendType = SEND_TO_COMMENT;
            inputLayout.setEditTextHint(TextUtils.isEmpty(comment.authorNick)?"":"回复"+comment.authorNick+":");
            inputLayout.showKeyboard();
        }
        final FloorActivity activity = this;
        // Touching the dummy view hides the keyboard. Returning false leaves the touch unconsumed.
        dummyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activity.inputLayout.hideKeyboard();
                return false;
            }
        });
    }

    @Override
    public void toastInfo(String info) {
        toast(info, R.layout.toast);
    }

    @Override
    public void onLoadError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    int initCount = 0;
    @Override
    public void renderViewWithData(Reply reply) {
        if (reply.isDeleted == 1){
            toastInfo(getString(R.string.circle_delete_comment_hint));
            finish();
            return;
        }
        tvTitle.setText(reply.floor + "楼");
        this.reply = reply;
        ptrLayout.refreshComplete();
        controller = new FloorController();
        // For example, comments with timestamps 100, 200 and 300 set timeStamp to 300, and a floor
        // with no comments sets it to 0.
        timeStamp = reply.comments == null || reply.comments.size() == 0 ? 0L : reply.comments.get(reply.comments.size() - 1).timestamp;
        controller.setListener(this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(reply, this, sectionId, onHeadClick, onCommentClick, onCommentDeleteClick, imageOnItemClickListener);
        initCount++;
        controller.requestModelBuild();
    }

    @Override
    public void renderLoadMoreData(Reply reply) {
        // An empty page marks the end of the data and clears the loading flag. Otherwise the
        // cursor moves to the last new comment, and the page is appended to the current
        // controller.
        if (reply.comments == null || reply.comments.size() == 0) {
            controller.setNoMoreData(true).setLoadingMore(false).requestModelBuild();
        } else {
            timeStamp = reply.comments.get(reply.comments.size() - 1).timestamp;
            controller.addTopics(reply.comments);
            controller.requestModelBuild();
        }
    }

    @Override
    public void failedLoadMoreData() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
        // Only the loading flag is cleared. timeStamp stays as it was, so the next load asks for
        // the same page again.
        controller.setLoadingMore(false).requestModelBuild();
    }

    @Override
    public void showProgressbar() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    @Override
    public void onEmptyData() {

    }

    /**
     * Ends any pull-to-refresh and switches the controller to its network-error state;
     * onRetryClicked reloads the detail.
     */
    @Override
    public void onNetWorkError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
        ptrLayout.refreshComplete();
        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void send(ResponseTag data) {
        toast("回复成功", R.layout.toast);
        inputLayout.clear();
        presenter.getReplyDetail(replyId);
    }

    @Override
    public void deleteComment(ResponseTag data) {
        toast(getString(R.string.circle_delete_success), R.layout.toast);
        presenter.getReplyDetail(replyId);
    }

    @Override
    public void deleteFloor(ResponseTag data) {
        // Only a successful response closes the screen; on failure this method does nothing.
        if (data.success){
            toast(getString(R.string.circle_delete_success), R.layout.toast);
            finish();
        }
    }

    @Override
    public void deleteFloorAlready(ResponseTag data) {
        toast(getString(R.string.circle_delete_floor_hint), R.layout.toast);
        finish();
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    public void onRetryClicked() {
        presenter.getReplyDetail(replyId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        if (keyboardUtil != null) {
            keyboardUtil.disableResize();
        }
    }

    /**
     * These are built in initListener and passed to each new controller in renderViewWithData.
     */
    OnItemClickListener<Reply> onHeadClick;
    OnItemClickListener<Comment> onCommentClick;
    OnItemClickListener<Comment> onCommentDeleteClick;
    OnItemClickListener<Image> imageOnItemClickListener;

    /**
     * Confirms deleting the comment held in the comment field, which onCommentDeleteClick sets.
     * The request uses that comment's replyId, commentId and topicId, and deleteComment then
     * reloads the floor.
     */
    private void centerDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您是否要删除该条回复?");
        final FloorActivity activity = this;
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Tools.noInternet(activity))
                    return;
                if (activity.comment != null) {
                    activity.presenter.deleteComment(activity.comment.replyId, activity.comment.commentId, activity.comment.topicId);
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

}
