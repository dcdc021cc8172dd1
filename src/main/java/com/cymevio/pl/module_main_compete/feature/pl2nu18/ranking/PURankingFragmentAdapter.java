/*
 * Supplies a fixed set of three ranking pages to a ViewPager. The constructor fills an
 * insertion-ordered map from position to fragment, and each fragment is a PURankingGroupFragment
 * created with type 4. getItem and getCount both read from that map.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.LinkedHashMap;

public class PURankingFragmentAdapter extends FragmentPagerAdapter {

    @NonNull
    LinkedHashMap<Integer, Fragment> cachedFragments = new LinkedHashMap<>();

    public PURankingFragmentAdapter(FragmentManager fm) {
        super(fm);
        cachedFragments.put(0, PURankingGroupFragment.newInstance(4));
        cachedFragments.put(1, PURankingGroupFragment.newInstance(4));
        cachedFragments.put(2, PURankingGroupFragment.newInstance(4));
    }


    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 gets null from the map. The pager only asks for positions
        // below getCount, which is 3 here.
        return cachedFragments.get(position);
    }

    @Override
    public int getCount() {
        return cachedFragments != null ? cachedFragments.size() : 0;
    }
}
