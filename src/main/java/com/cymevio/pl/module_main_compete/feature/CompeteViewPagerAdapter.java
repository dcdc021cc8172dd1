/*
 * Feeds the pager from a position-keyed map of fragments and titles each tab from a string array
 * resource. FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
 * each map entry is handed over once and then kept by the FragmentManager.
 */
package com.cymevio.pl.module_main_compete.feature;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cymevio.pl.module_main_compete.R;

import java.util.HashMap;

public class CompeteViewPagerAdapter extends FragmentPagerAdapter {
    HashMap<Integer, Fragment> map;
    Context context;

    public CompeteViewPagerAdapter(@NonNull Context context, FragmentManager fm, @NonNull HashMap<Integer, Fragment> map) {
        super(fm);
        this.map = map;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return map != null ? map.get(position) : null;
    }

    @Override
    public int getCount() {
        return map != null ? map.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // An index past the array's end, or any other failure, falls back to the default null
            // title.
            return context.getResources().getStringArray(R.array.compete_tab_titles)[position];
        } catch (Exception e) {
            return super.getPageTitle(position);
        }
    }
}
