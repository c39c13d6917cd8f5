// Small stand-in for the RxTool library (com.tamsiree.rxkit) in this project, not the library itself.
package com.tamsiree.rxkit;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.tamsiree.rxkit.interfaces.OnSimpleListener;

/**
 * Initialisation flags, delayed tasks on the main thread and a countdown shown on a TextView.
 */
public class RxTool {

    private static Context sContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean debugLog;
    private boolean debugLogFile;
    private boolean crashLogFile;

    private RxTool() {
    }

    /**
     * Keeps the application context and returns an object whose setters can be chained.
     */
    public static RxTool init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new RxTool();
    }

    public RxTool debugLog(boolean enabled) {
        this.debugLog = enabled;
        return this;
    }

    public RxTool debugLogFile(boolean enabled) {
        this.debugLogFile = enabled;
        return this;
    }

    public RxTool crashLogFile(boolean enabled) {
        this.crashLogFile = enabled;
        return this;
    }

    /**
     * Runs the listener on the main looper after delayTime milliseconds.
     */
    public static void delayToDo(long delayTime, final OnSimpleListener onSimpleListener) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSimpleListener.doSomething();
            }
        }, delayTime);
    }

    /**
     * Disables the view and shows the remaining seconds every interval milliseconds; at the end the
     * view is enabled again and shows text.
     */
    public static void countDown(final TextView textView, long waitTime, long interval, final String text) {
        textView.setEnabled(false);
        new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
            }
        }.start();
    }
}
