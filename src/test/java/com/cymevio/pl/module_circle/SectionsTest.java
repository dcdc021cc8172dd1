/*
 * Logs in and opens the sections grid, then checks one section's pinned and normal rows. It then
 * follows and unfollows another section, reopening that section so the follow state is read again
 * from the backend. openTile taps a grid tile by position and returns the SectionActivity that the
 * tap started.
 */
package com.cymevio.pl.module_circle;

import android.widget.GridLayout;
import android.widget.ImageView;

import com.cymevio.pl.module_circle.feather.section.SectionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SectionsTest extends CircleTestCase {

    @Test
    public void userTabOpensSectionsWithPinnedTopicsToFollowAndUnfollow() {
        loginSeedUser();
        GridLayout grid = openSections();
        assertTrue(text(grid).contains("北桥球迷会"));
        SectionActivity section = openTile(grid, 0);
        String rows = text(rows(section.getWindow().getDecorView(), R.id.recyclerView, 4));
        assertTrue(rows, rows.contains("版规：文明观球") && rows.contains("客场之旅的照片分享"));
        section.finish();

        SectionActivity other = openTile(grid, 1);
        waitForRow(other.getWindow().getDecorView(), R.id.recyclerView, "鲁伊斯的帽子戏法太精彩了");
        click(other, R.id.ivFollow);
        waitForToast("关注成功");
        other.finish();
        // A fresh screen for the same tile shows the follow state as loaded anew, not the one set
        // by the earlier tap.
        ImageView follow = openTile(grid, 1).findViewById(R.id.ivFollow);
        waitFor("the followed state", () -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.icon_follow_already);
        click(follow);
        waitForToast("取消关注成功");
        assertEquals(R.drawable.icon_follow_nop, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    private static SectionActivity openTile(GridLayout grid, int index) {
        grid.getChildAt(index).performClick();
        return startNext(SectionActivity.class);
    }
}
