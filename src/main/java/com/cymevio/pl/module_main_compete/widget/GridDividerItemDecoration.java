package com.cymevio.pl.module_main_compete.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * The theme's listDivider drawable. Its intrinsic width and height set both the reserved
     * offsets and the line thickness, so the theme must define it or every draw fails on null.
     */
    private Drawable mDivider;

    public GridDividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Vertical lines are painted after horizontal ones, so they cover them where the two
        // cross.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Returns -1 for layout managers that are not grids, so the result should only be used
        // inside a grid check.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int left = 0;
            int right = 0;

            // This column index holds only when the first attached child begins a row. The layout
            // manager's span count is not consulted.
            int ss = i % 3;

            // Example with child left 100, right 300, no margins and a 2-pixel divider: column 0
            // spans 40 to 302, column 1 spans 100 to 302, and column 2 spans 100 to 262.
            if (ss == 0) {
                left = 40;
            } else {
                left = child.getLeft() - params.leftMargin;
            }

            if (ss == 2) {
                right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth() - 40;
            } else {
                right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            }

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            int top = 0;
            int bottom = 0;

            int ss = i % 3;

            // The first two columns lose 40 pixels at top and bottom. Third-column bounds collapse
            // to zero height, so no vertical line shows at the grid's right edge.
            if (ss == 0 || ss == 1) {
                top = child.getTop() - params.topMargin + 40;
                bottom = child.getBottom() + params.bottomMargin - 40;
            } else {
                top = 0;
                bottom = 0;
            }

            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLastRow(int itemPosition, RecyclerView parent) {
        // 判断是否是最后一行
        int spanCount = getSpanCount(parent);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 总数目
            double childCount = parent.getAdapter().getItemCount();
            // 行数
            double bCount = Math.ceil(childCount / spanCount);
            // With 10 items and 3 spans there are 4 rows. Position 8 maps to row 3 and returns
            // false, while position 9 maps to row 4 and returns true. Layout managers that are not
            // grids return true.
            if (Math.ceil((itemPosition + 1) / (double) spanCount) < bCount) {
                return false;
            }
        }
        return true;
    }

    // 判断是否是最后一列
    private boolean isLastColum(int itemPosition, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 列数
            int spanCount = getSpanCount(parent);
            // With three spans, position 2 gives 3 % 3 == 0, so it counts as the last column.
            if ((itemPosition + 1) % spanCount == 0) { return true; }
        }
        return false;
    }

    // 这个方法的作用是设置偏移，即矩形的大小
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {

        // The base call empties outRect, and the set below replaces all four sides. Each item
        // therefore reserves divider width on its right and divider height below, which is where
        // the draw passes paint.
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildLayoutPosition(view);
        // Every item has a line drawn below it and, except in the last column, to its right.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

}
