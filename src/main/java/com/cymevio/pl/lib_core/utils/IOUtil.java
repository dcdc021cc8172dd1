/*
 * Copies an input stream into a file, either blocking on the caller's thread or as an RxJava
 * Completable.
 */
package com.cymevio.pl.lib_core.utils;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class IOUtil {
    private static final int BUFFER_SIZE = 8 * 1024;

    private IOUtil() {
    }

    /**
     * Copies the stream into the file on an io thread, then completes on the main thread. Both
     * are closed.
     */
    public static Completable writeToFileAsync(@NonNull InputStream inputStream, @NonNull File file) {
        // The copy runs only when the Completable is subscribed; an IOException from writeToFile
        // arrives as onError on the main thread.
        return Completable.fromAction(() -> writeToFile(inputStream, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void writeToFile(@NonNull InputStream inputStream, @NonNull File file) throws IOException {
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the directory is still missing, FileOutputStream
        // throws FileNotFoundException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams are closed when the block ends, including on failure, and this includes the
        // caller's stream.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
        }
    }
}
