/*
 * Binding object that ButterKnife.bind(this) in PostInputLayout uses. It finds each annotated view
 * by id under the source view and stores it in the target's package-private fields. It also
 * attaches debouncing click listeners that call the @OnClick methods. The four clickable views are
 * kept so that unbind can remove their listeners. unbind clears the fields and listeners and may
 * run only once.
 */
package com.cymevio.pl.lib_core.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiLayout;
import com.cymevio.pl.lib_core.R;

public class PostInputLayout_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private PostInputLayout target;

    /**
     * Kept only so that unbind can detach the listener set on this view.
     */
    private View view7f0c0098;
    private View view7f0c009a;
    private View view7f0c0095;
    private View view7f0c0097;

    @UiThread
    public PostInputLayout_ViewBinding( PostInputLayout target ) {
        // When the target is itself a view, that view is the root of every lookup.
        this(target, target);
    }

    @UiThread
    public PostInputLayout_ViewBinding( final PostInputLayout target, View source ) {
        this.target = target;

        View view;
        // The findRequired helpers throw if an id is missing and name the field in the message, so
        // a layout without these ids fails at bind time instead of leaving a null field.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'etContent'", EditText.class
        );
        target.emojiLayout = Utils.findRequiredViewAsType(
                source, R.id.input_emoji_layout, "field 'emojiLayout'",
                EmojiLayout.class
        );
        target.vImage = Utils.findRequiredView(source, R.id.rl_input_image, "field 'vImage'");
        target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_input_image, "field 'tvImage'", TextView.class
        );
        // Each clickable view is found once, cast to its field type, stored for unbind and given a
        // DebouncingOnClickListener, which drops rapid repeat clicks so a double tap does not fire
        // twice.
        view = Utils.findRequiredView(source, R.id.input_emoji, "field 'ivEmoji' and method 'toggleEmojiLayout'");
        target.ivEmoji = Utils.castView(view, R.id.input_emoji, "field 'ivEmoji'", ImageView.class);
        view7f0c0098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.toggleEmojiLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.input_image, "field 'ivImage' and method 'toggleImageLayout'");
        target.ivImage = Utils.castView(view, R.id.input_image, "field 'ivImage'", ImageView.class);
        view7f0c009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.toggleImageLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.input_at, "field 'tvAt' and method 'selectUser'");
        target.tvAt = Utils.castView(view, R.id.input_at, "field 'tvAt'", ImageView.class);
        view7f0c0095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.selectUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.input_done, "field 'tvDone' and method 'sendContent'");
        target.tvDone = Utils.castView(view, R.id.input_done, "field 'tvDone'", TextView.class);
        view7f0c0097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.sendContent();
            }
        });
    }

    /**
     * May be called only once. The fields are cleared first, then the listeners, so clicks can no
     * longer reach the released target.
     */
    @Override
    @CallSuper
    public void unbind( ) {
        PostInputLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etContent = null;
        target.emojiLayout = null;
        target.vImage = null;
        target.tvImage = null;
        target.ivEmoji = null;
        target.ivImage = null;
        target.tvAt = null;
        target.tvDone = null;

        view7f0c0098.setOnClickListener(null);
        view7f0c0098 = null;
        view7f0c009a.setOnClickListener(null);
        view7f0c009a = null;
        view7f0c0095.setOnClickListener(null);
        view7f0c0095 = null;
        view7f0c0097.setOnClickListener(null);
        view7f0c0097 = null;
    }
}
