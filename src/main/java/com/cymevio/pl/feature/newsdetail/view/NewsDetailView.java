/*
 * Callback contract through which the news detail presenter hands a loaded item to its screen.
 */
package com.cymevio.pl.feature.newsdetail.view;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.News;

public interface NewsDetailView extends MvpView {
    //获取新闻数据成功
    void onGetNewsById(News news);

}
