/*
 * Shows a confirm/cancel dialog whose texts come from the layout unless the five-argument
 * constructor supplies non-empty replacements. Both buttons forward to an optional listener and do
 * not dismiss the dialog themselves.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvaren.mimimerchant.R;
import com.tamsiree.rxui.view.dialog.RxDialog;

/**
 * 默认dialog
 */
public class DefaultDialog extends RxDialog {
    private Context context;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvSubTitle;
    private AppCompatTextView sure;
    private AppCompatTextView cancel;

    /**
     * right labels the sure button and left labels the cancel button; all four stay null with the
     * one-argument constructor.
     */
    private String title;
    private String subTitle;
    private String right;
    private String left;

    public DefaultDialog(Context context) {
        super(context);
        this.context = context;

        // The text fields are still null here, so initView keeps every layout default.
        initView();
    }

    public DefaultDialog(Context context,String title,String subTitle,String right,String left) {
        super(context);
        this.context = context;
        this.title = title;
        this.subTitle = subTitle;
        this.right = right;
        this.left = left;

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_default);
        tvTitle = (AppCompatTextView) findViewById(R.id.dialogTitle);
        tvSubTitle = (AppCompatTextView) findViewById(R.id.dialogSubTitle);
        sure = (AppCompatTextView) findViewById(R.id.sure);
        cancel = (AppCompatTextView) findViewById(R.id.cancel);

        // Null or empty values are skipped, so a caller can override only some labels, for example
        // passing null for subTitle keeps the layout's subtitle.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (!TextUtils.isEmpty(subTitle))
            tvSubTitle.setText(subTitle);
        if (!TextUtils.isEmpty(right))
            sure.setText(right);
        if (!TextUtils.isEmpty(left))
            cancel.setText(left);

        sure.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.sure();
        });
        cancel.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.cancel();
        });
    }

    /**
     * Unlike the constructor path, this sets the text even when content is empty.
     */
    public DefaultDialog setTitle(String content) {
        tvTitle.setText(content);
        return this;
    }

    private OnClickListener onClickListener;

    public DefaultDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * sure fires for the right button and cancel for the left.
     */
    public interface OnClickListener {
        void sure();
        void cancel();
    }

}
