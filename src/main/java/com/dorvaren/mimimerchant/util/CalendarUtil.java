package com.dorvaren.mimimerchant.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing without checked exceptions. A null date formats as "", and text that
 * does not parse gives null.
 */
public class CalendarUtil {

    /**
     * seconds is a Unix time in seconds, as the server sends message timestamps; it is multiplied
     * by 1000 here. For example 0 gives "1970-01-01 08:00:00" in China time.
     */
    public static String format(long seconds, String pattern) {
        return format(new Date(seconds * 1000L), pattern);
    }

    /**
     * Only the calendar's time is used; the calendar itself is not changed.
     */
    public static String format(Calendar calendar, String pattern) {
        if (calendar == null) {
            return "";
        }
        return format(calendar.getTime(), pattern);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Returns null for null or empty text, or text that does not match the pattern, e.g.
     * parse("2020-05-01 10:00:00", "yyyy-MM-dd HH:mm:ss").
     */
    public static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A copy that can be changed without touching the original.
     */
    public static Calendar clone(Calendar calendar) {
        return (Calendar) calendar.clone();
    }

    /**
     * True when the day of calendar comes after the day of other; the time of day is ignored, so
     * later today is not after today.
     */
    public static boolean after(Calendar calendar, Calendar other) {
        return startOfDay(calendar).after(startOfDay(other));
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = clone(calendar);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
