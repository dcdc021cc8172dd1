/*
 * Posts topics from the third section of the grid reached from the user tab, with native graphics
 * mode on both tests. The first adds an emoji through the emoji panel and a picked image, then
 * expects the new topic at the head of the section list. The second picks an image whose file
 * holds plain text, then reads the topic back from the service and expects its text kept and no
 * images.
 */
package com.cymevio.pl.module_circle;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cymevio.emoji.EmojiEditText;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.module_circle.feather.post.PostActivity;
import com.cymevio.pl.module_circle.feather.section.SectionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostTest extends CircleTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postsATopicWithEmojiAndAnImageThatHeadsItsSection() throws Exception {
        loginSeedUser();
        openSections().getChildAt(2).performClick();
        SectionActivity section = startNext(SectionActivity.class);
        click(section, R.id.ivPost);
        PostActivity post = startNext(PostActivity.class);

        EmojiEditText content = post.findViewById(R.id.et_content);
        content.setText("周末一起看球");
        // Cursor at the end, so the emoji is appended after the text.
        content.setSelection(content.length());
        click(post, R.id.input_emoji);
        RecyclerView emoji = (RecyclerView) ((ViewGroup) post.findViewById(R.id.input_emoji_layout)).getChildAt(0);
        // The thirteenth cell, index 12, inserts [goal] at the cursor.
        rows(emoji, 13).getChildAt(12).performClick();
        assertEquals("周末一起看球[goal]", content.getText().toString());

        // Read permission is granted before the image button is tapped, which starts the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(post, R.id.input_image);
        ReplyTest.pickImage(post, "stand.png");
        click(post, R.id.ivPost);
        waitForToast("帖子发布成功");
        waitForRow(section.findViewById(R.id.appBarLayout).getRootView(), R.id.recyclerView, "周末一起看球[goal]");
        // The first laid-out row must contain the new topic, so it heads the section.
        assertTrue(text(((RecyclerView) section.findViewById(R.id.recyclerView)).getChildAt(0)).contains("周末一起看球[goal]"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageThatCannotBeReadIsLeftOutOfThePostedTopic() throws Exception {
        loginSeedUser();
        openSections().getChildAt(2).performClick();
        click(startNext(SectionActivity.class), R.id.ivPost);
        PostActivity post = startNext(PostActivity.class);
        ((EmojiEditText) post.findViewById(R.id.et_content)).setText("看台一角");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(post, R.id.input_image);
        ReplyTest.pickImage(post, "broken.png");
        // After the pick and before posting, a cache-dir file with the picked name is filled with
        // bytes that are not an image.
        try (FileOutputStream out = new FileOutputStream(new File(post.getCacheDir(), "broken.png"))) {
            out.write("not an image".getBytes());
        }
        click(post, R.id.ivPost);
        waitForToast("帖子发布成功");
        // Reads the newest topic back through the service with arguments 1001 and 3. Its text must
        // be kept and its image list empty.
        Topic topic = fetch(BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getTopicList("1001", "3", "0", "init", 0)).data.topics.get(0);
        assertEquals("看台一角", topic.content);
        assertEquals(0, topic.imageList.size());
    }
}
