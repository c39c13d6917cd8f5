/*
 * Finds MainActivity's bottom navigation bar and pager in its view tree and assigns them to
 * navView and viewPager. unbind nulls both and throws if called a second time.
 */
package com.dorvaren.mimimerchant.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    // The view must be a NoScrollViewPager in the layout, or the lookup fails with an error naming
    // the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.viewPager = null;
  }
}
