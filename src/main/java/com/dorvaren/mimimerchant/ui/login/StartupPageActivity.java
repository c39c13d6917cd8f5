/*
 * Launch screen that tries an automatic login with credentials saved in shared preferences, then
 * routes to the next screen. onCreate builds the view, creates the LoginPresenter and calls login.
 * login starts a countdown label and either hands control to the presenter or schedules a jump to
 * LoginActivity after five seconds. Results come back through the LoginContract.View callbacks;
 * each closes the loading dialog, and all but registration success start the next activity and
 * finish this one. The username and decrypted password fields are shared between login and the
 * getName and getPassWord accessors.
 */
package com.dorvaren.mimimerchant.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.tamsiree.rxkit.RxTool;
import com.tamsiree.rxkit.interfaces.OnSimpleListener;

import java.util.Timer;
import java.util.TimerTask;

public class StartupPageActivity extends BaseMVPActivity implements View.OnClickListener, LoginContract.View {


    private String username, password;
    private TextView tv;
    /**
     * Countdown shown in tv. Each tick decrements first, so the label reads 5 s after one second.
     * On the seventh tick the value reaches -1, the timer is cancelled and the label hidden.
     */
    private int recLen = 6;

    private Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Timer runs its tasks on a background thread, so the label is changed on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    TextViewUtil.setText(tv, "%s s", recLen);
                    if (recLen < 0) {
                        timer.cancel();
                        tv.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    private LoginPresenter loginPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not the root of its task and was started by the launcher's MAIN
        // intent, the app already has a running task. This copy then finishes at once instead of
        // showing the launch screen again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_startup_page);
        initView();
        loginPresenter = new LoginPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(loginPresenter);


        login();

    }

    private void initView() {
        tv = findViewById(R.id.tv);
        tv.setOnClickListener(this);
    }

    private void login() {
        timer.schedule(task, 1000, 1000);
        SharedPreferences sp = this.getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE);
        username = sp.getString(AppConstants.PREF_USERNAME, "");
        password = PasswordCipher.decrypt(sp.getString(AppConstants.PREF_PASSWORD, ""));
        // If either saved value is missing, the login request is skipped and the doSomething
        // listener opens LoginActivity after 5000 ms.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            RxTool.delayToDo(5000, doSomething);
        } else {
            loginPresenter.login();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    OnSimpleListener doSomething = new OnSimpleListener() {
        @Override
        public void doSomething() {
            Intent intent = new Intent(StartupPageActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    };


    @Override
    public void onFail(String message) {
        loadingDialog.close();
        Intent intent = new Intent(StartupPageActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginSuccess() {
        loadingDialog.close();
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onRegisterSuccess() {
        loadingDialog.close();
    }

    @Override
    public void onCreateMerchant() {
        loadingDialog.close();
        ActivityUtils.startActivity(CreateMerchantActivity.class);
        finish();
    }

    @Override
    public String getName() {
        return username;
    }

    @Override
    public String getPassWord() {
        return password;
    }

    /**
     * Login from saved credentials carries no verification code.
     */
    @Override
    public String getVerifyCode() {
        return null;
    }
}
