/*
 * Attaches a LoginActivity to its views: required views are found in the source view, checked
 * against their types and stored in the activity's fields. Three views also get click listeners
 * that forward to the eye toggle, the login-mode switch and the forgot-password handler. Each
 * clicked view is kept in its own field so unbind can detach its listener. unbind clears every
 * field and listener and may run only once.
 */
package com.dorvaren.mimimerchant.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.google.android.material.tabs.TabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Eye icon view, kept so unbind can remove its listener.
   */
  private View view7f0801a9;

  private View view7f080194;

  /**
   * Forgot-password view; it has no activity field, so this reference is the only way unbind can
   * reach it.
   */
  private View view7f080110;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    // Looked up once, then used both as the ImageView field, through castView, and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'iv_eyes' and method 'iv_eyes'");
    target.iv_eyes = Utils.castView(view, R.id.iv_eyes, "field 'iv_eyes'", ImageView.class);
    view7f0801a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_eyes(p0);
      }
    });
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginButton'", TextView.class);
    target.btCode = Utils.findRequiredViewAsType(source, R.id.bt_code, "field 'btCode'", TextView.class);
    target.groupCode = Utils.findRequiredViewAsType(source, R.id.group_code, "field 'groupCode'", Group.class);
    target.groupPassword = Utils.findRequiredViewAsType(source, R.id.group_password, "field 'groupPassword'", Group.class);
    target.groupRegister = Utils.findRequiredViewAsType(source, R.id.group_register, "field 'groupRegister'", Group.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_login, "field 'btnSwitchLogin' and method 'btnSwitchLogin'");
    target.btnSwitchLogin = Utils.castView(view, R.id.btn_switch_login, "field 'btnSwitchLogin'", TextView.class);
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSwitchLogin(p0);
      }
    });
    // Found only to receive the click, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'btnForgetPassword'");
    view7f080110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnForgetPassword(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;
    target.passwordEditText = null;
    target.verifyCode = null;
    target.iv_eyes = null;
    target.loginButton = null;
    target.btCode = null;
    target.groupCode = null;
    target.groupPassword = null;
    target.groupRegister = null;
    target.tabLayout = null;
    target.btnSwitchLogin = null;

    // The anonymous listeners capture target, so they are removed to stop the views from still
    // calling back into the activity.
    view7f0801a9.setOnClickListener(null);
    view7f0801a9 = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
  }
}
