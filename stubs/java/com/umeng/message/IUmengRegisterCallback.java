/*
 * Stand-in for Umeng push (com.umeng.message; the served builds lack TagManager.add/delete): no
 * push service exists here, so the device's tags are kept in memory and every call succeeds.
 */
package com.umeng.message;

/** The answer to PushAgent.register. */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
