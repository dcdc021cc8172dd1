/*
 * Supplies the pages of a ViewPager from a map keyed by page position, and takes tab titles from a
 * string array resource indexed the same way. The page count is the map's size, so pages line up
 * only when the keys run from 0 to size minus 1.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cymevio.pl.module_main_compete.R;

import java.util.HashMap;

public class CompeteDetailAdapter extends FragmentPagerAdapter {

    Context context;
    /**
     * Keys are page positions. The map is stored as given, not copied, so later changes to it
     * affect the adapter.
     */
    HashMap<Integer, Fragment> fragments;

    public CompeteDetailAdapter(FragmentManager fm, @NonNull HashMap<Integer, Fragment> fragments, @NonNull Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no key in the map returns null here, because HashMap.get reports a
        // missing key as null rather than throwing.
        Fragment fragment = null;
        try {
            if (null != fragments)
                fragment = fragments.get(position);
        } catch (IndexOutOfBoundsException | NullPointerException ignored) {
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // With keys 0, 1 and 2 this gives three pages. With keys 0 and 2 it gives two pages, so
        // position 1 returns null and key 2 is never reached.
        return (null != fragments) ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // If the array is shorter than the page count, the index exception is caught and the
            // parent class's default title is used instead.
            return context.getResources().getStringArray(R.array.compete_detail_data_kind)[position];
        } catch (Exception e) {
            return super.getPageTitle(position);
        }
    }
}
