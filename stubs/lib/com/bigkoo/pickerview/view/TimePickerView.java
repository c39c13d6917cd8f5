// Small stand-in for the Android-PickerView library (com.bigkoo.pickerview) in this project, not the library itself.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Compile-level stand-in: the picker built by TimePickerBuilder; show and dismiss only track
 * whether it is shown. (Only unused code of the app calls it.)
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean showing;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }
}
