package com.cymevio.pl.module_data;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.News;

import java.util.List;

public interface DataHomeView extends MvpView {
    /**
     * The club's latest news; null or empty when it has none.
     */
    void success(List<News> data);
}
