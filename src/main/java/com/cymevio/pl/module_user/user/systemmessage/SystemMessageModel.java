/*
 * Epoxy model for one row of the system message list. setData stores the message and returns the
 * model for chaining, createNewHolder and getDefaultLayout supply the holder and its layout, and
 * bind fills the two TextViews with the message content and a relative send time. setData must run
 * before bind, because bind reads data without checking it. A message with an in-app page routes
 * its tap through ARouter to the news detail page, with the message's action as the url.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.entity.user.Message;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

/**
 * One system message: its text and when it was sent. A message that carries an in-app H5 link
 * opens it when tapped.
 */
public class SystemMessageModel extends EpoxyModelWithHolder<SystemMessageModel.ViewHolder> {

    Message.ListBean data;

    public SystemMessageModel setData(@NonNull Message.ListBean data) {
        this.data = data;
        return this;
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_system_message;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.tvSystemContent.setText(data.content);
        holder.tvSystemTime.setText(TimeHelper.getRelativeTime(data.createdAt));
        // A listener is set only when isAppH5 is exactly 1 and action is neither null nor empty.
        // Holders are recycled, so the else branch clears any listener left by an earlier message;
        // without it, a plain message could open another message's page.
        if (data.isAppH5 == 1 && !TextUtils.isEmpty(data.action)) {
            // greenChannel makes ARouter skip its interceptors for this jump.
            holder.tvSystemContent.setOnClickListener(view -> ARouter.getInstance().build("/news/detail")
                    .withString("title", "系统消息")
                    .withString("url", data.action)
                    .withBoolean("transform", false)
                    .withBoolean("show", false)
                    .greenChannel().navigation());
        } else {
            holder.tvSystemContent.setOnClickListener(null);
        }
    }

    static class ViewHolder extends NsgEpoxyHolder {
        @BindView(R2.id.tvSystemContent)
        TextView tvSystemContent;
        @BindView(R2.id.tvSystemTime)
        TextView tvSystemTime;
    }
}
