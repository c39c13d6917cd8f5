package com.dorvaren.mimimerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorvaren.mimimerchant.R;

/**
 * 底部删除图片dialog: a bottom sheet with "删除" and "取消".
 */
public class DelDialog extends Dialog {

    private OnResultCallbackListener onResultCallbackListener;

    public DelDialog(Context context) {
        super(context, R.style.MyDialog);// 自定义dialog显示样式
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Pinned to the bottom, full screen width, and only as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // The listener decides whether to dismiss; without one the buttons just close the dialog.
        findViewById(R.id.del).setOnClickListener(v -> {
            if (onResultCallbackListener != null) {
                onResultCallbackListener.onDel();
            } else {
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(v -> {
            if (onResultCallbackListener != null) {
                onResultCallbackListener.onCancel();
            } else {
                dismiss();
            }
        });
    }

    public void setOnResultCallbackListener(OnResultCallbackListener onResultCallbackListener) {
        this.onResultCallbackListener = onResultCallbackListener;
    }

    public interface OnResultCallbackListener {
        void onDel();

        void onCancel();
    }
}
