/*
 * Stand-in for Umeng push (com.umeng.message; the served builds lack TagManager.add/delete): no
 * push service exists here, so the device's tags are kept in memory and every call succeeds.
 */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** The device's push tags. */
public class TagManager {

    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void add(TCallBack callBack, String... tags) {
        int remain;
        synchronized (this) {
            this.tags.addAll(Arrays.asList(tags));
            remain = this.tags.size();
        }
        callBack.onMessage(true, new ITagManager.Result(ITagManager.SUCCESS, remain));
    }

    public void delete(TCallBack callBack, String... tags) {
        int remain;
        synchronized (this) {
            this.tags.removeAll(Arrays.asList(tags));
            remain = this.tags.size();
        }
        callBack.onMessage(true, new ITagManager.Result(ITagManager.SUCCESS, remain));
    }
}
