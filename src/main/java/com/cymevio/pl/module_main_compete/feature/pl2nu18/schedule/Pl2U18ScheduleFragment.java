/*
 * Schedule screen that can be reached by its router path. newInstance stores an int type in the
 * arguments, and onActivityCreated reads it back and places a PUScheduleFragment into the
 * container view as a child fragment.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_main_compete.R;

@Route(path = "/compete/pl2u18ScheduleFragment")
public class Pl2U18ScheduleFragment extends BaseFragment {

    int fragmentType;

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.spinOneTv)
    TextView spinnerOne;
    @BindView(R.id.spinTwoTv)
    TextView spinnerTwo;
    @BindView(R.id.spinThreeTv)
    TextView spinnerThree;
    @BindView(R.id.titleTv)
    TextView titleTv;


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_pl2_u18_schedule;
    }

    public static Pl2U18ScheduleFragment newInstance(int fragType) {
        Bundle args = new Bundle();
        args.putInt("fragType", fragType);
        Pl2U18ScheduleFragment fragment = new Pl2U18ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the arguments set by newInstance: getArguments() is null if the fragment was
        // created any other way, and a missing key yields 10.
        getArgumentData();

        // Using replace rather than add leaves exactly one child in the container, even when
        // onActivityCreated runs again for the same fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.container, PUScheduleFragment.newInstance()).commit();
    }

    private void getArgumentData() {
        fragmentType = getArguments().getInt("fragType", 10);
    }

}
