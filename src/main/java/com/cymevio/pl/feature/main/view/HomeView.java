/*
 * Callbacks the home screen receives from its presenter: the first page of combined data, further
 * news pages, the end of a pull-to-refresh, and messages to show.
 */
package com.cymevio.pl.feature.main.view;

import com.cymevio.pl.entity.HomeCombineEntity;
import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.News;

import java.util.List;

public interface HomeView extends MvpView {

    /**
     * A default with an empty body, so home views that don't override it do nothing on a load
     * error.
     */
    @Override
    default void onLoadError() {

    }

    /** 首页数据加载完成时候回调 */
    void onLoadSuccess(HomeCombineEntity homeCombineEntity);

    /** 加载更多时新闻信息所需回调 */
    void onLoadMoreNewsSuccess(List<News> newsList);

    /** 下拉刷新完成回调 */
    void onRefreshComplete();

    @Override
    void toastInfo(String errorMsg);
}
