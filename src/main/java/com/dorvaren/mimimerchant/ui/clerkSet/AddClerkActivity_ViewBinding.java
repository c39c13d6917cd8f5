/*
 * Looks up the five views of AddClerkActivity by id and assigns them to its fields, failing if a
 * view is missing or of the wrong type. unbind nulls those fields again.
 */
package com.dorvaren.mimimerchant.ui.clerkSet;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;

public class AddClerkActivity_ViewBinding implements Unbinder {
  private AddClerkActivity target;

  public AddClerkActivity_ViewBinding(AddClerkActivity target) {
    // Without an explicit root view, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddClerkActivity_ViewBinding(AddClerkActivity target, View source) {
    this.target = target;

    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", AppCompatEditText.class);
    target.edSex = Utils.findRequiredViewAsType(source, R.id.ed_sex, "field 'edSex'", AppCompatTextView.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", AppCompatEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", AppCompatEditText.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddClerkActivity target = this.target;
    // Setting target to null after the first call makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edSex = null;
    target.edTel = null;
    target.edPassword = null;
    target.addButton = null;
  }
}
