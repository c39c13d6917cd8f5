package com.dorvaren.mimimerchant.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-numeric bounds.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text as it would read after the edit: the replaced part of dest gives way to source.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()));
            // The bounds may be given in either order. For example, (10, 1) accepts 1 to 10.
            if (isInRange(min, max, input))
                return null;
            // A number below the range is kept while more digits can still bring it in: with
            // (10, 100), "5" is kept on the way to "50", while with (15, 20) "3" is rejected.
            for (long low = input, high = input; input > 0 && low <= Math.max(min, max); low *= 10, high = high * 10 + 9)
                if (high >= Math.min(min, max)) return null;
        } catch (NumberFormatException nfe) { }
        // "" rejects the insertion and null keeps it. Text that won't parse, including values past
        // int range, is rejected.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

}
