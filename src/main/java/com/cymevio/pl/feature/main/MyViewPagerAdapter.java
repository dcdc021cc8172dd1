/*
 * Serves pager pages from a map keyed by position. The page count is the map size, and each
 * position returns the fragment stored under that key.
 */
package com.cymevio.pl.feature.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;

public class MyViewPagerAdapter extends FragmentPagerAdapter {
    HashMap<Integer, Fragment> map;

    public MyViewPagerAdapter(FragmentManager fm, HashMap<Integer, Fragment> map) {
        super(fm);
        this.map = map;
    }

    @Override
    public Fragment getItem(int position) {
        // A null map yields no fragment here and a count of 0 in getCount.
        if (map != null) {
            return map.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (map != null) {
            return map.size();
        }
        return 0;
    }
}
