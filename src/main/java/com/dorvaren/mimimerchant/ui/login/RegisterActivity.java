/*
 * Registration screen that implements both the RegisterContract and LoginContract views and
 * supplies username, password and code to its RegisterPresenter through the getters. Tapping
 * register hides the keyboard, starts registration and shows the loading dialog. Tapping the code
 * button requests a code and starts a countdown on that button. onSuccess closes the dialog and
 * opens merchant creation, onRegisterSuccess only closes it, and the remaining login callbacks do
 * nothing.
 */
package com.dorvaren.mimimerchant.ui.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.login.LoginContract;
import com.dorvaren.mimimerchant.mvp.contract.login.RegisterContract;
import com.dorvaren.mimimerchant.mvp.presenter.login.RegisterPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.business.CreateMerchantActivity;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.tamsiree.rxkit.RxKeyboardTool;
import com.tamsiree.rxkit.RxTool;

public class RegisterActivity extends BaseMVPActivity implements RegisterContract.View, LoginContract.View {

    @BindView(R.id.username) EditText usernameEditText;
    @BindView(R.id.password) EditText passwordEditText;
    @BindView(R.id.verify_code) EditText verifyCodeEditText;
    @BindView(R.id.btn_register) AppCompatButton registerButton;
    @BindView(R.id.bt_code) TextView btCode;

    RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Built with this activity as its view and registered with the base activity's manager
        // before initOnClick, whose handlers call it.
        registerPresenter = new RegisterPresenter(this,SchedulerProvider.getInstance());
        addToPresenterManager(registerPresenter);

        initOnClick();
    }

    private void initOnClick(){
        //注册并进入下一步创建商家页面
        NoDoubleOnClickUtil.noDoubleOnClick(registerButton, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                RxKeyboardTool.hideSoftInput(RegisterActivity.this);
                registerPresenter.register();
                // The dialog shown here is closed in onFail, onSuccess or onRegisterSuccess.
                showLoadingDialog();
            }
        });
        //获取验证码
        NoDoubleOnClickUtil.noDoubleOnClick(btCode, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                registerPresenter.verifyCode();
                // Sixty one-second steps, from a 60000 ms total and a 1000 ms step, shown on the
                // code button after the request.
                RxTool.countDown(btCode,60000,1000,getString(R.string.reacquire));
            }
        });
    }

    @Override
    public void onFail(String msg) {
        closeDialog(msg);
    }

    //注册完整流程
    @Override
    public void onSuccess() {
        // Unlike onRegisterSuccess, this also opens CreateMerchantActivity; this screen is not
        // finished and stays underneath.
        loadingDialog.close();
        ActivityUtils.startActivity(CreateMerchantActivity.class);
    }


    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onRegisterSuccess() {
        loadingDialog.close();
    }

    @Override
    public void onCreateMerchant() {

    }

    @Override
    public String getName() {
        return usernameEditText.getText().toString();
    }

    @Override
    public String getPassWord() {
        return passwordEditText.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return verifyCodeEditText.getText().toString();
    }
}
