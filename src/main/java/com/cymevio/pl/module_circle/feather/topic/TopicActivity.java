/*
 * Shows one topic with its replies and lets the user praise, share, reply with text and up to nine
 * photos, and delete, pin or report the topic. onCreate reads the topic id from the intent, wires
 * the input panel and list listeners, then creates a TopicPresenter and requests the praise state
 * and topic detail. The presenter answers through the TopicView callbacks here, which rebuild the
 * TopicController list. Paging is driven by timeStamp, the timestamp of the last reply loaded,
 * which is set to 0 before every full reload.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Attachment;
import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.circle.Image;
import com.cymevio.pl.lib_core.entity.circle.Praise;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.circle.TopicDetail;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.eventbus.TopicRefreshEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.CollectionsUtil;
import com.cymevio.pl.lib_core.utils.GlideEngine;
import com.cymevio.pl.lib_core.utils.KeyboardUtil;
import com.cymevio.pl.lib_core.utils.RecyclerViewPaginator;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.lib_core.widget.browseimage.ImagePagerActivity;
import com.cymevio.pl.lib_core.widget.browseimage.PictureConfig;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.cymevio.pl.module_circle.feather.post.PostAdapter;
import com.cymevio.pl.module_circle.feather.report.ReplyActionDialog;
import com.cymevio.pl.module_circle.widget.InputLayout;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/circle/topic")
@RuntimePermissions
public class TopicActivity extends BaseActivity implements TopicView, EpoxyModelListener {

    /**
     * Boolean intent extra; when true, the reply keyboard opens as soon as the screen is set up.
     */
    private static final String AUTO_KEYBOARD = "auto_keyboard";

    @BindView(R2.id.ptrLayout)
    NsgPtrLayout ptrLayout;

    @BindView(R2.id.rlMain)
    RelativeLayout rlMain;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.dummyView)
    View dummyView;

    TopicPresenter presenter;

    TopicController controller;

    RecyclerViewPaginator paginator;

    @BindView(R2.id.replyItem)
    RelativeLayout replyItem;

    @BindView(R2.id.layoutInput)
    InputLayout layoutInput;

    String topicId;

    /**
     * Load-more cursor: the timestamp of the last reply received. Every full-reload path requests
     * with it at 0.
     */
    long timeStamp = 0;

    private KeyboardUtil keyboardUtil;

    @BindView(R2.id.tvReply)
    TextView tvReply;

    @BindView(R2.id.back)
    ImageView back;

    @BindView(R2.id.ivMore)
    ImageView ivMore;

    @BindView(R2.id.ivPraise)
    ImageView ivPraise;

    /**
     * Id of the current user's praise, which cancelPraise needs; filled by the getPraise and
     * goPraise callbacks.
     */
    String praiseId;

    @BindView(R2.id.ivShare)
    ImageView ivShare;

    @BindView(R2.id.tool)
    RelativeLayout tool;

    /**
     * Stays null until the first detail response arrives, so showMenu does nothing before then.
     */
    Topic topic;

    @OnClick(R2.id.back)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.ivMore)
    void showMenu() {
        if (topic != null) {
            // true if the user holds tag "1" for this topic's section
            boolean isManager = false;
            // No signed-in user, or a null or empty tag list, leaves isManager false.
            if (UserManager.getInstance().getUserWrapper() != null && UserManager.getInstance().getUserWrapper().tagList != null && UserManager.getInstance().getUserWrapper().tagList.size() != 0) {
                for (UserWrapper.tag t : UserManager.getInstance().getUserWrapper().tagList) {
                    // One matching tag is enough: any tag with id "1" whose section equals the
                    // topic's section makes the user a manager.
                    if (t.id.equals("1") && t.tagSectionId.equals(topic.sectionId)) {
                        isManager = true;
                        break;
                    }
                }
            }
            // The dialog gets the topic and the manager flag. The delete, pin and report actions
            // each check connectivity first and do nothing when offline.
            ReplyActionDialog.newInstance()
                    .setData(topic, isManager)
                    .setListener(new ReplyActionDialog.ActionListener() {

                        @Override
                        public void makeDelete() {
                            if (Tools.noInternet(TopicActivity.this)) {
                                return;
                            }
                            centerDeleteDialog();
                        }

                        @Override
                        public void makeTop() {
                            if (Tools.noInternet(TopicActivity.this)) {
                                return;
                            }
                            // Toggles pinning: a topic with isTop 1 sends 0 to unpin, and any
                            // other value sends 1. The local topic.isTop changes only later, in
                            // setIsTopSuccess.
                            presenter.setIsTop(topic.isTop == 1 ? 0 : 1, topicId);
                        }

                        @Override
                        public void makeReport() {
                            if (Tools.noInternet(TopicActivity.this)) {
                                return;
                            }
                            ARouter.getInstance().build("/circle/report")
                                    .withSerializable("topic", topic)
                                    .withInt("flag", 1)
                                    .navigation();
                        }

                        @Override
                        public void makeReply() {

                        }
                    })
                    .show(getSupportFragmentManager(), "REPLY_ACTION");
        }
    }

    @OnClick(R2.id.ivPraise)
    void goPraise() {
        // The current isPraise flag picks the request. Unpraised sends a new praise. Praised
        // cancels by praiseId, which must already have come from getPraise or goPraise.
        if (!isPraise) {
            presenter.praise(topicId);
        } else {
            presenter.cancelPraise(topicId, praiseId);
        }
    }

    @OnClick(R2.id.replyItem)
    void reply() {
        if (Tools.noInternet(this)) {
            return;
        }
        layoutInput.showKeyboard();
    }

    @OnClick(R2.id.ivShare)
    void share() {
        if (Tools.noInternet(this)) {
            return;
        }
        // The share link arrives later through goShare.
        presenter.share(topicId);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_topic;
    }

    boolean isPraise = false;
    OnItemClickListener<Comment> onCommentDeleteClick;
    OnItemClickListener<Image> imageOnItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        // initUI must run before fetchData, because it sets topicId, which fetchData passes to
        // every presenter request.
        initUI();
        fetchData();
    }

    private void fetchData() {
        // This first controller serves the list until detail arrives; renderViewWithData replaces
        // it on every full load.
        presenter = new TopicPresenter(this);
        controller = new TopicController();
        controller.setListener(TopicActivity.this);

        recyclerView.setAdapter(controller.getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The two requests are answered separately. getPraise stores only praiseId, while isPraise
        // is derived from the praise list in renderViewWithData.
        presenter.getPraiseState(topicId);
        presenter.getTopicDetail(topicId);

        // Each load-more request sends the current timeStamp, the cursor left by the previous
        // page.
        paginator = new RecyclerViewPaginator(recyclerView, () ->
                presenter.getMoreData(timeStamp, topicId));

        // Pull-to-refresh reloads the whole topic from the first page.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
    }

    private void initUI() {
        // TopTopicModel puts this extra under "id". If it is absent, topicId is null and is still
        // passed to the presenter.
        topicId = getIntent().getStringExtra("id");
        keyboardUtil = new KeyboardUtil(this, layoutInput);
        keyboardUtil.enableResize();
        layoutInput.setKeyboardVisibilityEventListener(this);
        // A reply is sent when there is text or at least one photo; with neither, only the
        // empty-content toast appears. The progress bar shown here is dismissed in
        // replyTopicSuccess.
        layoutInput.setInputLayoutListener((content, photos, replyId) -> {
            if (Tools.noInternet(TopicActivity.this)) {
                return;
            }
            if (!TextUtils.isEmpty(content) | CollectionsUtil.size(photos) != 0) {
                showProgressBar("", false);
                presenter.replyTopic(content, photos, replyId, topicId);
            } else {
                toast("回复内容不能为空", R.layout.toast);
            }
        });
        layoutInput.setAttachmentClickListener(new PostAdapter.AttachmentClickListener() {
            @Override
            public void onAddMore() {
                // Goes through the dispatcher, so the album opens only once read-storage
                // permission is held.
                TopicActivityPermissionsDispatcher.selectPhotoWithCheck(TopicActivity.this);
            }

            @Override
            public void onAttachmentClick(Attachment attachment) {

            }

            @Override
            public void onAttachmentRemove(Attachment attachment) {
                // Removing a photo keeps three lists in step: the Attachment list, the picker's
                // Photo list and the input panel. The Photo to remove is rebuilt from the
                // attachment's local path, so what it matches depends on Photo.equals.
                if (layoutInput != null) {
                    selectedImgs.remove(attachment);
                    selectedPhotoList.remove(new Photo(null, attachment.localImgUrl, 0, 0, 0, 0, null));
                    layoutInput.removePhoto(attachment);
                }
            }
        });
        // Touching dummyView closes the keyboard and hides the input panel. Returning false leaves
        // the touch unconsumed.
        findViewById(R.id.dummyView).setOnTouchListener((View view, MotionEvent motionEvent) -> {
            if (layoutInput != null) {
                layoutInput.hideKeyboard();
                layoutInput.setVisibility(View.GONE);
            }
            return false;
        });
        if (getIntent().getBooleanExtra(AUTO_KEYBOARD, false)) {
            layoutInput.showKeyboard();
        }
        onCommentDeleteClick = (comment, view, position) ->
                centerDeleteDialog(comment);
        // Opens a pager over every image of the topic, starting at the tapped one. For example,
        // tapping the second of three images gives images with all three urls and index 1. If no
        // fileId matches, index stays 0.
        imageOnItemClickListener = (image, view, position) -> {
            List<String> images = new ArrayList<>();
            int index = 0;
            // Nothing opens when the loaded topic has no images.
            if(CollectionsUtil.size(allImages) == 0) return;
            for (int i = 0; i < allImages.size(); i++) {
                images.add(allImages.get(i).fileUrl);
                if(image.fileId == allImages.get(i).fileId){
                    index = i;
                }
            }
            ImagePagerActivity.startActivity(TopicActivity.this, new PictureConfig.Builder()
                    .setListData((ArrayList<String>) images)
                    .setPosition(index)
                    .setDownloadPath("英超联赛")
                    .setIsShowNumber(true)
                    .needDownload(true)
                    .setPlacrHolder(R.drawable.holder_topic_image)
                    .build());
        };
    }

    /**
     * selectedImgs mirrors what the input panel shows. selectedPhotoList is handed back to the
     * album picker so earlier choices appear already selected.
     */
    private List<Attachment> selectedImgs = new ArrayList<>();
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();

    private static final int REQ_SELECT_PHOTO = 1;

    @NeedsPermission("android.permission.READ_EXTERNAL_STORAGE")
    void selectPhoto() {
        // setCount(9) caps the album itself; this check also stops the album from opening when
        // nine are already chosen.
        if (selectedImgs.size() == 9) {
            toast("您最多只能选择9张图片");
            return;
        }
        EasyPhotos.createAlbum(this, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huantansheng.easyphotos.sample.fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setCount(9)
                .setSelectedPhotos(selectedPhotoList)

                .start(REQ_SELECT_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher open the album if this result grants the storage request it made.
        TopicActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the whole selection, not only new picks, so both lists are cleared
        // and refilled rather than appended to. Each new Attachment is stamped with the current
        // time in milliseconds.
        if (requestCode == REQ_SELECT_PHOTO && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            selectedPhotoList.clear();
            selectedPhotoList.addAll(resultPhotos);
            ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
            List<Attachment> attachments = new ArrayList<>();
            for (String url : resultPaths) {
                attachments.add(new Attachment(url, System.currentTimeMillis()));
            }
            // selectedImgs and the panel change only while layoutInput exists, but
            // selectedPhotoList above is replaced either way.
            if (layoutInput != null) {
                selectedImgs.clear();
                layoutInput.setSelectedPhotos(attachments);
                selectedImgs.addAll(attachments);
            }
        }
    }

    private void setPraiseState() {
        if (isPraise) {
            ivPraise.setImageResource(R.drawable.icon_praise_pink);
        } else {
            ivPraise.setImageResource(R.drawable.icon_praise);
        }
    }

    @Override
    public void toastInfo(String msg) {
        toast(msg, R.layout.toast);
    }

    @Override
    public void onLoadError() {
        toast(getString(R.string.error_network_broke), R.layout.toast);
    }

    /**
     * Images of the loaded topic, used by the image pager; null until the first
     * renderViewWithData.
     */
    private List<Image> allImages;

    @Override
    public void renderViewWithData(TopicDetail data) {
        // A topic with isDeleted 1 closes the screen before any field is changed.
        if (data.topic.isDeleted == 1) {
            toast("帖子已被删除");
            finish();
            return;
        }
        // Rebuilt on each load, so the pager shows only images from the latest response.
        allImages = new ArrayList<>();
        allImages.addAll(data.topic.imageList);
        topic = data.topic;
        // Sets isPraise to true if the current user's id is among the praisers. An empty or null
        // list leaves both the flag and the icon as they were.
        if (data.praises != null && data.praises.size() != 0) {
            for (UserWrapper u : data.praises) {
                if (u.userId.equals(UserManager.getInstance().getId())) {
                    isPraise = true;
                    break;
                }
            }
            setPraiseState();
        }
        ptrLayout.refreshComplete();
        // A new controller and adapter replace the old ones on every full load, which drops any
        // loaded pages and the no-more-data state.
        controller = new TopicController();
        controller.setListener(TopicActivity.this);
        recyclerView.setAdapter(controller.getAdapter());
        controller.setState(EpoxyViewState.CONTENT);
        controller.setData(data,
                onCommentDeleteClick,
                imageOnItemClickListener,
                TopicActivity.this);
        // Every full-load request is made with timeStamp at 0, so a topic with no replies leaves
        // it at 0.
        if (data.replies != null && data.replies.size() != 0) {
            timeStamp = data.replies.get(data.replies.size() - 1).timestamp;
        }
        controller.requestModelBuild();
    }

    @Override
    public void renderLoadMoreData(TopicDetail data) {
        // A non-empty page appends its replies and moves the cursor to its last one; a page whose
        // last reply has timestamp 100 leaves timeStamp at 100. An empty page marks the end and
        // stops the loading indicator.
        if (data.replies != null && data.replies.size() != 0) {
            timeStamp = data.replies.get(data.replies.size() - 1).timestamp;
            controller.addTopics(data.replies);
            controller.requestModelBuild();
        } else {
            controller.setNoMoreData(true).setLoadingMore(false)
                    .requestModelBuild();
        }
    }

    @Override
    public void replyTopicSuccess(ResponseTag data) {
        dismissProgressBar();
        // On success the topic reloads from the first page so the new reply appears. The text,
        // both photo lists and the panel's photos are then cleared together.
        if (data.success) {
            toast("评论成功", R.layout.toast);
            timeStamp = 0;
            presenter.getTopicDetail(topicId);
            if (layoutInput != null) {
                selectedImgs.clear();
                layoutInput.clear();
                selectedPhotoList.clear();
                layoutInput.setSelectedPhotos(new ArrayList<>());
            }
        } else {
            toast(data.message, R.layout.toast);
        }
    }

    @Override
    public void failedLoadMoreData() {
        // timeStamp is unchanged, so a later load-more asks for the same page again.
        controller.setLoadingMore(false)
                .requestModelBuild();
        toastInfo(getString(R.string.error_network_broke));
    }

    @Override
    public void showProgressbar() {
        showProgressBar("请稍后", true);
    }

    @Override
    public void dismissProgressbar() {
        dismissProgressBar();
    }

    /**
     * Stops the refresh spinner and switches the list to its error state; onRetryClicked from
     * there reloads the topic.
     */
    @Override
    public void onNetWorkError() {
        ptrLayout.refreshComplete();

        controller.setState(EpoxyViewState.NET_ERROR);
        controller.requestModelBuild();
    }

    @Override
    public void onEmptyData() {
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void goPraise(ResponseTag<Praise> data) {
        // After praising, the whole topic reloads so the praise list is fetched again.
        praiseId = data.data.praiseId;
        isPraise = true;
        setPraiseState();
        refreshData();
    }

    @Override
    public void goShare(ResponseTag<String> data) {
        // A null link shows nothing. The share screen comes from the router and is cast to
        // RxDialogFragment; if navigation yields null, the NullPointerException is caught and a
        // failure toast is shown.
        if (data.data != null) {
            try {
                ((RxDialogFragment) ARouter.getInstance().build("/core/share/sharefragment")
                        .withString("title", "英超圈子")
                        .withString("summary", topic.content)
                        .withString("action_url", data.data)
                        .withString("thumb_url", "http://img.example/uploads/yc_logos/icon_pl.png")
                        .navigation())
                        .show(getSupportFragmentManager(), "share");
            } catch (NullPointerException | PatternSyntaxException e) {
                toastInfo("分享失败");
            }
        }
    }

    @Override
    public void getPraise(ResponseTag<Praise> data) {
        // Only the praise id is stored here; the flag and icon come from renderViewWithData.
        praiseId = data.data.praiseId;
    }

    @Override
    public void cancelPraise(ResponseTag<Praise> data) {
        // renderViewWithData only ever sets isPraise to true, so this is where the flag returns to
        // false, before the reload.
        isPraise = false;
        setPraiseState();
        refreshData();
    }

    @Override
    public void deleteComment(ResponseTag data) {
        toast("删除评论成功", R.layout.toast);
        refreshData();
    }

    private void refreshData() {
        // Resets the cursor before the request, so paging starts over after the full reload.
        timeStamp = 0;
        presenter.getTopicDetail(topicId);
    }

    @Override
    public void onRetryClicked() {
        refreshData();
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter was created in fetchData during onCreate.
        presenter.destroy();
    }

    /**
     * Confirms deleting one comment or reply. Connectivity is checked when the positive button is
     * pressed, and a null comment sends nothing.
     */
    private void centerDeleteDialog(Comment data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.circle_delete_comment));
        builder.setPositiveButton("是", (DialogInterface dialog, int which)->{
                    if(Tools.noInternet(TopicActivity.this)){
                        return;
                    }
                    if (data != null)
                        presenter.deleteComment(data.replyId, data.commentId, data.topicId);
                }
        );
        builder.setNegativeButton("否", (DialogInterface dialog, int which)->{});
        builder.create().show();
    }

    /**
     * Confirms deleting the whole topic; reached from the menu's delete action.
     */
    private void centerDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.circle_delete_topic));
        builder.setPositiveButton("是", (DialogInterface dialog, int which) -> {
                    if(Tools.noInternet(TopicActivity.this)){
                        return;
                    }
                    presenter.deleteTopic(topicId);
                }
        );
        builder.setNegativeButton("否", (DialogInterface dialog, int which) -> {});
        builder.create().show();
    }

    @Override
    public void deleteTopicSuccess(ResponseTag data) {
        // A failed delete shows nothing and keeps the screen open.
        if (data.success) {
            toastInfo(getString(R.string.circle_delete_success));
            finish();
        }
    }

    @Override
    public void setIsTopSuccess(int info) {
        // Storing the new value makes the next menu toggle send the opposite one.
        // TopicRefreshEvent is then posted on the default EventBus for subscribers elsewhere.
        topic.isTop = info;
        if (info == 1) {
            toastInfo("置顶成功");
        } else {
            toastInfo("取消置顶成功");
        }
        EventBus.getDefault().post(new TopicRefreshEvent());
    }
}
