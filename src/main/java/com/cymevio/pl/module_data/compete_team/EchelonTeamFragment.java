/*
 * Fragment factory and layout for the team echelon tab. It shows a fixed layout and passes no
 * arguments in its bundle.
 */
package com.cymevio.pl.module_data.compete_team;

import android.os.Bundle;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_data.R;

public class EchelonTeamFragment extends BaseFragment {

    private static int classType;

    public static EchelonTeamFragment newInstance(int type) {

        // The static field is class-wide, so the most recent newInstance call decides its value
        // for every instance.
        classType = type;
        Bundle bundle = new Bundle();
        EchelonTeamFragment fragment = new EchelonTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_echelon_team;
    }
}
