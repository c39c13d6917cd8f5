/*
 * Assigns BankListActivity's recycler view and add button fields from the views with ids
 * recyclerView and btn_add, and sets them back to null in unbind.
 */
package com.dorvaren.mimimerchant.ui.bank;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  public BankListActivity_ViewBinding(BankListActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankListActivity_ViewBinding(BankListActivity target, View source) {
    this.target = target;

    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addButton'", Button.class);
  }

  @Override
  public void unbind() {
    BankListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;
    target.addButton = null;
  }
}
