/*
 * Turns a list of reply messages into one AtMessageModel row per message, and gives each row the
 * same context and click listener. setData must run before a model build. addTopics appends later
 * pages into that same list, and the caller then requests a rebuild.
 */
package com.cymevio.pl.module_circle.feather.message;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.pl.lib_core.entity.circle.ReplyMsg;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyController;
import com.cymevio.pl.lib_core.epoxy.OnItemClickListener;

import java.util.List;

public class AtMessageController extends NsgEpoxyController {

    private OnItemClickListener<ReplyMsg> msgOnItemClickListener;
    private List<ReplyMsg> replyMsgList;
    private Context context;

    @Override
    protected void buildModelsImpl() {
        // Each model's id is the message's hashCode, so Epoxy can match rows across rebuilds.
        for (int i = 0; i < replyMsgList.size(); i++) {
            new AtMessageModel().setData(replyMsgList.get(i), context, msgOnItemClickListener)
                    .id(replyMsgList.get(i).hashCode())
                    .addTo(this);
        }
    }

    public void setData(@NonNull List<ReplyMsg> replyMsgList, OnItemClickListener<ReplyMsg> onItemClickListener, @NonNull Context context) {
        this.replyMsgList = replyMsgList;
        msgOnItemClickListener = onItemClickListener;
        this.context = context;
    }

    public void addTopics(List<ReplyMsg> clubTopics) {
        if (clubTopics != null && clubTopics.size() > 0) {
            replyMsgList.addAll(clubTopics);
        }
    }

}
