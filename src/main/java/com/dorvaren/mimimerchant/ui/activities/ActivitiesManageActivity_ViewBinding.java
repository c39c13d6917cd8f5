/*
 * Binds ActivitiesManageActivity's tabLayout field by looking up R.id.tabLayout, by default inside
 * the window's decor view. Utils.findRequiredViewAsType fails if the view is missing or has
 * another type. unbind nulls both the field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.dorvaren.mimimerchant.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.google.android.material.tabs.TabLayout;

public class ActivitiesManageActivity_ViewBinding implements Unbinder {
  private ActivitiesManageActivity target;

  public ActivitiesManageActivity_ViewBinding(ActivitiesManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitiesManageActivity_ViewBinding(ActivitiesManageActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ActivitiesManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
