/*
 * Connects the views of the coupon-editing layout to an AddCouponActivity and tears that
 * connection down again. The constructor looks up each required view by id and stores it in a
 * field of the activity. It attaches debounced click listeners to the four time text views, and
 * checked-change listeners to ten radio buttons, all of which call the activity's single
 * checkChange method. unbind reverses this: it clears the activity's fields, detaches every
 * listener through references this class keeps, and marks itself spent so a second call fails.
 */
package com.dorvaren.mimimerchant.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.DispatchTouchLinearLayout;

/**
 * Holds the bound activity plus one reference to each view that received a listener, because
 * unbind must still reach those views after the activity's own fields are nulled.
 */
public class AddCouponActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until unbind, null afterwards.
   */
  private AddCouponActivity target;

  /**
   * These fourteen fields exist only for listener removal in unbind. The last three radio buttons
   * (no threshold, after attention, after consumption) have no field on the activity, so these are
   * the only references to them that unbind can use.
   */
  private View startTimeView;
  private View endTimeView;
  private View receiveBeganAtView;
  private View receiveEndedAtView;
  private View rbEffectiveAfterReceivingView;
  private View rbFixedTimeEffectiveView;
  private View rbFullReducedVolumeView;
  private View rbVolumeReductionView;
  private View rbUnlimitedView;
  private View rbLimitedView;
  private View rbReceiveView;
  private View rbNoThresholdView;
  private View rbAfterAttentionView;
  private View rbAfterConsumptionView;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole window. The
   * activity's content view must already be set, or the required lookups find nothing and throw.
   */
  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs its steps top to bottom: plain fields first, then each listener-bearing view is found,
   * cast, remembered and given its listener. The quoted description strings only feed the messages
   * thrown when a view is missing or has the wrong type.
   */
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both locates and casts, so a layout whose view under this id is not
    // an AppCompatEditText fails here at bind time rather than later at use.
    target.edCouponName = Utils.findRequiredViewAsType(source, R.id.ed_coupon_name, "field 'edCouponName'", AppCompatEditText.class);
    target.edAsset = Utils.findRequiredViewAsType(source, R.id.ed_asset, "field 'edAsset'", AppCompatEditText.class);
    target.lyFullReducedVolume = Utils.findRequiredViewAsType(source, R.id.ly_full_reduced_volume, "field 'lyFullReducedVolume'", LinearLayout.class);
    target.ly_fixed_time_effective = Utils.findRequiredViewAsType(source, R.id.ly_fixed_time_effective, "field 'ly_fixed_time_effective'", LinearLayout.class);
    target.ly_effective_after_receiving = Utils.findRequiredViewAsType(source, R.id.ly_effective_after_receiving, "field 'ly_effective_after_receiving'", LinearLayout.class);
    target.ly_limited = Utils.findRequiredViewAsType(source, R.id.ly_limited, "field 'ly_limited'", LinearLayout.class);
    target.ly_receive_time = Utils.findRequiredViewAsType(source, R.id.ly_receive_time, "field 'ly_receive_time'", LinearLayout.class);
    target.edUsageCondition = Utils.findRequiredViewAsType(source, R.id.ed_usage_condition, "field 'edUsageCondition'", AppCompatEditText.class);
    target.edReceiveLimited = Utils.findRequiredViewAsType(source, R.id.ed_receive_limited, "field 'edReceiveLimited'", AppCompatEditText.class);
    target.edDays = Utils.findRequiredViewAsType(source, R.id.ed_days, "field 'edDays'", AppCompatEditText.class);
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", AppCompatEditText.class);
    // One scratch variable is reused for each view that needs both a field and a listener, so the
    // same instance ends up in the activity field, the remembered-view field and the listener.
    View view;
    // The view is found untyped first and cast separately, so the error text can name both the
    // field and the handler method that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'tv_start_time'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", AppCompatTextView.class);
    startTimeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its re-enable post, so a quick double tap calls tv_start_time only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the constructor's final target, which keeps the activity
        // reachable from this view until unbind detaches it.
        target.tv_start_time(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'tv_end_time'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", AppCompatTextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_end_time(clicked);
      }
    });
    // Same find, cast, remember and listen sequence as the start and end time views, here for the
    // receive-period start and end pickers.
    view = Utils.findRequiredView(source, R.id.receive_began_at, "field 'receiveBeganAt' and method 'receive_began_at'");
    target.receiveBeganAt = Utils.castView(view, R.id.receive_began_at, "field 'receiveBeganAt'", AppCompatTextView.class);
    receiveBeganAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.receive_began_at(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_ended_at, "field 'receiveEndedAt' and method 'receive_ended_at'");
    target.receiveEndedAt = Utils.castView(view, R.id.receive_ended_at, "field 'receiveEndedAt'", AppCompatTextView.class);
    receiveEndedAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.receive_ended_at(clicked);
      }
    });
    // The add button and the four radio groups are bound as fields only. No listener is attached
    // to them here.
    target.addButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addButton'", Button.class);
    target.radio_1 = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'radio_1'", RadioGroup.class);
    target.radio_2 = Utils.findRequiredViewAsType(source, R.id.radio_2, "field 'radio_2'", RadioGroup.class);
    target.radio_3 = Utils.findRequiredViewAsType(source, R.id.radio_3, "field 'radio_3'", RadioGroup.class);
    target.radio_4 = Utils.findRequiredViewAsType(source, R.id.radio_4, "field 'radio_4'", RadioGroup.class);
    // Every one of the ten radio buttons forwards to the same checkChange method. The handler is
    // called whenever a button's state flips in either direction, so checkChange has to tell the
    // buttons apart by the passed view and act on isChecked. A selection that turns another button
    // off produces two calls.
    view = Utils.findRequiredView(source, R.id.rb_effective_after_receiving, "field 'rb_effective_after_receiving' and method 'checkChange'");
    target.rb_effective_after_receiving = Utils.castView(view, R.id.rb_effective_after_receiving, "field 'rb_effective_after_receiving'", RadioButton.class);
    rbEffectiveAfterReceivingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // castParam narrows the CompoundButton the framework passes in to the RadioButton that
        // checkChange declares. If the view is some other kind of CompoundButton, it throws an
        // error naming both methods and the parameter position.
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fixed_time_effective, "field 'rb_fixed_time_effective' and method 'checkChange'");
    target.rb_fixed_time_effective = Utils.castView(view, R.id.rb_fixed_time_effective, "field 'rb_fixed_time_effective'", RadioButton.class);
    rbFixedTimeEffectiveView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_full_reduced_volume, "field 'rb_full_reduced_volume' and method 'checkChange'");
    target.rb_full_reduced_volume = Utils.castView(view, R.id.rb_full_reduced_volume, "field 'rb_full_reduced_volume'", RadioButton.class);
    rbFullReducedVolumeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_volume_reduction, "field 'rb_volume_reduction' and method 'checkChange'");
    target.rb_volume_reduction = Utils.castView(view, R.id.rb_volume_reduction, "field 'rb_volume_reduction'", RadioButton.class);
    rbVolumeReductionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_unlimited, "field 'rb_unlimited' and method 'checkChange'");
    target.rb_unlimited = Utils.castView(view, R.id.rb_unlimited, "field 'rb_unlimited'", RadioButton.class);
    rbUnlimitedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_limited, "field 'rb_limited' and method 'checkChange'");
    target.rb_limited = Utils.castView(view, R.id.rb_limited, "field 'rb_limited'", RadioButton.class);
    rbLimitedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_receive, "field 'rb_receive' and method 'checkChange'");
    target.rb_receive = Utils.castView(view, R.id.rb_receive, "field 'rb_receive'", RadioButton.class);
    rbReceiveView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    // Bound as the custom DispatchTouchLinearLayout type, so the layout must declare that exact
    // class for this id.
    target.ly_dispatch = Utils.findRequiredViewAsType(source, R.id.ly_dispatch, "field 'ly_dispatch'", DispatchTouchLinearLayout.class);
    // From here on the radio buttons get a handler but no activity field. The view is kept only in
    // this class, and the description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.rb_no_threshold, "method 'checkChange'");
    rbNoThresholdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_after_attention, "method 'checkChange'");
    rbAfterAttentionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_after_consumption, "method 'checkChange'");
    rbAfterConsumptionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "checkChange", 0, RadioButton.class), isChecked);
      }
    });
  }

  /**
   * Clears the activity's view fields before touching listeners. Those fields are not read
   * afterwards, since detaching goes through this class's own references.
   */
  @Override
  public void unbind() {
    AddCouponActivity target = this.target;
    // A second unbind, or one on an instance whose target was never set, throws instead of failing
    // on null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means that if a later step throws, the binding still counts as cleared
    // and a retry fails fast.
    this.target = null;

    target.edCouponName = null;
    target.edAsset = null;
    target.lyFullReducedVolume = null;
    target.ly_fixed_time_effective = null;
    target.ly_effective_after_receiving = null;
    target.ly_limited = null;
    target.ly_receive_time = null;
    target.edUsageCondition = null;
    target.edReceiveLimited = null;
    target.edDays = null;
    target.edNumber = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.receiveBeganAt = null;
    target.receiveEndedAt = null;
    target.addButton = null;
    target.radio_1 = null;
    target.radio_2 = null;
    target.radio_3 = null;
    target.radio_4 = null;
    target.rb_effective_after_receiving = null;
    target.rb_fixed_time_effective = null;
    target.rb_full_reduced_volume = null;
    target.rb_volume_reduction = null;
    target.rb_unlimited = null;
    target.rb_limited = null;
    target.rb_receive = null;
    target.ly_dispatch = null;

    // Detaching matters because each listener holds the activity through its captured target.
    // Views that outlive the activity would otherwise keep it alive and could still call into it.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    receiveBeganAtView.setOnClickListener(null);
    receiveBeganAtView = null;
    receiveEndedAtView.setOnClickListener(null);
    receiveEndedAtView = null;
    ((CompoundButton) rbEffectiveAfterReceivingView).setOnCheckedChangeListener(null);
    rbEffectiveAfterReceivingView = null;
    ((CompoundButton) rbFixedTimeEffectiveView).setOnCheckedChangeListener(null);
    rbFixedTimeEffectiveView = null;
    ((CompoundButton) rbFullReducedVolumeView).setOnCheckedChangeListener(null);
    rbFullReducedVolumeView = null;
    ((CompoundButton) rbVolumeReductionView).setOnCheckedChangeListener(null);
    rbVolumeReductionView = null;
    ((CompoundButton) rbUnlimitedView).setOnCheckedChangeListener(null);
    rbUnlimitedView = null;
    ((CompoundButton) rbLimitedView).setOnCheckedChangeListener(null);
    rbLimitedView = null;
    ((CompoundButton) rbReceiveView).setOnCheckedChangeListener(null);
    rbReceiveView = null;
    ((CompoundButton) rbNoThresholdView).setOnCheckedChangeListener(null);
    rbNoThresholdView = null;
    ((CompoundButton) rbAfterAttentionView).setOnCheckedChangeListener(null);
    rbAfterAttentionView = null;
    ((CompoundButton) rbAfterConsumptionView).setOnCheckedChangeListener(null);
    rbAfterConsumptionView = null;
  }
}
