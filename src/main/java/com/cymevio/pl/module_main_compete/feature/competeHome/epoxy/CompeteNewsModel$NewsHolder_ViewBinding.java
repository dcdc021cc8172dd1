/*
 * Binds the news row holder's view fields and later releases them. The constructor looks up each
 * required view under the source view by id and stores it on the target holder. unbind clears
 * those fields and the target reference, so it can run only once per binding.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_main_compete.R;

public class CompeteNewsModel$NewsHolder_ViewBinding implements Unbinder {
  private CompeteNewsModel.NewsHolder target;

  @UiThread
  public CompeteNewsModel$NewsHolder_ViewBinding(CompeteNewsModel.NewsHolder target, View source) {
    this.target = target;

    // ButterKnife's Utils throws IllegalStateException, naming the field in the quoted
    // description, when a required id is absent from the source view.
    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.newsIv, "field 'itemImage'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'itemTitle'", TextView.class);
    target.itemTimes = Utils.findRequiredViewAsType(source, R.id.newsTime, "field 'itemTimes'", TextView.class);
    target.itemnewsType = Utils.findRequiredViewAsType(source, R.id.newsType, "field 'itemnewsType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteNewsModel.NewsHolder target = this.target;
    // A second unbind call finds target already null and throws, because the reference is cleared
    // on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.itemImage = null;
    target.itemTitle = null;
    target.itemTimes = null;
    target.itemnewsType = null;
  }
}
