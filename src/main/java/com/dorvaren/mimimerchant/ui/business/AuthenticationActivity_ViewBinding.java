/*
 * Binds AuthenticationActivity's image, text and input fields to their views by id, and wires
 * click handling for the three document images. Each of the three clickable image views is looked
 * up once, cast into its field and kept in a local field. Each gets a debouncing listener that
 * forwards the click to the matching activity method. unbind reverses this: it clears every target
 * field, then removes the three listeners and drops the kept views. A second unbind throws.
 */
package com.dorvaren.mimimerchant.ui.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View businessLicenseView;

  private View frontOfIdCardView;

  private View backOfIdCardView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not an
    // ImageView; the message names both the field and the bound click method.
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'mBusinessLicense' and method 'iv_business_license'");
    target.mBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'mBusinessLicense'", ImageView.class);
    // The view is kept so that unbind can later remove the listener attached below.
    businessLicenseView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession and
    // passes the clicked view on to iv_business_license.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_business_license(clicked);
      }
    });
    target.tv_business_license = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tv_business_license'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_front_of_id_card, "field 'mFrontOfIdCard' and method 'iv_front_of_id_card'");
    target.mFrontOfIdCard = Utils.castView(view, R.id.iv_front_of_id_card, "field 'mFrontOfIdCard'", ImageView.class);
    frontOfIdCardView = view;
    // Same wiring for the ID card front, forwarding to iv_front_of_id_card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_front_of_id_card(clicked);
      }
    });
    target.tv_front_of_id_card = Utils.findRequiredViewAsType(source, R.id.tv_front_of_id_card, "field 'tv_front_of_id_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_of_id_card, "field 'mBackOfIdCard' and method 'iv_back_of_id_card'");
    target.mBackOfIdCard = Utils.castView(view, R.id.iv_back_of_id_card, "field 'mBackOfIdCard'", ImageView.class);
    backOfIdCardView = view;
    // Same wiring for the ID card back, forwarding to iv_back_of_id_card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_back_of_id_card(clicked);
      }
    });
    target.tv_back_of_id_card = Utils.findRequiredViewAsType(source, R.id.tv_back_of_id_card, "field 'tv_back_of_id_card'", TextView.class);
    // The remaining views are only assigned to fields and get no listeners here.
    target.mIdCardName = Utils.findRequiredViewAsType(source, R.id.id_card_name, "field 'mIdCardName'", AppCompatEditText.class);
    target.mIdCardNumber = Utils.findRequiredViewAsType(source, R.id.id_card_number, "field 'mIdCardNumber'", AppCompatEditText.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", AppCompatEditText.class);
    target.edVertical = Utils.findRequiredViewAsType(source, R.id.ed_vertical, "field 'edVertical'", AppCompatEditText.class);
    target.btCode = Utils.findRequiredViewAsType(source, R.id.bt_code, "field 'btCode'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // target is cleared before any field is touched, so a repeated call fails at this check
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessLicense = null;
    target.tv_business_license = null;
    target.mFrontOfIdCard = null;
    target.tv_front_of_id_card = null;
    target.mBackOfIdCard = null;
    target.tv_back_of_id_card = null;
    target.mIdCardName = null;
    target.mIdCardNumber = null;
    target.edTel = null;
    target.edVertical = null;
    target.btCode = null;
    target.btnSubmit = null;

    // Listeners are detached through the kept view references, because the image fields on target
    // are already null at this point.
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    frontOfIdCardView.setOnClickListener(null);
    frontOfIdCardView = null;
    backOfIdCardView.setOnClickListener(null);
    backOfIdCardView = null;
  }
}
