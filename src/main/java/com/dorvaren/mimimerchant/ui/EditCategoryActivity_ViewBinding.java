/*
 * Finds the required RecyclerView in EditCategoryActivity's view tree and assigns it to
 * mRecyclerView. unbind clears the field and throws if called twice.
 */
package com.dorvaren.mimimerchant.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;

public class EditCategoryActivity_ViewBinding implements Unbinder {
  private EditCategoryActivity target;

  public EditCategoryActivity_ViewBinding(EditCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCategoryActivity_ViewBinding(EditCategoryActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with the field name in the message, not later as
    // a null reference.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
