/*
 * Checks that scrolling to the end of the system messages loads another page. It waits for a first
 * page of at least ten items, pauses, records the count, then scrolls far past the end and expects
 * at least two more items.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.support.v7.widget.RecyclerView;

import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

public class SystemMessageActivityTest extends UserTestCase {

    @Test
    public void loadsTheNextPageAtTheEndOfTheList() {
        loginSeedUser();
        SystemMessageActivity activity = open("/user/systemmessage", SystemMessageActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 10);
        // The pause keeps a late first-page update from being counted as the second page.
        idle(500);
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100_000);
        waitFor("the second page's two messages", () -> list.getAdapter().getItemCount() >= firstPage + 2);
    }
}
