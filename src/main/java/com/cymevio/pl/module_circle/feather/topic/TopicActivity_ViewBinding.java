/*
 * Connects a TopicActivity to its layout. The constructor looks up each required view under a root
 * view, casts it into the matching activity field, and attaches debounced click listeners that
 * forward to goBack, showMenu, share, goPraise and reply. The five clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners after clearing the activity's
 * fields. Construct it once the activity's content is in place, and call unbind only once, because
 * a second call throws.
 */
package com.cymevio.pl.module_circle.feather.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.module_circle.widget.InputLayout;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TopicActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back view; the four other view
   * fields below serve the same purpose for their views.
   */
  private View view2131493100;

  private View view2131493095;

  private View view2131493082;

  private View view2131493102;

  private View view2131493253;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's inflated window; if this runs before the content is set, the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    // The view is looked up once and then used for both the field and the listener, so the view
    // stored for unbind is the same one that got the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    view2131493100 = view;
    // The debounced listener drops a rapid repeat tap instead of calling goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'showMenu'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view2131493102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'share'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131493253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPraise, "field 'ivPraise' and method 'goPraise'");
    target.ivPraise = Utils.castView(view, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPraise();
      }
    });
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replyItem, "field 'replyItem' and method 'reply'");
    target.replyItem = Utils.castView(view, R.id.replyItem, "field 'replyItem'", RelativeLayout.class);
    view2131493082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply();
      }
    });
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", InputLayout.class);
    target.dummyView = Utils.findRequiredView(source, R.id.dummyView, "field 'dummyView'");
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so any later call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.back = null;
    target.ivMore = null;
    target.recyclerView = null;
    target.ptrLayout = null;
    target.ivShare = null;
    target.ivPraise = null;
    target.tvReply = null;
    target.replyItem = null;
    target.layoutInput = null;
    target.dummyView = null;
    target.rlMain = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    view2131493100.setOnClickListener(null);
    view2131493100 = null;
    view2131493102.setOnClickListener(null);
    view2131493102 = null;
    view2131493253.setOnClickListener(null);
    view2131493253 = null;
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493082.setOnClickListener(null);
    view2131493082 = null;
  }
}
