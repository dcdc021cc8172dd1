package com.cymevio.pl.module_main_compete.feature.competeDetail.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.lib_core.entity.TeamDetailData;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteDataView;

import java.util.List;

/**
 * The data page's presenter. Its data comes from the detail screen's events, so it makes no
 * request; it reads the statistics the page shows.
 */
public class CompeteDataPresenter extends MvpPresenter<CompeteDataView> {

    public CompeteDataPresenter(@NonNull CompeteDataView view) {
        super(view);
    }

    public void getCompeteDataById() {
        getView().onGetCompeteData();
    }

    /**
     * 按统计项名称取值, 没有该项时为 "0"
     */
    public String getMatchDataByKey(String key, List<TeamDetailData.Stats> stats) {
        if (TextUtils.isEmpty(key) || stats == null) {
            return "0";
        }
        for (TeamDetailData.Stats stat : stats) {
            if (stat != null && key.equals(stat.name) && stat.value != null) {
                return stat.value.toString();
            }
        }
        return "0";
    }
}
