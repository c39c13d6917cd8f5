/*
 * Connects OrderDetailActivity's annotated fields and click handlers to views in a root view, by
 * default the activity's window. The constructor looks up each field view by id and throws with
 * the field name in the message if the view is missing or has another type. It also attaches
 * debouncing click listeners that call tv_btn_code and iv_call_tel. unbind nulls the fields and
 * detaches those listeners through the two view references it kept for that purpose.
 */
package com.dorvaren.mimimerchant.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the call icon has no field of its own in
   * the activity.
   */
  private View tvBtnCodeView;
  private View ivCallTelView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_pay_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tv_pay_name'", TextView.class);
    target.tv_pay_tel = Utils.findRequiredViewAsType(source, R.id.tv_pay_tel, "field 'tv_pay_tel'", TextView.class);
    target.tv_shop_total = Utils.findRequiredViewAsType(source, R.id.tv_shop_total, "field 'tv_shop_total'", TextView.class);
    target.tv_shop_discount = Utils.findRequiredViewAsType(source, R.id.tv_shop_discount, "field 'tv_shop_discount'", TextView.class);
    target.tv_shop_coupon = Utils.findRequiredViewAsType(source, R.id.tv_shop_coupon, "field 'tv_shop_coupon'", TextView.class);
    target.tv_real_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_price, "field 'tv_real_pay_price'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // The code button is both a field and a click target. It is found once as a plain View, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tv_btn_code' and method 'tv_btn_code'");
    target.tv_btn_code = Utils.castView(view, R.id.tv_btn_code, "field 'tv_btn_code'", TextView.class);
    tvBtnCodeView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_btn_code(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_tel, "method 'iv_call_tel'");
    ivCallTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_call_tel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.tv_order_no = null;
    target.tv_create_time = null;
    target.tv_pay_name = null;
    target.tv_pay_tel = null;
    target.tv_shop_total = null;
    target.tv_shop_discount = null;
    target.tv_shop_coupon = null;
    target.tv_real_pay_price = null;
    target.mRecyclerView = null;
    target.tv_hint = null;
    target.tv_btn_code = null;

    // Removing the listeners releases their references to the activity, which was captured through
    // the constructor's final target.
    tvBtnCodeView.setOnClickListener(null);
    tvBtnCodeView = null;
    ivCallTelView.setOnClickListener(null);
    ivCallTelView = null;
  }
}
