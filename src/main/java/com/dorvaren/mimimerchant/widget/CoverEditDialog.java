/*
 * Shows a dialog with a title, subtitle, one text field and two buttons. The texts are changed
 * through chainable setters. The confirm button hands the field's current text to the listener,
 * and cancel just notifies it. The dialog never dismisses itself, so the listener must do that.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorvaren.mimimerchant.R;
import com.tamsiree.rxui.view.dialog.RxDialog;

public class CoverEditDialog extends RxDialog {

    private Context context;
    private AppCompatTextView title;
    private AppCompatTextView subTitle;
    private AppCompatEditText editText;
    private AppCompatTextView sure;
    private AppCompatTextView cancel;

    public CoverEditDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_iscover_edit);
        title = (AppCompatTextView) findViewById(R.id.title);
        subTitle = (AppCompatTextView) findViewById(R.id.subTitle);
        editText = (AppCompatEditText) findViewById(R.id.dialogEditText);
        sure = (AppCompatTextView) findViewById(R.id.sure);
        cancel = (AppCompatTextView) findViewById(R.id.cancel);

        // The text is read at tap time; an untouched field yields an empty string, not null.
        sure.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.sure(editText.getText().toString());
        });
        cancel.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.cancel();
        });
    }

    /**
     * Every setter returns this, so configuration can be chained before show().
     */
    public CoverEditDialog setTitle(String content){
        title.setText(content);
        return this;
    }

    public CoverEditDialog setSubTitle(String content){
        subTitle.setText(content);
        return this;
    }

    /**
     * Changes the confirm button's text only; the click behaviour set in the constructor stays the
     * same.
     */
    public CoverEditDialog setSure(String content){
        sure.setText(content);
        return this;
    }
    public CoverEditDialog setCancel(String content){
        cancel.setText(content);
        return this;
    }

    public CoverEditDialog setEditHint(String content){
        editText.setHint(content);
        return this;
    }

    /**
     * Optional; with none set, button taps do nothing.
     */
    OnClickListener onClickListener;
    public CoverEditDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
    public interface OnClickListener {
        void sure(String content);

        void cancel();
    }

}
