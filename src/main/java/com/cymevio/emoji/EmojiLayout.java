/*
 * Builds the emoji picker panel: a vertical layout holding one RecyclerView grid, whose adapter
 * shows every item from EmojiParser.getEmojiItems as a padded image. Each cell's click goes to the
 * single OnEmojiItemClickListener held by the panel. That listener may be set or replaced at any
 * time, and with none set, taps do nothing.
 */
package com.cymevio.emoji;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The emoji panel: every emoji of the set in a grid of seven columns. A tap reports the emoji to
 * the listener, which inserts its description.
 */
public class EmojiLayout extends LinearLayout {

    /**
     * Cells per row in the grid, so each cell takes a seventh of the panel's width.
     */
    private static final int COLUMNS = 7;

    private OnEmojiItemClickListener onEmojiItemClickListener;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the grid is created exactly once per panel,
     * whichever constructor the inflater calls.
     */
    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // The item list is fixed, so the adapter is never told of changes after this.
        grid.setAdapter(new EmojiAdapter(EmojiParser.getEmojiItems()));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        this.onEmojiItemClickListener = listener;
    }

    /**
     * Converts dp to pixels for the current density and truncates the result; at density 2.75,
     * 44dp gives 121px and 8dp gives 22px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(EmojiParser.EmojiItem emojiItem);
    }

    private class EmojiAdapter extends RecyclerView.Adapter<EmojiHolder> {
        private final List<EmojiParser.EmojiItem> items;

        EmojiAdapter(List<EmojiParser.EmojiItem> items) {
            this.items = items;
        }

        @Override
        public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(dp(8), dp(8), dp(8), dp(8));
            return new EmojiHolder(imageView);
        }

        @Override
        public void onBindViewHolder(EmojiHolder holder, int position) {
            EmojiParser.EmojiItem item = items.get(position);
            holder.imageView.setImageResource(item.emojiResId);
            holder.imageView.setContentDescription(item.emojiDescription);
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after the grid is shown still receives taps.
            holder.imageView.setOnClickListener(v -> {
                if (onEmojiItemClickListener != null) {
                    onEmojiItemClickListener.onEmojiItemClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class EmojiHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        EmojiHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
