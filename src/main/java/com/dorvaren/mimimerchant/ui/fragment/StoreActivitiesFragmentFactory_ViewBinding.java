/*
 * Connects a StoreActivitiesFragmentFactory to its layout: the constructor finds the required
 * swipe list view and stores it in the target's field, then hooks the add-activities button so its
 * clicks reach the target's bt_add_activities. unbind reverses both steps and is valid only once
 * per binding.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class StoreActivitiesFragmentFactory_ViewBinding implements Unbinder {
  private StoreActivitiesFragmentFactory target;

  /**
   * Kept only so unbind can later detach the click listener from the add button.
   */
  private View view7f080194;

  public StoreActivitiesFragmentFactory_ViewBinding(final StoreActivitiesFragmentFactory target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_activities, "method 'bt_add_activities'");
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_add_activities(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreActivitiesFragmentFactory target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;

    view7f080194.setOnClickListener(null);
    view7f080194 = null;
  }
}
