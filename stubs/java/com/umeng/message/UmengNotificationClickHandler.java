/*
 * Stand-in for Umeng push (com.umeng.message; the served builds lack TagManager.add/delete): no
 * push service exists here, so the device's tags are kept in memory and every call succeeds.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** What runs when the user opens a push notification; the app overrides dealWithCustomAction. */
public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomAction(context, msg);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
