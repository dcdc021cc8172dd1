/*
 * Receives a team's loaded detail entries through onSuccess, on top of MvpView's callbacks.
 */
package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_data.entity.TeamDetail;

import java.util.List;

public interface TeamView extends MvpView {
    void onSuccess(List<TeamDetail.Data> data);
}
