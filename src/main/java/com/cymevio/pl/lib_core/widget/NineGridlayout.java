/*
 * Lays out up to nine image views in square cells for the pictures given to setImagesData. That
 * call trims the list, adds or removes child views to match and sets click listeners. onMeasure
 * derives the cell size from the width. onLayout places the children and, after a change, hands
 * each one its url once that size is known.
 */
package com.cymevio.pl.lib_core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cymevio.pl.lib_core.entity.circle.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine pictures: one picture is shown large, four in two columns, others in three
 * columns.
 */
public class NineGridlayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final float GAP_DP = 3;

    private final int gap;
    private List<Image> images = new ArrayList<>();
    private int cellSize;
    /** Set when the pictures changed, so the next layout loads them at their cell size. */
    private boolean imagesChanged;

    public interface OnItemClickListener {
        void onItemClick(Image image, ImageView imageView, int position);
    }

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (GAP_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setImagesData(List<Image> images, OnItemClickListener listener) {
        // Copies at most the first nine entries, so later changes to the caller's list do not
        // reach the grid; images must not be null.
        this.images = new ArrayList<>(images.subList(0, Math.min(images.size(), MAX_COUNT)));
        while (getChildCount() > this.images.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < this.images.size()) {
            CustomImageView imageView = new CustomImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            final ImageView imageView = (ImageView) getChildAt(i);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(this.images.get(position), imageView, position);
                }
            });
        }
        imagesChanged = true;
        requestLayout();
    }

    private int columns() {
        int count = images.size();
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int childSize() {
        // One picture spans two cells and the gap between them, e.g. 98 * 2 + 3 = 199 px.
        return images.size() == 1 ? cellSize * 2 + gap : cellSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. 300 px wide with no padding and a 3 px gap: (300 - 6) / 3 = 98 px; Math.max keeps
        // it at 0 when the gaps exceed the width.
        cellSize = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3);
        int count = images.size();
        int height = 0;
        if (count > 0) {
            // Rows are rounded up: five pictures in three columns give (5 + 2) / 3 = 2 rows and a
            // height of 2 * 98 + 3 = 199 px.
            int rows = (count + columns() - 1) / columns();
            height = rows * childSize() + (rows - 1) * gap;
        }
        int childSpec = MeasureSpec.makeMeasureSpec(childSize(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = childSize();
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (size + gap);
            int top = getPaddingTop() + (i / columns) * (size + gap);
            child.layout(left, top, left + size, top + size);
        }
        // With a size of 0, as when no width is known yet, the flag stays set so a later layout
        // loads the pictures; thumbUrl is used when present, else fileUrl.
        if (imagesChanged && size > 0) {
            imagesChanged = false;
            for (int i = 0; i < getChildCount(); i++) {
                Image image = images.get(i);
                ((CustomImageView) getChildAt(i)).setImageUrl(image.thumbUrl != null ? image.thumbUrl : image.fileUrl, size);
            }
        }
    }
}
