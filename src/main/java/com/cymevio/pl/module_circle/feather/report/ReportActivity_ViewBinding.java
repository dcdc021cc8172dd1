/*
 * Butter Knife view binding for ReportActivity. The constructor looks up every annotated view in
 * the given root, assigns it to the activity's field and wires the back and commit buttons to
 * goBack and onClick. The one-argument constructor uses the activity window's decor view as the
 * root, so it must run after the content view is set. unbind undoes all of this and may run only
 * once.
 */
package com.cymevio.pl.module_circle.feather.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.module_circle.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, and that is how a second unbind call is
   * detected.
   */
  private ReportActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;
  private View commitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw when the id is absent from the root, and the
    // quoted descriptions go into that error message. castView throws if the view is not of the
    // expected type.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters out taps that arrive in quick succession, so goBack is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.ivTopicBg = Utils.findRequiredViewAsType(source, R.id.ivTopicBg, "field 'ivTopicBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.tvTopicTime = Utils.findRequiredViewAsType(source, R.id.tvTopicTime, "field 'tvTopicTime'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", EmojiTextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    // Bound without a cast because the activity's field is a plain View.
    target.dummyView = Utils.findRequiredView(source, R.id.dummyView, "field 'dummyView'");
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.infoItem = Utils.findRequiredViewAsType(source, R.id.infoItem, "field 'infoItem'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    // The commit button has no field; it is bound only so its clicks reach the activity's onClick.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views after unbinding.
    target.tool = null;
    target.back = null;
    target.ivTopicBg = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivManager = null;
    target.tvTopicTime = null;
    target.tvTopic = null;
    target.rlContent = null;
    target.dummyView = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.radioGroup = null;
    target.infoItem = null;
    target.content = null;
    target.textNum = null;

    // The listeners are removed so the views stop referring back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
