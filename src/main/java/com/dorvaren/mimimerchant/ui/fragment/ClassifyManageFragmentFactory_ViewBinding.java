/*
 * Wires the fragment's views after inflation: it finds the required recycler view and the add
 * button, and sends add-button taps through a debouncing listener to bt_add_classify. unbind
 * clears those references and the click listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ClassifyManageFragmentFactory_ViewBinding implements Unbinder {
  private ClassifyManageFragmentFactory target;

  private View btAddClassifyView;

  public ClassifyManageFragmentFactory_ViewBinding(final ClassifyManageFragmentFactory target,
      View source) {
    this.target = target;

    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_add_classify, "method 'bt_add_classify'");
    btAddClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_add_classify(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyManageFragmentFactory target = this.target;
    // Nulling target right after this check marks the binding as cleared, so a repeated unbind
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;

    btAddClassifyView.setOnClickListener(null);
    btAddClassifyView = null;
  }
}
