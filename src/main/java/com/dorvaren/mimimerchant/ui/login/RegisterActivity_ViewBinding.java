/*
 * Binds RegisterActivity's five view fields to views found by id in a given root view and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window. Each
 * lookup throws an exception naming the field when the id is absent or the view has another type.
 */
package com.dorvaren.mimimerchant.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCodeEditText'", EditText.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'registerButton'", AppCompatButton.class);
    target.btCode = Utils.findRequiredViewAsType(source, R.id.bt_code, "field 'btCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: the first call nulls the target and its fields, so a second call
    // finds no target and throws IllegalStateException.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;
    target.passwordEditText = null;
    target.verifyCodeEditText = null;
    target.registerButton = null;
    target.btCode = null;
  }
}
