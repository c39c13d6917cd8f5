/*
 * Screen for changing the password while logged in. The three password fields feed
 * UpdatePasswordPresenter through the getOldPassWord, getPassWord and getRePassWord accessors. A
 * shared TextWatcher enables the submit button only while all three fields hold text. Pressing
 * submit hides the keyboard, asks the presenter to reset the password and shows a loading dialog.
 * onSuccess marks the dialog successful and closes the screen, while onFail only closes the dialog
 * so the user can try again.
 */
package com.dorvaren.mimimerchant.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.login.UpdatePasswordContract;
import com.dorvaren.mimimerchant.mvp.presenter.login.UpdatePasswordPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.tamsiree.rxkit.RxKeyboardTool;

public class UpdatePasswordActivity extends BaseMVPActivity implements UpdatePasswordContract.View{

    private UpdatePasswordPresenter updatePasswordPresenter;

    @BindView(R.id.old_password)
    EditText mOldPassword;

    @BindView(R.id.new_password)
    EditText mNewPassword;

    @BindView(R.id.re_new_password)
    EditText mReNewPassword;

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initTitle();
        setTitle(getString(R.string.title_edit_pw));

        updatePasswordPresenter = new UpdatePasswordPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(updatePasswordPresenter);

        initOnClick();
    }

    private void initOnClick(){


        NoDoubleOnClickUtil.noDoubleOnClick(btnSubmit, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                RxKeyboardTool.hideSoftInput(UpdatePasswordActivity.this);

                updatePasswordPresenter.resetPasswordByAuth();
                showLoadingDialog();
            }
        });

        // One watcher instance serves all three fields, because it rechecks every field rather
        // than only the one that changed.
        TextChange textChange = new TextChange();
        mOldPassword.addTextChangedListener(textChange);
        mNewPassword.addTextChangedListener(textChange);
        mReNewPassword.addTextChangedListener(textChange);

    }

    @Override
    public void onFail(String message) {
        loadingDialog.close();
    }

    @Override
    public void onSuccess() {
        loadingDialog.loadSuccess();
        finish();
    }

    @Override
    public String getOldPassWord() {
        // Values are read at call time, so the presenter gets the text as it stands when submit is
        // pressed.
        return mOldPassword.getText().toString();
    }

    @Override
    public String getPassWord() { return mNewPassword.getText().toString();
    }

    @Override
    public String getRePassWord() { return mReNewPassword.getText().toString();
    }


    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The button state is recomputed from the current lengths on each edit. For example,
            // old and new passwords filled with the repeat field empty leaves the button disabled.
            // Until the first edit, the button keeps the enabled state set by the layout.
            boolean old_hasData = mOldPassword.getText().length() > 0 ? true : false;
            boolean hasData = mNewPassword.getText().length() > 0 ? true : false;
            boolean re_hasData = mReNewPassword.getText().length() > 0 ? true : false;
            if (old_hasData && hasData && re_hasData) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
