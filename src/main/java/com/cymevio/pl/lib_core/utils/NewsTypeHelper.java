package com.cymevio.pl.lib_core.utils;

import android.util.SparseArray;

/**
 * The label shown on a news row for its newsTypeId; types without a label give "".
 */
public final class NewsTypeHelper {
    /**
     * The video type, the one the news requests filter on (newsTypeId=13, removeTypes=13).
     */
    private static final int TYPE_VIDEO = 13;

    private static NewsTypeHelper instance;

    private final SparseArray<String> types = new SparseArray<>();

    private NewsTypeHelper() {
        types.put(TYPE_VIDEO, "视频");
    }

    public static synchronized NewsTypeHelper getInstance() {
        if (instance == null) {
            instance = new NewsTypeHelper();
        }
        return instance;
    }

    public String getNewsTypeById(int newsTypeId) {
        return types.get(newsTypeId, "");
    }
}
