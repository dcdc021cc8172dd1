/*
 * Bottom sheet of actions for a topic or one of its floor replies. The setData, setListener and
 * showOrigin calls must come before the view is created, because onViewCreated reads their fields
 * once to choose which rows to show. Delete goes to the author or a manager and report to everyone
 * else; pin appears only for a topic with a manager, and reply is made visible for a reply. Each
 * action button calls the matching ActionListener method and dismisses the dialog, while the
 * origin row calls the listener given to showOrigin and leaves the dialog open.
 */
package com.cymevio.pl.module_circle.feather.report;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymevio.pl.lib_core.entity.circle.Reply;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_circle.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public class ReplyActionDialog extends RxDialogFragment {

    @BindView(R.id.ll_top)
    View layoutTop;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.ll_reply)
    View layoutReply;
    @BindView(R.id.ll_report)
    View layoutReport;
    @BindView(R.id.ll_delete)
    View layoutDelete;
    @BindView(R.id.ll_origin)
    View layoutOrigin;

    /**
     * Set by whichever setData overload ran last.
     */
    private boolean isManager;
    private ActionListener listener;

    private Topic topic;
    /**
     * If both topic and floorContent are set, onViewCreated treats the dialog as a topic dialog,
     * because topic is checked first.
     */
    private Reply floorContent;

    private boolean shouldShowOriginOption;
    private View.OnClickListener originListener;

    public static ReplyActionDialog newInstance() {
        return new ReplyActionDialog();
    }

    /**
     * When showOrigin is false a previously stored listener stays in place, but toOrigin ignores
     * it because shouldShowOriginOption is false.
     */
    public ReplyActionDialog showOrigin(boolean showOrigin, View.OnClickListener listener) {
        shouldShowOriginOption = showOrigin;
        if (shouldShowOriginOption) {
            originListener = listener;
        }
        return this;
    }

    public ReplyActionDialog setData(Topic topic, boolean isManager) {
        this.topic = topic;
        this.isManager = isManager;
        return this;
    }

    public ReplyActionDialog setData(Reply floorContent, boolean isManager) {
        this.floorContent = floorContent;
        this.isManager = isManager;
        return this;
    }

    public ReplyActionDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Row visibility is decided here, once per view creation; setter calls after this do not
        // refresh the rows.
        layoutOrigin.setVisibility(shouldShowOriginOption ? View.VISIBLE : View.GONE);

        String curUserId = UserManager.getInstance().getId();
        if (topic != null) {  // 如果点击的是主贴
            isMeOrAdmin(curUserId, topic);

        } else if (floorContent != null) {  // 如果点击的是楼层评论
            isMeOrAdmin(curUserId, floorContent);
        }
    }

    private void isMeOrAdmin(String curUserId, Topic topic) {
        // Example: the current user is the author and not a manager, so delete is shown, report is
        // hidden and the pin row is hidden.
        boolean admin = TextUtils.equals(curUserId, topic.authorId) | isManager;
        layoutDelete.setVisibility(admin ? View.VISIBLE : View.GONE);
        layoutTop.setVisibility(isManager ? View.VISIBLE : View.GONE);
        layoutReport.setVisibility(admin ? View.GONE : View.VISIBLE);
        // The pin label follows the topic's current state: isTop equal to 1 offers the unpin text,
        // and any other value offers the pin text.
        if (layoutTop.getVisibility() == View.VISIBLE) {
            tvTop.setText(topic.isTop == 1 ? "取消置顶" : "置顶");
        }
    }

    /**
     * Replies have no pin option; layoutTop is not touched here, so its visibility is whatever the
     * layout gives it.
     */
    private void isMeOrAdmin(String curUserId, Reply reply) {
        boolean admin = TextUtils.equals(curUserId, reply.authorId) | isManager;
        layoutDelete.setVisibility(admin ? View.VISIBLE : View.GONE);
        layoutReport.setVisibility(admin ? View.GONE : View.VISIBLE);
        layoutReply.setVisibility(View.VISIBLE);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, which is why it is done
        // straight after super creates the dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.EditDialogAnimation;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_action, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The window exists by onStart, so this is where it is pinned to the bottom edge at full width
     * with a transparent window background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick(R.id.tv_cancel)
    void doCancel() {
        dismiss();
    }

    /**
     * The origin listener receives null as its view argument.
     */
    @OnClick(R.id.ll_origin)
    void toOrigin() {
        if (shouldShowOriginOption && originListener != null) {
            originListener.onClick(null);
        }
    }

    /**
     * Each action handler dismisses the dialog even when no ActionListener was set.
     */
    @OnClick(R.id.tv_top)
    void makeTop() {
        if (listener != null)
            listener.makeTop();
        dismiss();
    }


    @OnClick(R.id.tv_report)
    void makeReport() {
        if (listener != null)
            listener.makeReport();
        dismiss();
    }

    @OnClick(R.id.tv_delete)
    void makeDelete() {
        if (listener != null)
            listener.makeDelete();
        dismiss();
    }

    @OnClick(R.id.tv_reply)
    void makeReply() {
        if (listener != null)
            listener.makeReply();
        dismiss();
    }


    public interface ActionListener {
        void makeTop();

        void makeReport();

        void makeDelete();

        void makeReply();
    }
}
