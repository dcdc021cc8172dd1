/*
 * Serves a ViewPager's pages from a caller-supplied map keyed by page position.
 */
package com.cymevio.pl.module_data;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;

public class DataViewPagerAdapter extends FragmentPagerAdapter {
    HashMap<Integer,Fragment> map;
    Context context;

    public DataViewPagerAdapter(Context context, FragmentManager fm, HashMap<Integer,Fragment> map) {
        super(fm);
        this.map = map;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are used as map keys, so the keys should run from 0 to size minus 1; a null
        // map or a missing key gives a null fragment, and getCount is 0 for a null map.
        return map != null ? map.get(position) : null;
    }

    @Override
    public int getCount() {
        return map != null ? map.size(): 0;
    }
}
