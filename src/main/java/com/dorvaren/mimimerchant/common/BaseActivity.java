/*
 * Base class for the app's screens, setting up shared machinery in onCreate: an ImmersionBar
 * status bar, a LoadingDialog, an AutoLoginPresenter and an EventBus registration. Each
 * setContentView overload binds ButterKnife views and then applies the default title-bar styling
 * to the view with id root_Layout. A subclass that styles the bar itself must call
 * setInitImmersionBar(false) before setContentView. When a LoginFailEvent is tagged with this
 * screen's local class name, a dialog offers to log in again with the stored credentials or to go
 * to LoginActivity. onDestroy closes both dialogs and unregisters from EventBus.
 */
package com.dorvaren.mimimerchant.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.LoginFailEvent;
import com.dorvaren.mimimerchant.mvp.contract.login.AutoLoginContract;
import com.dorvaren.mimimerchant.mvp.presenter.login.AutoLoginPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.login.LoginActivity;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tamsiree.rxkit.RxKeyboardTool;
import com.tamsiree.rxkit.RxTool;
import com.tamsiree.rxkit.interfaces.OnSimpleListener;
import com.tamsiree.rxui.view.dialog.RxDialog;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements AutoLoginContract.View {
    /**
     * 默认沉浸式状态栏
     */
    public ImmersionBar immersionBar;
    /**
     * Read by all three setContentView overloads, so changing it after setContentView has no
     * effect on the default styling.
     */
    private boolean isInitImmersionBar = true;//是否初始化状态栏，如果是默认的透明的，需要false之后继续设置
    //通用弹出框提示
    public LoadingDialog loadingDialog;
    //顶部通用title
    public TextView mTitleContext;
    public ImageView mTitleBack;
    public Toolbar toolbar;
    public RxDialog rxDialog;//共同使用的弹框
    /**
     * Used only by the "yes" button of the re-login dialog in getLoginFailEvent.
     */
    private AutoLoginPresenter autoLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same ImmersionBar instance is reused later by setContentView and initToolbarTitle,
        // which add title-bar settings and call init again.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        loadingDialog = new LoadingDialog(this);
        // Both result animations are switched off; this class only ever calls show() and close()
        // on the dialog.
        loadingDialog.closeSuccessAnim();
        loadingDialog.closeFailedAnim();
        // Registration here is balanced by unregister in onDestroy. This class declares two
        // @Subscribe methods, so every subclass has subscriber methods for EventBus to register.
        EventBus.getDefault().register(this);
        autoLoginPresenter = new AutoLoginPresenter(SchedulerProvider.getInstance());
        // Either login outcome only closes the loading dialog that the re-login path opened with
        // showLoadingDialog.
        autoLoginPresenter.setOnBackListener(new AutoLoginPresenter.OnBackListener() {
            @Override
            public void autoLoginSuccess() {
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
            }

            @Override
            public void autoLoginFail() {
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
            }
        });

    }

    /**
     * 锁定字体大小，fontScale这个属性可以通过修改Configuration来改变字体大小比例来达到调整字体大小的目的
     *
     * @return
     */
    @Override
    public Resources getResources() {
        //Resources这个类很熟悉吧？也就是我们通常称为资源的东西，这里就是硬编码重写了
        Resources resources = super.getResources();
        // setToDefaults gives a fontScale of 1.0, so a system font size of, say, 1.3 is ignored
        // and text keeps its designed size; this runs on every getResources call.
        Configuration configuration = new Configuration();
        //用默认的配置赋值给这个Configuration，这样就相当于字体大小比例初始化了，记住fontScale这个属性在手机设置常规选项中改变字体大小其实修改的就是这个；
        configuration.setToDefaults();
        //然后这个reource依据这个configuration调整自己就相当于把自身的字体大小比例恢复到系统默认的大小；
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        //在BaseActivity里初始化
        if (isInitImmersionBar) {
            //在BaseActivity里初始化
            immersionBar
                    .titleBar(R.id.root_Layout)
                    .barColor(R.color.black)//可以自己设置状态栏和导航栏的颜色
                    .init();

        }
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        if (isInitImmersionBar) {
            //在BaseActivity里初始化
            immersionBar
                    .titleBar(R.id.root_Layout)
                    .barColor(R.color.black)//可以自己设置状态栏和导航栏的颜色
                    .init();

        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        if (isInitImmersionBar) {
            //在BaseActivity里初始化
            immersionBar
                    .titleBar(R.id.root_Layout)
                    .barColor(R.color.black)//可以自己设置状态栏和导航栏的颜色
                    .init();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 销毁方法，将eventBus的注册销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields are nulled so that pending delayed closes from showLoadingDialog or
        // delayToDoCloseDialog, which check for null, do nothing after destroy.
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
        if (rxDialog != null) {
            rxDialog.dismiss();
            rxDialog = null;
        }

        // Unregistering after the dialogs are released stops later events from reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    /**
     * 结束动画
     */
    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one inside onBackPressed, so each exit slides out to
        // the right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }


    public boolean isInitImmersionBar() {
        return isInitImmersionBar;
    }

    public void setInitImmersionBar(boolean initImmersionBar) {
        this.isInitImmersionBar = initImmersionBar;
    }


    /**
     * Expects the current layout to contain tv_title_Context and bt_back, so call it after
     * setContentView; the back button hides the keyboard before acting as system back.
     */
    public void initTitle() {
        mTitleContext = findViewById(R.id.tv_title_Context);
        mTitleBack = findViewById(R.id.bt_back);
        mTitleBack.setOnClickListener(v -> {
            RxKeyboardTool.hideSoftInput(this);
            onBackPressed();
        });
    }

    /**
     * 初始化Toolbar
     */
    public void initToolbarTitle() {
        // Toolbar variant of initTitle: it needs a view with id toolbar, and it also re-targets
        // the immersion bar's title bar to that toolbar.
        mTitleContext = findViewById(R.id.tv_title_Context);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxKeyboardTool.hideSoftInput(BaseActivity.this);
                onBackPressed();
            }
        });
        //在BaseActivity里初始化
        immersionBar
                .titleBar(toolbar)
                .init();


    }

    /**
     * Does nothing until initTitle or initToolbarTitle has looked up mTitleContext.
     */
    public void setTitle(String title) {
        if (null != mTitleContext) {
            TextViewUtil.setText(mTitleContext, "%s", title);
        }
    }

    /**
     * 延迟关闭加载框
     */
    public void delayToDoCloseDialog() {
        // Closes after 1000 ms; the field is checked again inside the callback because onDestroy
        // may have nulled it in the meantime.
        if (loadingDialog != null) {
            RxTool.delayToDo(1000, () -> {
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
            });
        }

    }


    /**
     * Closes immediately; the text argument is not read.
     */
    public void closeDialog(String str) {
        if (loadingDialog != null) {
            loadingDialog.close();

        }
    }

    /**
     * Shows the dialog and schedules a close after 10000 ms, so it disappears even if no success
     * or failure callback closes it.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        //10秒之后如果没结束直接关闭
        RxTool.delayToDo(10000, new OnSimpleListener() {
            @Override
            public void doSomething() {
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
            }
        });
    }


    public void restDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 点击软键盘外部，关闭软键盘
     * 当点击的位置不在EditText上时，且不是在EditText上滑动时，下面代码就会执行隐藏键盘的操作，否则还是原来的操作。这样既可以保证不拦截EditText的正常操作，又在点击其他位置时隐藏键盘。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the keyboard check, and the event is still passed to super in
        // every branch so views receive their touches.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                RxKeyboardTool.hideSoftInput(this);
            }
            //必不可少，否则所有的组件都不会有TouchEvent了
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setClickable(false);
        }
    }

    public void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setClickable(true);
        }
    }

    /**
     * 获取RecyclerView样式
     *
     * @param drawable
     * @return
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(int drawable) {
        DividerItemDecoration dividerItemDecoration
                = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);//获取分隔线
        dividerItemDecoration.setDrawable(getResources().getDrawable(drawable));
        return dividerItemDecoration;
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its window rectangle; a
     * null or non-EditText view gives false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: an EditText at left 100, top 200, width 300, height 50 gives right 400 and
            // bottom 250. A touch at (150, 220) is inside and returns false, while a touch at
            // (150, 300) returns true. Points exactly on an edge count as outside because the
            // comparisons are strict.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //点击的是输入框区域，保留点击EditText的事件
            return !(event.getX() > left) || !(event.getX() < right) ||
                    !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    /**
     * 显示提示信息
     *
     * @param context
     * @param text
     */
    public static void showMissingPermissionDialog(final Context context, final String text) {
        // Builds a message naming the missing permission, with a cancel button and a button that
        // opens this app's settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog MissingPermissionDialog = builder.create();
        builder.setMessage("当前应用缺少必要权限-" + text + "\n\n请点击\"设置\"-\"权限\"-打开所需权限。" + "\n\n" + "最后点击两次后退按钮，即可返回。");
        // 取消, 关闭弹框
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MissingPermissionDialog.dismiss();
                    }
                });

        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings(context);
                    }
                });

        builder.show();
    }

    private static void startAppSettings(Context context) {
        // The package: URI with this app's package name opens its system detail page, where
        // permissions can be granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }


    /**
     * Adapter for the banner library's ImageLoader that hands any path object straight to Glide.
     */
    public static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * 被踢事件
     *
     * @param loginFailEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginFailEvent(LoginFailEvent loginFailEvent) {

        // Every registered activity receives the event, but only the one whose local class name
        // equals the tag reacts. The dialog is created once and reused on later events.
        if (loginFailEvent.getTag().equals(getLocalClassName())) {
            if (rxDialog == null) {
                rxDialog = new RxDialog(this);
            }
            // The content view is set again on each event, so the title text and both button
            // listeners are attached fresh every time.
            rxDialog.setContentView(R.layout.dialog_default_content);
            rxDialog.setCanceledOnTouchOutside(false);
            ((TextView) rxDialog.findViewById(R.id.dialogTitle)).setText("登录信息失效，是否重新登录");
            rxDialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新登录
                    SharedPreferences prefs = getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE);
                    // Credentials come from the PREF_NAME preferences; the stored password is
                    // passed through PasswordCipher.decrypt before use.
                    String username = prefs.getString(AppConstants.PREF_USERNAME, "");
                    String password = PasswordCipher.decrypt(prefs.getString(AppConstants.PREF_PASSWORD, ""));

                    // With either value empty, a silent login is impossible. The token is blanked
                    // and LoginActivity starts with CLEAR_TASK and NEW_TASK, so the back stack is
                    // dropped.
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                        //直接跳转到登录页面
                        rxDialog.dismiss();
                        SharedPreferences.Editor editor = getSharedPreferences(AppConstants.PREF_NAME, MODE_PRIVATE).edit();
                        editor.putString(AppConstants.PREF_TOKEN, "");
                        editor.apply();
                        editor.commit();
                        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    }
                    rxDialog.dismiss();
                    // The login result reaches the OnBackListener set in onCreate, which closes
                    // the loading dialog shown on the next line.
                    autoLoginPresenter.login(username, password);
                    showLoadingDialog();
                }
            });
            // "No" goes to LoginActivity with a cleared task but leaves the stored token as it is.
            rxDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接跳转到登录页面
                    rxDialog.dismiss();
                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            // Skips show() when the reused dialog is already visible from an earlier event.
            if (rxDialog != null && !rxDialog.isShowing()) {
                rxDialog.show();
            }


        }


    }

    /**
     * Receives every String posted on the default EventBus; its body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String loginout) {

    }
}
