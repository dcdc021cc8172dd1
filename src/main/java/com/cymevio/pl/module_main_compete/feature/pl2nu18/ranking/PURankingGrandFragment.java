/*
 * A fragment that shows the fragment_puranking_grand layout. newInstance puts a type into the
 * fragType argument, and onAttach copies it into leagueType.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_main_compete.R;

public class PURankingGrandFragment extends BaseFragment {

    int leagueType;

    /**
     * The type travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, rather than in a constructor parameter.
     */
    public static PURankingGrandFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragType", type);
        PURankingGrandFragment fragment = new PURankingGrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_puranking_grand;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getArgumentData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void getArgumentData() {
        // This needs arguments set the way newInstance sets them, because getArguments() returns
        // null otherwise. Without a fragType entry, the type defaults to -1.
        leagueType = getArguments().getInt("fragType", -1);
    }
}
