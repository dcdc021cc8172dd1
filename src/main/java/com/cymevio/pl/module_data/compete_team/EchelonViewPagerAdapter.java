/*
 * Pager adapter that returns fragments from a map keyed by position, with no page titles.
 */
package com.cymevio.pl.module_data.compete_team;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;

public class EchelonViewPagerAdapter extends FragmentPagerAdapter {
    HashMap<Integer, Fragment> map;
    Context context;

    public EchelonViewPagerAdapter(Context context, FragmentManager fm, HashMap<Integer, Fragment> map) {
        super(fm);
        this.map = map;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A missing key returns null, so the map needs keys 0 through size-1 to match getCount.
        return map != null ? map.get(position) : null;
    }

    @Override
    public int getCount() {
        // The page count is the map's size, and a null map gives zero.
        return map != null ? map.size() : 0;
    }

}
