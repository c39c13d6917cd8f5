// Small stand-in for the RxUI library (com.tamsiree.rxui) in this project, not the library itself.
package com.tamsiree.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * A title-less dialog with a transparent window background, so the content layout draws its own
 * box. Subclasses reach the context through mContext.
 */
public class RxDialog extends Dialog {

    protected Context mContext;

    public RxDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
