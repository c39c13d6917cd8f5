/*
 * Shows a full-width sheet at the bottom of the screen that offers to dial the phone number, copy
 * it, or close. onCreate applies the cancel flags and the window layout, then init labels the call
 * row with the number and attaches three handlers, each of which ends by dismissing the dialog.
 * The one-argument constructor leaves phoneNumber null, and nothing in this class sets it later.
 */
package com.dorvaren.mimimerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.tamsiree.rxkit.RxClipboardTool;
import com.tamsiree.rxkit.RxDeviceTool;

public class CallTelDialog extends Dialog {

    private static final String TAG = "CallTelDialog";

    private String phoneNumber;
    /**
     * Both flags are read only in onCreate: iscancelable feeds setCancelable and isBackCancelable
     * feeds setCanceledOnTouchOutside. Both stay true, because nothing here changes them.
     */
    private boolean iscancelable = true;
    private boolean isBackCancelable = true;
    private Context context;

    public CallTelDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public CallTelDialog(Context context, String phoneNumber) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_tel);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Stretches the window to the screen width and lets its height follow the layout, so the
        // sheet spans the bottom edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        init();
    }


    private void init() {


        TextView callTextView = findViewById(R.id.call);

        // The label is the prefix text followed by the stored number.
        TextViewUtil.setText(callTextView, "拨打：" + phoneNumber);

        callTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the number and the stored context to the dial helper, then closes the
                // sheet.
                RxDeviceTool.dial(context, phoneNumber);
                dismiss();
            }
        });

        findViewById(R.id.copy). setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the number to the clipboard, then closes the sheet.
                RxClipboardTool.copyText(context, phoneNumber);
                dismiss();
            }
        });


        findViewById(R.id.cancel). setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
