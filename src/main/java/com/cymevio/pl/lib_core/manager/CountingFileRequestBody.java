/*
 * Streams a file as an OkHttp request body and reports upload progress as it goes. writeTo copies
 * the file into the sink in small chunks, flushing after each one, and after each chunk tells an
 * optional ProgressListener the bytes sent so far, the file length and a whole percentage.
 */
package com.cymevio.pl.lib_core.manager;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class CountingFileRequestBody extends RequestBody {

    /**
     * Bytes requested from the file per read, so progress is reported about every 2 KB.
     */
    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final ProgressListener listener;
    private final String contentType;

    public CountingFileRequestBody(final File file, final String contentType, final ProgressListener listener) throws NullPointerException {

        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    /**
     * Reads the file length on every call, so the value follows the file as it is when called.
     */
    public long contentLength() throws NullPointerException {

        return file.length();
    }

    @Override
    public MediaType contentType() {

        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {

        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;

            // Each chunk is flushed before the callback, so the count reflects bytes pushed out.
            // For a 10000-byte file the first report is 2048, 10000 and 20, since 204800 / 10000
            // is cut down to 20. An empty file ends the loop at once with no callback.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                if (listener != null) {
                    listener.transferred(
                            total,
                            contentLength(),
                            (int)(total * 100 / contentLength()));
                }
            }
        } finally {
            // Closes the file source even when a read or write throws.
            Util.closeQuietly(source);
        }
    }

    public interface ProgressListener {

        void transferred(long bytes, long total, int progress);
    }
}
