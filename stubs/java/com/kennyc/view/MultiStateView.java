/*
 * Stand-in for com.kennyc.view.MultiStateView (the MultiStateView library, which no registry here
 * serves). A FrameLayout that shows one of its content, error, empty or loading views by state: the
 * content view is the child written in the layout; the others are layouts given by the attributes
 * msv_errorView, msv_emptyView and msv_loadingView; msv_viewState picks the first state.
 */
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cymevio.pl.R;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView, defStyleAttr, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflateStateView(inflater, VIEW_STATE_ERROR, a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        inflateStateView(inflater, VIEW_STATE_EMPTY, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        inflateStateView(inflater, VIEW_STATE_LOADING, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        showState();
    }

    private void inflateStateView(LayoutInflater inflater, int state, int layout) {
        if (layout != 0) {
            View view = inflater.inflate(layout, this, false);
            stateViews.put(state, view);
            addView(view);
        }
    }

    /** The first child that is not a state view is the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (stateViews.indexOfValue(child) < 0 && stateViews.get(VIEW_STATE_CONTENT) == null) {
            stateViews.put(VIEW_STATE_CONTENT, child);
        }
        super.addView(child, index, params);
        child.setVisibility(child == stateViews.get(viewState) ? VISIBLE : GONE);
    }

    /** The view shown in the given state, or null when the layout gives none. */
    @Nullable
    public View getView(int state) {
        return stateViews.get(state);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            showState();
        }
    }

    private void showState() {
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == viewState ? VISIBLE : GONE);
        }
    }
}
