/*
 * Composer bar made of an emoji text field, an emoji panel, a horizontal strip of attachments and
 * buttons for mentions, images and sending. The image panel, the emoji panel and the soft keyboard
 * are managed so that opening one closes the others. Mentions come from a route opened by the
 * mention button: the layout registers on the EventBus, takes one AtUsersEvent, inserts "@nick "
 * text and records the user ids. On send, the trimmed text, the adapter's attachments and a
 * comma-joined id tag are handed to InputLayoutListener, and the field is cleared.
 */
package com.cymevio.pl.module_circle.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.CenteredEmojiSpan;
import com.cymevio.emoji.EmojiEditText;
import com.cymevio.emoji.EmojiLayout;
import com.cymevio.emoji.EmojiParser;
import com.cymevio.pl.lib_core.entity.circle.Attachment;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.circle.AtUsersEvent;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;
import com.cymevio.pl.module_circle.feather.post.PostAdapter;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InputLayout extends RelativeLayout {

    @BindView(R2.id.rv_image)
    RecyclerView rvImage;
    @BindView(R2.id.ev_content)
    EmojiEditText etContent;
    @BindView(R2.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_done)
    TextView tvDone;
    @BindView(R2.id.emojiLayout)
    EmojiLayout emojiLayout;
    @BindView(R2.id.tv_photo)
    TextView tvImage;
    @BindView(R2.id.v_image)
    View vImage;
    @BindView(R2.id.tv_at)
    ImageView tvAt;
    private List<UserWrapper> mAtUserList = new ArrayList<>();
    /**
     * Ids without duplicates, in the order first picked. These are joined to form the mention tag.
     */
    private List<String> mAtUserIDList = new ArrayList<>();
    private String contentToShow;
    private String mUserAtTag;

    private PostAdapter.AttachmentClickListener attachmentClickListener;
    private PostAdapter adapter;

    private InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    private InputLayoutListener listener;
    private EmojiListener emojiListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.layout_input, this);
        ButterKnife.bind(this);
        // If an EmojiListener is set it takes over emoji handling. Otherwise the emoji's
        // description text is inserted at the cursor, and the whole text is reset through
        // setEmojiText so it is parsed again.
        emojiLayout.setOnEmojiItemClickListener(emojiItem -> {
            if (emojiListener != null) {
                emojiListener.onEmojiClick(emojiItem);
            } else {
                CenteredEmojiSpan[] spans = etContent.getText().getSpans(0, etContent.length(), CenteredEmojiSpan.class);
                etContent.requestFocus();
                int index = etContent.getSelectionStart();
                String str = etContent.getText().toString();
                etContent.setEmojiText(str.substring(0, index) + emojiItem.emojiDescription + str.substring(index));
                // Puts the cursor right after the inserted text. For example, with "hi", the
                // cursor at 1 and a 4-character description, the cursor lands at 5.
                etContent.setSelection(index + emojiItem.emojiDescription.length());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvImage.setLayoutManager(layoutManager);
        // attachmentClickListener is still null at this point. setAttachmentClickListener passes
        // the real listener to the adapter later.
        adapter = new PostAdapter(layoutManager, false, attachmentClickListener);
        rvImage.setAdapter(adapter);
    }

    public void setKeyboardVisibilityEventListener(Activity mActivity) {
        // When the soft keyboard opens, the image and emoji panels are closed so only one input
        // panel shows at a time.
        KeyboardVisibilityEvent.setEventListener(
                mActivity,
                isOpen -> {
                    if (isOpen) {
                        hideImageLayout();
                        hideEmojiLayout();
                    }
                });
    }

    public void setEditTextHint(String hint) {
        etContent.setHint(hint);
    }

    public void clearInputText() {
        etContent.setEmojiText("");
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    public void setInputLayoutListener(InputLayoutListener listener) {
        this.listener = listener;
    }

    public void setAttachmentClickListener(PostAdapter.AttachmentClickListener listener) {
        this.attachmentClickListener = listener;
        adapter.setActionListener(attachmentClickListener);
    }

    @OnClick(R2.id.tv_at)
    void selectUser() {
        //@用户
        ARouter.getInstance().build("/circle/at").navigation();
        // Registers only now so that the one AtUsersEvent sent back from the mention screen
        // reaches onEvent. onEvent unregisters again after handling it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R2.id.tv_done)
    void sendContent() {
        // Panels and the whole layout are hidden before the listener runs. getUserAtTag is
        // evaluated before clearInputText because it scans the current field text for "@nick "
        // entries.
        hideKeyboard();
        hideImageLayout();
        hideEmojiLayout();
        setVisibility(GONE);
        if (listener != null) {
            listener.onSend(etContent.getText().toString().trim(), adapter.provideAttachments(), getUserAtTag());
        }
        clearInputText();
    }

    @OnClick(R2.id.iv_image)
    void toggleImageLayout() {
        hideKeyboard();
        hideEmojiLayout();
        // When the strip is showing with exactly one adapter item, it is hidden. With any other
        // count it asks for more attachments, so attachmentClickListener must be set by then.
        if (rvImage.getVisibility() == VISIBLE) {
            if (adapter.getItemCount() == 1) {
                hideImageLayout();
            } else {
                attachmentClickListener.onAddMore();
            }
        } else {
            showImageLayout();
        }
    }

    private void showImageLayout() {
        rvImage.setVisibility(VISIBLE);
    }

    public void hideImageLayout() {
        rvImage.setVisibility(GONE);
    }

    @OnClick(R2.id.iv_emoji)
    void toggleEmojiLayout() {
        hideKeyboard();
        hideImageLayout();
        // Pressing the emoji button while the panel is open switches back to the keyboard, through
        // the listener when one is set.
        if (emojiLayout.getVisibility() == VISIBLE) {
            hideEmojiLayout();
            if (emojiListener != null) {
                emojiListener.showKeyboard();
            } else {
                showKeyboard();
            }
        } else {
            showEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        emojiLayout.setVisibility(VISIBLE);
        // The button's icon reflects what the next press does: a keyboard icon while the emoji
        // panel is shown.
        ivEmoji.setImageResource(R.drawable.ic_input_keyboard);
    }

    public void hideEmojiLayout() {
        emojiLayout.setVisibility(GONE);
        ivEmoji.setImageResource(R.drawable.ic_input_emoji);
    }

    public void showKeyboard() {
        setVisibility(VISIBLE);
        etContent.requestFocus();
        // The soft keyboard is requested 400 ms after focus is taken, not at once.
        etContent.postDelayed(() -> inputMethodManager.showSoftInput(etContent, 0), 400);
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setImageVisible(boolean visible) {
        vImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setContentVisible(boolean visible) {
        etContent.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAtVisible(boolean visible) {
        tvAt.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNextText(String text) {
        tvDone.setText(text);
    }


    @Subscribe
    public void onEvent(AtUsersEvent list) {
        // The new selection is added to mAtUserList, and ids not yet present are added to
        // mAtUserIDList. Ids stay there until getUserAtTag, clearAt or clear removes them.
        if (list != null && list.atUserList != null) {
            mAtUserList.addAll(list.atUserList);
            contentToShow = "";
            for (UserWrapper userInfo : list.atUserList) {
                if (userInfo != null) {
                    // Each selected user adds "@nick " with a trailing space. For nicks A and B
                    // the inserted text is "@A @B ". getUserAtTag looks for that exact form.
                    String userName = "@" + userInfo.nickName + " ";
                    if (!mAtUserIDList.contains(userInfo.userId)) {
                        mAtUserIDList.add(userInfo.userId);
                    }
                    contentToShow = contentToShow.concat(userName);
                }
            }

            int selectionStart = etContent.getSelectionStart();
            Editable editable = etContent.getEditableText();
            // A cursor inside the text inserts the mention there. A cursor at the very end, or a
            // negative one, appends it instead. Afterwards the text is reset through setEmojiText
            // and the cursor moves to the end.
            if (selectionStart >= 0 && selectionStart < editable.length()) {
                editable.insert(selectionStart, contentToShow);
            } else {
                editable.append(contentToShow);
            }
            etContent.setEmojiText(editable.toString());
            etContent.setSelection(etContent.getText().toString().length());
        }

        // Unregisters even when the event carried no list, so one round trip through the mention
        // screen delivers at most one event.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (emojiListener != null) {
            // Also receives contentToShow and the tag when the event had no list. In that case
            // contentToShow still holds whatever it held before.
            emojiListener.onUserSelect(contentToShow, getUserAtTag());
        }
    }

    /**
     * Clears only the id list. mAtUserList is kept, so getUserAtTag returns null until new
     * mentions are picked.
     */
    public void clearAt() {
        if (mAtUserIDList != null) {
            mAtUserIDList.clear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any registration left from selectUser when no event arrived before the view left
        // the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //此方法用来返回@的用户列表
    private String getUserAtTag() {
        // Drops the ids of users from the selections whose "@nick " text is no longer in the
        // field. The rest are joined with commas, e.g. ["a","b"] gives "a,b". With no ids left,
        // null is returned.
        String content = etContent.getText().toString();
        if (mAtUserList != null) {
            for (UserWrapper user : mAtUserList) {
                if (user != null) {
                    if (!content.contains("@" + user.nickName + " ")) {
                        mAtUserIDList.remove(user.userId);
                    }
                }
            }
        }

        StringBuilder userBuilder = new StringBuilder();

        mUserAtTag = null;
        if (mAtUserIDList.size() > 0) {
            for (String userName : mAtUserIDList) {
                userBuilder.append(userName);
                userBuilder.append(",");
            }

            // After at least one id and its comma the builder has length 1 or more. Only a single
            // empty id leaves length 1, and then null is returned.
            if (userBuilder.length() > 1)
                mUserAtTag = userBuilder.deleteCharAt(userBuilder.length() - 1).toString();
        }
        return mUserAtTag;
    }

    public void setSelectedPhotos(List<Attachment> attachments) {
        if (adapter == null) {
            return;
        }

        adapter.insertAttachments(attachments);
        int count = adapter.provideCount();
        // INVISIBLE rather than GONE keeps the counter's space in the layout when there are no
        // attachments.
        tvImage.setVisibility(count == 0 ? INVISIBLE : VISIBLE);
        tvImage.setText(String.valueOf(count));
    }

    public void removePhoto(Attachment attachment) {
        if (adapter == null) {
            return;
        }

        adapter.removeAttachment(attachment);
        int count = adapter.provideCount();
        tvImage.setVisibility(count == 0 ? INVISIBLE : VISIBLE);
        tvImage.setText(String.valueOf(count));
    }

    /**
     * Resets text, attachments and every piece of mention state, unlike clearInputText, which
     * leaves the mention lists in place.
     */
    public void clear() {
        clearInputText();
        adapter.removeAll();
        contentToShow = "";
        mUserAtTag = "";
        mAtUserIDList.clear();
        mAtUserList.clear();
    }

    /**
     * Lets a host take over emoji insertion and keyboard showing, and be told about mention
     * selections.
     */
    public interface EmojiListener {
        void onEmojiClick(EmojiParser.EmojiItem emojiItem);

        void onUserSelect(String content, String userAtTag);

        void showKeyboard();
    }

    public interface InputLayoutListener {
        /**
         * userAtTag is the comma-joined list of mentioned user ids, or null when none remain in
         * the text.
         */
        void onSend(String text, List<Attachment> attachments, String userAtTag);
    }

}
