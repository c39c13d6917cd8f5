/*
 * Builds a date picker on top of RxDialog with year, month and day wheels, plus a time wheel that
 * starts hidden, and reports the picked values through a listener. All setup happens in the
 * constructor, so the chaining setters can change texts and positions right after construction.
 * The wheels are filled in cascade: the years are the current one and the next two, the months
 * start at the current month only for the current year, and the days start at today only for the
 * current month. Choosing a year rebuilds the months, choosing a month rebuilds the days, and the
 * year, month, day and time fields keep the latest labels for the submit button.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.util.CalendarUtil;
import com.tamsiree.rxui.view.dialog.RxDialog;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseTimeDialog extends RxDialog {


    private Context context;
    private ChooseTimeDialog.OnClickListener onClickListener;
    private TextView tvSubmit;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private String year, month, day, time;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_time;

    List<String> yearItems = new ArrayList<>();
    List<String> monthItems = new ArrayList<>();
    List<String> dayItems = new ArrayList<>();
    List<String> timeItems = new ArrayList<>();

    Calendar calendar;

    public ChooseTimeDialog(Context context) {
        super(context);
        this.context = context;
        // The layout must be set before initViewListener runs, because the views it looks up come
        // from this layout.
        setContentView(R.layout.dialog_choose_time);

        // This Calendar, taken at construction, is the "today" that bounds the year, month and day
        // lists.
        calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        // Order matters: the views come first because each init method calls setData on a wheel,
        // then the lists are built, and initWheelView runs last because it reads item 0 of every
        // list.
        initViewListener();
        initYear();
        initMonth(y);
        initDays(y,m);
        initTime();
        initWheelView();

    }

    private void initYear() {
        // Three entries: for current year Y the list holds Y, Y+1 and Y+2, each as four digits
        // followed by the year suffix.
        for (int i = calendar.get(Calendar.YEAR); i < (calendar.get(Calendar.YEAR) + 3); i++) {

            String y = String.format("%04d", i) + "年";
            yearItems.add(y);

        }
        wv_year.setData(yearItems);
    }

    /**
     * Month labels are 1-based. For the current year the loop starts at Calendar.MONTH + 1, so a
     * calendar in June (MONTH = 5) yields "06月" through "12月"; any other year gets all twelve
     * months.
     */
    private void initMonth(int selectedYear) {
//        拿到月份的列表数据：当年从当前月到12月，其他年份 1,2,3,4,5,6,7,8,9,10,11,12
        monthItems.clear();

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (selectedYear == currentYear) {
            for (int i = calendar.get(Calendar.MONTH) + 1; i <= 12; i++) {

                String month = String.format("%02d", i) + "月";
                monthItems.add(month);

            }

        } else {

            for (int i = 0; i < 12; i++) {

                String month = String.format("%02d", i + 1) + "月";
                monthItems.add(month);

            }
        }


        wv_month.setData(monthItems);

    }

    /**
     * selectedMonth is 0-based, like Calendar.MONTH; the month wheel listener passes the label
     * number minus one.
     */
    private void initDays(int selectedYear, int selectedMonth) {
//        得到天的列表数据
        dayItems.clear();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

        // In the current month the list runs from today's day to the month's last day; for
        // example, day 20 of a 30-day month gives 11 entries, 20 through 30.
        if (selectedYear == currentYear && selectedMonth == currentMonth) {
            for (int i = calendar.get(Calendar.DAY_OF_MONTH); i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {

                String day = String.format("%02d", i) + "日";
                dayItems.add(day);

            }

        } else {

            // A copy is pointed at day 1 of the chosen month so getActualMaximum reports that
            // month's length; for example, month 1 (February) of a leap year gives 29 entries.
            Calendar calendar2 = CalendarUtil.clone(calendar);
            calendar2.set(selectedYear, selectedMonth, 1);

//     calendar2 指向选中的年月，取到的是该月的最多天数，而不是当前月的天数

            for (int i = 1; i <= calendar2.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                String day = String.format("%02d", i) + "日";
                dayItems.add(day);
            }

        }

        wv_day.setData(dayItems);
    }


    private void initTime() {

        timeItems.clear();
        // 48 half-hour slots: i/2 is the hour and i%2 picks :00 or :30, running from "00:00" to
        // "23:30".
        for (int i = 0; i < 48; i++) {

            String hour = String.format("%02d", (i / 2));
            String minute = ":" + String.format("%02d", ((i % 2) * 30));

            timeItems.add(hour + minute);
        }
        wv_time.setData(timeItems);
    }

    /* 判断是否闰年（366天） */
    private boolean isLeapYear(int year) {
        // 平年28 闰年 29
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }


    private void initViewListener() {

        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_subtitle);
        wv_year = (WheelView) findViewById(R.id.wv_year);
        wv_month = (WheelView) findViewById(R.id.wv_month);
        wv_day = (WheelView) findViewById(R.id.wv_day);
        wv_time = (WheelView) findViewById(R.id.wv_time);

        // The time wheel is filled and wired but hidden from the user; time starts at the first
        // slot, "00:00".
        wv_time.setVisibility(View.GONE);

        // submit gets the full labels. The fields are then cut to their leading digits (4 for the
        // year, 2 each for month and day) for the format callback, so labels "06月" and "15日" in
        // year Y become "Y-06-15". Neither button handler dismisses the dialog; that is left to
        // the listener.
        tvSubmit.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.submit(year, month, day, time);
                year = year.substring(0, 4);
                month = month.substring(0, 2);
                day = day.substring(0, 2);
                onClickListener.format(String.format("%s-%s-%s", year, month, day,time));
            }

        });

        tvCancel.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.cancel();
            }
        });

    }


    /**
     * Each setter null-checks its view and returns this for chaining; the views exist once the
     * constructor has run.
     */
    public ChooseTimeDialog setSubmit(String text) {

        if (tvSubmit != null) {
            tvSubmit.setText(text);
        }

        return this;
    }

    public ChooseTimeDialog setCancel(String text) {
        if (tvCancel != null) {
            tvCancel.setText(text);
        }

        return this;
    }

    public ChooseTimeDialog setTitle(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }

        return this;
    }

    /**
     * A null or empty subtitle is ignored, leaving the view's visibility as the layout defines it.
     */
    public ChooseTimeDialog setSubTitle(String text) {
        if (tvSubTitle != null && !TextUtils.isEmpty(text)) {
            tvSubTitle.setText(text);
            tvSubTitle.setVisibility(View.VISIBLE);
        }

        return this;
    }


    private void initWheelView() {

        // The defaults are the first item of each list, which for the current year and month is
        // today's date.
        year = yearItems.get(0);
        month = monthItems.get(0);
        day = dayItems.get(0);
        time = timeItems.get(0);

        wv_year.setCyclic(false);
        wv_year.setCurved(false);
        wv_year.setVisibleItems(2);
        wv_year.setLineSpacing(15f);//行间距
        wv_year.setDividerColor(context.getResources().getColor(R.color.black));
        wv_year.setTextSize(20f, true);
        wv_year.setTextBoundaryMargin(10f, true);
        wv_year.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {


            @Override
            public void onItemSelected(WheelView<String> view, String data, int position) {
                year = data;

                // 年份变化的时候，回调执行 初始化月份

                if (position != 0) {
                    // position counts years from the current one, so adding it to a copy of
                    // calendar gives the chosen year; position 0 uses calendar's own year.
                    Calendar calendar2 = CalendarUtil.clone(calendar);
                    calendar2.add(Calendar.YEAR, position);
                    initMonth(calendar2.get(Calendar.YEAR));
                } else {
                    initMonth(calendar.get(Calendar.YEAR));
                }
                // Both lower wheels go back to their first item once the month list has been
                // rebuilt.
                wv_month.setSelectedItemPosition(0);
                wv_day.setSelectedItemPosition(0);
            }
        });

        wv_month.setCyclic(false);
        wv_month.setCurved(false);
        wv_month.setVisibleItems(2);
        wv_month.setLineSpacing(15f);//行间距
        wv_month.setDividerColor(context.getResources().getColor(R.color.black));
        wv_month.setTextSize(20f, true);
        wv_month.setTextBoundaryMargin(10f, true);
        wv_month.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {


            @Override
            public void onItemSelected(WheelView<String> view, String data, int position) {
                month = data;

                // Labels start with fixed-width digits, so the first 4 and 2 characters parse as
                // the year and the 1-based month. Subtracting one gives the 0-based month that
                // initDays expects, and Math.max keeps the result from going below 0.
                String yearDigits = year.substring(0, 4);
                String monthDigits = month.substring(0, 2);
                initDays(Integer.parseInt(yearDigits), Math.max(Integer.parseInt(monthDigits) - 1, 0));

            }
        });

        wv_day.setCyclic(false);
        wv_day.setCurved(false);
         wv_day.setResetSelectedPosition(true);
        wv_day.setVisibleItems(2);
        wv_day.setLineSpacing(15f);//行间距
        wv_day.setDividerColor(context.getResources().getColor(R.color.black));
        wv_day.setTextSize(20f, true);
        wv_day.setTextBoundaryMargin(10f, true);
        wv_day.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(WheelView<String> view, String data, int position) {
                day = data;

            }
        });


        wv_time.setCyclic(false);
        wv_time.setCurved(false);
        wv_time.setVisibleItems(2);
        wv_time.setLineSpacing(15f);//行间距
        wv_time.setDividerColor(context.getResources().getColor(R.color.black));
        wv_time.setTextSize(20f, true);
        wv_time.setTextBoundaryMargin(10f, true);
        wv_time.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {


            @Override
            public void onItemSelected(WheelView<String> view, String data, int position) {
                time = data;
            }
        });


    }

    /**
     * Positions index each wheel's current list; for example, monthPos 0 is the current month
     * while the current year is selected.
     */
    public ChooseTimeDialog setSelectedItemPosition(int yearPos, int monthPos, int dayPos, int timePos) {

        if (wv_year != null) {
            wv_year.setSelectedItemPosition(yearPos);
        }
        if (wv_month != null) {
            wv_month.setSelectedItemPosition(monthPos);
        }

        if (wv_day != null) {
            wv_day.setSelectedItemPosition(dayPos);
        }
        if (wv_time != null) {
            wv_time.setSelectedItemPosition(timePos);
        }
        return this;
    }


    public ChooseTimeDialog setOnClickListener(ChooseTimeDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


    /**
     * submit receives the raw labels with their suffix characters, and format receives the year,
     * month and day digits joined by dashes.
     */
    public interface OnClickListener {
        /**
         * 点击确认
         */
        void submit(String year, String month, String day, String time);

        /**
         * 点击取消
         */
        void cancel();

        void format(String formatStr);
    }

}
