/*
 * Starts the youth league screen once for each of three types and checks the text of its container
 * for schedule or ranking content, using the match centre's shared text helper.
 */
package com.cymevio.pl.module_main_compete;

import android.view.View;

import com.cymevio.pl.AppTestCase;
import com.cymevio.pl.module_main_compete.feature.pl2nu18.Pl2U18Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class YouthLeaguesTest extends AppTestCase {

    private static String open(int type) {
        // start is given a freshly set-up screen as its context. startNext then builds a new
        // screen from the intent that call started.
        Pl2U18Activity.start(Robolectric.setupActivity(Pl2U18Activity.class), type);
        Pl2U18Activity screen = startNext(Pl2U18Activity.class);
        idle(100);
        View content = screen.findViewById(R.id.container);
        return CompeteTestCase.texts(content);
    }

    @Test
    public void showsTheScheduleAndTheRankingsOfEachLeague() {
        String schedule = open(1);
        assertTrue(schedule, schedule.contains("英超比赛第30轮") && schedule.contains("曼联\n3 - 2\n利物浦"));
        String groups = open(3);
        assertTrue(groups, groups.contains("排名") && groups.contains("曼联"));
        String districts = open(4);
        assertTrue(districts, districts.contains("赛区") && districts.contains("曼联"));
    }
}
