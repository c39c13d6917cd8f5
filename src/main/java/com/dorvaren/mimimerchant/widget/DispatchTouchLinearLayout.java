package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can keep every touch from its children, which makes a form read-only.
 */
public class DispatchTouchLinearLayout extends LinearLayout {
    private boolean isDispatch = false;

    public DispatchTouchLinearLayout(Context context) {
        super(context);
    }

    public DispatchTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: children get no touches (no typing, clicking or checking); false: normal layout. A
     * scrolling parent still scrolls.
     */
    public void setDispatch(boolean dispatch) {
        isDispatch = dispatch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isDispatch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDispatch) {
            // Consumed here so a tap does not reach a clickable parent either.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
