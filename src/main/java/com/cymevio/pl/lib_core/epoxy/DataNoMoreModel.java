/*
 * Epoxy footer model shown when a list has no more data to load, inflating the load-more item
 * layout with nothing to bind.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.support.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.R;

/**
 * <p>Description: 新闻没有更多</p>
 **/
public class DataNoMoreModel extends EpoxyModelWithHolder<DataNoMoreModel.DataEmptyModelHolder> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_news_loadmore;
    }

    @NonNull
    @Override
    protected DataEmptyModelHolder createNewHolder() {
        return new DataEmptyModelHolder();
    }

    @Override
    public void bind(@NonNull DataEmptyModelHolder holder) {
        super.bind(holder);
    }

    /**
     * This holder is empty, and any view lookups come from NsgEpoxyHolder's ButterKnife binding.
     */
    static class DataEmptyModelHolder extends NsgEpoxyHolder {

    }

}
