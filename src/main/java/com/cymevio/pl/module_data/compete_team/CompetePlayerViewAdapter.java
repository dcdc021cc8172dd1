/*
 * Pages fragments from an index-keyed map and labels each page from the compete_player_titles
 * string array.
 */
package com.cymevio.pl.module_data.compete_team;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cymevio.pl.module_data.R;

import java.util.HashMap;

public class CompetePlayerViewAdapter extends FragmentPagerAdapter {

    HashMap<Integer , Fragment> map ;
    Context context;
    public CompetePlayerViewAdapter(Context context , FragmentManager manager , HashMap<Integer , Fragment> map){
        super(manager);

        this.map = map;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        // A key missing from the map returns null, so the keys need to run from 0 to size minus 1.
        return map!=null?map.get(position):null;
    }

    @Override
    public int getCount() {

        return map!=null?map.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index past the end of the array, or any other failure while reading it, falls back to
        // the superclass title.
        try{
            return context.getResources().getStringArray(R.array.compete_player_titles)[position];
        }catch (Exception e){
            return super.getPageTitle(position);
        }

    }
}
