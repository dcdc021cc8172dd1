/*
 * TeamDataPresenter uses this interface to deliver the fetched list of player data.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_data.entity.PlayerDetail;

import java.util.List;

public interface TeamDataView extends MvpView {
    void onSuccess(List<PlayerDetail.Data> data);
}
