/*
 * Drives the player comparison screen under Robolectric. The first test reaches it from the data
 * tab's contrast button. For each side it launches the picker, clicks one row and passes the
 * picker's result back to the comparison activity by hand. It then checks rows in three sections,
 * both for their values and for which side is coloured red. The second test opens the screen
 * through its ARouter route and checks that the glossary button starts a screen whose web view
 * loads the configured page.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.module_data.DataTestCase;
import com.cymevio.pl.module_data.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The player comparison opened from the data tab, its player picker and its glossary. */
public class PlayerCompareTest extends DataTestCase {

    @Test
    public void comparingTwoPlayersShowsTheirSheetsAndMarksTheBetterValue() {
        MainActivity main = openDataTab();
        click(main, R.id.contrastTv);
        PlayerDataContrastActivity compare = startNext(PlayerDataContrastActivity.class);
        // Picker rows count from zero, so 0 is the first player listed and 4 the fifth.
        choose(compare, R.id.playerLeftLay, 0);
        // The sections are read only after each chosen name has appeared, so the comparison has
        // both players before any row is checked.
        waitFor("the left player", () -> "汤姆·阿彻".equals(text(compare, R.id.playerLeftTx)));
        choose(compare, R.id.playerRightLay, 4);
        waitFor("the right player", () -> "迭戈·鲁伊斯".equals(text(compare, R.id.playerRightTv)));
        // Passing false expects the right value to be the red one, since 4 goals beats 3.
        assertRow(compare.itemAllLay, 1, "3", "进球", "4", false);
        assertRow(compare.itemInfoLay, 1, "1.5", "场均进球", "2.0", false);
        assertRow(compare.itemInfoLay, 6, "66.67", "射门准确率%", "72.73", false);
        // Fewer minutes per goal is better.
        assertRow(compare.itemInfoLay, 2, "60", "每球耗时", "45", false);
        // Equal values (0 and 0) pass null, so both sides must stay black.
        assertRow(compare.itemRulesLay, 0, "0", "黄牌", "0", null);
    }

    @Test
    public void glossaryLoadsTheConfiguredPage() {
        cacheLeagues();
        // greenChannel skips ARouter's interceptors, and cacheLeagues runs first because this test
        // does not pass through the data tab.
        ARouter.getInstance().build("/data/data_contrast/playerdatacontrast").greenChannel().navigation();
        click(startNext(PlayerDataContrastActivity.class), R.id.dataExplain);
        DataExplainActivity explain = startNext(DataExplainActivity.class);
        waitFor("the page", () -> "http://cdn.example/h5/data-glossary.html".equals(shadowOf(explain.webView).getLastLoadedUrl()));
    }

    /** Picks the player of the given row in the picker that the side opens, as the user does. */
    static void choose(Activity compare, int side, int row) {
        click(compare, side);
        Intent pick = nextStartedActivity();
        // The picker is built from the same intent the comparison screen started, so it receives
        // that intent's extras.
        SelectPlayerActivity select = Robolectric.buildActivity(SelectPlayerActivity.class, pick).setup().get();
        LinearLayout rows = select.findViewById(R.id.itemSelectPlayer);
        // The wait also pins the list size: a list of any size other than twelve never satisfies
        // it.
        waitFor("the players", () -> rows.getChildCount() == 12);
        click(rows.getChildAt(row).findViewById(R.id.itemRel));
        // Robolectric does not route a finished activity's result back on its own, so the picker's
        // result code and intent are replayed into the caller against the original request.
        shadowOf(compare).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** Checks a row's values, and which side is marked red as better (null: neither). */
    static void assertRow(LinearLayout section, int index, String left, String name, String right, Boolean leftBetter) {
        View row = section.getChildAt(index);
        TextView leftTv = row.findViewById(R.id.leftPlayerTv);
        TextView rightTv = row.findViewById(R.id.rightPlayerTv);
        // Joining left value, row name and right value into one string makes a failure show the
        // whole row at once.
        assertEquals(left + " " + name + " " + right, leftTv.getText() + " " + text(row, R.id.itemPlayerTv) + " " + rightTv.getText());
        // leftBetter true expects left red and right black; false is the reverse; null expects
        // both black, because each null check yields false.
        int red = Color.parseColor("#ff005a");
        assertEquals(leftBetter != null && leftBetter ? red : Color.BLACK, leftTv.getCurrentTextColor());
        assertEquals(leftBetter != null && !leftBetter ? red : Color.BLACK, rightTv.getCurrentTextColor());
    }
}
