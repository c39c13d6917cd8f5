/*
 * Edits the store name. The confirm button's background switches between active and inactive
 * drawables as text appears or is cleared. Confirming a non-empty value posts an EditName event on
 * the default EventBus and closes the screen. Unlike the address and phone screens, no starting
 * value is read from the intent, so this code does not prefill the field.
 */
package com.dorvaren.mimimerchant.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.EditName;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改名字
 *
 */
public class EditNameActivity extends BaseMVPActivity {

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.editText)
    AppCompatEditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        initTitle();
        setTitle(R.string.title_modify_store_name);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the look changes; the button stays clickable on empty text, so btnSure
                // still has to check.
                if (s != null && s.length() > 0) {
                    btnSure.setBackgroundResource(R.drawable.shape_login_btn_true);
                } else {
                    btnSure.setBackgroundResource(R.drawable.shape_login_btn_false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_sure)
    public void btnSure(View view) {
        String result = editText.getText().toString();
        // Empty input shows a toast and keeps the screen open; text made only of spaces passes
        // this check.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort(R.string.err_null);
            return;
        }
        // Subscribers receive the raw text, untrimmed.
        EventBus.getDefault().post(new EditName(result));

        finish();
    }
}
