/*
 * Callback the presenter uses to deliver the matches of a requested date range, tagged with the
 * range's start date.
 */
package com.cymevio.pl.module_main_compete.feature;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;

import java.util.List;

public interface CompeteView extends MvpView{
    void onGetCalendarMonthData(String startDate,List<MatchDetail> data);
}
