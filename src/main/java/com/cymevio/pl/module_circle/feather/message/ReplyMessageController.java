/*
 * Holds the list of reply messages and builds one ReplyMessageModel per message for the epoxy
 * adapter, each wired to the same click listener and context. setData must run before a model
 * build, since buildModelsImpl reads the list with no null check. addTopics appends a further page
 * to that list, and the caller then asks for a rebuild.
 */
package com.cymevio.pl.module_circle.feather.message;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.circle.ReplyMsg;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;

import java.util.List;

public class ReplyMessageController extends NsgEpoxyController {
    /**
     * Held by reference, so addTopics also grows the list the caller passed to setData.
     */
    private List<ReplyMsg> replyMsgList;
    private OnItemClickListener<ReplyMsg> msgOnItemClickListener;
    private Context context;
    public ReplyMessageController() {

    }

    public void setData(@NonNull List<ReplyMsg> replyMsgList, OnItemClickListener<ReplyMsg> listener, @NonNull Context context) {
        this.replyMsgList = replyMsgList;
        msgOnItemClickListener = listener;
        this.context = context;
    }

    public void addTopics(List<ReplyMsg> topics) {
        // A null or empty page is ignored, leaving the list unchanged.
        if (topics == null || topics.size() <= 0) {
            return;
        }
        replyMsgList.addAll(topics);
    }

    @Override
    protected void buildModelsImpl() {
        for (int i = 0; i < replyMsgList.size(); i++) {
            new ReplyMessageModel()
                    .setData(replyMsgList.get(i), context, msgOnItemClickListener)
                    .id(replyMsgList.get(i).hashCode())
                    .addTo(this);
        }
    }
}
