package com.cymevio.pl.module_circle;

import android.widget.GridLayout;

import com.cymevio.pl.module_circle.feather.CircleFocusActivity;
import com.cymevio.pl.module_circle.feather.section.SectionActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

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
}
