/*
 * Base Epoxy controller that turns a screen state into models. CONTENT adds the subclass's models
 * plus optional loading-more and no-more footers; every other state adds one placeholder model.
 * The setters only store values, which show up on the next model build.
 */
package com.cymevio.pl.lib_core.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.cymevio.pl.lib_core.R;

public abstract class NsgEpoxyController extends EpoxyController {
    protected EpoxyModelListener listener;
    EpoxyViewState state = EpoxyViewState.CONTENT;
    String message = "";
    private boolean loadingMore;
    private boolean noMore;

    public void setState(EpoxyViewState state) {
        this.state = state;
    }

    public void setState(EpoxyViewState state, String message) {
        this.state = state;
        this.message = message;
    }

    public void setListener(EpoxyModelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        if (state == EpoxyViewState.CONTENT) {
            buildModelsImpl();
            // The footers follow the subclass models and do not depend on each other: with both
            // flags true, both the loading row and the no-more row appear.
            new LoadMoreModel().id("loadMore")
                    .addIf(loadingMore, this);
            new DataNoMoreModel().id("noMore")
                    .addIf(noMore, this);
        } else if (state == EpoxyViewState.EMPTY) {
            new CommonEmptyModel().id("empty").addTo(this);
        } else if (state == EpoxyViewState.EMPTY_WITH_MESSAGE) {
            new CommonEmptyWithMessageModel().setMessage(message).id("empty_with_message").addTo(this);
        } else if (state == EpoxyViewState.NET_ERROR) {
            // The listener is copied into the model at build time, so a newly set controller
            // listener reaches the button only after the next build.
            new CommonNetErrorModel().setListener(listener).id("netError").addTo(this);
        } else if (state == EpoxyViewState.LOADING) {
            new CommonLoadingModel().id("loading").addTo(this);
        } else {
            new CommonEmptyModel().id("empty").addTo(this);
        }
    }

    protected abstract void buildModelsImpl();

    public NsgEpoxyController setNoMoreData(boolean isTrue) {
        this.noMore = isTrue;
        return this;
    }

    public NsgEpoxyController setLoadingMore(boolean isTrue) {
        this.loadingMore = isTrue;
        return this;
    }

    private static class LoadMoreModel extends EpoxyModel {
        @Override
        protected int getDefaultLayout() {
            return R.layout.epoxy_load_more;
        }
    }
}
