/*
 * A fragment for knockout rankings that shows the fragment_puranking_semi layout. newInstance puts
 * a type into the fragType argument, and onAttach copies it into leagueType, with -1 as the
 * default when the entry is missing.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_main_compete.R;

/**
 * 淘汰赛
 */

public class PURankingSemiFragment extends BaseFragment {

    int leagueType;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_puranking_semi;
    }

    /**
     * Passing the type through arguments keeps it across recreation, which a constructor parameter
     * would not.
     */
    public static PURankingSemiFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragType", type);
        PURankingSemiFragment fragment = new PURankingSemiFragment();
        fragment.setArguments(bundle);
        return fragment;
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
        // null otherwise.
        leagueType = getArguments().getInt("fragType", -1);
    }
}
