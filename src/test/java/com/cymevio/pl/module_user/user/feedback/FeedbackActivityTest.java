/*
 * Sends feedback from /user/feedback, then reopens the screen to see it join the thread after the
 * seed user's earlier feedback and its reply.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.UserTestCase;

import org.junit.Test;

public class FeedbackActivityTest extends UserTestCase {

    @Test
    public void sendsFeedbackThatJoinsTheThread() {
        loginSeedUser();
        FeedbackActivity activity = openGreen("/user/feedback", FeedbackActivity.class);
        RecyclerView thread = activity.findViewById(R.id.recyclerView);
        // The seeded thread has two rows, a feedback and its reply.
        waitFor("the feedback and its reply", () -> thread.getChildCount() == 2);
        type(activity, R.id.edFeedback, "希望增加球员对比");
        click(activity, R.id.tvSubmit);
        waitFor("the screen to close", activity::isFinishing);

        RecyclerView again = openGreen("/user/feedback", FeedbackActivity.class).findViewById(R.id.recyclerView);
        // Row 2, the third row, must hold the text just sent in tvFeedbackRight.
        waitFor("the new feedback in the thread", () -> again.getChildCount() == 3
                && "希望增加球员对比".contentEquals(((TextView) again.getChildAt(2).findViewById(R.id.tvFeedbackRight)).getText()));
    }
}
