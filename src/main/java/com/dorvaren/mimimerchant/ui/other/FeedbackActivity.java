package com.dorvaren.mimimerchant.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.FeedBack;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.other.FeedBackContract;
import com.dorvaren.mimimerchant.mvp.presenter.other.FeedBackPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.NoDoubleOnClickUtil;
import com.tamsiree.rxkit.RxKeyboardTool;

/**
 * 意见反馈: the merchant types a text and submits it. There is no ButterKnife binding for this
 * screen, so the views are looked up directly.
 */
public class FeedbackActivity extends BaseMVPActivity implements FeedBackContract.View {

    private FeedBackPresenter feedBackPresenter;
    private EditText edFeedback;
    private AppCompatButton btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitle();
        setTitle("意见反馈");
        edFeedback = findViewById(R.id.et_feedback);
        btnSubmit = findViewById(R.id.btn_submit);

        feedBackPresenter = new FeedBackPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(feedBackPresenter);

        initOnClick();
    }

    private void initOnClick() {
        NoDoubleOnClickUtil.noDoubleOnClick(btnSubmit, new NoDoubleOnClickUtil.OnDoubleClick() {
            @Override
            public void onCompleted() {
                // Blank text (spaces only included) is not sent.
                if (TextUtils.isEmpty(getFeedbackText())) {
                    ToastUtils.showShort("请输入反馈内容");
                    return;
                }
                RxKeyboardTool.hideSoftInput(FeedbackActivity.this);
                showLoadingDialog();
                feedBackPresenter.recordFeedBack();
            }
        });
    }

    private String getFeedbackText() {
        return edFeedback.getText() == null ? "" : edFeedback.getText().toString().trim();
    }

    /**
     * The trimmed text of the field, read once when the request is built.
     */
    @Override
    public FeedBack getFeedback() {
        FeedBack feedBack = new FeedBack();
        feedBack.setContent(getFeedbackText());
        return feedBack;
    }

    @Override
    public void onSuccess() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showShort("提交成功，感谢您的反馈");
        finish();
    }

    /**
     * The text stays in the field for another try.
     */
    @Override
    public void onFail(String msg) {
        closeDialog(msg);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
