/*
 * Connects MerchantStoreActivity's nine view fields to their layout views and releases them again.
 * The constructor looks each id up in the source view with ButterKnife's findRequiredViewAsType,
 * which throws if a view is absent or has another type. The one-argument form uses the activity
 * window's decor view as the source. unbind nulls every field and may run only once per binding.
 */
package com.dorvaren.mimimerchant.ui.business;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.youth.banner.Banner;

public class MerchantStoreActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind. unbind then sets it to null, and that null is how a second unbind
   * is detected.
   */
  private MerchantStoreActivity target;

  public MerchantStoreActivity_ViewBinding(MerchantStoreActivity target) {
    // Using the decor view means the lookups only succeed after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantStoreActivity_ViewBinding(MerchantStoreActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception message when the lookup fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.btnCreateMerchantEdit = Utils.findRequiredViewAsType(source, R.id.btn_create_merchant_edit, "field 'btnCreateMerchantEdit'", AppCompatButton.class);
    target.mMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'mMerchantLogo'", AppCompatImageView.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mMerchantName'", AppCompatTextView.class);
    target.mMainClassification = Utils.findRequiredViewAsType(source, R.id.tv_main_classification, "field 'mMainClassification'", AppCompatTextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", AppCompatTextView.class);
    target.mAddressDetailed = Utils.findRequiredViewAsType(source, R.id.tv_address_detailed, "field 'mAddressDetailed'", AppCompatTextView.class);
    target.mMerchantBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_merchant_business_hours, "field 'mMerchantBusinessHours'", AppCompatTextView.class);
    target.mMerchantServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_merchant_service_tel, "field 'mMerchantServiceTel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MerchantStoreActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding no longer holds the activity even though
    // the field clearing happens through a local copy.
    this.target = null;

    target.banner = null;
    target.btnCreateMerchantEdit = null;
    target.mMerchantLogo = null;
    target.mMerchantName = null;
    target.mMainClassification = null;
    target.mAddress = null;
    target.mAddressDetailed = null;
    target.mMerchantBusinessHours = null;
    target.mMerchantServiceTel = null;
  }
}
