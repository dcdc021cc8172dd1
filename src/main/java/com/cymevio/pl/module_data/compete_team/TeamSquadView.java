/*
 * Declares the callback through which TeamSquadPresenter delivers a loaded Staff to its screen.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_data.entity.Staff;

public interface TeamSquadView  extends MvpView {
    void onSuccess(Staff staff);
}
