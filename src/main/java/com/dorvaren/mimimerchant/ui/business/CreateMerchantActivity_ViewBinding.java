/*
 * Connects CreateMerchantActivity to its layout. The constructor looks up each annotated view
 * under the given root and assigns it to the activity's field. It also attaches debounced click
 * listeners that call the matching activity methods. unbind reverses this: it nulls the activity's
 * view fields and detaches every listener set here. It can be called only once.
 */
package com.dorvaren.mimimerchant.ui.business;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.ShowPictureAndUpload;
import com.dorvaren.mimimerchant.widget.ShowPictureManagerLayout;

public class CreateMerchantActivity_ViewBinding implements Unbinder {
    private CreateMerchantActivity target;

    /**
     * Views that received a click listener, kept so that unbind can remove it; the logo and
     * start-time views are also assigned to activity fields.
     */
    private View view7f09041d;
    private View view7f0903fd;
    private View view7f090206;
    private View view7f090203;
    private View view7f0901ec;
    private View view7f0901ed;
    private View view7f090213;
    private View view7f0901ee;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * for the lookups to succeed.
     */
    public CreateMerchantActivity_ViewBinding(CreateMerchantActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type. A layout
     * that drops one of these views therefore fails when the screen starts, rather than leaving a
     * null field.
     */
    public CreateMerchantActivity_ViewBinding(final CreateMerchantActivity target, View source) {
        this.target = target;

        target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mMerchantName'", TextView.class);
        target.mMainClassification = Utils.findRequiredViewAsType(source, R.id.tv_main_classification, "field 'mMainClassification'", TextView.class);
        // Looked up once as a plain View and then cast, because the same view serves as the
        // mUploadLogo field and as the upload_logo click source.
        view7f09041d = Utils.findRequiredView(source, R.id.upload_logo, "field 'mUploadLogo' and method 'upload_logo'");
        target.mUploadLogo = Utils.castView(view7f09041d, R.id.upload_logo, "field 'mUploadLogo'", ShowPictureAndUpload.class);

        // The debounced listener ignores repeated clicks that arrive before the first one is
        // handled, so a double tap opens only one photo dialog.
        view7f09041d.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.upload_logo(p0);
            }
        });

        target.mUploadStoreImg = Utils.findRequiredViewAsType(source, R.id.upload_store_img, "field 'mUploadStoreImg'", ShowPictureManagerLayout.class);
        // The save button gets no listener here; its click is set in the activity's initOnClick.
        target.btnCreateMerchantSave = Utils.findRequiredViewAsType(source, R.id.btn_create_merchant_save, "field 'btnCreateMerchantSave'", AppCompatButton.class);
        target.tv_certified = Utils.findRequiredViewAsType(source, R.id.tv_certified, "field 'tv_certified'", AppCompatTextView.class);
        target.mAddressDetailed = Utils.findRequiredViewAsType(source, R.id.tv_address_detailed, "field 'mAddressDetailed'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
        view7f0903fd = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mStartTime' and method 'tv_start_time'");
        target.mStartTime = Utils.castView(view7f0903fd, R.id.tv_start_time, "field 'mStartTime'", AppCompatTextView.class);

        view7f0903fd.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.tv_start_time(p0);
            }
        });

        target.mServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_service_tel, "field 'mServiceTel'", TextView.class);
        // The row views from here on are bound for clicks only and have no activity field.
        view7f090206 = Utils.findRequiredView(source, R.id.ly_merchant_name, "method 'ly_merchant_name'");

        view7f090206.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.ly_merchant_name(p0);
            }
        });

        view7f090203 = Utils.findRequiredView(source, R.id.ly_main_classification, "method 'ly_main_classification'");

        view7f090203.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.ly_main_classification(p0);
            }
        });

        view7f0901ec = Utils.findRequiredView(source, R.id.ly_address, "method 'ly_address'");

        view7f0901ec.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.ly_address(p0);
            }
        });

        view7f0901ed = Utils.findRequiredView(source, R.id.ly_address_detailed, "method 'ly_address_detailed'");

        view7f0901ed.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.ly_address_detailed(p0);
            }
        });

        view7f090213 = Utils.findRequiredView(source, R.id.ly_service_tel, "method 'ly_service_tel'");

        view7f090213.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.ly_service_tel(p0);
            }
        });

        view7f0901ee = Utils.findRequiredView(source, R.id.ly_authentication, "method 'ly_authentication'");

        view7f0901ee.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View p0) {
                target.ly_authentication(p0);
            }
        });

    }

    @Override
    public void unbind() {
        CreateMerchantActivity target = this.target;
        // A second unbind throws here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMerchantName = null;
        target.mMainClassification = null;
        target.mUploadLogo = null;
        target.mUploadStoreImg = null;
        target.btnCreateMerchantSave = null;
        target.tv_certified = null;
        target.mAddressDetailed = null;
        target.mAddress = null;
        target.mStartTime = null;
        target.mServiceTel = null;

        // Removing the listeners stops these views from referring to the activity after unbind.
        view7f09041d.setOnClickListener(null);
        view7f09041d = null;
        view7f0903fd.setOnClickListener(null);
        view7f0903fd = null;
        view7f090206.setOnClickListener(null);
        view7f090206 = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f0901ec.setOnClickListener(null);
        view7f0901ec = null;
        view7f0901ed.setOnClickListener(null);
        view7f0901ed = null;
        view7f090213.setOnClickListener(null);
        view7f090213 = null;
        view7f0901ee.setOnClickListener(null);
        view7f0901ee = null;

    }
}
