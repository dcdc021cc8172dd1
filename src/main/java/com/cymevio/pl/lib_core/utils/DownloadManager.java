/*
 * download deletes any file at the target, enqueues a system request and starts a main-thread
 * Runnable that calls poll every 500 ms and re-posts itself while poll returns true. poll maps the
 * service's status row to the listener: progress while running, then a final onComplete or onFail,
 * after which polling stops. The listener is a single shared field that may be null or replaced at
 * any time.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;

/**
 * Downloads a file through the system download service and reports its progress (polled twice a
 * second on the main thread), then its end.
 */
public class DownloadManager {
    private static final String DOWNLOADS_PACKAGE = "com.android.providers.downloads";
    private static final long POLL_INTERVAL_MS = 500;

    public interface DownloadListener {
        void onProgress(int progress);

        void onComplete(@NonNull File file);

        void onFail();
    }

    private final Context context;
    private final android.app.DownloadManager systemManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read at each poll, so a listener set after download starts still gets later callbacks, and
     * one listener serves every download of this instance.
     */
    private DownloadListener listener;

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.systemManager = (android.app.DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * false when the device has no download service or the user turned it off.
     */
    public boolean isAvailable() {
        if (systemManager == null) {
            return false;
        }
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOADS_PACKAGE);
            // Any of the three disabled states gives false; default and enabled states give true.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            // The service is not a separate package on this device.
            return true;
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the download of url into outputFile (an older file there is replaced), shown to the
     * user under title.
     */
    public void download(String url, File outputFile, String fileName, String title, String mimeType) {
        if (outputFile.exists()) {
            outputFile.delete();
        }
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(outputFile));
        request.setTitle(title);
        request.setDescription(fileName);
        request.setMimeType(mimeType);
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Polling filters on this id and starts one interval after enqueue, not at once.
        long downloadId = systemManager.enqueue(request);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (poll(downloadId, outputFile)) {
                    // this is the anonymous runnable, which re-posts itself only while poll
                    // returns true.
                    handler.postDelayed(this, POLL_INTERVAL_MS);
                }
            }
        }, POLL_INTERVAL_MS);
    }

    /**
     * Reports the download's state; true while it is still running.
     */
    private boolean poll(long downloadId, File outputFile) {
        Cursor cursor = systemManager.query(new android.app.DownloadManager.Query().setFilterById(downloadId));
        // A null cursor, or one with no row for this id, counts as failure and ends polling.
        if (cursor == null) {
            return notifyFail();
        }
        try {
            if (!cursor.moveToFirst()) {
                return notifyFail();
            }
            int status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));
            if (status == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                if (listener != null) {
                    // 100 is reported before onComplete so progress always ends full even if the
                    // last poll saw less.
                    listener.onProgress(100);
                    listener.onComplete(outputFile);
                }
                return false;
            }
            if (status == android.app.DownloadManager.STATUS_FAILED) {
                return notifyFail();
            }
            // Pending, running and paused downloads reach here and keep polling.
            long downloaded = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // total is -1 until the size is known, so progress waits and no division by zero
            // occurs; 3,000,000 of 12,000,000 bytes gives 25.
            if (total > 0 && listener != null) {
                listener.onProgress((int) (downloaded * 100 / total));
            }
            return true;
        } finally {
            // Closed on every path, including the early failure returns.
            cursor.close();
        }
    }

    /**
     * Returns false so a caller can report failure and stop polling in one return.
     */
    private boolean notifyFail() {
        if (listener != null) {
            listener.onFail();
        }
        return false;
    }
}
