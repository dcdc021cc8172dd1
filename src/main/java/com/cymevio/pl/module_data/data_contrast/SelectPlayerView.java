/*
 * Callback for a loaded player page; isLoadMore marks an appended page versus a fresh list.
 */
package com.cymevio.pl.module_data.data_contrast;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_data.entity.PlayerList;

import java.util.List;

public interface SelectPlayerView extends MvpView {

    void onSuccess(List<PlayerList.Data> playerList, boolean isLoadMore);
}
