/*
 * Creates the player information fragment and supplies its layout resource to BaseFragment.
 */
package com.cymevio.pl.module_data.compete_team;

import android.os.Bundle;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_data.R;

public class PlayerInformationFragment extends BaseFragment {


    public static PlayerInformationFragment newInstance() {

        // An empty bundle is attached, so this fragment starts with no input values.
        Bundle bundle = new Bundle();
        PlayerInformationFragment fragment = new PlayerInformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_player_information;
    }
}
