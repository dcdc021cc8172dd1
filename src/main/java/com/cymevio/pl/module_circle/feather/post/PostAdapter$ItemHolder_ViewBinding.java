/*
 * Wires a PostAdapter.ItemHolder to its inflated row. The constructor looks up the remove and
 * content image views in the source view and stores them in the holder; unbind clears them again,
 * and a second unbind throws because target is already null.
 */
package com.cymevio.pl.module_circle.feather.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_circle.R;

public class PostAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PostAdapter.ItemHolder target;

  @UiThread
  public PostAdapter$ItemHolder_ViewBinding(PostAdapter.ItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the row or the view is not an
    // ImageView, so the holder never ends up with a null image field after construction.
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRemove = null;
    target.ivContent = null;
  }
}
