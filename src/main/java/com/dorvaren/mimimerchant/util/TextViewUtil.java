package com.dorvaren.mimimerchant.util;

import android.text.Html;
import android.widget.TextView;

import java.util.IllegalFormatException;

/**
 * Sets formatted text on TextViews.
 */
public class TextViewUtil {

    /**
     * With no args the text is set as it is, so "0%" stays "0%". With args it is String.format'ted
     * and a null arg shows as "" (for example "%s元" with null gives "元").
     */
    public static void setText(TextView textView, String format, Object... args) {
        textView.setText(format(format, args));
    }

    /**
     * Formats like setText, then shows the result as HTML, e.g. "<font color='#FF0000'>¥%s</font>".
     */
    public static void setHtml(TextView textView, String format, Object... args) {
        textView.setText(Html.fromHtml(format(format, args)));
    }

    /**
     * Returns 0 for null or for text that is not a number.
     */
    public static double StrToDouble(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] == null ? "" : args[i];
        }
        try {
            return String.format(format, values);
        } catch (IllegalFormatException e) {
            // "" does not suit a numeric conversion such as %.2f; the raw args print a null there
            // as "null" instead of throwing.
            return String.format(format, args);
        }
    }
}
