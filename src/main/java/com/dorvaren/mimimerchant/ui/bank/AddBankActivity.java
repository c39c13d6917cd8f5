/*
 * Shows a screen that either displays a saved bank card read-only or collects a new one and
 * submits it through AddBankPresenter. onCreate picks the mode from the EXTRA_BEAN intent extra.
 * Losing focus on the card-number field asks the presenter to identify the bank, and the result
 * comes back through onCheckBank. The debounced add button shows a loading dialog and calls
 * addBank, and onSuccess or onFail closes that dialog. getBank checks the inputs in a fixed order
 * and returns null at the first failure. Otherwise it fills one reused Bank from the fields and
 * the lookup result.
 */
package com.dorvaren.mimimerchant.ui.bank;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.Bank;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.bank.AddBankContract;
import com.dorvaren.mimimerchant.mvp.contract.bank.BankBean;
import com.dorvaren.mimimerchant.mvp.contract.bank.CheckBankBean;
import com.dorvaren.mimimerchant.mvp.presenter.bank.AddBankPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.dorvaren.mimimerchant.widget.DispatchTouchLinearLayout;
import com.dorvaren.mimimerchant.widget.InputFilterChinese;
import com.tamsiree.rxkit.RxKeyboardTool;

import java.io.Serializable;

public class AddBankActivity extends BaseMVPActivity implements AddBankContract.View {
    /**
     * Intent key for view mode. Its value must be a BankBean; a missing extra or any other type
     * opens the screen in add mode.
     */
    public static final String EXTRA_BEAN = "bean";
    @BindView(R.id.ly_context)
    DispatchTouchLinearLayout ly_context;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    // bank card number
    @BindView(R.id.ed_bank_number)
    EditText mBankNumber;
    // card holder name
    @BindView(R.id.ed_bank_hold_name)
    EditText mBankHoldName;
    // bank name
    @BindView(R.id.tv_bank_name)
    TextView mBankName;
    // phone number registered with the bank
    @BindView(R.id.ed_bank_tel)
    EditText mBankTel;

    // add button
    @BindView(R.id.btn_add)
    Button addButton;

    AddBankPresenter addBankPresenter;
    /**
     * Created once and reused: each successful getBank overwrites its fields and returns the same
     * instance.
     */
    Bank bank;

    /**
     * The latest bank lookup result; null means the current card number has not been identified.
     */
    CheckBankBean checkBankBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        initTitle();

        Serializable serializable = getIntent().getSerializableExtra(EXTRA_BEAN);
        // getSerializableExtra gives null when the extra is absent, and instanceof is false for
        // null, so that case goes to the add branch.
        if (serializable instanceof BankBean) {
            setTitle(getString(R.string.title_view_bank));
            ly_context.setDispatch(true);
            addButton.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            setData((BankBean) serializable);
        } else {
            setTitle(getString(R.string.title_add_bank));
            ly_context.setDispatch(false);
            addButton.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
        }

        addBankPresenter = new AddBankPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(addBankPresenter);

        // setFilters replaces any filters set in the layout, leaving InputFilterChinese as the
        // only filter on the holder name.
        mBankHoldName.setFilters(new InputFilter[]{new InputFilterChinese()});

        initOnClick();

    }

    private void initOnClick() {
        NoDoubleOnClickUtil.noDoubleOnClick(addButton, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                // The keyboard is hidden before the loading dialog appears, so the dialog is not
                // drawn under it.
                RxKeyboardTool.hideSoftInput(AddBankActivity.this);
                showLoadingDialog();
                addBankPresenter.addBank();
            }
        });

        // The bank lookup runs only when the card number field loses focus. Until a result
        // arrives, checkBankBean stays null and getBank refuses to submit; editing the number
        // drops the result found for the number before it.
        mBankNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    addBankPresenter.checkBank();
                }
            }
        });
        mBankNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setData runs in onCreate before this watcher is attached, so prefilling the card
                // number in view mode never clears a lookup result.
                checkBankBean = null;
            }
        });
    }

    private void setData(BankBean bean) {
        mBankNumber.setText(bean.getBank_no());
        mBankHoldName.setText(bean.getAccount_name());
        mBankName.setText(bean.getBank_name());
        mBankTel.setText(bean.getMember_phone());
    }

    @Override
    public void onFail(String msg) {
        // The failure message is handed to closeDialog, which ends the loading dialog shown by the
        // add button.
        closeDialog(msg);
    }

    @Override
    public void onSuccess() {
        // Marks the loading dialog successful, then closes the screen.
        loadingDialog.loadSuccess();
        finish();
    }

    @Override
    public void onCheckBank(CheckBankBean checkBankBean) {
        // Replaces any earlier result, and shows the detected bank name in the bank name field.
        this.checkBankBean = checkBankBean;
        mBankName.setText(checkBankBean.getBank_name());
    }

    @Override
    public Bank getBank() {
        if (bank == null) {
            bank = new Bank();
        }

        // Checks run in order: number present, number length, holder name, phone present, phone
        // format, bank identified. Only the first failure is reported.
        if (TextUtils.isEmpty(getBankNumber())) {
            String error = "\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u5361\u53f7";
            mBankNumber.setError(error);
            ToastUtils.showShort(error);
            return null;
        }

        // Both bounds are inclusive and count characters, not digits: a 16-character number
        // passes, while 12 or 20 characters are rejected.
        if (getBankNumber().length() >=13 && getBankNumber().length() <= 19) {
        } else {
            String error = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u94f6\u884c\u5361\u53f7";
            mBankNumber.setError(error);
            ToastUtils.showShort(error);
            return null;
        }

        if (TextUtils.isEmpty(getBankHoldName())) {
            String error = "\u8bf7\u8f93\u5165\u6301\u5361\u4eba\u59d3\u540d";
            mBankHoldName.setError(error);
            ToastUtils.showShort(error);
            return null;
        }

        // The phone errors only show a toast and set no field error, unlike the card and name
        // checks.
        if (TextUtils.isEmpty(getBankTel())) {
            String error = "\u8bf7\u8f93\u5165\u94f6\u884c\u9884\u7559\u624b\u673a\u53f7";
            ToastUtils.showShort(error);
            return null;
        }

        // Uses the library's exact mobile-number pattern, so a number with extra characters is
        // rejected.
        if (!RegexUtils.isMobileExact(getBankTel())) {
            String error = "\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7";
            ToastUtils.showShort(error);
            return null;
        }

        // Checked last, so a missing lookup result is reported only after every field check has
        // passed.
        if (checkBankBean == null) {
            String error = "\u672a\u8bc6\u522b\u94f6\u884c";
            ToastUtils.showShort(error);
            return null;
        }

        bank.setBank_no(getBankNumber());
        // Both the bank name and the opening bank come from the lookup result, not from the text
        // shown in mBankName.
        bank.setBank_name(checkBankBean.getBank_name());
        bank.setAccount_name(getBankHoldName());
        bank.setOpening_bank(checkBankBean.getBank_name());
        bank.setMember_phone(getBankTel());
        bank.setBank_type(checkBankBean.getBank_type());
        bank.setBank_type_name(checkBankBean.getBank_type_name());
        bank.setBank_name_en(checkBankBean.getBank_en_name());

        return bank;
    }

    @Override
    public String getBankTel() {
        // No trimming is done, so spaces count toward emptiness and toward the 13–19 length check
        // in getBank.
        return mBankTel.getText().toString();
    }

    @Override
    public String getBankNumber() {
        return mBankNumber.getText().toString();
    }

    @Override
    public String getBankHoldName() {
        return mBankHoldName.getText().toString();
    }
}
