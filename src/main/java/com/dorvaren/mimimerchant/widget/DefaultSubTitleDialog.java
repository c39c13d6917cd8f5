/*
 * Adds a subtitle to DefaultDialog. It is hidden from construction on and shown by setSubTitle.
 * setTitle is narrowed to return this class so that setTitle(...).setSubTitle(...) compiles.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvaren.mimimerchant.R;

/**
 * 带副标题的默认dialog: DefaultDialog whose setters chain with a subtitle, shown once it is set.
 */
public class DefaultSubTitleDialog extends DefaultDialog {

    public DefaultSubTitleDialog(Context context) {
        super(context);
        findViewById(R.id.dialogSubTitle).setVisibility(View.GONE);
    }

    @Override
    public DefaultSubTitleDialog setTitle(String content) {
        super.setTitle(content);
        return this;
    }

    public DefaultSubTitleDialog setSubTitle(String content) {
        AppCompatTextView subTitle = (AppCompatTextView) findViewById(R.id.dialogSubTitle);
        subTitle.setText(content);
        // The constructor hid the view, so setting the text alone would not show it. An empty
        // string still makes the line visible.
        subTitle.setVisibility(View.VISIBLE);
        return this;
    }
}
