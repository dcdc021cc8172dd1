/*
 * Callback contract through which the atlas presenter delivers loaded images.
 */
package com.cymevio.pl.feature.imageh5.view;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.lib_core.entity.Images;

public interface AtlasView extends MvpView{

    void onGetAtlasData(Images r);
}
