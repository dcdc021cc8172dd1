/*
 * Checks input rules on the forum screens. An empty or whitespace-only reply is refused with a
 * toast in both topic and floor. Mentions picked through an AtUsersEvent are inserted at the
 * cursor, and only those still in the text are sent. A report needs a type, and rb5 also needs
 * text. A topic that is gone shows a toast and closes its page.
 */
package com.cymevio.pl.module_circle;

import android.widget.EditText;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.circle.AtUsersEvent;
import com.cymevio.pl.module_circle.feather.floor.FloorActivity;
import com.cymevio.pl.module_circle.feather.report.ReportActivity;
import com.cymevio.pl.module_circle.feather.topic.TopicActivity;
import com.cymevio.pl.module_circle.widget.InputLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InputRulesTest extends CircleTestCase {

    /**
     * A user with only id and nickname set, enough for the mention event.
     */
    private static UserWrapper user(String id, String nick) {
        UserWrapper user = new UserWrapper();
        user.userId = id;
        user.nickName = nick;
        return user;
    }

    @Test
    public void aReplyNeedsTextOrAPicture() {
        loginSeedUser();
        TopicActivity topic = openTopic("2");
        click(topic, R.id.replyItem);
        click(topic, R.id.tv_done);
        waitForToast("回复内容不能为空");

        clickRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "状态好的话完全有可能！");
        FloorActivity floor = startNext(FloorActivity.class);
        ((EditText) floor.findViewById(R.id.ev_content)).setText("   ");
        click(floor, R.id.tv_done);
        waitForToast("回复内容不能为空");
    }

    @Test
    public void mentionsAreInsertedAtTheCursorAndOnlyThoseLeftInTheTextAreSent() {
        loginSeedUser();
        TopicActivity topic = openTopic("2");
        InputLayout input = topic.findViewById(R.id.layout_input);
        Object[] sent = new Object[2];
        // The listener records the text and mention tag passed on send, so the test can check
        // exactly what would be posted.
        input.setInputLayoutListener((text, attachments, userAtTag) -> {
            sent[0] = text;
            sent[1] = userAtTag;
        });
        EditText field = topic.findViewById(R.id.ev_content);
        field.setText("你们好");
        // Cursor after the first character, so the mentions land between 你 and 们.
        field.setSelection(1);
        click(topic, R.id.tv_at);
        EventBus.getDefault().post(new AtUsersEvent(Arrays.asList(user("1002", "河畔小将"), user("1003", "东港看台"))));
        // Each nickname goes in as @nick followed by a space, in event order.
        assertEquals("你@河畔小将 @东港看台 们好", field.getText().toString());
        // Removing indices 1 to 6, which is @河畔小将 plus its space, leaves only the second mention.
        // So only 1003 goes in the tag.
        field.getText().replace(1, 7, "");
        click(topic, R.id.tv_done);
        assertEquals("你@东港看台 们好", sent[0]);
        assertEquals("1003", sent[1]);
        field.setText("再见");
        click(topic, R.id.tv_done);
        // With no mention left in the text, the tag sent is null.
        assertEquals(null, sent[1]);

    }

    @Test
    public void aReportNeedsAReasonAndOtherNeedsItsText() {
        loginSeedUser();
        TopicActivity topic = openTopic("6");
        waitForRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "本赛季最佳新援是谁？");
        action(topic, R.id.tv_report);
        ReportActivity report = startNext(ReportActivity.class);
        click(report, R.id.commit);
        waitForToast("举报类型不能为空");
        // Choosing rb5 clears the type error, but with no text the commit still stops at the
        // second toast.
        click(report, R.id.rb5);
        click(report, R.id.commit);
        waitForToast("举报信息不能为空");
        // Neither refusal may finish the report screen.
        assertTrue(!report.isFinishing());
    }

    @Test
    public void aTopicThatIsGoneClosesItsPage() {
        loginSeedUser();
        // Topic 99 is expected to be reported as deleted, so the page must toast and then finish.
        TopicActivity gone = openTopic("99");
        waitForToast("该帖子已被删除");
        waitFor("the page to close", gone::isFinishing);
    }
}
