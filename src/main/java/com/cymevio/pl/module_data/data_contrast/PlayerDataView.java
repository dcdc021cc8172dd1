/*
 * Callbacks through which PlayerDataPresenter delivers contrast data with its stat map, or a
 * config value with its key.
 */
package com.cymevio.pl.module_data.data_contrast;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_data.entity.PlayerContrast;

import java.util.HashMap;

public interface PlayerDataView extends MvpView {
    void onSuccess(PlayerContrast.Data playerData, HashMap<String, Double> stats);

    void onGetConfigSuccess(String key, String value);

}
