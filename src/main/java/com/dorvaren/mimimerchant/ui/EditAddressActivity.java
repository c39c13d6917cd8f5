/*
 * Screen for editing an address, prefilled from the launching intent. On confirm, a non-empty
 * value is posted as an EditAddress event on the default EventBus and the screen closes, so the
 * value reaches subscribers instead of coming back as an activity result.
 */
package com.dorvaren.mimimerchant.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.EditAddress;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends BaseMVPActivity {

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.editText)
    AppCompatEditText editText;

    public static final String EXTRA_ADDRESS = "address";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        initTitle();
        setTitle(R.string.title_address_detailed);
        // A missing or empty extra leaves the field blank rather than setting null text.
        String address = getIntent().getStringExtra(EXTRA_ADDRESS);
        if (!TextUtils.isEmpty(address))
            editText.setText(address);
    }

    @OnClick(R.id.btn_sure)
    public void btnSure(View view) {
        String result = editText.getText().toString();
        // Empty input shows a toast and keeps the screen open; text made only of spaces still
        // passes this check.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort(R.string.err_null);
            return;
        }
        EventBus.getDefault().post(new EditAddress(result));
        finish();
    }

}
