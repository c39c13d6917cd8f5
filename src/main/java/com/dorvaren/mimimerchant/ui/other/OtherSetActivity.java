/*
 * Runs the merchant's other-settings screen: it opens the clerk, password and feedback screens,
 * dials customer service and logs out. Logout goes through the presenter. The logout button hides
 * the keyboard, asks the presenter to log out and shows a loading dialog. The presenter then
 * answers through onSuccess or onFail, and both close that dialog. On success the saved user name
 * and password are blanked, the socket session is logged out, and the login screen replaces every
 * other activity.
 */
package com.dorvaren.mimimerchant.ui.other;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.AppConstants;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.other.OtherSetContract;
import com.dorvaren.mimimerchant.mvp.presenter.other.OtherSetPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.socket.SocketMsg;
import com.dorvaren.mimimerchant.ui.clerkSet.ClerkSettingActivity;
import com.dorvaren.mimimerchant.ui.login.LoginActivity;
import com.dorvaren.mimimerchant.ui.login.UpdatePasswordActivity;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.tamsiree.rxkit.RxKeyboardTool;

/**
 * 其他设置
 */
public class OtherSetActivity extends BaseMVPActivity implements OtherSetContract.View {

    /**
     * Created and registered with the presenter manager in onCreate; the logout click calls it, so
     * it must be set before that click can fire.
     */
    OtherSetPresenter otherSetPresenter;
    @BindView(R.id.btn_login_out)
    AppCompatButton mLoginOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orther_set);
        initTitle();
        setTitle(getString(R.string.title_other_setting));
        otherSetPresenter = new OtherSetPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(otherSetPresenter);
        initOnClick();
    }

    /**
     * The logout work sits in the onCompleted callback handed to NoDoubleOnClickUtil rather than
     * in a plain click listener on the button.
     */
    private void initOnClick(){
        NoDoubleOnClickUtil.noDoubleOnClick(mLoginOut, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                //隐藏软键盘
                RxKeyboardTool.hideSoftInput(OtherSetActivity.this);
                otherSetPresenter.loginOut();
                // This is the loading dialog that onSuccess and onFail later close, so those
                // callbacks expect it to be showing.
                showLoadingDialog();
            }
        });
    }

    @OnClick(R.id.ly_setting_clerk)
    public void ly_setting_clerk(View view){
        ActivityUtils.startActivity(ClerkSettingActivity.class);
    }

    @OnClick(R.id.ly_setting_password)
    public void ly_setting_password(View view){
        ActivityUtils.startActivity(UpdatePasswordActivity.class);
    }

    @OnClick(R.id.ly_setting_feedback)
    public void ly_setting_feedback(View view){
        ActivityUtils.startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.switch_message_push)
    public void switch_message_push(View view){

    }

    @OnClick(R.id.ly_setting_check_for_updates)
    public void ly_setting_check_for_updates(View view){

    }

    @OnClick(R.id.ly_setting_contact_customer_service)
    public void ly_setting_contact_customer_service(View view){
        if(!TextUtils.isEmpty("02300000000")){
            PhoneUtils.dial("02300000000");
        }else {
            ToastUtils.showShort("未获取客服号码");
        }
    }

    @Override
    public void onFail(String msg) {
        closeDialog(msg);
    }

    @Override
    public void onSuccess() {
        loadingDialog.setSuccessText("退出成功").loadSuccess();
        // The keys are overwritten with empty strings rather than removed, so later reads get
        // empty values instead of their defaults.
        SharedPreferences.Editor editor = getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(AppConstants.PREF_USERNAME, "");
        editor.putString(AppConstants.PREF_PASSWORD, "");
        editor.apply();
        editor.commit();
        // The login screen is started first and only then are the other activities finished, so
        // after logout the back stack holds just the login screen.
        SocketMsg.logout(this);
        ActivityUtils.startActivity(LoginActivity.class);
        ActivityUtils.finishOtherActivities(LoginActivity.class,false);
    }

}
