/*
 * Hosts one schedule or ranking fragment, chosen by the integer type extra that start(context,
 * type) sets. onCreate maps types 1 and 2 to Pl2U18ScheduleFragment and types 3 and 4 to
 * Pl2U18RankingFragment, each created with the argument 10 or 11. Any other value, including the
 * default 0, leaves the container empty.
 */
package com.cymevio.pl.module_main_compete.feature.pl2nu18;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.feature.pl2nu18.ranking.Pl2U18RankingFragment;
import com.cymevio.pl.module_main_compete.feature.pl2nu18.schedule.Pl2U18ScheduleFragment;

public class Pl2U18Activity extends BaseActivity{


    public Pl2U18Activity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int type = getIntent().getIntExtra("type", 0);

        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // For example, start(ctx, 2) gives a schedule fragment with 11, and start(ctx, 3)
            // gives a ranking fragment with 10.
            if (type == 1) {
                ft.replace(R.id.container, Pl2U18ScheduleFragment.newInstance(10)).commit();
            } else if (type == 2) {
                ft.replace(R.id.container, Pl2U18ScheduleFragment.newInstance(11)).commit();
            } else if (type == 3) {
                ft.replace(R.id.container, Pl2U18RankingFragment.newInstance(10)).commit();
            } else if (type == 4) {
                ft.replace(R.id.container, Pl2U18RankingFragment.newInstance(11)).commit();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_test_pl2_u18;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    /**
     * Pass a type from 1 to 4 to get content. Other values open an activity with nothing in its
     * container.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, Pl2U18Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
