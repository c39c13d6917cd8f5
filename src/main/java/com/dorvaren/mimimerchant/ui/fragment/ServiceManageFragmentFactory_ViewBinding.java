/*
 * Binds ServiceManageFragmentFactory to its layout: three views go into the fragment's fields, and
 * four buttons get click listeners that call the matching fragment method. The button views are
 * kept in fields so unbind can remove their listeners. unbind also nulls the fragment's fields and
 * clears the target first, so a second call throws.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.GudManagerLayout;

public class ServiceManageFragmentFactory_ViewBinding implements Unbinder {
  private ServiceManageFragmentFactory target;

  private View btnAddServiceView;
  private View btnBatchOperationView;
  private View btnDelView;
  private View btnClassifyView;

  public ServiceManageFragmentFactory_ViewBinding(final ServiceManageFragmentFactory target,
      View source) {
    this.target = target;

    // One local is reused for each button before its reference is stored in a field.
    View view;
    target.gudManagerLayout = Utils.findRequiredViewAsType(source, R.id.gudManagerLayout, "field 'gudManagerLayout'", GudManagerLayout.class);
    target.groupAddService = Utils.findRequiredViewAsType(source, R.id.group_add_service, "field 'groupAddService'", Group.class);
    target.groupDel = Utils.findRequiredViewAsType(source, R.id.group_del, "field 'groupDel'", Group.class);
    view = Utils.findRequiredView(source, R.id.btn_add_service, "method 'btn_add_service'");
    btnAddServiceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has reset it, so a
    // quick double tap calls btn_add_service once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_service(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_operation, "method 'btn_batch_operation'");
    btnBatchOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_batch_operation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'btn_del'");
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_del(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_classify, "method 'btn_classify'");
    btnClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_classify(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceManageFragmentFactory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gudManagerLayout = null;
    target.groupAddService = null;
    target.groupDel = null;

    // Listeners are removed before the references are dropped, so a click after unbind cannot
    // reach the fragment.
    btnAddServiceView.setOnClickListener(null);
    btnAddServiceView = null;
    btnBatchOperationView.setOnClickListener(null);
    btnBatchOperationView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnClassifyView.setOnClickListener(null);
    btnClassifyView = null;
  }
}
