/*
 * Opens another user's page by route with a UserWrapper that holds only id 1002. It checks her
 * name, then her posts, follows and fans lists in fragments 0 to 2, each reached by its tab. The
 * follow button must start in the followed state, and tapping it twice must take the fans count
 * from 0 back to 1 with the matching toasts.
 */
package com.cymevio.pl.module_circle;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.module_circle.feather.user.OtherUserActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class OtherUserTest extends CircleTestCase {

    @Test
    public void showsAUsersPostsFollowsAndFansAndUnfollowsAndFollowsHer() throws Exception {
        loginSeedUser();
        UserWrapper user = new UserWrapper();
        user.userId = "1002";
        ARouter.getInstance().build("/circle/user").withSerializable("user", user).navigation();
        OtherUserActivity page = startNext(OtherUserActivity.class);
        waitFor("her name", () -> "河畔小将".contentEquals(((TextView) page.findViewById(R.id.tvUserName)).getText()));
        waitForRow(page.getSupportFragmentManager().getFragments().get(0).getView(), R.id.recyclerView, "本赛季最佳新援是谁？");
        // Each tab click fills the fragment at the next index. The follows and fans lists are
        // checked for the seed user's nickname.
        click(page, R.id.llFocus);
        waitForRow(page.getSupportFragmentManager().getFragments().get(1).getView(), R.id.recyclerView, "北桥老球迷");
        click(page, R.id.llFans);
        waitForRow(page.getSupportFragmentManager().getFragments().get(2).getView(), R.id.recyclerView, "北桥老球迷");

        ImageView follow = page.findViewById(R.id.ivFocus);
        // The state is read from the drawable resource the image was created from.
        waitFor("the followed state", () -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.icon_follow_already);
        click(follow);
        waitForToast("取消关注成功");
        waitFor("the fans count", () -> "0".contentEquals(((TextView) page.findViewById(R.id.tvFansCount)).getText()));
        Thread.sleep(600); // the button takes one tap in 500 ms of real time
        click(follow);
        waitForToast("关注用户成功");
        waitFor("the fans count", () -> "1".contentEquals(((TextView) page.findViewById(R.id.tvFansCount)).getText()));
    }
}
