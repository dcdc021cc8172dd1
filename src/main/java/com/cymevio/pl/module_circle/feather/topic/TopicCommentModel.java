/*
 * Renders one comment row under a reply floor in the topic list. setData stores the comment and
 * context. bind then either shows a "more" row or builds a single styled line made of the author,
 * a connector, the replied-to user and the content, each part a clickable span. Taps lead through
 * ARouter to the floor page ("/circle/floor") or a user page ("/circle/user"). The delete button
 * appears only for the comment's author or when isManager finds a matching tag, and it reports
 * through onCommentDeleteClick.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.R2;

public class TopicCommentModel extends EpoxyModelWithHolder<TopicCommentModel.ViewHolder> {
    Comment data;
    /**
     * When true, the row is the collapsed "more" entry rather than a comment; only the replyId of
     * data is used then.
     */
    boolean isMore;
    String sectionId;
    /**
     * Floor number of the parent reply, passed on as "floor_count" when navigating.
     */
    int floor;
    OnItemClickListener<Comment> onCommentDeleteClick;
    Context context;

    /**
     * Must run before bind; it returns this so the controller can chain id() and addTo().
     */
    public TopicCommentModel setData(@NonNull Comment data, boolean isMore, String sectionId, int floor,
                                     OnItemClickListener<Comment> onCommentDeleteClick, Context context) {
        this.data = data;
        this.context = context;
        this.isMore = isMore;
        this.sectionId = sectionId;
        this.floor = floor;
        this.onCommentDeleteClick = onCommentDeleteClick;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_topic_comment;
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        // Both branches set the visibility of rlContent and tvMore, because a recycled holder may
        // still show the other state.
        if (isMore) {
            holder.rlContent.setVisibility(View.GONE);
            holder.tvMore.setVisibility(View.VISIBLE);
            // The "more" entry sends only the ids and the floor, without the comment object that
            // the other click paths attach.
            holder.tvMore.setOnClickListener(view -> {
                ARouter.getInstance()
                        .build("/circle/floor")
                        .withString("reply_id", data.replyId)
                        .withString("section_id", sectionId)
                        .withInt("floor_count", floor)
                        .navigation();
            });
        } else {
            holder.rlContent.setVisibility(View.VISIBLE);
            holder.tvMore.setVisibility(View.GONE);
            holder.rlContent.setOnClickListener(view -> ARouter.getInstance()
                    .build("/circle/floor")
                    .withString("reply_id", data.replyId)
                    .withString("section_id", sectionId)
                    .withInt("floor_count", floor)
                    .withSerializable("comment", data)
                    .navigation());
            String nick = data.authorNick;
            String answer = data.userAnswerTag.authorNick;
            // Example: nick "A", answer "B" and comment "hi" give A, the grey connector, B, then "
            // : hi"; A and B open their profiles and " : hi" opens the floor page.
            String content = " : " + data.comment;
            SpannableStringBuilder ss0 = new SpannableStringBuilder(nick);
            SpannableStringBuilder ss1 = new SpannableStringBuilder(" 回复 ");
            SpannableStringBuilder ss2 = new SpannableStringBuilder(answer);
            SpannableStringBuilder ss3 = new SpannableStringBuilder(content);
            UserNameClickableSpan userNameClickableSpan0 = new UserNameClickableSpan(data.authorId);
            // Each span covers its whole piece, and appending the builders carries the spans
            // along, so no offsets need adjusting after joining.
            ss0.setSpan(userNameClickableSpan0, 0, ss0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new ForegroundColorSpan(0xff999999), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            UserNameClickableSpan userNameClickableSpan1 = new UserNameClickableSpan(data.userAnswerTag.authorId);
            ss2.setSpan(userNameClickableSpan1, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ContentClickableSpan contentClickableSpan = new ContentClickableSpan();
            ss3.setSpan(contentClickableSpan, 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss0.append(ss1).append(ss2).append(ss3);
            // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the
            // spans would only change how the text is drawn.
            holder.tvTopic.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvTopic.setEmojiText(ss0);
            holder.tvCommentTime.setText(TimeHelper.getRelativeTime(Long.valueOf(data.timestamp)));
            // Shown for the comment's author or when isManager matches; otherwise hidden, which
            // undoes an earlier binding of this holder.
            if (data.authorId.equals(UserManager.getInstance().getId()) || isManager()) {
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvDelete.setOnClickListener(view -> {
                    if (onCommentDeleteClick != null) {
                        // The position is always passed as 0, so the listener must identify the
                        // comment by data, not by position.
                        onCommentDeleteClick.onItemClick(data, view, 0);
                    }
                });
            } else {
                holder.tvDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only if the current user's tag list holds a tag with id "1" whose tagSectionId
     * equals this row's sectionId; a missing wrapper or an empty list gives false.
     */
    private boolean isManager() {
        UserWrapper wrapper = UserManager.getInstance().getUserWrapper();
        if (wrapper != null && wrapper.tagList != null && wrapper.tagList.size() != 0) {
            for (UserWrapper.tag tag : wrapper.tagList) {
                if (tag.id.equals("1") && tag.tagSectionId.equals(sectionId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the content in black without an underline, overriding the default link look, and opens
     * the floor page with the comment attached.
     */
    class ContentClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xff000000);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            ARouter.getInstance()
                    .build("/circle/floor")
                    .withString("reply_id", data.replyId)
                    .withString("section_id", sectionId)
                    .withInt("floor_count", floor)
                    .withSerializable("comment", data)
                    .navigation();
        }
    }


    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R2.id.tvTopic)
        EmojiTextView tvTopic;
        @BindView(R2.id.tvCommentTime)
        TextView tvCommentTime;
        @BindView(R2.id.tvDelete)
        TextView tvDelete;
        @BindView(R2.id.rlContent)
        RelativeLayout rlContent;
        @BindView(R2.id.tvMore)
        TextView tvMore;

    }

    /**
     * Opens the user page for userId; the UserWrapper it sends has only userId set, and all its
     * other fields are left unset.
     */
    class UserNameClickableSpan extends ClickableSpan {
        private String userId;

        public UserNameClickableSpan(String userId) {
            this.userId = userId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xff000000);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            UserWrapper userWrapper = new UserWrapper();
            userWrapper.userId = userId;
            ARouter.getInstance().build("/circle/user").withSerializable("user", userWrapper).navigation();
        }
    }
}
