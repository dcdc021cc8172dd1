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
        idle(500);
        int firstPage = list.getAdapter().getItemCount();
        System.out.println("DEBUG first " + firstPage + " children " + list.getChildCount() + " h " + list.getHeight());
        list.scrollBy(0, 100_000);
        idle(500);
        System.out.println("DEBUG after " + list.getAdapter().getItemCount());
        android.support.v7.widget.LinearLayoutManager lm = (android.support.v7.widget.LinearLayoutManager) list.getLayoutManager();
        System.out.println("DEBUG last visible " + lm.findLastVisibleItemPosition() + " scrollY " + list.computeVerticalScrollOffset());
        com.cymevio.pl.lib_core.base.BaseRestClient.getInstance().getCommonRetrofit().create(com.cymevio.pl.module_user.net.LoginUserService.class)
            .getSystemMessageList("1001", 1).subscribe(m -> System.out.println("DEBUG hasNext " + m.data.hasNext + " next " + m.data.next + " n " + m.data.list.size()));
        idle(1000);
        waitFor("the second page's two messages", () -> list.getAdapter().getItemCount() == firstPage + 2);
    }
}
