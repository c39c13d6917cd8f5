// Small stand-in for the CalendarView library (com.haibin.calendarview) in this project, not the library itself.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A month calendar (the platform's android.widget.CalendarView inside) that reports the day the
 * user taps as a selection by click. selectDate does the same from code. Months run 1 to 12.
 */
public class CalendarView extends FrameLayout {

    private final android.widget.CalendarView monthView;
    private OnCalendarSelectListener listener;
    private boolean settingDate;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new android.widget.CalendarView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
                if (!settingDate) {
                    report(new Calendar(year, month + 1, dayOfMonth), true);
                }
            }
        });
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the day (month 1 to 12) and reports it to the listener as if the user had tapped it.
     */
    public void selectDate(int year, int month, int day) {
        Calendar calendar = new Calendar(year, month, day);
        settingDate = true;
        try {
            monthView.setDate(calendar.getTimeInMillis(), false, true);
        } finally {
            settingDate = false;
        }
        report(calendar, true);
    }

    private void report(Calendar calendar, boolean isClick) {
        if (listener != null) {
            listener.onCalendarSelect(calendar, isClick);
        }
    }

    /**
     * Told about each selected day; isClick is true for a selection by tap.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
