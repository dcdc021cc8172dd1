/*
 * Renders one comment row in the floor list. setData stores the comment, flags and callbacks, and
 * bind then fills a recycled holder. A row is either a lone "more" label or a full comment line
 * that reads "author 回复 target : text". In that line each nickname opens the user page, the text
 * and the row report a click, and a delete action appears for the comment's author or a section
 * manager. Because rows are recycled, bind sets both visibility branches explicitly each time.
 */
package com.cymevio.pl.module_circle.feather.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * Holds its data in package fields set through setData, because bind reads them later from the
 * same model instance.
 */
public class FloorCommentModel extends EpoxyModelWithHolder<FloorCommentModel.ViewHolder> {

  Comment data;
  Context context;
  boolean isMore;
  OnItemClickListener<Comment> onCommentClick;
  OnItemClickListener<Comment> onCommentDeleteClick;
  String sectionId;

  /**
   * Returns this so callers can chain id and addTo. It must be called before the model is bound,
   * or bind reads null data.
   */
  public FloorCommentModel setData(@NonNull Comment data, boolean isMore, Context context
          , OnItemClickListener<Comment> onCommentClick
          , OnItemClickListener<Comment> onCommentDeleteClick
          , String sectionId
  ) {
    this.data = data;
    this.context = context;
    this.isMore = isMore;
    this.onCommentClick = onCommentClick;
    this.onCommentDeleteClick = onCommentDeleteClick;
    this.sectionId = sectionId;
    return this;
  }

  @Override
  protected FloorCommentModel.ViewHolder createNewHolder() {
    return new FloorCommentModel.ViewHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_topic_comment;
  }

  @Override
  public void bind(ViewHolder holder) {
    super.bind(holder);

    // In "more" mode only the label shows, and the rest of bind is skipped, so no text or
    // listeners are set.
    if (isMore) {
      holder.rlContent.setVisibility(View.GONE);
      holder.tvMore.setVisibility(View.VISIBLE);
    } else {
      holder.rlContent.setVisibility(View.VISIBLE);
      holder.tvMore.setVisibility(View.GONE);
      // The lambdas read callbacks through this captured model at click time, not at bind time.
      FloorCommentModel model = this;
      holder.rlContent.setOnClickListener((view) -> {
        if (model.onCommentClick != null) {
          model.onCommentClick.onItemClick(model.data, view, 0);
        }
      });
      String authorNick = data.authorNick;//发表者昵称
      // The row always includes a reply target, so userAnswerTag is read without a check.
      String answerAuthorNick = data.userAnswerTag.authorNick;//被回复的人的昵称
      String content = " : "+data.comment;//回复内容

      SpannableStringBuilder ssbAuthorNick = new SpannableStringBuilder(authorNick);
      SpannableStringBuilder ssbAnswer = new SpannableStringBuilder(" 回复 ");
      SpannableStringBuilder ssbAnswerAuthorNick = new SpannableStringBuilder(answerAuthorNick);
      SpannableStringBuilder ssbContent = new SpannableStringBuilder(content);

      // Example: nick "ab", target "cd", comment "hi" gives "ab 回复 cd : hi". The name spans cover
      // 0–2 and 6–8, the grey part covers 2–6 and the text covers 8–13. Exclusive-exclusive spans
      // do not grow over text appended at their edges, and append carries each piece's span into
      // the result.
      ssbAuthorNick.setSpan(new UserNameClickableSpan(data.authorId), 0, ssbAuthorNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssbAnswer.setSpan(new ForegroundColorSpan(0xff999999), 0, ssbAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssbAnswerAuthorNick.setSpan(new UserNameClickableSpan(data.userAnswerTag.authorId), 0, ssbAnswerAuthorNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssbContent.setSpan(new ContentClickableSpan(data), 0, ssbContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssbAuthorNick.append(ssbAnswer).append(ssbAnswerAuthorNick).append(ssbContent);

      // Without LinkMovementMethod, touches on the text never reach the ClickableSpan onClick
      // methods.
      holder.tvTopic.setMovementMethod(LinkMovementMethod.getInstance());
      holder.tvTopic.setEmojiText(ssbAuthorNick);
      // Lifts any line limit so the whole comment shows.
      holder.tvTopic.setMaxLines(Integer.MAX_VALUE);
      // The timestamp is held as a string and parsed here, so a non-numeric value throws
      // NumberFormatException during bind.
      holder.tvCommentTime.setText(TimeHelper.getRelativeTime(Long.valueOf(data.timestamp)));

      holder.tvCommentTime.setOnClickListener((view) -> {
      });

      // Shows delete when the signed-in user wrote the comment or manages this section. Otherwise
      // it hides delete, so a recycled row never keeps an earlier row's visible delete.
      if (data.authorId.equals(UserManager.getInstance().getId()) || isManager()) {
        holder.tvDelete.setVisibility(View.VISIBLE);
        holder.tvDelete.setOnClickListener((view) -> {
          if (model.onCommentDeleteClick != null) {
            model.onCommentDeleteClick.onItemClick(model.data, view, 0);
          }
        });
      } else {
        holder.tvDelete.setVisibility(View.GONE);
      }
    }
  }

  //是否是版主
  private boolean isManager() {
    // Returns false when there is no user, no tag list or an empty one. It returns true only if
    // some tag has id "1" and a tagSectionId equal to this row's sectionId.
    UserWrapper userWrapper = UserManager.getInstance().getUserWrapper();
    if (userWrapper == null || userWrapper.tagList == null || userWrapper.tagList.size() == 0) {
      return false;
    }
    for (UserWrapper.tag tag : userWrapper.tagList) {
      if (tag.id.equals("1") && tag.tagSectionId.equals(sectionId)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Opens the user route with a UserWrapper that carries only the user id, so the target screen
   * gets nothing else about the user.
   */
  class UserNameClickableSpan extends ClickableSpan {

    private String userId;

    public UserNameClickableSpan(String userId) {
      this.userId = userId;
    }

    /**
     * Skips super, so the default link color and underline are never applied and the name draws in
     * plain black.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
      //去掉下划线
      ds.setColor(0xff000000);
      ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
      UserWrapper userWrapper = new UserWrapper();
      userWrapper.userId = userId;

      ARouter.getInstance().build("/circle/user")
              .withSerializable("user", userWrapper)
              .navigation();
    }
  }

  /**
   * Being an inner class, it reads the outer model's onCommentClick when clicked, so a callback
   * set by setData after binding still applies.
   */
  class ContentClickableSpan extends ClickableSpan {

    private Comment comment;

    public ContentClickableSpan(Comment comment) {
      this.comment = comment;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      //去掉下划线
      ds.setColor(0xff000000);
      ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
      if (onCommentClick != null) {
        onCommentClick.onItemClick(comment, widget, 0);
      }
    }
  }

  /**
   * Its fields are filled by FloorCommentModel$ViewHolder_ViewBinding, and the R2 ids must match
   * that layout's R ids.
   */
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
}
