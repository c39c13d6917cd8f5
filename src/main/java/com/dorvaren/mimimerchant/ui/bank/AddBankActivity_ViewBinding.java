/*
 * Finds the seven views of AddBankActivity's layout by id and stores them in the activity's
 * fields, then nulls them again in unbind. No listeners are wired here; the activity attaches its
 * own in initOnClick, so binding must finish before onCreate reaches that call.
 */
package com.dorvaren.mimimerchant.ui.bank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.DispatchTouchLinearLayout;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
    this.target = target;

    target.ly_context = Utils.findRequiredViewAsType(source, R.id.ly_context, "field 'ly_context'", DispatchTouchLinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.ed_bank_number, "field 'mBankNumber'", EditText.class);
    target.mBankHoldName = Utils.findRequiredViewAsType(source, R.id.ed_bank_hold_name, "field 'mBankHoldName'", EditText.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
    target.mBankTel = Utils.findRequiredViewAsType(source, R.id.ed_bank_tel, "field 'mBankTel'", EditText.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_context = null;
    target.tv_hint = null;
    target.mBankNumber = null;
    target.mBankHoldName = null;
    target.mBankName = null;
    target.mBankTel = null;
    target.addButton = null;
  }
}
