/*
 * Tests the floor screen reached by tapping a floor row in topic 2. A reply to the floor and a
 * reply to one of its comments each appear as a row of the form "author 回复 target : text". The
 * input hint names whom the next reply goes to. The second test first posts ten comments through
 * the same service the app uses, so the list must load past its first page after a scroll to show
 * the last of them.
 */
package com.cymevio.pl.module_circle;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.Comment;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.module_circle.feather.floor.FloorActivity;
import com.cymevio.pl.module_circle.feather.topic.TopicActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FloorTest extends CircleTestCase {

    @Test
    public void readsAFloorAndRepliesToItAndToAComment() {
        loginSeedUser();
        TopicActivity topic = openTopic("2");
        // clickRow taps the nearest clickable view around the floor's text, which opens
        // FloorActivity.
        clickRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "状态好的话完全有可能！");
        FloorActivity floor = startNext(FloorActivity.class);
        waitForRow(floor.findViewById(R.id.rlMain), R.id.recyclerView, "东港看台 回复 河畔小将 : 还要看伤病情况。");
        EditText field = floor.findViewById(R.id.ev_content);
        // Before any comment is tapped, the hint targets the floor's author.
        assertEquals("回复北桥老球迷:", field.getHint().toString());
        field.setText("主场更有把握");
        click(floor, R.id.tv_done);
        waitForToast("回复成功");
        waitForRow(floor.findViewById(R.id.rlMain), R.id.recyclerView, "北桥老球迷 回复 北桥老球迷 : 主场更有把握");

        // Tapping a comment switches the hint to that comment's author, and the posted reply then
        // names that author as target.
        clickRow(floor.findViewById(R.id.rlMain), R.id.recyclerView, "同意，他的射术很稳。");
        assertEquals("回复河畔小将:", field.getHint().toString());
        field.setText("确实很稳");
        click(floor, R.id.tv_done);
        waitForRow(floor.findViewById(R.id.rlMain), R.id.recyclerView, "北桥老球迷 回复 河畔小将 : 确实很稳");
    }

    @Test
    public void scrollingAFloorLoadsTheCommentsAfterItsFirstPage() {
        loginSeedUser();
        // Ten comments, sent with arguments token-1001, 2 and 1 and awaited one at a time through
        // fetch, so all of them exist before the floor opens.
        for (int i = 1; i <= 10; i++) {
            Comment comment = new Comment();
            comment.comment = "第" + i + "条";
            comment.userAnswerTag = new Comment.UserAnswerTag();
            comment.userAnswerTag.authorNick = "北桥老球迷";
            fetch(BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class).sendComment("token-1001", "2", "1", comment));
        }
        TopicActivity topic = openTopic("2");
        clickRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "状态好的话完全有可能！");
        FloorActivity floor = startNext(FloorActivity.class);
        RecyclerView list = floor.findViewById(R.id.recyclerView);
        // At least 20 adapter items means the first page is in. The idle lets that work finish
        // before the large scroll, after which the tenth posted comment must appear.
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 20);
        idle(500);
        list.scrollBy(0, 100_000);
        waitForRow(floor.findViewById(R.id.rlMain), R.id.recyclerView, "第10条");
    }
}
