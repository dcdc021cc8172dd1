/*
 * Connects an InputLayout's view fields and click handlers by resource id and undoes this in
 * unbind. The two-argument constructor looks up each view in the source and stores it in the
 * target's package-visible field. For the four clickable ids it also sets a listener that calls
 * the matching target method. Unbind may run only once: it nulls every field written here and
 * removes the four listeners.
 */
package com.cymevio.pl.module_circle.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiEditText;
import com.cymevio.emoji.EmojiLayout;
import com.cymevio.pl.module_circle.R;

/**
 * Binds InputLayout's fields and click handlers by id; unbind releases them. The four clickable
 * views are kept so their listeners can be cleared later.
 */
public class InputLayout_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private InputLayout target;

    /**
     * The four clickable views, held only so unbind can remove their listeners.
     */
    private View ivEmojiView;
    private View ivImageView;
    private View tvDoneView;
    private View tvAtView;

    @UiThread
    public InputLayout_ViewBinding(InputLayout target) {
        // The layout is merged into the view itself, so lookups run on the target.
        this(target, target);
    }

    @UiThread
    public InputLayout_ViewBinding(final InputLayout target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is missing from source or
        // the view has the wrong type; the quoted text names the field in that message.
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.ev_content, "field 'etContent'", EmojiEditText.class);
        // Clickable ids are found as plain views first, so the same view can be cast into the
        // field and also get the listener.
        view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'toggleEmojiLayout'");
        target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        ivEmojiView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls toggleEmojiLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleEmojiLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'toggleImageLayout'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleImageLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'sendContent'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
        tvDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendContent();
            }
        });
        target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
        target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvImage'", TextView.class);
        target.vImage = Utils.findRequiredView(source, R.id.v_image, "field 'vImage'");
        view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'selectUser'");
        // The tv_at view is bound as an ImageView, so the layout must hold an ImageView under that
        // id.
        target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", ImageView.class);
        tvAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectUser();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputLayout target = this.target;
        // Reading and clearing target first makes a repeated unbind fail here, before any nulled
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvImage = null;
        target.etContent = null;
        target.ivEmoji = null;
        target.ivImage = null;
        target.tvDone = null;
        target.emojiLayout = null;
        target.tvImage = null;
        target.vImage = null;
        target.tvAt = null;

        // Removing the listeners stops clicks from reaching the target after it has been released.
        ivEmojiView.setOnClickListener(null);
        ivEmojiView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        tvDoneView.setOnClickListener(null);
        tvDoneView = null;
        tvAtView.setOnClickListener(null);
        tvAtView = null;
    }
}
