package com.cymevio.pl.module_circle;

import android.widget.GridLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.entity.circle.Section;

import com.cymevio.pl.module_circle.feather.CircleFocusActivity;
import com.cymevio.pl.module_circle.feather.section.SectionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SectionsTest extends CircleTestCase {

    @Test
    public void allSectionsOpenASectionWithItsPinnedAndNewTopics() {
        loginSeedUser();
        CircleFocusActivity focus = open("/circle/focus", CircleFocusActivity.class);
        GridLayout grid = focus.findViewById(R.id.glFocus);
        waitFor("the four sections", () -> grid.getChildCount() == 4);
        assertTrue(text(grid).contains("北桥球迷会"));
        grid.getChildAt(0).performClick();
        SectionActivity section = startNext(SectionActivity.class);
        String rows = text(rows(section.getWindow().getDecorView(), R.id.recyclerView, 4));
        assertTrue(rows, rows.contains("版规：文明观球") && rows.contains("客场之旅的照片分享"));
    }

    @Test
    public void followsAndUnfollowsASection() {
        loginSeedUser();
        Section section = new Section();
        section.sectionId = "2";
        section.title = "东港城球迷会";
        SectionActivity page = openSection(section);
        waitForRow(page.findViewById(R.id.appBarLayout).getRootView(), R.id.recyclerView, "鲁伊斯的帽子戏法太精彩了");
        click(page, R.id.ivFollow);
        waitForToast("关注成功");
        SectionActivity again = openSection(section);
        ImageView follow = again.findViewById(R.id.ivFollow);
        waitFor("the followed state", () -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.icon_follow_already);
        click(again, R.id.ivFollow);
        waitForToast("取消关注成功");
        assertEquals(R.drawable.icon_follow_nop, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    private static SectionActivity openSection(Section section) {
        ARouter.getInstance().build("/circle/section").withSerializable("section", section).greenChannel().navigation();
        return startNext(SectionActivity.class);
    }
}
