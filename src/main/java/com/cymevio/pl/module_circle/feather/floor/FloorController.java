/*
 * Builds the floor screen's list from one Reply. The list is a head row, one image row per image,
 * a divider, and then a comment row plus a divider for each comment. setData must run before any
 * build, because buildModelsImpl reads the stored reply and callbacks. addTopics extends the same
 * reply's comment list, so later builds include the added comments.
 */
package com.cymevio.pl.module_circle.feather.floor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.entity.circle.Image;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;
import com.cymevio.pl.lib_core.model.CommonDividerAModel;
import com.cymevio.pl.lib_core.model.CommonDividerBModel;

import java.util.List;

public class FloorController extends NsgEpoxyController {

  private Reply reply;
  private Context context;
  private String sectionId;
  private OnItemClickListener<Reply> onHeadClick;
  private OnItemClickListener<Comment> onCommentClick;
  private OnItemClickListener<Comment> onCommentDeleteClick;
  private OnItemClickListener<Image> imageOnItemClickListener;

  /**
   * Only stores references; it does not build the models itself.
   */
  public void setData(@NonNull Reply reply, @NonNull Context context, @NonNull String sectionId
          , @NonNull OnItemClickListener<Reply> onHeadClick
          , @NonNull OnItemClickListener<Comment> onCommentClick
          , @NonNull OnItemClickListener<Comment> onCommentDeleteClick
          , @NonNull OnItemClickListener<Image> imageOnItemClickListener) {
    this.reply = reply;
    this.context = context;
    this.sectionId = sectionId;
    this.onHeadClick = onHeadClick;
    this.onCommentClick = onCommentClick;
    this.onCommentDeleteClick = onCommentDeleteClick;
    this.imageOnItemClickListener = imageOnItemClickListener;
  }

  /**
   * Appends in place to reply.comments, so it needs setData done first and a non-null list. A null
   * or empty input changes nothing.
   */
  public void addTopics(List<Comment> list) {
    if (list != null && list.size() > 0) {
      reply.comments.addAll(list);
    }
  }

  private void addHeadModel(Reply reply) {
    // The model id comes from the object's hashCode, so Epoxy can match the same reply across
    // builds.
    new FloorHeadModel().setData(reply, sectionId, context, onHeadClick)
            .id(reply.hashCode())
            .addTo(this);
  }

  private void addImageModel(Image image, boolean rounded) {
    new FloorImageModel().setData(image, rounded, imageOnItemClickListener, context)
            .id(image.hashCode())
            .addTo(this);
  }

  private void addCommentModel(Comment data, boolean isMore) {
    new FloorCommentModel().setData(data, isMore, context, onCommentClick, onCommentDeleteClick, sectionId)
            .id(data.hashCode())
            .addTo(this);
  }

  @Override
  protected void buildModelsImpl() {
    addHeadModel(reply);

    // Every image is added with rounded set to true.
    if (reply.imageList != null && reply.imageList.size() != 0) {
      for (int i = 0; i < reply.imageList.size(); i++) {
        addImageModel(reply.imageList.get(i), true);
      }
    }

    // Only one divider of this kind is added per build, so a fixed id is enough.
    new CommonDividerAModel()
            .id("div_a")
            .addTo(this);

    if (reply.comments != null && reply.comments.size() != 0) {
      for (int i = 0; i < reply.comments.size(); i++) {
        // Rows are always built in full mode here, never as the "more" label.
        addCommentModel(reply.comments.get(i), false);
        // The index makes each divider id distinct; for example, three comments give div_b0,
        // div_b1 and div_b2.
        new CommonDividerBModel()
                .id("div_b"+i)
                .addTo(this);
      }
    }

  }
}
