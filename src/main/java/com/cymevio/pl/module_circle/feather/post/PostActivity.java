/*
 * Lets the user compose a post for a section: text with emoji and user mentions under a
 * 500-character counter, plus photos picked from the album or an attachment passed in the intent.
 * initUI wires the back and post buttons and the input panel callbacks, and restores a draft
 * cached in UserManager. Posting runs toPost, which validates the input. It then either sends the
 * topic directly, or first compresses and uploads each photo through uploadPhotos, which collects
 * remote URLs in shouldUploadAttachment before uploadFinalTopic builds the Topic. The flags
 * isUploading and noUploadError block repeated taps and gate the final send, and onDestroy saves
 * or clears the draft depending on isUploadSucc.
 */
package com.cymevio.pl.module_circle.feather.post;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.emoji.CenteredEmojiSpan;
import com.cymevio.emoji.EmojiEditText;
import com.cymevio.emoji.EmojiParser;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.Attachment;
import com.cymevio.pl.lib_core.entity.circle.AvatarEntity;
import com.cymevio.pl.lib_core.entity.circle.Image;
import com.cymevio.pl.lib_core.entity.circle.Section;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.eventbus.circle.PostEvent;
import com.cymevio.pl.lib_core.imageloader.ImageCompressor;
import com.cymevio.pl.lib_core.manager.ProgressiveFileUploader;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.utils.GlideEngine;
import com.cymevio.pl.lib_core.utils.KeyboardUtil;
import com.cymevio.pl.lib_core.utils.Logger;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.lib_core.widget.PostInputLayout;
import com.cymevio.pl.module_circle.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/circle/post")
public class PostActivity extends BaseActivity implements PostAdapter.AttachmentClickListener {

    /**
     * Matches two or more newlines at the very end of the input (the \z anchor); toPost removes
     * that run with replaceFirst.
     */
    private static final String PATTERN_REMOVE_LAST_BLANK_LINES = "\\n{2,}\\z";
    /**
     * Intent extra key for a serialized Attachment handed in by the caller and read into
     * cameraAttach in initUI.
     */
    private static final String EXTRA_ATTACH = "extra_attach";
    @BindView(R.id.rlHead)
    RelativeLayout tool;
    @BindView(R.id.ivBack)
    ImageView back;
    @BindView(R.id.ivPost)
    ImageView ivPost;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_content)
    EmojiEditText etContent;
    @BindView(R.id.layout_input)
    PostInputLayout inputLayout;
    @BindView(R.id.rl_progress)
    View progress;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;//页面可响应点击事件的空间
    @BindView(R.id.dummyView)
    View dummyView;

    /**
     * 选择图片的请求码
     */
    private static final int REQ_CODE_SELECT_PHOTO = 9527;

    private List<Pair<String, String>> atUsers = new ArrayList<>();
    /**
     * Attachments whose upload produced a remote URL. uploadPhotos fills it on the main thread,
     * uploadFinalTopic turns each into an Image entry, and toPost clears it at the start of every
     * attempt.
     */
    private List<Attachment> shouldUploadAttachment = new ArrayList<>();

    private String topicContent;
    /**
     * Holds only the id from the most recent onUserSelect and is sent as the topic's userAtTag, so
     * earlier mentions are overwritten.
     */
    private String topicAtUserTag;
    private PostAdapter adapter;
    /**
     * Set once the server accepts the post. It lets onBackPressed skip the exit dialog and makes
     * onDestroy clear the draft cache.
     */
    private boolean isUploadSucc;
    /**
     * True from the moment toPost passes its checks until the post succeeds or fails, so taps in
     * between are ignored.
     */
    private boolean isUploading;
    /**
     * Reset to true for each post attempt. An upload error sets it false so the completion
     * callback of uploadPhotos does not send the topic.
     */
    private boolean noUploadError;
    /**
     * Mirrors the attachments shown in the adapter; it is replaced with each new photo pick.
     */
    private List<Attachment> selectedImgs = new ArrayList<>();
    /**
     * Attachment taken from EXTRA_ATTACH. When it carries a videoUrl the post counts as a video
     * topic, and photo picking and removal are disabled.
     */
    private Attachment cameraAttach;
    /**
     * Updated by the input panel callback; the dummy view's touch listener reads it to decide
     * whether a touch should only hide the keyboard.
     */
    private boolean isSoftKeyboardVisible;
    private KeyboardUtil keyboardUtil;
    /**
     * Photos last returned by the picker, passed back to it as the preselection so the album
     * reopens with the current choice.
     */
    private  ArrayList<Photo> selectedPhotoList = new ArrayList<>();


    /**
     * Target section from the "section" intent extra. uploadFinalTopic reads its sectionId, so the
     * caller must supply it.
     */
    Section section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        section = (Section) getIntent().getSerializableExtra("section");
        initUI();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_post;
    }

    private void initUI() {
        final PostActivity that = this;
        // While the keyboard is shown, a touch on the dummy view is consumed to close the keyboard
        // and the input panel instead of passing through.
        dummyView.setOnTouchListener((v, event) -> {
            if (isSoftKeyboardVisible) { // 软键盘是否可见
                if (inputLayout != null) {// 还处于显示输入框状态时候，将软键盘和输入框隐藏
                    inputLayout.hideKeyboard();
                    ll_content.clearFocus();// 点击其他地方收起软键盘
                }
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        });
        //退出发帖页面
        RxView.clicks(back)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> that.onBackPressed());
        //发帖
        RxView.clicks(ivPost)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> that.toPost());
        cameraAttach = (Attachment) getIntent().getSerializableExtra(EXTRA_ATTACH);
        keyboardUtil = new KeyboardUtil(this, inputLayout);
        // Lets the window resize around the keyboard; onDestroy undoes this with disableResize.
        keyboardUtil.enableResize();
        inputLayout.setNextText("完成");
        inputLayout.setKeyboardVisibilityEventListener(this);
        inputLayout.setEmojiListener(new PostInputLayout.EmojiListener() {
            @Override
            public void startSelectPhoto() {
                that.onAddMore();
            }

            @Override
            public void softKeyboardVisible(boolean visible) {
                isSoftKeyboardVisible = visible;
            }

            @Override
            public void showKeyboard() {
                etContent.requestFocus();
                UIUtil.showKeyboard(that, etContent);
            }

            @Override
            public void onEmojiClick(EmojiParser.EmojiItem emoji) {
                // Checks the raw, untrimmed length, so at exactly 500 characters no emoji is
                // inserted.
                if (that.etContent.getText().toString().length() == 500) {
                    // 只要字数达到上限即无法输入，其他情况均可
                    return;
                }
                CenteredEmojiSpan[] emojiSpans = that.etContent.getText().getSpans(0, that.etContent.length(), CenteredEmojiSpan.class);
                that.etContent.requestFocus();
                int start = that.etContent.getSelectionStart();
                String textContent = that.etContent.getText().toString();
                // An emoji is stored as its description text at the cursor and re-rendered by
                // setEmojiText. For example, with 495 characters and a 6-character description the
                // result is 501 characters and is rejected below.
                textContent = textContent.substring(0, start) + emoji.emojiDescription + textContent.substring(start);
                if (textContent.length() > 500) {
                    return;
                }
                that.etContent.setEmojiText(textContent);
                // Places the cursor just after the inserted description; for example, start 10 and
                // a 4-character description put it at 14.
                that.etContent.setSelection(start + emoji.emojiDescription.length());
            }

            @Override
            public void onUserSelect(String simpleName, String userId) {
                topicAtUserTag = userId;
                int cursorPosition = that.etContent.getSelectionStart();
                int simpleNameLength = simpleName.length();
                Editable editable = that.etContent.getEditableText();
                // With no cursor (-1) or a cursor at or past the end, the name is appended;
                // otherwise it is inserted at the cursor.
                if (cursorPosition < 0 || cursorPosition >= editable.length()) {
                    editable.append(simpleName);
                } else {
                    editable.insert(cursorPosition, simpleName);
                }
                // 给插入的用户名着色后重新设置文本
                SpannableString spannableText = new SpannableString(editable.toString());
                spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff37003C")), cursorPosition, simpleNameLength + cursorPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                that.etContent.setEmojiText(spannableText);
                // Moves the cursor to the end of the whole text, not just past the inserted name.
                that.etContent.setSelection(spannableText.length());
            }
        });

        findViewById(R.id.et_content).setOnClickListener(v -> inputLayout.showKeyboard());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // isVideoTopic is read here, so cameraAttach must already have been taken from the intent
        // above.
        adapter = new PostAdapter(linearLayoutManager, isVideoTopic(), this);
        recyclerView.setAdapter(adapter);
        if (cameraAttach != null) {
            // Only an attachment with a video or local image path is shown in the list, but it is
            // added to selectedImgs either way.
            if ((!TextUtils.isEmpty(cameraAttach.videoUrl) || !TextUtils.isEmpty(cameraAttach.localImgUrl)) && adapter != null) {
                adapter.insertAttachments(Arrays.asList(new Attachment[]{cameraAttach}));
            }
            selectedImgs.add(cameraAttach);
            inputLayout.updatePhotoCount(adapter.provideCount());
        }
        // Restores the draft that onDestroy cached when the page was last left without posting.
        final String cachedTopic = UserManager.getInstance().getCachedTopic();
        etContent.setEmojiText(cachedTopic);
        // The cursor goes to the trimmed length; for example, a draft "abc" puts it at 3.
        etContent.setSelection(etContent.getText().toString().trim().length());
        // Called before the watcher is attached so that the restored draft gets an initial count.
        updateTipCount();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTipCount();
            }
        });
        // Makes the content area focusable on touch and moves focus there from the editor, which
        // triggers the hint restore below. Returning false lets the touch continue.
        ll_content.setOnTouchListener((v, event) -> {
            ll_content.setFocusable(true);
            ll_content.setFocusableInTouchMode(true);
            ll_content.requestFocus();
            return false;
        });
        etContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputLayout.setVisibility(View.VISIBLE);
                etContent.setHint("");
            } else {// 消除焦点时，显示提示语。
                etContent.setHint(getString(R.string.circle_post_hint));
            }
        });
        inputLayout.showKeyboard();
    }

    /**
     * Shows the characters remaining out of 500, counted on the trimmed text. For example, "hello
     * " counts 5 and shows 495. The text turns red only at exactly 500.
     */
    private void updateTipCount() {
        String content = etContent.getText().toString().trim();
        tvTip.setText("剩余" + (500 - content.length()) + "字");
        if (content.length() == 500) {
            tvTip.setTextColor(Color.RED);
        } else {
            tvTip.setTextColor(Color.GRAY);
        }
    }

    /**
     * The busy check comes first, and the content is read before the network and emptiness checks.
     * isUploading is set only after every check passes, so a rejected tap leaves the page usable.
     */
    private void toPost() {
        if (isUploading) {
            return;
        }
        if (adapter == null) {
            return;
        }
        topicContent = etContent.getText().toString().trim().replaceFirst(PATTERN_REMOVE_LAST_BLANK_LINES, "");
        if (Tools.noInternet(this)) {
            toast(getString(R.string.error_network_broke), R.layout.toast);
            return;
        }
        if (TextUtils.isEmpty(topicContent)) {
            toast("帖子内容不能为空", R.layout.toast);
            return;
        }
        isUploading = true;
        showProgressBar("请稍后", false);

        noUploadError = true;
        // Cleared so that URLs from an earlier failed attempt are not posted again.
        shouldUploadAttachment.clear();

        List<Attachment> attachments = adapter.provideAttachments();
        if (null == attachments || attachments.size() == 0) {
            uploadFinalTopic();
        } else {
            uploadPhotos(attachments);
        }
    }

    /**
     * Builds the Topic from topicContent, the last mention id and every uploaded attachment, each
     * becoming an image whose file and thumbnail share the same remote URL. On success it posts a
     * PostEvent on EventBus and finishes. A server refusal shows its message and a request error
     * shows a network message; both clear isUploading so the user can retry.
     */
    private void uploadFinalTopic() {
        Topic topic = new Topic();
        topic.sectionId = section.sectionId;
        topic.authorId = UserManager.getInstance().getId();
        topic.content = topicContent;
        topic.userAtTag = topicAtUserTag;
        List<Image> imageList = new ArrayList<>();
        for (Attachment attachment : shouldUploadAttachment) {
            Image image = new Image();
            image.fileUrl = attachment.remoteImgUrl;
            image.thumbUrl = attachment.remoteImgUrl;
            image.type = "image";
            imageList.add(image);
        }
        topic.imageList = imageList;

        final PostActivity that = this;
        BaseRestClient.getInstance().getCommonRetrofit()
                .create(CircleService.class)
                .postTopic(UserManager.getInstance().getToken(), section.sectionId, topic)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseTag -> {
                    that.isUploading = false;
                    dismissProgressBar();
                    if (responseTag.success && responseTag.data != null) {
                        that.toast("帖子发布成功", R.layout.toast);
                        that.isUploadSucc = true;
                        EventBus.getDefault().post(new PostEvent());
                        that.finish();
                    } else {
                        that.toast(responseTag.message, R.layout.toast);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e(throwable.toString());
                    that.isUploading = false;
                    dismissProgressBar();
                    that.toast(getResources().getString(R.string.error_message_network), R.layout.toast);
                });
    }

    /**
     * Compresses and uploads the attachments one after another on the io scheduler, blocking in
     * uploadSync, then adds each one with a remote URL to shouldUploadAttachment on the main
     * thread. A null compression result or an empty upload response leaves remoteImgUrl empty, so
     * the filter drops that photo and the post goes out without it. Any thrown error ends the
     * chain, shows a toast and clears the busy state. The topic is sent only from onComplete, and
     * only while noUploadError holds.
     */
    private void uploadPhotos(List<Attachment> attachments) {
        final PostActivity that = this;
        Observable.fromIterable(attachments)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(item -> {
                    File original = new File(item.localImgUrl);
                    File compressed = ImageCompressor.compress(that, original);
                    if (compressed == null) {
                        return new Attachment();
                    } else {
                        ProgressiveFileUploader progressiveFileUploader = new ProgressiveFileUploader(compressed, "image/jpeg", (totalBytes, remainingBytes, progress) -> Logger.e("PROGRESS", totalBytes + " " + remainingBytes + " " + progress));
                        String s = progressiveFileUploader.uploadSync();
                        if (!TextUtils.isEmpty(s)) {
                            // The upload response is parsed as an AvatarEntity, and its avatarUrl
                            // becomes the image's remote address.
                            AvatarEntity remoteAvatar = new Gson().fromJson(s, AvatarEntity.class);
                            item.remoteImgUrl = remoteAvatar.avatarUrl;
                        }
                        return item;
                    }
                })
                .filter(item -> !TextUtils.isEmpty(item.remoteImgUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> that.shouldUploadAttachment.add(item), throwable -> {
                    throwable.printStackTrace();
                    if (throwable instanceof ImageCompressor.ImageCompressException) {
                        that.toast("压缩图片出错");
                    } else {
                        that.toast("上传图片出错");
                    }
                    // Marks the attempt failed so nothing is posted, and releases the busy state
                    // so the user can retry.
                    noUploadError = false;
                    isUploading = false;
                    dismissProgressBar();
                }, () -> {
                    if (that.noUploadError) {
                        that.uploadFinalTopic();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // After a successful post, back works normally. Otherwise a non-cancelable dialog asks
        // first: its positive button only dismisses it and its negative button finishes the page.
        if (isUploadSucc) {
            super.onBackPressed();
        } else {
            final PostActivity that = this;
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("您要退出此次编辑?")
                    .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                    .setNegativeButton("退出", (dialog, which) -> {
                        dialog.dismiss();
                        that.finish();
                    })
                    .show();
        }
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    private boolean isVideoTopic() {
        return cameraAttach != null && !TextUtils.isEmpty(cameraAttach.videoUrl);
    }

    @Override
    public void onDestroy() {
        if (keyboardUtil != null) {
            keyboardUtil.disableResize();
        }
        // A successful post or an empty editor clears the cached topic. Otherwise the trimmed text
        // is cached for initUI to restore next time.
        if (isUploadSucc) {
            UserManager.getInstance().clearTopicCache();
        } else {
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                UserManager.getInstance().clearTopicCache();
            } else {
                UserManager.getInstance().cacheTopic(etContent.getText().toString().trim());
            }
        }
        super.onDestroy();
    }


    @Override
    public void onAddMore() {
        // A video topic cannot take photos. The picker allows up to 9 images with no GIFs or
        // puzzle menu, and its result comes back in onActivityResult under REQ_CODE_SELECT_PHOTO.
        if (isVideoTopic()) return;
        EasyPhotos.createAlbum(PostActivity.this, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huantansheng.easyphotos.sample.fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setCount(9)
                .setSelectedPhotos(selectedPhotoList)
                .start(REQ_CODE_SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == REQ_CODE_SELECT_PHOTO) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // The stored list is replaced rather than extended, so the next pick opens with
                // exactly this selection.
                selectedPhotoList.clear();
                selectedPhotoList.addAll(resultPhotos);
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                //添加本地图片
                List<Attachment> attachments = new ArrayList<>();
                for (String item : selectedPhotos) {
                    // Each returned path becomes an Attachment stamped with the current time.
                    attachments.add(new Attachment(item, System.currentTimeMillis()));
                }

                if (adapter != null) {
                    // selectedImgs is reset to just this pick, while the displayed photo count
                    // comes from the adapter's own count.
                    selectedImgs.clear();
                    adapter.insertAttachments(attachments);
                    selectedImgs.addAll(attachments);
                    inputLayout.updatePhotoCount(adapter.provideCount());
                }

            }
        }
    }


    @Override
    public void onAttachmentRemove(Attachment attachment) {
        // Removal is ignored for video topics. The Photo built below carries only the local path
        // and is what remove() compares against the stored picker entries.
        if (isVideoTopic()) return;
        if (adapter != null) {
            selectedImgs.remove(attachment);
            selectedPhotoList.remove(new Photo(null, attachment.localImgUrl, 0L, 0, 0, 0L, null));
            adapter.removeAttachment(attachment);
            inputLayout.updatePhotoCount(adapter.provideCount());
        }

    }

    @Override
    public void onAttachmentClick(Attachment attachment) {
        if (attachment == null) return;

    }


}
