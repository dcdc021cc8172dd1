/*
 * Empty view contract; only the members inherited from MvpView apply.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail.view;

import com.cymevio.pl.lib_core.base.MvpView;

public interface CompeteLineupView extends MvpView {

}
