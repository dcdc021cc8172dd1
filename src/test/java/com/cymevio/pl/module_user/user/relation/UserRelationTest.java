/*
 * Checks the follow and fans lists as the logged-in seed user. Tapping the first follow's avatar
 * must start the other-user page carrying user 1002. Tapping the follow state on the right fan
 * must make 1003 show up in the follows of 1001 that the server returns. Both tests open the list
 * by its route and wait for rows before touching them, because the rows arrive after the screen
 * opens.
 */
package com.cymevio.pl.module_user.user.relation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.Follow;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.module_circle.feather.user.OtherUserActivity;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My follows and my fans (the seed user follows 1002; 1002 and 1003 follow him). */
public class UserRelationTest extends UserTestCase {

    /**
     * Blocks until more than position children are laid out, then returns that child. The index
     * counts attached child views, not adapter items.
     */
    private static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void aFollowOpensThatUsersPage() {
        loginSeedUser();
        RecyclerView list = open("/user/follow", UserFollowActivity.class).findViewById(R.id.recyclerView);
        click(row(list, 0).findViewById(R.id.ivAvatar));
        Intent page = nextStartedActivity();
        // The first follow row must lead to 1002, passed as a Serializable extra under "user".
        assertEquals(OtherUserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1002", ((UserWrapper) page.getSerializableExtra("user")).userId);
    }

    @Test
    public void followsAFanBack() {
        loginSeedUser();
        RecyclerView list = open("/user/fans", UserFansActivity.class).findViewById(R.id.recyclerView);
        // Waits for two rows to exist. The fans' order is not relied on, so the row whose name
        // matches is picked below.
        row(list, 1);
        View fan = list.getChildAt(0);
        if (!"东港看台".contentEquals(((TextView) fan.findViewById(R.id.tvUserName)).getText())) {
            fan = list.getChildAt(1);
        }
        click(fan.findViewById(R.id.ivFollowState));
        // A one-element array lets the lambdas set the flag, since locals they capture must be
        // effectively final.
        boolean[] followed = {false};
        // Each poll refetches the follows of 1001, ORs in whether 1003 is among them, and idles
        // 200 ms before reading the flag. The wait ends once 1003 appears.
        waitFor("1003 followed", () -> {
            BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class).getUserFollows("1001")
                    .subscribe(tag -> {
                        for (Follow f : tag.data) followed[0] |= "1003".equals(f.userId);
                    });
            idle(200);
            return followed[0];
        });
    }
}
