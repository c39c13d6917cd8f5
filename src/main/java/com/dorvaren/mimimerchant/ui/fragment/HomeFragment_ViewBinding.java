/*
 * Connects a HomeFragment to its inflated view: the constructor looks up each view by id, stores
 * it in the matching fragment field and wires the store-information view to iv_store_information,
 * while unbind undoes both and may run only once.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.github.mikephil.charting.charts.LineChart;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener set below.
   */
  private View view7f0901ae;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.Line_chart, "field 'mLineChart'", LineChart.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AppCompatImageView.class);
    target.iv_certified = Utils.findRequiredViewAsType(source, R.id.iv_certified, "field 'iv_certified'", AppCompatImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", AppCompatTextView.class);
    target.tv_today_turnover = Utils.findRequiredViewAsType(source, R.id.tv_today_turnover, "field 'tv_today_turnover'", AppCompatTextView.class);
    target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", AppCompatTextView.class);
    target.tv_orders_count = Utils.findRequiredViewAsType(source, R.id.tv_orders_count, "field 'tv_orders_count'", AppCompatTextView.class);
    target.tv_order_average = Utils.findRequiredViewAsType(source, R.id.tv_order_average, "field 'tv_order_average'", AppCompatTextView.class);
    target.tv_allows = Utils.findRequiredViewAsType(source, R.id.tv_allows, "field 'tv_allows'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_store_information, "method 'iv_store_information'");
    view7f0901ae = view;
    // DebouncingOnClickListener drops a second click arriving straight after the first, so a quick
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_store_information(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws, so this must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.mRecyclerView = null;
    target.mLineChart = null;
    target.iv_avatar = null;
    target.iv_certified = null;
    target.tv_store_name = null;
    target.tv_today_turnover = null;
    target.tv_view_count = null;
    target.tv_orders_count = null;
    target.tv_order_average = null;
    target.tv_allows = null;

    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
  }
}
