/*
 * Bottom input bar for composing a post. It inflates its layout, binds the child views through
 * ButterKnife, and passes emoji taps, photo picking, keyboard changes and @-mention results to one
 * EmojiListener. Tapping the @ icon registers this view on the default EventBus and opens the
 * "/circle/at" route. The AtUsersEvent that comes back rebuilds the mention text, adds the user
 * ids, unregisters the view and reports both values to the listener. The emoji panel and the soft
 * keyboard are kept apart, and keyboard changes reach the listener only after
 * setKeyboardVisibilityEventListener has been called with the host Activity.
 */
package com.cymevio.pl.lib_core.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiLayout;
import com.cymevio.emoji.EmojiParser;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.circle.AtUsersEvent;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostInputLayout extends RelativeLayout {

    @BindView(R.id.input_content)
    EditText etContent;

    @BindView(R.id.input_emoji_layout)
    EmojiLayout emojiLayout;

    @BindView(R.id.rl_input_image)
    View vImage;
    @BindView(R.id.tv_input_image)
    TextView tvImage;

    @BindView(R.id.input_emoji)
    ImageView ivEmoji;
    @BindView(R.id.input_image)
    ImageView ivImage;
    @BindView(R.id.input_at)
    ImageView tvAt;

    @BindView(R.id.input_done)
    TextView tvDone;

    /**
     * Users from the latest AtUsersEvent; the whole list is replaced on each event.
     */
    private List<UserWrapper> mAtUserList = new ArrayList<UserWrapper>( );
    /**
     * Ids of mentioned users, without duplicates; ids are only ever added here, so they build up
     * across events.
     */
    private List<String> mAtUserIDList = new ArrayList<String>();
    private String contentToShow;
    /**
     * Last comma-joined id tag; it stays null until getUserAtTag has seen at least one id.
     */
    private String mUserAtTag;

    private InputMethodManager inputMethodManager;

    private EmojiListener emojiListener;

    public PostInputLayout(Context context) {
        this(context, null);
    }

    public PostInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The layout must be inflated before ButterKnife.bind so that the
     * bound ids exist. The text field starts hidden, and emoji taps are passed on only when a
     * listener is set.
     */
    public PostInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.layout_post_input, this);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etContent.setVisibility(GONE);
        emojiLayout.setOnEmojiItemClickListener(item -> {
            if (emojiListener != null)
            emojiListener.onEmojiClick(item);
        });
    }
    /**
     * When the keyboard opens, the emoji panel is hidden so the two never show together; then the
     * listener is told the new state.
     */
    public void setKeyboardVisibilityEventListener(Activity activity) {
        KeyboardVisibilityEvent.setEventListener(activity, isOpen -> {
            if (isOpen){
                hideEmojiLayout();
            }
            if (emojiListener != null)
                emojiListener.softKeyboardVisible(isOpen);
        });
    }
    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    /**
     * Registers before navigating so the AtUsersEvent from the picker is received. The
     * isRegistered check matters because EventBus rejects a second registration on repeated taps.
     */
    @OnClick(R.id.input_at)
    void selectUser(){
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ARouter.getInstance().build("/circle/at").navigation();
    }

    /**
     * Closes the keyboard and the emoji panel, then hides this whole bar.
     */
    @OnClick(R.id.input_done)
    void sendContent() {
        hideKeyboard();
        hideEmojiLayout();
        setVisibility(GONE);

    }

    /**
     * Closes the keyboard and the panel before handing photo selection to the listener; with no
     * listener the tap only closes them.
     */
    @OnClick(R.id.input_image)
    void toggleImageLayout() {
        hideKeyboard();
        hideEmojiLayout();
        if (emojiListener != null) {
            emojiListener.startSelectPhoto();
        }

    }

    /**
     * The keyboard is always dismissed first. If the panel was open, it is closed and the
     * listener's showKeyboard is used when a listener is set, otherwise this view's own; if the
     * panel was closed, it opens.
     */
    @OnClick(R.id.input_emoji)
    void toggleEmojiLayout() {
        hideKeyboard();
        if (emojiLayout.getVisibility() == View.VISIBLE) {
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
        emojiLayout.setVisibility(View.VISIBLE);
        // The button shows the keyboard icon while the panel is open, so the same tap leads back
        // to the keyboard.
        ivEmoji.setImageResource(R.drawable.ic_input_keyboard);
    }

    public void hideEmojiLayout() {
        emojiLayout.setVisibility(View.GONE);
        ivEmoji.setImageResource(R.drawable.ic_input_emoji);
    }

    /**
     * Only makes this bar visible; it does not ask for the soft input.
     */
    public void showKeyboard() {
        setVisibility(VISIBLE);
    }

    public void hideKeyboard() {
        // Uses this view's window token, so it acts on the window the bar is attached to.
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setNextText(String text) {
        tvDone.setText(text);
    }

    /**
     * Arrives after selectUser registered this view. Builds the mention text from each non-null
     * user and adds ids not yet seen, then unregisters so later events are ignored until the next
     * @ tap. The listener is called even when the event or its list is null; contentToShow then
     * keeps its previous value.
     */
    @Subscribe
    public void onEvent(AtUsersEvent event){
        if (event != null && event.atUserList != null){
            mAtUserList = event.atUserList;
            contentToShow = "";
            for (UserWrapper user : mAtUserList) {
                if (null != user) {
                    String s = "@" + user.nickName + " ";
                    if (!mAtUserIDList.contains(user.userId)) {
                        mAtUserIDList.add(user.userId);
                    }
                    contentToShow = contentToShow.concat(s);
                }
            }

        }

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (emojiListener != null){
            emojiListener.onUserSelect(contentToShow,getUserAtTag());
        }

    }

    @Override
    protected void onDetachedFromWindow( ) {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the ids with commas and drops the final comma, so ids "7" and "9" give "7,9". With an
     * empty list it returns the previous tag, or null if none was ever built.
     */
    private String getUserAtTag() {
        StringBuilder sb = new StringBuilder();
        if(mAtUserIDList.size() > 0) {
            for (String userId : mAtUserIDList) {
                sb.append(userId);
                sb.append(",");
            }
            if (sb.length() > 1){
                mUserAtTag = sb.deleteCharAt(sb.length() - 1).toString();
            }

        }
        return mUserAtTag;
    }

    /**
     * At zero the badge is hidden but keeps its space; the count text is set either way.
     */
    public void updatePhotoCount (int count) {
        tvImage.setVisibility(count == 0 ? INVISIBLE : VISIBLE);
        tvImage.setText(String.valueOf(count));
    }

    /**
     * Callbacks the host supplies; onUserSelect gets the mention text and the comma-joined id tag.
     */
    public interface EmojiListener {
        void onEmojiClick(EmojiParser.EmojiItem item);

        void startSelectPhoto();

        void showKeyboard();

        void softKeyboardVisible(boolean visible);

        void onUserSelect(String usernames, String userId);
    }
}
