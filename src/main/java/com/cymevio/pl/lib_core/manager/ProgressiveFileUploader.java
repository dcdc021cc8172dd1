/*
 * Uploads one file to a fixed server address as a multipart form post and returns the server's
 * reply as text. The constructor stores the file, content type and listener and builds a client
 * with 15-second connect and read timeouts. uploadSync wraps the file in a CountingFileRequestBody
 * whose progress is forwarded to the caller's listener, and it blocks until the response arrives.
 * cancel clears the listener so later progress is dropped.
 */
package com.cymevio.pl.lib_core.manager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 结合 CountingFileRequestBody 使用 OkHttp 上传文件，并回调上传进度
 */
public class ProgressiveFileUploader {

    //超时设置
    private static final int TIME_OUT_IN_SECOND = 15;
    //服务器地址
    private static final String SERVER =  "http://files.example:31860" + "/filebase/upload";

    private final OkHttpClient mOkHttpClient;

    private File mFile;
    private String mContentType;
    private OnUploadListener mOnUploadListener;

    public ProgressiveFileUploader(final File file,
                                   final String mediaType, final OnUploadListener onUploadListener)
            throws NullPointerException {
        mFile = file;
        mContentType = mediaType;
        mOnUploadListener = onUploadListener;
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Blocks the calling thread for the whole request, so it must not run on the UI thread.
     * Returns the response body text, whatever the HTTP status, or null when the call throws an
     * IOException.
     */
    public String uploadSync() {
        RequestBody fileRequestBody =
                new CountingFileRequestBody(mFile, mContentType, new CountingFileRequestBody.ProgressListener() {
                    @Override
                    public void transferred(long bytes, long total, int progress) {
                        // Copies the field to a local first, so a cancel() between the check and
                        // the call cannot leave a null listener to be invoked.
                        OnUploadListener listener = mOnUploadListener;
                        if (listener != null) {
                            listener.transferred(bytes, total, progress);
                        }
                    }
                });

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "fileName", fileRequestBody)
                .build();

        Request request = new Request.Builder()
                .url(SERVER)
                .post(requestBody)
                .build();

        try {
            Response response = mOkHttpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only detaches the listener. The HTTP call is not aborted, and uploadSync still returns its
     * result.
     */
    public void cancel() {
        mOnUploadListener = null;
    }
}
