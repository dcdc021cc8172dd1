/*
 * Connects a NewsHolder to its layout. The constructor finds five required child views in source
 * by id and stores them under field names that differ from the ids; for example, newsIv goes into
 * itemImage. unbind nulls them and forgets the holder. itemView is kept as a plain View, and the
 * rest are cast to ImageView or TextView.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.R;

public class NewsModel$NewsHolder_ViewBinding implements Unbinder {
  private NewsModel.NewsHolder target;

  @UiThread
  public NewsModel$NewsHolder_ViewBinding(NewsModel.NewsHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.newsIv, "field 'itemImage'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'itemTitle'", TextView.class);
    target.itemTimes = Utils.findRequiredViewAsType(source, R.id.newsTime, "field 'itemTimes'", TextView.class);
    target.itemnewsType = Utils.findRequiredViewAsType(source, R.id.newsType, "field 'itemnewsType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsModel.NewsHolder target = this.target;
    // Calling unbind a second time throws here, because target was already cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.itemImage = null;
    target.itemTitle = null;
    target.itemTimes = null;
    target.itemnewsType = null;
  }
}
