/*
 * Serves fragments from a map keyed by page position, and titles from the compete_team_titles
 * string array.
 */
package com.cymevio.pl.module_data.compete_team;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cymevio.pl.module_data.R;

import java.util.HashMap;

public class CompeteTeamViewAdapter extends FragmentPagerAdapter {
    HashMap<Integer, Fragment> map;
    Context context;

    public CompeteTeamViewAdapter(Context context, FragmentManager fm, HashMap<Integer, Fragment> map) {
        super(fm);
        this.map = map;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Keys must run from 0 to size-1. A map with keys 0, 1 and 5 has a count of 3, and
        // position 2 returns null.
        return map != null ? map.get(position) : null;
    }

    @Override
    public int getCount() {
        // A null map gives zero pages, so the pager shows nothing.
        return map != null ? map.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // A position past the array's end throws, and the catch falls back to the base class
            // title. For example, with three titles, position 3 falls back.
            return context.getResources().getStringArray(R.array.compete_team_titles)[position];
        } catch (Exception e) {
            return super.getPageTitle(position);
        }
    }
}
