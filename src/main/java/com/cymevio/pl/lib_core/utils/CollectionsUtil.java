/*
 * Null-tolerant collection helpers, so callers can size a possibly absent list without a check.
 */
package com.cymevio.pl.lib_core.utils;

import java.util.Collection;

public final class CollectionsUtil {
    private CollectionsUtil() {
    }

    /**
     * The size, 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
