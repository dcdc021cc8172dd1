/*
 * Follows and unfollows teams on /user/focus, checking each change on the server through
 * CoreService rather than in the list. Row i stands for team i + 1, and the seed user starts out
 * following team 1.
 */
package com.cymevio.pl.module_user.user.focus;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.user.FocusTeam;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FocusActivityTest extends UserTestCase {

    /**
     * Fetches the followed team ids of user 1001 and returns once the reply has arrived. The waits
     * below call it again on each check, so each check sees a new reply.
     */
    private static List<String> followedTeams() {
        List<String> ids = new ArrayList<>();
        boolean[] done = {false};
        BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class).getUserFocusTeam("1001")
                .subscribe(tag -> {
                    for (FocusTeam team : tag.data) ids.add(team.teamId);
                    done[0] = true;
                });
        waitFor("the followed teams", () -> done[0]);
        return ids;
    }

    @Test
    public void followsAndUnfollowsTeams() {
        loginSeedUser();
        cacheLeagues();
        FocusActivity activity = openGreen("/user/focus", FocusActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for row 0 to show checked makes sure the follow states have loaded before any
        // tap.
        waitFor("the rows with their states", () -> list.getChildCount() > 2
                && ((CheckBox) list.getChildAt(0).findViewById(R.id.cbFocus)).isChecked());
        click(list.getChildAt(1).findViewById(R.id.cbFocus));
        waitFor("team 2 followed", () -> followedTeams().contains("2"));
        click(list.getChildAt(0).findViewById(R.id.cbFocus));
        waitFor("team 1 unfollowed", () -> !followedTeams().contains("1"));
    }
}
