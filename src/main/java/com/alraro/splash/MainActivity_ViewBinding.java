/*
 * Binds MainActivity's bottom radio group and its five buttons from the source view by id, and
 * sets the same fields back to null on unbind. Each lookup throws if its view is missing or has
 * the wrong type, and the quoted field name appears in that error.
 */
package com.alraro.splash;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alraro.qhr.core.view.BadgeButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.rg_btn, "field 'group'", RadioGroup.class);
    target.rbSY = Utils.findRequiredViewAsType(source, R.id.rb_shouye, "field 'rbSY'", RadioButton.class);
    target.rbFL = Utils.findRequiredViewAsType(source, R.id.rb_fenlei, "field 'rbFL'", RadioButton.class);
    target.rbHQ = Utils.findRequiredViewAsType(source, R.id.rb_activity, "field 'rbHQ'", RadioButton.class);
    target.rbBY = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbBY'", RadioButton.class);
    // The rb_order view is bound as a BadgeButton, so the layout must declare that type there.
    target.rbWD = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbWD'", BadgeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before it clears the activity's fields.
    this.target = null;

    target.group = null;
    target.rbSY = null;
    target.rbFL = null;
    target.rbHQ = null;
    target.rbBY = null;
    target.rbWD = null;
  }
}
