/*
 * Finds the add button and recycler view of ClerkSettingActivity by id and stores them in its
 * fields, throwing if either is absent or of the wrong type. unbind nulls both fields and rejects
 * a second call.
 */
package com.dorvaren.mimimerchant.ui.clerkSet;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;

public class ClerkSettingActivity_ViewBinding implements Unbinder {
  private ClerkSettingActivity target;

  public ClerkSettingActivity_ViewBinding(ClerkSettingActivity target) {
    // With no root view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClerkSettingActivity_ViewBinding(ClerkSettingActivity target, View source) {
    this.target = target;

    target.addButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addButton'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClerkSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addButton = null;
    target.mRecyclerView = null;
  }
}
