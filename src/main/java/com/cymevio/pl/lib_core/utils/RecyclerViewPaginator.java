package com.cymevio.pl.lib_core.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled down to its last items. It asks once per list
 * size, so a page is not requested twice while it loads; stop() ends it.
 */
public class RecyclerViewPaginator extends RecyclerView.OnScrollListener {

    /**
     * How many items before the end the next page is requested.
     */
    private static final int THRESHOLD = 2;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface Callback extends LoadMoreListener {
    }

    private final RecyclerView recyclerView;
    private final LoadMoreListener listener;
    private int requestedAtCount = -1;

    public RecyclerViewPaginator(@NonNull RecyclerView recyclerView, @NonNull LoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0) {
            // Only scrolling back above the last items lets the same size ask again (e.g. after a
            // failed page), so a small move near the end does not repeat a page that is loading.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager
                    && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                    < recyclerView.getLayoutManager().getItemCount() - 1 - THRESHOLD) {
                requestedAtCount = -1;
            }
            return;
        }
        if (dy == 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        if (itemCount > 0 && itemCount != requestedAtCount
                && layoutManager.findLastVisibleItemPosition() >= itemCount - 1 - THRESHOLD) {
            requestedAtCount = itemCount;
            listener.onLoadMore();
        }
    }

    public void stop() {
        recyclerView.removeOnScrollListener(this);
    }
}
