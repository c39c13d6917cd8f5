/*
 * Password-reset screen that builds a ForgetPasswordPresenter, registers it with the base
 * activity's presenter manager and acts as its view, handing over the four typed fields through
 * the getters. One shared watcher keeps the reset button enabled only while all four fields hold
 * text. Tapping the code button asks the presenter for a code and starts a countdown on that
 * button. Tapping reset hides the keyboard, shows the loading dialog and starts the reset, whose
 * outcome comes back through onSuccess or onFail.
 */
package com.dorvaren.mimimerchant.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.login.ForgetPasswordContract;
import com.dorvaren.mimimerchant.mvp.presenter.login.ForgetPasswordPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.tamsiree.rxkit.RxKeyboardTool;
import com.tamsiree.rxkit.RxTool;

public class ForgetPasswordActivity extends BaseMVPActivity implements ForgetPasswordContract.View {
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.re_password)
    EditText rePassword;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.btn_forget_password)
    AppCompatButton btnForgetPassword;
    @BindView(R.id.bt_code)
    TextView btCode;

    ForgetPasswordPresenter forgetPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        initTitle();
        setTitle(getString(R.string.title_forget_pw));

        forgetPasswordPresenter = new ForgetPasswordPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(forgetPasswordPresenter);

        // Runs after the presenter is assigned, because both click handlers call it.
        initOnClick();
    }

    private void initOnClick(){
        //忘记密码
        NoDoubleOnClickUtil.noDoubleOnClick(btnForgetPassword,new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                RxKeyboardTool.hideSoftInput(ForgetPasswordActivity.this);
                // The dialog shown here is closed with the message in onFail, or marked successful
                // in onSuccess before the screen finishes.
                showLoadingDialog();
                forgetPasswordPresenter.resetPassword();
            }
        });
        //获取验证码
        NoDoubleOnClickUtil.noDoubleOnClick(btCode, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                forgetPasswordPresenter.verifyCode();
                // Passes a 60000 ms total and a 1000 ms step, so sixty one-second steps, together
                // with the reacquire text, to the countdown on the code button.
                RxTool.countDown(btCode,60000,1000,getString(R.string.reacquire));
            }
        });
        // One watcher serves all four fields, so editing any of them re-checks every field, not
        // only the one being typed in.
        TextChange textChange = new TextChange();
        username.addTextChangedListener(textChange);
        password.addTextChangedListener(textChange);
        rePassword.addTextChangedListener(textChange);
        verifyCode.addTextChangedListener(textChange);
    }

    @Override
    public void onFail(String msg) {
        closeDialog(msg);
    }

    @Override
    public void onSuccess() {
        loadingDialog.loadSuccess();
        finish();
    }

    @Override
    public String getName() {
        return username.getText().toString();
    }

    @Override
    public String getPassWord() {
        return password.getText().toString();
    }

    @Override
    public String getRePassWord() {
        return rePassword.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return verifyCode.getText().toString();
    }

    class TextChange implements TextWatcher{
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Reads the widgets themselves rather than charSequence, since the callback text
            // belongs only to the field being edited. Example: name, password and code filled but
            // re-password empty gives false for hasRePassword and keeps the button disabled;
            // whether the two passwords match is not checked here.
            boolean hasName = username.getText().length()>0;
            boolean hasPassword = password.getText().length()>0;
            boolean hasRePassword = rePassword.getText().length()>0;
            boolean hasCode = verifyCode.getText().length()>0;
            if (hasName && hasPassword && hasRePassword && hasCode){
                btnForgetPassword.setEnabled(true);
            }else {
                btnForgetPassword.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }
    }
}
