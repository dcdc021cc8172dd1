/*
 * View contract through which the player presenter delivers a PlayerDetail page and its load-more
 * flag.
 */
package com.cymevio.pl.module_data;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_data.entity.PlayerDetail;

public interface DataPlayerDetailView extends MvpView {
    void onSuccess(PlayerDetail playerDetail, boolean isLoadMore, int page);
}
