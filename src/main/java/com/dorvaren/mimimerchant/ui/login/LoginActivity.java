/*
 * Login and sign-up screen that acts as the view of a LoginPresenter. A tab sets the mode held in
 * type: position 0 means login, and any other position means registration. In login mode a switch
 * button toggles between the password group and the verification-code group. The main button calls
 * loginByCode, login or register depending on type and on which group is visible. On start the
 * last saved username and the decrypted saved password are filled in. After a successful login or
 * merchant creation, both are stored again, with the password encrypted.
 */
package com.dorvaren.mimimerchant.ui.login;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.AppConstants;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.common.PasswordCipher;
import com.dorvaren.mimimerchant.mvp.contract.login.LoginContract;
import com.dorvaren.mimimerchant.mvp.presenter.login.LoginPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.MainActivity;
import com.dorvaren.mimimerchant.ui.business.CreateMerchantActivity;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.google.android.material.tabs.TabLayout;
import com.tamsiree.rxkit.RxKeyboardTool;
import com.tamsiree.rxkit.RxTool;

public class LoginActivity extends BaseMVPActivity implements LoginContract.View {

    @BindView(R.id.username) EditText usernameEditText;
    @BindView(R.id.password) EditText passwordEditText;
    @BindView(R.id.verify_code) EditText verifyCode;
    @BindView(R.id.iv_eyes) ImageView iv_eyes;
    @BindView(R.id.btn_login) TextView loginButton;
    @BindView(R.id.bt_code) TextView btCode;
    @BindView(R.id.group_code) Group groupCode;
    @BindView(R.id.group_password) Group groupPassword;
    @BindView(R.id.group_register) Group groupRegister;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.btn_switch_login) TextView btnSwitchLogin;

    private LoginPresenter loginPresenter;
    /**
     * Last selected tab position; it stays 0, meaning login, until the tab listener reports a
     * selection.
     */
    private int type;
    /**
     * True while the password is shown as plain text; each tap on the eye icon flips it.
     */
    private boolean eyes = false;

    /**
     * Only a new selection changes the mode; reselecting the current tab or leaving one does
     * nothing.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switchLoginOrRegister(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(loginPresenter);
        loginPresenter.permission(this);

        // Called before the saved fields are filled in, so the watchers added here already react
        // to that prefill and can enable the login button at once.
        initOnClick();

        //读取保存的账号密码
        SharedPreferences sp = getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE);
        // A missing username defaults to an empty string, and the stored password passes through
        // PasswordCipher.decrypt before it reaches the field.
        String username = sp.getString(AppConstants.PREF_USERNAME, "");
        String password = PasswordCipher.decrypt(sp.getString(AppConstants.PREF_PASSWORD, ""));
        usernameEditText.setText(username);
        passwordEditText.setText(password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initOnClick(){

        //登录或注册
        NoDoubleOnClickUtil.noDoubleOnClick(loginButton,new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                RxKeyboardTool.hideSoftInput(LoginActivity.this);
                // Example: on tab 0 with the code group visible, loginByCode runs; on tab 0 with
                // it hidden, login runs; on any other tab, register runs even though the code
                // group is shown there too.
                if (type == 0 && groupCode.getVisibility() == View.VISIBLE){
                    loginPresenter.loginByCode();
                }else if (type == 0){
                    loginPresenter.login();
                }else {
                    loginPresenter.register();
                }
                // The dialog opened after the presenter call is closed in onFail, or finished in
                // one of the success callbacks.
                showLoadingDialog();
            }
        });

        //获取验证码
        NoDoubleOnClickUtil.noDoubleOnClick(btCode, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                loginPresenter.verifyCode();
                // Same sixty one-second-step countdown as on the reset screen, started right after
                // the code request.
                RxTool.countDown(btCode,60000,1000,getString(R.string.reacquire));
            }
        });

        //登录注册Tab
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        TextChange textChange = new TextChange();
        usernameEditText.addTextChangedListener(textChange);
        passwordEditText.addTextChangedListener(textChange);
        verifyCode.addTextChangedListener(textChange);
    }

    @OnClick(R.id.btn_switch_login)
    public void btnSwitchLogin(View view){
        // Each group's visibility is inverted on its own, then the label is chosen from the
        // password group. For example, a visible password group makes the button offer login by
        // code.
        groupPassword.setVisibility(groupPassword.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        groupCode.setVisibility(groupCode.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        btnSwitchLogin.setText(groupPassword.getVisibility() == View.VISIBLE ? R.string.action_login_by_code: R.string.action_login_by_password);
    }

    @OnClick(R.id.iv_eyes)
    public void iv_eyes(View view){
        eyes = !eyes;
        Resources resources = getResources();
        iv_eyes.setImageDrawable(eyes ? resources.getDrawable(R.mipmap.icon_eyes_open) : resources.getDrawable(R.mipmap.icon_eyes_close));
        // Switches between the visible-password and masked-password variations, both within the
        // text input class.
        passwordEditText.setInputType(eyes ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick(R.id.btn_forget_password)
    public void btnForgetPassword(View view){
        ActivityUtils.startActivity(ForgetPasswordActivity.class);
    }

    /**
     * Position 0 shows the password and register groups and hides the code group. Any other
     * position shows both password and code, hides the register group and relabels the main
     * button.
     */
    private void switchLoginOrRegister(int type){
        this.type = type;
        if (type == 0){
            loginButton.setText(getString(R.string.login));
            groupPassword.setVisibility(View.VISIBLE);
            groupCode.setVisibility(View.GONE);
            groupRegister.setVisibility(View.VISIBLE);
        }else{
            loginButton.setText(getString(R.string.register));
            groupPassword.setVisibility(View.VISIBLE);
            groupCode.setVisibility(View.VISIBLE);
            groupRegister.setVisibility(View.GONE);
        }
    }

    class TextChange implements TextWatcher{
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            boolean hasName = usernameEditText.getText().length()>0;
            boolean hasPassword = passwordEditText.getText().length()>0;
            boolean hasCode = verifyCode.getText().length()>0;
            // Needs a username plus either a password or a code. Example: a name and a code with
            // an empty password gives true, because the check ignores which group is currently
            // visible.
            if (hasName && (hasPassword || hasCode)){
                loginButton.setEnabled(true);
            }else {
                loginButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }
    }

    @Override
    public void onFail(String msg) {
        closeDialog(msg);
    }

    @Override
    public void onLoginSuccess() {
        loadingDialog.setSuccessText("登录成功").loadSuccess();
        // The typed username and encrypted password replace the stored ones, then MainActivity
        // starts and this screen finishes.
        SharedPreferences.Editor editor = getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(AppConstants.PREF_USERNAME, usernameEditText.getText().toString());
        editor.putString(AppConstants.PREF_PASSWORD, PasswordCipher.encrypt(passwordEditText.getText().toString()));
        editor.apply();
        editor.commit();
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onRegisterSuccess() {
        // Opens merchant creation without finishing, so this screen stays underneath.
        loadingDialog.loadSuccess();
        ActivityUtils.startActivity(CreateMerchantActivity.class);
    }

    @Override
    public void onCreateMerchant() {
        loadingDialog.close();
        // Saves the credentials like onLoginSuccess, but it closes the dialog instead of marking
        // it successful, and it opens merchant creation without finishing this screen.
        SharedPreferences.Editor editor = getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(AppConstants.PREF_USERNAME, usernameEditText.getText().toString());
        editor.putString(AppConstants.PREF_PASSWORD, PasswordCipher.encrypt(passwordEditText.getText().toString()));
        editor.apply();
        editor.commit();
        ActivityUtils.startActivity(CreateMerchantActivity.class);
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
        return verifyCode.getText().toString();
    }

}
