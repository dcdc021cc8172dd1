/*
 * TeamSchedulePresenter uses this callback to return a page of matches, along with the page number
 * and scroll flag of the request.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.Compete;

import java.util.List;

public interface TeamScheduleView extends MvpView {
    void onSuccess(List<Compete> t,int pageNo,boolean isScroll);
}
