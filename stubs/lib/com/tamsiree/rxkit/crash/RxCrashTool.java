// Small stand-in for the RxTool library (com.tamsiree.rxkit) in this project, not the library itself.
package com.tamsiree.rxkit.crash;

import android.util.Log;

/**
 * When enabled, logs every uncaught exception before the previous handler deals with it.
 */
public class RxCrashTool {

    private static RxCrashConfig config;
    private static boolean installed;

    public static void setConfig(RxCrashConfig crashConfig) {
        config = crashConfig;
        if (installed || crashConfig == null || !crashConfig.enabled) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (config != null && config.enabled) {
                    Log.e("RxCrashTool", "crash in thread " + thread.getName(), throwable);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
