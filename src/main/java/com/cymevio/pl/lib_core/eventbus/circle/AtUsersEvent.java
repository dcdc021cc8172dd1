/*
 * The constructor builds a list of (nickName, userId) pairs from the given users, skipping null
 * entries, and keeps both the original list and the pairs in public fields; the list itself must
 * not be null, since the loop iterates it directly.
 */
package com.cymevio.pl.lib_core.eventbus.circle;

import android.support.v4.util.Pair;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;

import java.util.ArrayList;
import java.util.List;

public class AtUsersEvent {

    public List<UserWrapper> atUserList;
    public  List<Pair<String,String>> atUsers;

    public AtUsersEvent(List<UserWrapper> atUserList) {
        this.atUserList = atUserList;
        atUsers = new ArrayList<>();
        for (UserWrapper u : atUserList) {
            if (u != null)
            atUsers.add(new Pair<>(u.nickName, u.userId));
        }
    }
}
