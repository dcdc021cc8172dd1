/*
 * Callback contract for the player detail screen: onSuccess receives the loaded player data, and
 * the other callbacks come from MvpView.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.lib_core.base.MvpView;
import com.cymevio.pl.module_data.entity.Player;

public interface CompetePlayerView extends MvpView{

    void onSuccess(Player.Owner entity);

}
