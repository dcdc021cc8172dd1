/*
 * Fills the gender dialog's four text view fields from the inflated layout and nulls them again on
 * unbind. Each lookup is required, so a missing id or a view that is not a TextView fails with the
 * quoted field name in the error.
 */
package com.cymevio.pl.module_user.user.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class ChooseGenderFragment_ViewBinding implements Unbinder {
  private ChooseGenderFragment target;

  @UiThread
  public ChooseGenderFragment_ViewBinding(ChooseGenderFragment target, View source) {
    this.target = target;

    target.maleTv = Utils.findRequiredViewAsType(source, R.id.maleTv, "field 'maleTv'", TextView.class);
    target.femaleTv = Utils.findRequiredViewAsType(source, R.id.femaleTv, "field 'femaleTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    target.unknownTv = Utils.findRequiredViewAsType(source, R.id.unknownTv, "field 'unknownTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGenderFragment target = this.target;
    // unbind works only once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views of the destroyed layout held by the fragment.
    target.maleTv = null;
    target.femaleTv = null;
    target.cancelTv = null;
    target.unknownTv = null;
  }
}
