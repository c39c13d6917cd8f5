package com.dorvaren.mimimerchant.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated taps, so a double tap sends one request.
 */
public class NoDoubleOnClickUtil {
    /**
     * A click within this many milliseconds of the last accepted one is ignored.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Replaces the view's click listener. Each view keeps its own last-click time.
     */
    public static void noDoubleOnClick(View view, OnDoubleClick onDoubleClick) {
        view.setOnClickListener(new View.OnClickListener() {
            // -1 until the first accepted click, so the first click always passes.
            private long lastClickTime = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = now;
                if (onDoubleClick != null) {
                    onDoubleClick.onCompleted();
                }
            }
        });
    }

    public interface OnDoubleClick {
        void onCompleted();
    }
}
