/*
 * Callback contract the team presenter uses to deliver one TeamDetail page.
 */
package com.cymevio.pl.module_data;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_data.entity.TeamDetail;

public interface DataTeamDetailView extends MvpView {
    void onSuccess(TeamDetail teamDetail, int page, boolean isLoadMore);
}
