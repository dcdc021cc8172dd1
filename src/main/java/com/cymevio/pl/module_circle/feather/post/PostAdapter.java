/*
 * Backs a RecyclerView of post attachments. In picture mode it shows up to nine attachment tiles,
 * plus an add tile while fewer than nine are present; in video mode it shows only attachment
 * tiles, with their remove icons hidden. getItemCount and getItemViewType both derive the rows
 * from dataSet and isVideoTopic, so each change to dataSet is followed by a notify call that keeps
 * the view in step. Taps on tiles, remove icons and the add tile only go to the single
 * AttachmentClickListener; the adapter never edits dataSet on a tap itself.
 */
package com.cymevio.pl.module_circle.feather.post;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.pl.lib_core.entity.circle.Attachment;
import com.cymevio.pl.module_circle.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * In picture mode onCreateViewHolder builds an ActionHolder for any view type other than
     * TYPE_ITEM, and these two values are the only ones getItemViewType returns.
     */
    private static final int TYPE_ITEM = 0;  // 附件
    private static final int TYPE_ACTION = -1;   // 添加按钮

    /**
     * provideAttachments returns this same list object, not a separate list.
     */
    private List<Attachment> dataSet = new ArrayList<>();
    private AttachmentClickListener listener;
    private boolean isVideoTopic;
    private LinearLayoutManager layoutManager;

    public PostAdapter(LinearLayoutManager layoutManager, boolean isVideoTopic, AttachmentClickListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
        this.isVideoTopic = isVideoTopic;
    }

    public void setActionListener(AttachmentClickListener listener) {
        this.listener = listener;
    }

    public List<Attachment> provideAttachments() {
        return dataSet;
    }

    /**
     * Nine is the attachment cap; at nine attachments the add tile is left out of getItemCount and
     * getItemViewType.
     */
    private boolean hasReachLimit() {
        return dataSet.size() == 9;
    }

    /**
     * Replaces the whole list rather than appending. A null or empty argument is ignored, so
     * clearing goes through removeAll instead. The scroll brings the last row into view, e.g. 3
     * attachments in picture mode give 4 rows and scroll to position 3, the add tile.
     */
    public void insertAttachments(List<Attachment> attachments) {
        if (attachments == null || attachments.size() == 0) return;
        dataSet.clear();
        dataSet.addAll(attachments);
        notifyDataSetChanged();
        layoutManager.scrollToPosition(getItemCount() - 1);
    }

    /**
     * The index and the cap state are both read before removal: notifyItemRemoved needs the old
     * position, and after removing one of nine the size is eight, so the cap test would already be
     * false.
     */
    public void removeAttachment(Attachment attachment) {
        int index = dataSet.indexOf(attachment);
        boolean hadReachedLimit = hasReachLimit();
        dataSet.remove(attachment);
        notifyItemRemoved(index);
        // Below the cap the add-button row comes back after the last attachment.
        if (hadReachedLimit) notifyItemInserted(dataSet.size());
    }

    public void removeAll() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Video mode reports 1 whatever dataSet holds, while picture mode reports the real attachment
     * count.
     */
    public int provideCount() {
        return isVideoTopic ? 1 : dataSet.size();
    }

    /**
     * Example in picture mode: 4 attachments give 5 rows, the last being the add tile, while 9
     * attachments give 9 rows and no add tile; video mode never adds the extra row.
     */
    @Override
    public int getItemCount() {
        if (isVideoTopic) {
            return dataSet.size();
        } else {
            if (hasReachLimit())
                return 9;
            else
                return dataSet.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isVideoTopic) {
            return TYPE_ITEM;
        } else {
            if (hasReachLimit()) return TYPE_ITEM;
            // Below the cap the add tile sits at index dataSet.size(), one past the last
            // attachment.
            return position == dataSet.size() ? TYPE_ACTION : TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isVideoTopic) {
            return new ItemHolder(isVideoTopic, parent, listener);
        } else {
            return viewType == TYPE_ITEM
                    ? new ItemHolder(isVideoTopic, parent, listener)
                    : new ActionHolder(parent, listener);
        }

    }

    /**
     * ActionHolder rows carry no data and are skipped; ItemHolder rows only occur at positions
     * below dataSet.size(), so get stays in range.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(isVideoTopic, dataSet.get(position));
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_remove)
        ImageView ivRemove;
        @BindView(R.id.iv_content)
        ImageView ivContent;
        private AttachmentClickListener listener;

        ItemHolder(boolean isVideoTopic, ViewGroup parent, AttachmentClickListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_post, parent, false));
            ButterKnife.bind(this, itemView);
            this.listener = listener;

            // The remove icon is shown or hidden once, when the holder is created, since
            // isVideoTopic is fixed for the adapter.
            ivRemove.setVisibility(isVideoTopic ? View.GONE : View.VISIBLE);
        }

        /**
         * Video tiles load thumbnailUrl and picture tiles load localImgUrl, both as local files
         * cropped to fill ivContent; if the chosen path is empty nothing is loaded and a recycled
         * holder keeps its previous image.
         */
        void bind(boolean isVideoTopic, Attachment attachment) {
            if (isVideoTopic && !TextUtils.isEmpty(attachment.thumbnailUrl)) {
                Picasso.get().load(new File(attachment.thumbnailUrl)).fit().centerCrop().into(ivContent);
            } else if (!isVideoTopic && !TextUtils.isEmpty(attachment.localImgUrl)) {
                Picasso.get().load(new File(attachment.localImgUrl)).fit().centerCrop().into(ivContent);
            }

            // The listeners are set again on every bind so a recycled holder reports the
            // attachment now at its position, not the one it showed before.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAttachmentClick(attachment);
                }
            });

            ivRemove.setOnClickListener(v -> {
                if (!isVideoTopic && listener != null) {
                    listener.onAttachmentRemove(attachment);
                }
            });
        }
    }


    static class ActionHolder extends RecyclerView.ViewHolder {

        ActionHolder(ViewGroup parent, AttachmentClickListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_add, parent, false));
            ButterKnife.bind(this, itemView);

            // The add tile has no data, so its listener is set once at creation and only signals
            // onAddMore.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddMore();
                }
            });
        }
    }

    public interface AttachmentClickListener {
        void onAddMore();

        void onAttachmentClick(Attachment attachment);

        void onAttachmentRemove(Attachment attachment);
    }
}
