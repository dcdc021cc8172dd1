/*
 * Lists the seed user's two topics on /user/event, opened through the login-checked route. Tapping
 * the first must start TopicActivity with the id extra 5.
 */
package com.cymevio.pl.module_user.user.event;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cymevio.pl.module_circle.feather.topic.TopicActivity;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UserEventActivityTest extends UserTestCase {

    @Test
    public void listsMyPostsAndOpensOne() {
        loginSeedUser();
        RecyclerView list = open("/user/event", UserEventActivity.class).findViewById(R.id.recyclerView);
        waitFor("my two topics", () -> list.getChildCount() == 2);
        click(list.getChildAt(0).findViewById(R.id.tvTopic));
        Intent topic = nextStartedActivity();
        // Only the started intent is checked; TopicActivity itself is not created.
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("5", topic.getSerializableExtra("id"));
    }
}
