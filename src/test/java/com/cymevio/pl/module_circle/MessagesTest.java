/*
 * Follows the forum message screen opened from the user tab. The unread counts passed in the
 * intent set the alert dots, and opening the screen marks replies read. A reply can be answered in
 * place from its row. Switching to the mentions tab clears its dot, and the mentions are then
 * marked read. Unread counts are read back through the app's own service with fetch.
 */
package com.cymevio.pl.module_circle;

import android.view.View;
import android.widget.EditText;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.MsgCount;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.module_circle.feather.message.MessageActivity;
import com.cymevio.pl.module_circle.widget.AlertTextView;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends CircleTestCase {

    /**
     * Each call sends a new request, so a waitFor condition that uses it queries the server again
     * every time it is checked.
     */
    private static MsgCount unread() {
        return fetch(BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class).getUnreadCount("1001")).data;
    }

    /**
     * Reads the private isShowAlert field by reflection, so renaming that field breaks this
     * helper.
     */
    private static boolean dot(MessageActivity messages, int tab) throws Exception {
        Field alert = AlertTextView.class.getDeclaredField("isShowAlert");
        alert.setAccessible(true);
        return alert.getBoolean(messages.findViewById(tab));
    }

    @Test
    public void userTabOpensRepliesAndMentionsAnswersOneAndMarksThemRead() throws Exception {
        loginSeedUser();
        tapUserTab(R.id.tvCircleMessage);
        MessageActivity messages = startNext(MessageActivity.class);
        assertEquals(1, ((MsgCount) messages.getIntent().getSerializableExtra("count")).reply);
        // Replies start selected, so only the mentions dot is on, with one mention unread.
        assertTrue(dot(messages, R.id.tvTabAt));
        assertFalse(dot(messages, R.id.tvTabReply));
        waitFor("the replies to be read", () -> unread().reply == 0);
        assertEquals(1, unread().At);

        // Fragment 0 is the replies list and fragment 1 the mentions list, once both exist.
        waitFor("both tabs", () -> messages.getSupportFragmentManager().getFragments().size() == 2);
        View replies = messages.getSupportFragmentManager().getFragments().get(0).getView();
        waitForRow(replies, R.id.recyclerView, "北桥 2:1 东港城");
        clickRow(replies, R.id.recyclerView, "回复");
        EditText field = replies.findViewById(R.id.ev_content);
        field.setText("下轮再战");
        click(replies.findViewById(R.id.tv_done));
        waitForToast("回复成功");

        // Selecting the mentions tab hides its dot at once. The unread mention count must then
        // fall to 0.
        click(messages, R.id.rlTabAt);
        assertFalse(dot(messages, R.id.tvTabAt));
        View mentions = messages.getSupportFragmentManager().getFragments().get(1).getView();
        waitForRow(mentions, R.id.recyclerView, "@北桥老球迷 东港城客场1:1");
        waitFor("the mentions to be read", () -> unread().At == 0);
    }
}
