/*
 * Hosts a vertical list of schedule cards. The fragment creates a PUScheduleController when it is
 * attached. Once its activity exists, it gives the controller's adapter to the bound RecyclerView
 * and asks for a model build. The controller needs its context before that build, and the order
 * onAttach then onActivityCreated guarantees this.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule.epoxy.PUScheduleController;

public class PUScheduleFragment extends BaseFragment {

    PUScheduleController controller;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;


    public static PUScheduleFragment newInstance() {
        Bundle args = new Bundle();
        PUScheduleFragment fragment = new PUScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //model初始化
        if (controller == null) {
            // The controller is created only once per fragment instance, so a later re-attach
            // keeps the same controller and its models. getActivity() is non-null here because
            // super.onAttach has already run.
            controller = new PUScheduleController();
            controller.setContext(getActivity());
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (controller != null) {
            // Layout manager and adapter are set here rather than in onAttach because recyclerView
            // is only bound once the fragment's view exists.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(controller.getAdapter());
            controller.setState(EpoxyViewState.CONTENT);
            controller.requestModelBuild();
        }
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_puschedule;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
