/*
 * Stand-in for Umeng push (com.umeng.message; the served builds lack TagManager.add/delete): no
 * push service exists here, so the device's tags are kept in memory and every call succeeds.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();

    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private String registrationId;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** Registers the device; it gets a token of its own at once. */
    public synchronized void register(IUmengRegisterCallback callback) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(registrationId);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
