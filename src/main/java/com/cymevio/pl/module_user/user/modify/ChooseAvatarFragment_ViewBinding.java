/*
 * Fills the avatar dialog's three text view fields from the inflated layout and clears them again
 * on unbind. Each lookup is required, so a missing id or a view of the wrong type fails with the
 * quoted field name in its message.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class ChooseAvatarFragment_ViewBinding implements Unbinder {
  private ChooseAvatarFragment target;

  @UiThread
  public ChooseAvatarFragment_ViewBinding(ChooseAvatarFragment target, View source) {
    this.target = target;

    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tvAlbum, "field 'tvAlbum'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAvatarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second call to unbind hit the IllegalStateException above.
    this.target = null;

    target.tvAlbum = null;
    target.tvCamera = null;
    target.cancelTv = null;
  }
}
