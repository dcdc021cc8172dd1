/*
 * Shows a ranking list in a RecyclerView driven by a PURankingGroupController. The controller is
 * created in onAttach and put into content state with both paging flags off. onActivityCreated
 * then gives the controller's adapter to the RecyclerView, sets a vertical linear layout and asks
 * for a model build. The fragType argument is read into leagueType, with -1 as the default.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking.epoxy.PURankingGroupController;

/**
 * 排名/榜单
 */

public class PURankingGroupFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    PURankingGroupController controller;

    int leagueType;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_puranking_group;
    }

    /**
     * The type travels in the arguments Bundle, so it survives when the framework recreates the
     * fragment.
     */
    public static PURankingGroupFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragType", type);
        PURankingGroupFragment fragment = new PURankingGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getArgumentData();

        // The controller is created here, before onActivityCreated, so it exists when that method
        // attaches its adapter.
        controller = new PURankingGroupController();
        controller.setState(EpoxyViewState.CONTENT);
        // Both paging flags start off, so the controller begins in plain content state.
        controller.setLoadingMore(false).setNoMoreData(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is attached and the layout manager set before the build is requested, so the
        // built models have a list to appear in.
        recyclerView.setAdapter(controller.getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        controller.requestModelBuild();
    }

    private void getArgumentData() {
        // This needs arguments set the way newInstance sets them, because getArguments() returns
        // null otherwise.
        leagueType = getArguments().getInt("fragType", -1);
    }
}
