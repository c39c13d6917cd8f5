/*
 * Connects the settings activity to its layout. It binds the logout button to mLoginOut and gives
 * each of six other views a debouncing click listener that forwards the click to the matching
 * activity method. Every view it finds is kept in a field, so unbind can detach that view's
 * listener and drop the reference; unbind also clears the button field. All lookups are required,
 * so a layout missing any of these views fails when the binding is built.
 */
package com.dorvaren.mimimerchant.ui.other;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;

public class OtherSetActivity_ViewBinding implements Unbinder {
  private OtherSetActivity target;

  /**
   * Each of these six fields holds one clickable view. They are filled in the two-argument
   * constructor in the order the listeners are attached, and unbind needs them to remove those
   * listeners.
   */
  private View view7f090216;

  private View view7f090219;

  private View view7f090218;

  private View view7f09033c;

  private View view7f090215;

  private View view7f090217;

  public OtherSetActivity_ViewBinding(OtherSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call its methods on every
   * click.
   */
  public OtherSetActivity_ViewBinding(final OtherSetActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'mLoginOut'", AppCompatButton.class);
    // The view local is reused for each lookup; each result is copied into its own field before
    // the next lookup.
    view = Utils.findRequiredView(source, R.id.ly_setting_clerk, "method 'ly_setting_clerk'");
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ly_setting_clerk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_setting_password, "method 'ly_setting_password'");
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ly_setting_password(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_setting_feedback, "method 'ly_setting_feedback'");
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ly_setting_feedback(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_message_push, "method 'switch_message_push'");
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switch_message_push(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_setting_check_for_updates, "method 'ly_setting_check_for_updates'");
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ly_setting_check_for_updates(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_setting_contact_customer_service, "method 'ly_setting_contact_customer_service'");
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ly_setting_contact_customer_service(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtherSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginOut = null;

    // Each listener is removed before its field is nulled, so the views stop calling into the
    // released activity.
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
