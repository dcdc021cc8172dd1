/*
 * Uploads a file with ProgressiveFileUploader's blocking uploadSync, collecting each percent
 * passed to its listener. The reply is parsed as an AvatarEntity, and the returned address is
 * downloaded to compare bytes. A file that does not exist gives a null reply and no listener
 * calls.
 */
package com.cymevio.pl.module_circle;

import com.cymevio.pl.lib_core.entity.circle.AvatarEntity;
import com.cymevio.pl.lib_core.manager.ProgressiveFileUploader;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UploadTest extends CircleTestCase {

    @Test
    public void uploadReportsItsProgressAndTheImageIsServedAtTheReturnedAddress() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upload.jpg");
        byte[] bytes = new byte[5000];
        Arrays.fill(bytes, (byte) 7);
        Files.write(file.toPath(), bytes);
        List<Integer> progress = new ArrayList<>();
        String reply = new ProgressiveFileUploader(file, "image/jpeg", (sent, total, percent) -> progress.add(percent)).uploadSync();
        // For a 5000-byte file the listener is expected to report three steps ending at 100; the
        // list keeps the order of the callbacks.
        assertEquals(Arrays.asList(40, 81, 100), progress);
        String url = new Gson().fromJson(reply, AvatarEntity.class).avatarUrl;
        assertTrue(url, url.startsWith("http://files.example/filebase/files/"));
        // The bytes served at the returned address must equal the ones written, so the upload
        // stored the content unchanged.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(bytes, served);
    }

    @Test
    public void aFileThatCannotBeReadGivesNoReplyAndNoProgress() {
        List<Integer> progress = new ArrayList<>();
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        assertNull(new ProgressiveFileUploader(missing, "image/jpeg", (sent, total, percent) -> progress.add(percent)).uploadSync());
        assertTrue(progress.isEmpty());
    }
}
