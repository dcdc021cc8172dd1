/*
 * Opens topic 2 and checks its first six rows: the title, a like line, a reply and a nested reply.
 * It then praises and unpraises the topic. The praise state is read from the drawable resource the
 * icon was created from, and the praise also adds the current user's like line to the list.
 */
package com.cymevio.pl.module_circle;

import android.widget.ImageView;

import com.cymevio.pl.module_circle.feather.topic.TopicActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopicTest extends CircleTestCase {

    @Test
    public void readsATopicAndPraisesAndUnpraisesIt() {
        loginSeedUser();
        TopicActivity topic = openTopic("2");
        String rows = text(rows(topic.findViewById(R.id.rlMain), R.id.recyclerView, 6));
        assertTrue(rows, rows.contains("阿彻这赛季能进20球吗？") && rows.contains("东港看台 赞过")
                && rows.contains("状态好的话完全有可能！") && rows.contains("东港看台 回复 河畔小将 : 还要看伤病情况。"));

        click(topic, R.id.ivPraise);
        waitForToast("点赞成功");
        ImageView praise = topic.findViewById(R.id.ivPraise);
        assertEquals(R.drawable.icon_praise_pink, shadowOf(praise.getDrawable()).getCreatedFromResId());
        waitForRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "北桥老球迷 赞过");

        // A second tap toggles back, and the icon returns to the plain drawable.
        click(topic, R.id.ivPraise);
        waitForToast("取消点赞成功");
        assertEquals(R.drawable.icon_praise, shadowOf(praise.getDrawable()).getCreatedFromResId());
    }
}
