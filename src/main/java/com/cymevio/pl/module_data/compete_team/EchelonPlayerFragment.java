/*
 * Fragment factory and layout for the player echelon tab. It shows a fixed layout and takes no
 * arguments in its bundle.
 */
package com.cymevio.pl.module_data.compete_team;

import android.os.Bundle;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_data.R;

public class EchelonPlayerFragment extends BaseFragment {

    private static int classType;

    public static EchelonPlayerFragment newInstance(int type) {

        // The type goes into a static field shared by every instance. Each call overwrites it, and
        // it is not written to the bundle.
        classType = type;
        Bundle bundle = new Bundle();
        EchelonPlayerFragment tabFragment = new EchelonPlayerFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_compete_echelon_player;
    }
}
