package com.cymevio.pl.module_circle;

import android.view.View;
import android.widget.EditText;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.MsgCount;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.module_circle.feather.message.MessageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessagesTest extends CircleTestCase {

    private static MsgCount unread() {
        return fetch(BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class).getUnreadCount("1001")).data;
    }

    @Test
    public void readsRepliesAndMentionsAnswersOneAndMarksThemRead() {
        loginSeedUser();
        MessageActivity messages = open("/circle/message", MessageActivity.class);
        waitFor("both tabs", () -> messages.getSupportFragmentManager().getFragments().size() == 2);
        View replies = messages.getSupportFragmentManager().getFragments().get(0).getView();
        waitForRow(replies, R.id.recyclerView, "北桥 2:1 东港城");
        clickRow(replies, R.id.recyclerView, "回复");
        EditText field = replies.findViewById(R.id.ev_content);
        field.setText("下轮再战");
        click(replies.findViewById(R.id.tv_done));
        waitForToast("回复成功");

        click(messages, R.id.rlTabAt);
        View mentions = messages.getSupportFragmentManager().getFragments().get(1).getView();
        waitForRow(mentions, R.id.recyclerView, "@北桥老球迷 东港城客场1:1");
        waitFor("the mentions to be read", () -> unread().At == 0);
        assertEquals(1, unread().reply);
        click(messages, R.id.rlTabReply);
        waitFor("the replies to be read", () -> unread().reply == 0);
    }
}
