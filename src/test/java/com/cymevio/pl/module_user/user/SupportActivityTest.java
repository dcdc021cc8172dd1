/*
 * Picks the second team on the /user/support grid, then checks that its name is stored as the
 * supported team and that the screen closes.
 */
package com.cymevio.pl.module_user.user;

import android.support.v7.widget.GridLayout;
import android.widget.TextView;

import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SupportActivityTest extends UserTestCase {

    @Test
    public void picksTheSupportedTeam() {
        cacheLeagues();
        SupportActivity activity = openGreen("/user/support", SupportActivity.class);
        GridLayout grid = activity.findViewById(R.id.glSupport);
        // More than one cell is needed because cell 1 is tapped.
        waitFor("the teams", () -> grid.getChildCount() > 1);
        TextView second = grid.getChildAt(1).findViewById(R.id.tvSupport);
        click(grid.getChildAt(1));
        assertEquals(second.getText().toString(), PrefUtils.getSupportTeam(activity).name_cn);
        waitFor("the screen to close", activity::isFinishing);
    }
}
