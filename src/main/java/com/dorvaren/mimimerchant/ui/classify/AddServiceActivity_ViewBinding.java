/*
 * Connects AddServiceActivity's fields to views found under a source view and routes view events
 * to the activity's handler methods, then undoes both in unbind. The constructor looks up each id,
 * casts the view to the field's type and attaches listeners. The four views that carry listeners
 * are also kept in this object, because unbind must detach those listeners after it has nulled the
 * activity's own fields. unbind may run only once per binding.
 */
package com.dorvaren.mimimerchant.ui.classify;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.ShowPictureAndUpload;
import com.dorvaren.mimimerchant.widget.ShowPictureManagerLayout;

public class AddServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how unbind refuses a second call.
   */
  private AddServiceActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views; the service type row gets no
   * field in the activity at all.
   */
  private View uploadGudImgView;

  private View rbLimitedView;

  private View rbUnlimitedView;

  private View lyServiceTypeView;

  public AddServiceActivity_ViewBinding(AddServiceActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws with the quoted description if the id is absent or the view
    // has another type, so a layout missing one of these ids fails here rather than later on a
    // null field.
    target.mServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mServiceType'", AppCompatTextView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.ed_service_name, "field 'mServiceName'", AppCompatEditText.class);
    target.mServicePrice = Utils.findRequiredViewAsType(source, R.id.ed_service_price, "field 'mServicePrice'", AppCompatEditText.class);
    target.mServiceInfo = Utils.findRequiredViewAsType(source, R.id.ed_service_info, "field 'mServiceInfo'", AppCompatEditText.class);
    target.mTermOfValidity = Utils.findRequiredViewAsType(source, R.id.ed_term_of_validity, "field 'mTermOfValidity'", AppCompatEditText.class);
    target.mEdNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'mEdNumber'", AppCompatEditText.class);
    target.lyPictures = Utils.findRequiredViewAsType(source, R.id.ly_pictures, "field 'lyPictures'", ShowPictureManagerLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.upload_gud_img, "field 'mUploadGudImg' and method 'upload_gud_img'");
    target.mUploadGudImg = Utils.castView(view, R.id.upload_gud_img, "field 'mUploadGudImg'", ShowPictureAndUpload.class);
    uploadGudImgView = view;
    // The debouncing listener ignores a repeat click that arrives while the previous one is still
    // being handled, so one quick double tap starts one upload action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload_gud_img(v);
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
    target.ly_edit_number = Utils.findRequiredViewAsType(source, R.id.ly_edit_number, "field 'ly_edit_number'", LinearLayout.class);
    // This row is only clickable: it gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.ly_service_type, "method 'ly_service_type'");
    lyServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ly_service_type(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddServiceActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceType = null;
    target.mServiceName = null;
    target.mServicePrice = null;
    target.mServiceInfo = null;
    target.mTermOfValidity = null;
    target.mEdNumber = null;
    target.lyPictures = null;
    target.btnSubmit = null;
    target.mUploadGudImg = null;
    target.rb_limited = null;
    target.rb_unlimited = null;
    target.ly_edit_number = null;

    // Listeners are removed as well as the fields cleared, so the views no longer hold the
    // anonymous listeners that refer to the activity.
    uploadGudImgView.setOnClickListener(null);
    uploadGudImgView = null;
    ((CompoundButton) rbLimitedView).setOnCheckedChangeListener(null);
    rbLimitedView = null;
    ((CompoundButton) rbUnlimitedView).setOnCheckedChangeListener(null);
    rbUnlimitedView = null;
    lyServiceTypeView.setOnClickListener(null);
    lyServiceTypeView = null;
  }
}
