/*
 * Attaches the views of the discount form in AddDiscountActivitiesActivity to that activity's
 * fields, wires their listeners, and detaches them again in unbind. The constructor looks up each
 * required view by id under source and stores it in the matching target field. The two date text
 * views get debounced click handlers, each calling its own target method. Eight radio buttons
 * share one checked-change handler that routes to target.checkChange. The views that carry
 * listeners are also kept in this binder's own fields, so unbind can remove the listeners after it
 * has nulled the target's fields; unbind may run only once.
 */
package com.dorvaren.mimimerchant.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.DispatchTouchLinearLayout;

public class AddDiscountActivitiesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AddDiscountActivitiesActivity target;

  /**
   * The same object as target.receiveBeganAt. It is kept here because unbind clears the target
   * field before it removes this view's click listener.
   */
  private View receiveBeganAtView;

  private View receiveEndedAtView;

  /**
   * These eight fields keep the radio buttons that share the checkChange listener, so unbind can
   * still reach them to detach it.
   */
  private View rbAllStoreView;

  private View rbClassifyView;

  private View rbAllView;

  private View rbNewUserView;

  private View rbOldUserView;

  private View tbTimeView;

  private View rbLimitedView;

  private View rbUnlimitedView;

  public AddDiscountActivitiesActivity_ViewBinding(AddDiscountActivitiesActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddDiscountActivitiesActivity_ViewBinding(final AddDiscountActivitiesActivity target,
      View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener: it is looked up
    // once, cast for the field, then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not an
    // AppCompatEditText. The quoted description appears in that error.
    target.edCouponName = Utils.findRequiredViewAsType(source, R.id.ed_coupon_name, "field 'edCouponName'", AppCompatEditText.class);
    target.ed_condition = Utils.findRequiredViewAsType(source, R.id.ed_condition, "field 'ed_condition'", AppCompatEditText.class);
    target.edNumber1 = Utils.findRequiredViewAsType(source, R.id.ed_number1, "field 'edNumber1'", AppCompatEditText.class);
    target.edNumber2 = Utils.findRequiredViewAsType(source, R.id.ed_number2, "field 'edNumber2'", AppCompatEditText.class);
    target.edElevation = Utils.findRequiredViewAsType(source, R.id.ed_elevation, "field 'edElevation'", AppCompatEditText.class);
    // The raw view is fetched first because it also receives a listener; the description names
    // both the field and the method so a failure points at both.
    view = Utils.findRequiredView(source, R.id.receive_began_at, "field 'receiveBeganAt' and method 'receive_began_at'");
    target.receiveBeganAt = Utils.castView(view, R.id.receive_began_at, "field 'receiveBeganAt'", AppCompatTextView.class);
    receiveBeganAtView = view;
    // The listener is debounced, so rapid repeat taps are dropped. The clicked view is passed on
    // to receive_began_at.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receive_began_at(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_ended_at, "field 'receiveEndedAt' and method 'receive_ended_at'");
    target.receiveEndedAt = Utils.castView(view, R.id.receive_ended_at, "field 'receiveEndedAt'", AppCompatTextView.class);
    receiveEndedAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receive_ended_at(v);
      }
    });
    // Every radio button below calls the same target.checkChange, so the activity must tell them
    // apart by the button instance it receives.
    view = Utils.findRequiredView(source, R.id.rb_all_store, "field 'rb_all_store' and method 'checkChange'");
    target.rb_all_store = Utils.castView(view, R.id.rb_all_store, "field 'rb_all_store'", RadioButton.class);
    rbAllStoreView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam turns the CompoundButton into a RadioButton. If the cast fails it throws,
        // naming the listener method, checkChange and parameter position 0.
        target.checkChange(Utils.castParam(button, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_classify, "field 'rb_classify' and method 'checkChange'");
    target.rb_classify = Utils.castView(view, R.id.rb_classify, "field 'rb_classify'", RadioButton.class);
    rbClassifyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(Utils.castParam(button, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rb_all' and method 'checkChange'");
    target.rb_all = Utils.castView(view, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    rbAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(Utils.castParam(button, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_new_user, "field 'rb_new_user' and method 'checkChange'");
    target.rb_new_user = Utils.castView(view, R.id.rb_new_user, "field 'rb_new_user'", RadioButton.class);
    rbNewUserView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(Utils.castParam(button, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_old_user, "field 'rb_old_user' and method 'checkChange'");
    target.rb_old_user = Utils.castView(view, R.id.rb_old_user, "field 'rb_old_user'", RadioButton.class);
    rbOldUserView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(Utils.castParam(button, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_time, "field 'tb_time' and method 'checkChange'");
    // tb_time is bound as a RadioButton and shares checkChange like the rb_ buttons, despite its
    // different prefix.
    target.tb_time = Utils.castView(view, R.id.tb_time, "field 'tb_time'", RadioButton.class);
    tbTimeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(Utils.castParam(button, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_limited, "field 'rb_limited' and method 'checkChange'");
    target.rb_limited = Utils.castView(view, R.id.rb_limited, "field 'rb_limited'", RadioButton.class);
    rbLimitedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(Utils.castParam(button, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_unlimited, "field 'rb_unlimited' and method 'checkChange'");
    target.rb_unlimited = Utils.castView(view, R.id.rb_unlimited, "field 'rb_unlimited'", RadioButton.class);
    rbUnlimitedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(Utils.castParam(button, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    // The remaining views get no listener, so they are stored only on the target and this binder
    // keeps no reference to them.
    target.addButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addButton'", Button.class);
    target.ly_dispatch = Utils.findRequiredViewAsType(source, R.id.ly_dispatch, "field 'ly_dispatch'", DispatchTouchLinearLayout.class);
    target.ly_elevation = Utils.findRequiredViewAsType(source, R.id.ly_elevation, "field 'ly_elevation'", LinearLayout.class);
    target.ly_time = Utils.findRequiredViewAsType(source, R.id.ly_time, "field 'ly_time'", LinearLayout.class);
    target.ly_rb_limited = Utils.findRequiredViewAsType(source, R.id.ly_rb_limited, "field 'ly_rb_limited'", LinearLayout.class);
    target.ly_rb_unlimited = Utils.findRequiredViewAsType(source, R.id.ly_rb_unlimited, "field 'ly_rb_unlimited'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddDiscountActivitiesActivity target = this.target;
    // A second call throws rather than silently doing nothing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is nulled, so the activity no longer holds view
    // references after unbinding.
    target.edCouponName = null;
    target.ed_condition = null;
    target.edNumber1 = null;
    target.edNumber2 = null;
    target.edElevation = null;
    target.receiveBeganAt = null;
    target.receiveEndedAt = null;
    target.rb_all_store = null;
    target.rb_classify = null;
    target.rb_all = null;
    target.rb_new_user = null;
    target.rb_old_user = null;
    target.tb_time = null;
    target.rb_limited = null;
    target.rb_unlimited = null;
    target.addButton = null;
    target.ly_dispatch = null;
    target.ly_elevation = null;
    target.ly_time = null;
    target.ly_rb_limited = null;
    target.ly_rb_unlimited = null;

    // Listeners are removed through the binder's kept references, since the matching target fields
    // are already null at this point. This also drops the anonymous listeners, which hold the
    // target.
    receiveBeganAtView.setOnClickListener(null);
    receiveBeganAtView = null;
    receiveEndedAtView.setOnClickListener(null);
    receiveEndedAtView = null;
    ((CompoundButton) rbAllStoreView).setOnCheckedChangeListener(null);
    rbAllStoreView = null;
    ((CompoundButton) rbClassifyView).setOnCheckedChangeListener(null);
    rbClassifyView = null;
    ((CompoundButton) rbAllView).setOnCheckedChangeListener(null);
    rbAllView = null;
    ((CompoundButton) rbNewUserView).setOnCheckedChangeListener(null);
    rbNewUserView = null;
    ((CompoundButton) rbOldUserView).setOnCheckedChangeListener(null);
    rbOldUserView = null;
    ((CompoundButton) tbTimeView).setOnCheckedChangeListener(null);
    tbTimeView = null;
    ((CompoundButton) rbLimitedView).setOnCheckedChangeListener(null);
    rbLimitedView = null;
    ((CompoundButton) rbUnlimitedView).setOnCheckedChangeListener(null);
    rbUnlimitedView = null;
  }
}
