/*
 * Hosts a ranking screen whose container swaps between child ranking fragments picked from a popup
 * list. newInstance stores the type in the arguments, onAttach reads it back and loads the popup
 * entries from a string array, and onActivityCreated shows a first child before wiring the popup
 * item listener and the spinner click handler. Children are kept in a map keyed by ranking type,
 * so choosing a type again reuses the same instance instead of creating a new one. onDestroy
 * dismisses the popup and drops that map.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.R2;
import com.cymevio.pl.lib_core.utils.CompetePopWindowUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Pl2U18RankingFragment extends BaseFragment {

    @BindView(R2.id.spinOneTv)
    TextView spinnerOne;

    @BindView(R2.id.spinTwoTv)
    TextView spinnerTwo;

    @BindView(R2.id.header)
    View toolbarView;

    @BindView(R2.id.titleTv)
    TextView titleTv;

    @BindView(R2.id.container)
    FrameLayout container;

    /**
     * Read from the arguments in onAttach, and 10 when the argument is absent.
     */
    int fragmentType;

    /**
     * Replaced in onAttach by a fixed-size list backed by the resource array; its order has to
     * match the position-to-type mapping in the popup listener.
     */
    List<String> strings = new ArrayList<>();


    /**
     * Created on the first click of spinnerOne and reused for later clicks.
     */
    private PopupWindow firstPopWindow;
    private CompetePopWindowUtil.OnPopItemClickListener<String> onFirstPopItemClickListener;

    // 记录出现过的Fragment
    LinkedHashMap<Integer, Fragment> cachedFragmnets = new LinkedHashMap<Integer, Fragment>();

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_pl2_u18_ranking;
    }

    /**
     * The type travels in the Bundle because arguments are restored when the system recreates the
     * fragment, while plain fields are not.
     */
    public static Pl2U18RankingFragment newInstance(int fragType) {

        Bundle args = new Bundle();
        Pl2U18RankingFragment fragment = new Pl2U18RankingFragment();
        args.putInt("fragType", fragType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Has to run before onActivityCreated, which branches on fragmentType.
        getArgumentData();
        strings = Arrays.asList(getResources().getStringArray(R.array.compete_rank_league));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarView.setBackgroundResource(R.drawable.bg_pu_toolbar);
        // Type 10, which is also the default, opens the group view; any other type opens ranking
        // type 4. Each is cached under its ranking type, so picking the matching popup item later
        // shows this initial fragment.
        if (fragmentType == 10) {
            PURankingGroupFragment puRankingGroupFragment = PURankingGroupFragment.newInstance(1);
            getChildFragmentManager().beginTransaction().replace(R.id.container, puRankingGroupFragment).commit();
            cachedFragmnets.put(1, puRankingGroupFragment);
        } else {
            PURankingFragment puRankingFragment = PURankingFragment.newInstance(4);
            getChildFragmentManager().beginTransaction().replace(R.id.container, puRankingFragment).commit();
            cachedFragmnets.put(4, puRankingFragment);
        }
        initListener();
        addListener();
    }

    private void getArgumentData() {
        fragmentType = getArguments().getInt("fragType", 10);
    }

    private void initListener() {
        // 1级
        onFirstPopItemClickListener = new CompetePopWindowUtil.OnPopItemClickListener<String>() {
            @Override
            public void OnPopItemClicked(int position, String data) {
                Fragment fragment = null;
                // Popup positions 0 to 4 map to ranking types 1 to 5. For example, position 3
                // gives type 4, which is the first child when fragmentType is not 10, so that same
                // instance is shown again.
                if (position == 0) {
                    fragment = switchFragments(1);
                } else if (position == 1) {
                    fragment = switchFragments(2);
                } else if (position == 2) {
                    fragment = switchFragments(3);
                } else if (position == 3) {
                    fragment = switchFragments(4);
                } else if (position == 4) {
                    fragment = switchFragments(5);

                }
                // replace swaps the container's contents to the chosen child, while the instance
                // itself stays in the map for later reuse.
                getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                // Closing the popup after a pick means the next spinner click opens it instead of
                // dismissing it.
                if (firstPopWindow != null && firstPopWindow.isShowing()) {
                    firstPopWindow.dismiss();
                }
            }
        };
    }

    private Fragment switchFragments(int type) {
        // With type 1 and a starting type of 10, this returns the cached PURankingGroupFragment
        // rather than a new PURankingFragment.
        Fragment fragment = cachedFragmnets.get(type);
        if (fragment == null) {
            fragment = PURankingFragment.newInstance(type);
            if (cachedFragmnets != null) {
                cachedFragmnets.put(type, fragment);
            }
        }
        return fragment;
    }

    /**
     * Clicks on spinnerOne toggle the popup. throttleFirst lets one click through per 500 ms
     * window, and the empty error consumer ignores any error.
     */
    private void addListener() {
        // 1级
        RxView.clicks(spinnerOne).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                o -> {
                    if (firstPopWindow == null) {
                        // Built once from the entries loaded in onAttach, with the listener set in
                        // initListener; the 1 and 2 are passed to CompetePopWindowUtil as they
                        // stand.
                        firstPopWindow = CompetePopWindowUtil.getInstance().showStringCompetePopWindow(getActivity(), 1, 2, strings, onFirstPopItemClickListener);
                    }
                    // The same click shows the popup when it is hidden and hides it when it is
                    // showing.
                    if (!firstPopWindow.isShowing())
                        firstPopWindow.showAsDropDown(spinnerOne);
                    else
                        firstPopWindow.dismiss();
                },
                throwable -> {
                }
        );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing popup window from outliving the fragment.
        if (firstPopWindow != null) {
            firstPopWindow.dismiss();
        }

        // Releases the references to the cached child fragments.
        if (cachedFragmnets != null) {
            cachedFragmnets = null;
        }
    }
}
