package com.dorvaren.mimimerchant.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only Chinese characters (the common CJK ideograph blocks) into the field; other characters of an insertion are
 * dropped, so "张a三" becomes "张三".
 */
public class InputFilterChinese implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isChinese(c)) {
                builder.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the insertion as it is.
        return changed ? builder.toString() : null;
    }

    private static boolean isChinese(char c) {
        // CJK Unified Ideographs and Extension A. Character.UnicodeScript would need API 24.
        return (c >= '\u4E00' && c <= '\u9FFF') || (c >= '\u3400' && c <= '\u4DBF');
    }
}
