package com.dorvaren.mimimerchant.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvaren.mimimerchant.R;

/**
 * 带副标题的默认dialog: DefaultDialog whose setters chain with a subtitle.
 */
public class DefaultSubTitleDialog extends DefaultDialog {

    public DefaultSubTitleDialog(Context context) {
        super(context);
    }

    @Override
    public DefaultSubTitleDialog setTitle(String content) {
        super.setTitle(content);
        return this;
    }

    public DefaultSubTitleDialog setSubTitle(String content) {
        ((AppCompatTextView) findViewById(R.id.dialogSubTitle)).setText(content);
        return this;
    }
}
