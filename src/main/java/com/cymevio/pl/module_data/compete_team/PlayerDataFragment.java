/*
 * Creates the player data fragment and supplies its layout resource to BaseFragment.
 */
package com.cymevio.pl.module_data.compete_team;

import android.os.Bundle;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_data.R;

public class PlayerDataFragment extends BaseFragment {

    public static PlayerDataFragment newInstance() {

        // The bundle is attached empty, so the fragment receives no arguments.
        Bundle bundle = new Bundle();
        PlayerDataFragment avatarDataFragment = new PlayerDataFragment();
        avatarDataFragment.setArguments(bundle);
        return avatarDataFragment;
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_player_data;
    }
}
