/*
 * Binds the single title TextView of the news title holder and clears it on unbind. A missing or
 * mistyped view fails with a message naming the field, and unbinding twice throws.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class HomeNewsTitleModel$NewsTitleHolder_ViewBinding implements Unbinder {
  private HomeNewsTitleModel.NewsTitleHolder target;

  @UiThread
  public HomeNewsTitleModel$NewsTitleHolder_ViewBinding(HomeNewsTitleModel.NewsTitleHolder target,
      View source) {
    this.target = target;

    target.newsTitleTv = Utils.findRequiredViewAsType(source, R.id.newsTitleTv, "field 'newsTitleTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeNewsTitleModel.NewsTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitleTv = null;
  }
}
