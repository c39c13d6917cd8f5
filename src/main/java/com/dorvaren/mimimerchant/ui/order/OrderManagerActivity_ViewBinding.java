/*
 * Connects OrderManagerActivity's view fields and click methods to views in its layout. The
 * constructors look up each view by id and store it in the activity's field. They also attach
 * debouncing listeners that call tvTime, tv_spinner and call_tel. Views that get listeners are
 * kept here as well, so unbind can remove those listeners. unbind clears both sets of references,
 * and calling it a second time throws.
 */
package com.dorvaren.mimimerchant.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  private View view2131297284;

  private View view2131297276;

  private View view2131296442;

  /**
   * With only an activity, lookups start from its window's decor view, so the content view must
   * already be set.
   */
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderManagerActivity_ViewBinding(final OrderManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type. The quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'tvTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    view2131297284 = view;
    // DebouncingOnClickListener drops a second click that comes before clicks are enabled again,
    // so a double tap calls tvTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spinner, "field 'tvSpinner' and method 'tv_spinner'");
    target.tvSpinner = Utils.castView(view, R.id.tv_spinner, "field 'tvSpinner'", AppCompatTextView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_spinner(p0);
      }
    });
    target.view_no_data = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'view_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.call_tel, "method 'call_tel'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call_tel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderManagerActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvTime = null;
    target.tvSpinner = null;
    target.view_no_data = null;

    // Removing the listeners means these views no longer reference the activity through this
    // binding.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
