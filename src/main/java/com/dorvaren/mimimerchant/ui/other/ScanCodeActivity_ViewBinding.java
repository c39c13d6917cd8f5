/*
 * Attaches debouncing click listeners to the scan screen's back and more views, forwarding the
 * clicks to back and more on the activity. It keeps both views so unbind can detach their
 * listeners. Both views are required, so a layout missing either one fails when the binding is
 * built, and unbind throws if it is called twice.
 */
package com.dorvaren.mimimerchant.ui.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View view7f090371;

  private View view7f090249;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the two anonymous listeners call back into it.
   */
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBack, "method 'back'");
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
  }
}
