// Small stand-in for the LoadingDialog library (com.xiasuhuei321.loadingdialog) in this project, not the library itself.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress box: a spinner with "加载中..." while loading, and the success text for a moment
 * before it closes after loadSuccess.
 */
public class LoadingDialog {

    private static final long SUCCESS_SHOW_TIME = 1000;

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            close();
        }
    };

    private String loadingText = "加载中...";
    private String successText = "加载成功";
    private boolean successAnim = true;
    private boolean failedAnim = true;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        textView.setText(loadingText);
        box.addView(textView);

        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new GradientDrawable());
        }
    }

    public void show() {
        handler.removeCallbacks(closeTask);
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(loadingText);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        handler.removeCallbacks(closeTask);
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already gone together with its activity
            }
        }
    }

    /**
     * Shows the success text (after a tick mark when the success animation is on), then closes.
     */
    public void loadSuccess() {
        handler.removeCallbacks(closeTask);
        progressBar.setVisibility(View.GONE);
        textView.setText(successAnim ? "✓ " + successText : successText);
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                // the activity is finishing; there is nothing to show the result on
                return;
            }
        }
        handler.postDelayed(closeTask, SUCCESS_SHOW_TIME);
    }

    public LoadingDialog setSuccessText(String successText) {
        this.successText = successText;
        return this;
    }

    public void closeSuccessAnim() {
        successAnim = false;
    }

    public void closeFailedAnim() {
        failedAnim = false;
    }
}
