/*
 * Covers the actions a logged-in user has on topics: deleting a comment, a floor and his own
 * topic, pinning and unpinning, sharing and reporting. Outcomes are checked against the backend
 * through service(), which builds a CircleService from the shared Retrofit on each call, rather
 * than read from the screens.
 */
package com.cymevio.pl.module_circle;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.lib_core.share.ShareFragment;
import com.cymevio.pl.module_circle.feather.floor.FloorActivity;
import com.cymevio.pl.module_circle.feather.report.ReportActivity;
import com.cymevio.pl.module_circle.feather.topic.TopicActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TopicActionsTest extends CircleTestCase {

    private static CircleService service() {
        return BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class);
    }

    @Test
    public void managerDeletesACommentAndAFloorAndTheAuthorHisTopic() {
        loginSeedUser();
        TopicActivity topic = openTopic("2");
        waitForRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "还要看伤病情况。");
        find(topic.findViewById(R.id.recyclerView), "删除").performClick();
        confirm();
        waitForToast("删除评论成功");

        clickRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "我觉得15个左右。");
        FloorActivity floor = startNext(FloorActivity.class);
        waitForRow(floor.findViewById(R.id.rlMain), R.id.recyclerView, "我觉得15个左右。");
        action(floor, R.id.tv_delete);
        confirm();
        // Deleting a floor closes the floor screen, so its finishing state marks the delete as
        // done.
        waitFor("the floor to close", floor::isFinishing);

        TopicActivity own = openTopic("5");
        waitForRow(own.findViewById(R.id.rlMain), R.id.recyclerView, "第三轮比分预测贴");
        action(own, R.id.tv_delete);
        confirm();
        waitFor("the topic to close", own::isFinishing);
        // Topic 5 now answers with error code 40000, and topic 2 keeps one reply after the comment
        // and the floor are removed.
        assertEquals(40000, fetch(service().getTopicDetail("token-1001", "5", "init", 0L)).errCode);
        assertEquals(1, fetch(service().getTopicDetail("token-1001", "2", "init", 0L)).data.replies.size());
    }

    @Test
    public void managerPinsAndUnpinsATopic() {
        loginSeedUser();
        TopicActivity topic = openTopic("2");
        waitForRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "阿彻这赛季能进20球吗？");
        action(topic, R.id.tv_top);
        waitForToast("置顶成功");
        assertTrue(pinned().contains("2"));
        // The same menu item toggles, so a second tap on the pinned topic unpins it.
        action(topic, R.id.tv_top);
        waitForToast("取消置顶成功");
        assertFalse(pinned().contains("2"));
    }

    /**
     * Appends each top topic's id with a trailing comma, so ids 2 and 7 give "2,7,".
     */
    private static String pinned() {
        StringBuilder ids = new StringBuilder();
        List<Topic> top = fetch(service().getTopicList("1001", "1", "0", "init", 0)).data.topTopics;
        for (Topic t : top) {
            ids.append(t.topicId).append(',');
        }
        return ids.toString();
    }

    @Test
    public void sharesATopicThroughTheShareSheet() {
        loginSeedUser();
        TopicActivity topic = openTopic("6");
        waitForRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "本赛季最佳新援是谁？");
        click(topic, R.id.ivShare);
        waitFor("the share sheet", () -> topic.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareFragment);
        // The sheet is found by its "share" tag, and its action_url argument carries topic id 6 in
        // its query.
        assertEquals("http://cdn.example/h5/circle/topic.html?topicId=6",
                topic.getSupportFragmentManager().findFragmentByTag("share").getArguments().getString("action_url"));
    }

    @Test
    public void reportsATopic() {
        loginSeedUser();
        TopicActivity topic = openTopic("6");
        waitForRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "本赛季最佳新援是谁？");
        action(topic, R.id.tv_report);
        ReportActivity report = startNext(ReportActivity.class);
        // rb2 selects a report reason; after commit the success toast shows and the report screen
        // is expected to be finishing.
        click(report, R.id.rb2);
        click(report, R.id.commit);
        waitForToast("举报成功,我们将会尽快核实");
        assertTrue(report.isFinishing());
    }
}
