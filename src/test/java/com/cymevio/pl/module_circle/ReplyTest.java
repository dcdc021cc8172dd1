/*
 * Sends a full reply to topic 2 from the topic screen's input bar and checks both the stored reply
 * and the topic's list. The reply is built from typed text, an emoji from the emoji grid, a
 * mention chosen on the mention screen and a picture answered through the album. The steps must
 * run in this order because each one appends to the same field, and the final send carries all of
 * them. pickImage answers for the album: it writes a small PNG to the cache, takes the album
 * intent the activity started, and sends a result back against it.
 */
package com.cymevio.pl.module_circle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cymevio.emoji.CenteredEmojiSpan;
import com.cymevio.emoji.EmojiEditText;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.entity.circle.TopicDetail;
import com.cymevio.pl.lib_core.net.CircleService;
import com.cymevio.pl.module_circle.feather.post.AtActivity;
import com.cymevio.pl.module_circle.feather.topic.TopicActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReplyTest extends CircleTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void repliesToATopicWithEmojiAnImageAndAMention() throws Exception {
        loginSeedUser();
        TopicActivity topic = openTopic("2");
        click(topic, R.id.replyItem);
        EmojiEditText field = topic.findViewById(R.id.ev_content);
        field.setText("好球");
        // With the cursor after the two typed characters, the emoji lands at the end, so the field
        // reads the text followed by the emoji code.
        field.setSelection(2);

        click(topic, R.id.iv_emoji);
        RecyclerView emoji = (RecyclerView) ((ViewGroup) topic.findViewById(R.id.emojiLayout)).getChildAt(0);
        rows(emoji, 1).getChildAt(0).performClick();
        assertEquals("好球[smile]", field.getText().toString());
        // One CenteredEmojiSpan over the field shows that the code is drawn as an image, not only
        // inserted as text.
        assertEquals(1, field.getText().getSpans(0, field.length(), CenteredEmojiSpan.class).length);

        click(topic, R.id.tv_at);
        AtActivity at = startNext(AtActivity.class);
        rows(at.findViewById(R.id.rlMain), R.id.recyclerView, 1).findViewById(R.id.ivAt).performClick();
        click(at, R.id.tvAtConfirm);
        // The mention adds a nickname and a trailing space after the emoji, while the stored
        // content checked below has no trailing space.
        waitFor("the mention", () -> field.getText().toString().equals("好球[smile]@河畔小将 "));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(topic, R.id.iv_image);
        rows(topic.findViewById(R.id.layout_input), R.id.rv_image, 1).getChildAt(0).performClick();
        pickImage(topic, "shot.png");
        waitFor("the image badge", () -> "1".contentEquals(((android.widget.TextView) topic.findViewById(R.id.tv_photo)).getText()));

        click(topic, R.id.tv_done);
        waitForToast("评论成功");
        TopicDetail detail = fetch(BaseRestClient.getInstance().getCommonRetrofit().create(CircleService.class)
                .getTopicDetail("token-1001", "2", "init", 0L)).data;
        // The test treats the last reply in the fetched list as the one just sent.
        Reply reply = detail.replies.get(detail.replies.size() - 1);
        assertEquals("好球[smile]@河畔小将", reply.content);
        // userAtTag holds the id of the user picked on the mention screen.
        assertEquals("1002", reply.userAtTag);
        assertTrue(reply.imageList.get(0).fileUrl, reply.imageList.get(0).fileUrl.startsWith("http://files.example/filebase/files/"));
        waitForRow(topic.findViewById(R.id.rlMain), R.id.recyclerView, "好球[smile]@河畔小将");
    }

    /** Answers the album the app opened with one picture, as the picker would. */
    static void pickImage(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF37003C);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // getNextStartedActivityForResult takes the album intent off the shadow's queue, and
        // receiveResult answers with that same intent so the result reaches the request that
        // opened it.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<Photo> photos = new ArrayList<>();
        // The Photo's width and height, 60 and 40, match the bitmap written above, and its date
        // and size are read from the file itself.
        photos.add(new Photo(name, file.getPath(), file.lastModified(), 60, 40, file.length(), "image/png"));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("keyOfEasyPhotosResult", photos)
                .putStringArrayListExtra("keyOfEasyPhotosResultPaths", paths));
    }
}
