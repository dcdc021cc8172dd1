/*
 * Looks up the views of the profile-entry screen by resource id and stores them in the
 * WriteInfoActivity fields, then wires two click handlers. The constructor does all lookups and
 * listener setup in one pass against a root view. unbind reverses that work by nulling each field
 * and detaching both listeners. The target and the two clickable views are held here between those
 * two calls, so unbind can succeed only once per instance.
 */
package com.cymevio.pl.module_user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

/**
 * Implements Unbinder so the activity can release all of its bound views through a single call.
 */
public class WriteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WriteInfoActivity target;

  /**
   * Back-arrow view, kept only so that unbind can remove its click listener.
   */
  private View ivBackView;

  /**
   * Root view bound only for its click handler. No activity field holds it.
   */
  private View svMainView;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity layout. The content view must already be set, or the lookups fail.
   */
  @UiThread
  public WriteInfoActivity_ViewBinding(WriteInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteInfoActivity_ViewBinding(final WriteInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted text names the field in that error.
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete,
        "field 'tvComplete'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
        TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'",
        RelativeLayout.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rlPassword,
        "field 'rlPassword'", RelativeLayout.class);
    target.rlPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.rlPasswordRepeat,
        "field 'rlPasswordRepeat'", RelativeLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'",
        LinearLayout.class);
    // ivBack is fetched once as a plain View, so the same object serves both as the field, after
    // the cast, and as the click source.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap runs goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword,
        "field 'etPassword'", EditText.class);
    target.ivTipPassword = Utils.findRequiredViewAsType(source, R.id.ivTipPassword,
        "field 'ivTipPassword'", ImageView.class);
    target.tvTipPassword = Utils.findRequiredViewAsType(source, R.id.tvTipPassword,
        "field 'tvTipPassword'", TextView.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.etPasswordRepeat,
        "field 'etPasswordRepeat'", EditText.class);
    target.ivTipPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.ivTipPasswordRepeat,
        "field 'ivTipPasswordRepeat'", ImageView.class);
    target.tvTipPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.tvTipPasswordRepeat,
        "field 'tvTipPasswordRepeat'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'",
        EditText.class);
    target.ivTipName = Utils.findRequiredViewAsType(source, R.id.ivTipName,
        "field 'ivTipName'", ImageView.class);
    target.tvTipName = Utils.findRequiredViewAsType(source, R.id.tvTipName,
        "field 'tvTipName'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'",
        RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'",
        RadioButton.class);
    target.rbUnknown = Utils.findRequiredViewAsType(source, R.id.rb_unknown, "field 'rbUnknown'",
        RadioButton.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'",
        TextView.class);
    target.ivTipBirth = Utils.findRequiredViewAsType(source, R.id.ivTipBirth,
        "field 'ivTipBirth'", ImageView.class);
    target.tvTipBirth = Utils.findRequiredViewAsType(source, R.id.tvTipBirth,
        "field 'tvTipBirth'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'",
        TextView.class);
    target.ivTipLocation = Utils.findRequiredViewAsType(source, R.id.ivTipLocation,
        "field 'ivTipLocation'", ImageView.class);
    target.tvTipLocation = Utils.findRequiredViewAsType(source, R.id.tvTipLocation,
        "field 'tvTipLocation'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'",
        EditText.class);
    target.ivTipEmail = Utils.findRequiredViewAsType(source, R.id.ivTipEmail, "field 'ivTipEmail'",
        ImageView.class);
    target.tvTipEmail = Utils.findRequiredViewAsType(source, R.id.tvTipEmail, "field 'tvTipEmail'",
        TextView.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'",
        EditText.class);
    target.ivTipWeChat = Utils.findRequiredViewAsType(source, R.id.ivTipWeChat,
        "field 'ivTipWeChat'", ImageView.class);
    target.tvTipWeChat = Utils.findRequiredViewAsType(source, R.id.tvTipWeChat,
        "field 'tvTipWeChat'", TextView.class);
    target.tvIsEmail = Utils.findRequiredViewAsType(source, R.id.tvIsEmail, "field 'tvIsEmail'",
        TextView.class);
    target.tvTipTeam = Utils.findRequiredViewAsType(source, R.id.tvTipTeam, "field 'tvTipTeam'",
        TextView.class);
    target.tvIsPush = Utils.findRequiredViewAsType(source, R.id.tvIsPush, "field 'tvIsPush'",
        TextView.class);
    target.tvTipPush = Utils.findRequiredViewAsType(source, R.id.tvTipPush, "field 'tvTipPush'",
        TextView.class);
    target.tvTipAgreement = Utils.findRequiredViewAsType(source, R.id.tvTipAgreement,
        "field 'tvTipAgreement'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'",
        CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'",
        TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'",
        TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'",
        RelativeLayout.class);
    // svMain has no matching field. It is looked up only to attach the handler that passes the
    // tapped view to hideKey.
    view = Utils.findRequiredView(source, R.id.svMain, "method 'hideKey'");
    svMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.hideKey(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteInfoActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this instance no longer reaches the activity even if a later
    // step throws.
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree once unbound.
    target.tvComplete = null;
    target.tvTitle = null;
    target.rlHead = null;
    target.rlPassword = null;
    target.rlPasswordRepeat = null;
    target.llInfo = null;
    target.ivBack = null;
    target.etPassword = null;
    target.ivTipPassword = null;
    target.tvTipPassword = null;
    target.etPasswordRepeat = null;
    target.ivTipPasswordRepeat = null;
    target.tvTipPasswordRepeat = null;
    target.etName = null;
    target.ivTipName = null;
    target.tvTipName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rbUnknown = null;
    target.tvBirth = null;
    target.ivTipBirth = null;
    target.tvTipBirth = null;
    target.tvLocation = null;
    target.ivTipLocation = null;
    target.tvTipLocation = null;
    target.etEmail = null;
    target.ivTipEmail = null;
    target.tvTipEmail = null;
    target.etWeChat = null;
    target.ivTipWeChat = null;
    target.tvTipWeChat = null;
    target.tvIsEmail = null;
    target.tvTipTeam = null;
    target.tvIsPush = null;
    target.tvTipPush = null;
    target.tvTipAgreement = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvPolicy = null;
    target.rlMain = null;

    // Each anonymous listener captures the activity. Clearing them keeps the views from holding
    // the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    svMainView.setOnClickListener(null);
    svMainView = null;
  }
}
