/*
 * Links a CompeteLineupView to the base presenter; it adds no behaviour of its own.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail.presenter;

import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.base.MvpPresenter;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteLineupView;

public class CompeteLineupPresenter extends MvpPresenter<CompeteLineupView> {

    public CompeteLineupPresenter(@NonNull CompeteLineupView view) {
        super(view);
    }

}
