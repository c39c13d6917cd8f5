/*
 * Connects CouponFragmentFactory's annotated members to its inflated view. ButterKnife.bind finds
 * this class from the fragment's class name and runs the constructor, which fills
 * mSwipeRecyclerView and routes bt_add_coupon clicks to the fragment's handler. unbind undoes both
 * steps and may run only once per binding.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CouponFragmentFactory_ViewBinding implements Unbinder {
  private CouponFragmentFactory target;

  private View btAddCouponView;

  public CouponFragmentFactory_ViewBinding(final CouponFragmentFactory target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from the layout, naming the field or method
    // in the message.
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_coupon, "method 'bt_add_coupon'");
    btAddCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_add_coupon(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponFragmentFactory target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;

    btAddCouponView.setOnClickListener(null);
    btAddCouponView = null;
  }
}
