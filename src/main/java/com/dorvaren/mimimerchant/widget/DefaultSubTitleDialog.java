package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvaren.mimimerchant.R;
import com.tamsiree.rxui.view.dialog.RxDialog;

/**
 * 带副标题的默认dialog. The subtitle stays hidden until setSubTitle is given text.
 */
public class DefaultSubTitleDialog extends RxDialog {
    private Context context;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvSubTitle;
    private AppCompatTextView sure;
    private AppCompatTextView cancel;

    public DefaultSubTitleDialog(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_default);
        tvTitle = (AppCompatTextView) findViewById(R.id.dialogTitle);
        tvSubTitle = (AppCompatTextView) findViewById(R.id.dialogSubTitle);
        sure = (AppCompatTextView) findViewById(R.id.sure);
        cancel = (AppCompatTextView) findViewById(R.id.cancel);

        // The layout's own subtitle text is not shown; only setSubTitle brings the row back.
        tvSubTitle.setText("");
        tvSubTitle.setVisibility(View.GONE);

        // Neither button dismisses the dialog, so the listener must.
        sure.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.sure();
        });
        cancel.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.cancel();
        });
    }

    public DefaultSubTitleDialog setTitle(String content) {
        tvTitle.setText(content);
        return this;
    }

    /**
     * Null or empty text hides the subtitle row.
     */
    public DefaultSubTitleDialog setSubTitle(String content) {
        tvSubTitle.setText(content);
        tvSubTitle.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    private OnClickListener onClickListener;

    public DefaultSubTitleDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void sure();
        void cancel();
    }

}
