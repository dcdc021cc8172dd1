/*
 * An empty fragment: newInstance only calls the constructor and nothing overrides view creation.
 */
package com.cymevio.pl.feature.circle;

import android.support.v4.app.Fragment;

public class MatchFragment extends Fragment {
    public static MatchFragment newInstance() {
        return new MatchFragment();
    }
}
