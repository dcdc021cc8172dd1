/*
 * Lets callers receive progress of a file upload as bytes sent, total bytes and percent.
 */
package com.cymevio.pl.lib_core.manager;

/**
 * 接口：文件上传监听(给调用方)
 */
public interface OnUploadListener {
    void transferred(long bytes, long total, int progress);
}
