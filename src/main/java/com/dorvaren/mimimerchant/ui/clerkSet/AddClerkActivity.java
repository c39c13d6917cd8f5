/*
 * Collects a new clerk's name, sex, phone and password, and hands them to AddClerkPresenter, which
 * reads the fields back through this view's getter methods. One shared TextChange watcher keeps
 * the add button disabled until all four fields hold text. If creation fails because the account
 * already exists outside this shop, the screen asks VerifyCodePresenter to send a code to the
 * phone. It then opens a dialog whose entered code goes to createClerkCover. Either success
 * callback closes the loading dialog and finishes the activity.
 */
package com.dorvaren.mimimerchant.ui.clerkSet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ClickUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.clerkSet.AddClerkContract;
import com.dorvaren.mimimerchant.mvp.contract.login.VerifyCodeContract;
import com.dorvaren.mimimerchant.mvp.presenter.clerkSet.AddClerkPresenter;
import com.dorvaren.mimimerchant.mvp.presenter.login.VerifyCodePresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.widget.ChooseSexDialog;
import com.dorvaren.mimimerchant.widget.CoverEditDialog;
import com.tamsiree.rxkit.RxKeyboardTool;

public class AddClerkActivity extends BaseMVPActivity implements AddClerkContract.View, VerifyCodeContract.View {
    @BindView(R.id.ed_name)
    AppCompatEditText edName;
    @BindView(R.id.ed_sex)
    AppCompatTextView edSex;
    @BindView(R.id.ed_tel)
    AppCompatEditText edTel;
    @BindView(R.id.ed_password)
    AppCompatEditText edPassword;
    @BindView(R.id.btn_add)
    Button addButton;

    /**
     * Both presenters are created in onCreate and registered with the base class's presenter
     * manager before initOnClick wires the button that calls createClerk.
     */
    AddClerkPresenter addClerkPresenter;
    VerifyCodePresenter verifyCodePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clerk);
        initTitle();
        setTitle("添加店员");
        addClerkPresenter = new AddClerkPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(addClerkPresenter);
        verifyCodePresenter = new VerifyCodePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(verifyCodePresenter);
        initOnClick();
    }

    /**
     * closeDialog receives the message on every failure, but the cover flow starts only when the
     * text matches the account-exists message character for character.
     */
    @Override
    public void onFail(String msg) {
        closeDialog(msg);
        if (msg.equals("账户已存在，且不在该店铺内，是否进行覆盖?")) {
            //获取验证码
            String tel = edTel.getText().toString();
            // The code request is sent before the dialog appears, so the SMS is already on its way
            // when the user is asked to type it.
            verifyCodePresenter.verifyCode(tel);
            String phoneTail = tel;
            // The subtitle shows only the last four digits, e.g. "5551234" gives "1234"; a number
            // shorter than four characters is shown whole.
            if (tel.length() >= 4) {
                phoneTail = tel.substring(tel.length() - 4);
            }
            CoverEditDialog defaultEditDialog = new CoverEditDialog(this);
            defaultEditDialog.setTitle("该手机号已绑定是否覆盖？");
            defaultEditDialog.setSubTitle("验证码已发送至尾" + phoneTail + "的手机");
            defaultEditDialog.setSure("覆盖");
            defaultEditDialog.setOnClickListener(new CoverEditDialog.OnClickListener() {
                @Override
                public void sure(String content) {
                    defaultEditDialog.dismiss();
                    //注册新店员
                    addClerkPresenter.createClerkCover(1, content);
                }

                @Override
                public void cancel() {
                    defaultEditDialog.dismiss();
                }
            });
            defaultEditDialog.show();
        }
    }

    @Override
    public void onSuccess() {
        loadingDialog.close();
        finish();
    }

    /**
     * Ends the same way as onSuccess: the overwrite path also closes the loading dialog opened by
     * the add button and returns to the previous screen.
     */
    @Override
    public void onCoverSuccess() {
        loadingDialog.close();
        finish();
    }

    @Override
    public String getName() {
        return edName.getText().toString();
    }

    @Override
    public String getPassWord() {
        return edPassword.getText().toString();
    }

    @Override
    public String getUserName() {
        return edTel.getText().toString();
    }

    /**
     * "男" maps to 0 and any other non-empty text maps to 1; an empty field also yields 0, the same
     * value as "男".
     */
    @Override
    public Integer getSex() {
        if (TextUtils.isEmpty(edSex.getText())) {
            return 0;
        }
        return "男".equals(edSex.getText().toString()) ? 0 : 1;
    }
    /**
     * Both clicks are debounced, so a quick double tap does not send two create requests or stack
     * two sex dialogs.
     */
    private void initOnClick(){
        ClickUtils.applySingleDebouncing(addButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxKeyboardTool.hideSoftInput(AddClerkActivity.this);
                // The loading dialog opened here is closed by onSuccess, onCoverSuccess, or
                // closeDialog in onFail.
                showLoadingDialog();
                //添加店员
                addClerkPresenter.createClerk();
            }
        });
        ClickUtils.applySingleDebouncing(edSex, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSexDialog chooseSexDialog = new ChooseSexDialog(AddClerkActivity.this);
                chooseSexDialog.setOnClickListener(new ChooseSexDialog.OnClickListener() {
                    @Override
                    public void submit(String name) {
                        chooseSexDialog.dismiss();
                        // Setting edSex fires the shared watcher, so picking a sex can be the step
                        // that enables the add button.
                        edSex.setText(name);
                    }

                    @Override
                    public void cancel() {
                        chooseSexDialog.dismiss();
                    }
                });
                chooseSexDialog.show();
            }
        });
        // A single watcher instance serves all four fields, because its check reads every field
        // itself and ignores which one changed.
        TextChange textChange = new TextChange();
        edName.addTextChangedListener(textChange);
        edPassword.addTextChangedListener(textChange);
        edSex.addTextChangedListener(textChange);
        edTel.addTextChangedListener(textChange);
    }
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Enablement is recomputed from scratch on each edit; e.g. name, sex and phone filled with
         * an empty password keeps the button disabled, and whitespace-only text counts as filled
         * because only length is checked.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean name = edName.getText().length() > 0;
            boolean password = edPassword.getText().length() > 0;
            boolean sex = edSex.getText().length() > 0;
            boolean tel = edTel.getText().length() > 0;
            if (name && password && sex && tel) {
                addButton.setEnabled(true);
            } else {
                addButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
