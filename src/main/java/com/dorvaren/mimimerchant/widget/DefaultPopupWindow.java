/*
 * Shows a full-width dropdown that lists order-status filters and, when type is non-zero, a
 * calendar. Tapping a row dismisses the popup and reports the Item. Clicking a calendar day
 * reports that day as a Calendar, unless it is after now, in which case a toast is shown instead.
 * Showing the popup dims the host Activity window to alpha 0.7, and dismissing restores 1, so the
 * context must be an Activity. The constructor loads five default statuses, which setList can
 * replace.
 */
package com.dorvaren.mimimerchant.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.util.CalendarUtil;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 账单类型(全部 待使用等)
 */
public class DefaultPopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * 0 hides the calendar and any other value shows it, but only through setType; initialize
     * always starts with the calendar hidden.
     */
    private int type = 0;
    /**
     * the holder view in popup
     */
    private View mRootView;
    private Group group;
    private RecyclerView mRecyclerView;
    private LinearLayout mCalendarLayout;
    private CalendarView mCalendarView;
    private TextView mTextYear;
    /**
     * list of the data source
     */
    private List<Item> list = new ArrayList<>();
    /**
     * Holds the most recently selected day with the time of day set to midnight.
     */
    private Calendar backCalendar;
    private BaseAdapter<Item> baseAdapter = new BaseAdapter<Item>(R.layout.item_string) {
        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            // Dismisses before notifying, so the dim is cleared by the dismiss listener before the
            // caller reacts.
            holder.itemView.setOnClickListener(view -> {
                DefaultPopupWindow.this.dismiss();
                if (DefaultPopupWindow.this.onClickListener != null) {
                    DefaultPopupWindow.this.onClickListener.onClick(mDataSet.get(holder.position));
                }
            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, Item item) {
            AppCompatTextView textView = (AppCompatTextView) holder.findViewById(R.id.tv_name);
            textView.setText(item.getName());
        }
    };

    public DefaultPopupWindow(Context ctx) {
        super(ctx);
        mContext = ctx;
        initialize();
        defaultList();
    }

    public int getType() {
        return type;
    }

    /**
     * Relies on mCalendarLayout, which the constructor has already inflated, so it can be called
     * at any time after construction.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 0) {
            mCalendarLayout.setVisibility(View.GONE);
        } else {
            mCalendarLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initialize() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_type, null);

        this.setContentView(mRootView);

        // A transparent background drawable, together with focusable and outside-touchable, lets
        // taps outside the popup and the back key dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.transparent)));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        group = (Group) mRootView.findViewById(R.id.group);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
                mCalendarLayout = (LinearLayout) mRootView.findViewById(R.id.calendarLayout);
                mCalendarView = (CalendarView) mRootView.findViewById(R.id.calendarView);
                mTextYear = (TextView) mRootView.findViewById(R.id.tv_year);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(baseAdapter);

        group.setVisibility(View.VISIBLE);
                mCalendarLayout.setVisibility(View.GONE);
                // The header starts at the calendar's current year and month in "year年month月"
                // form, and onCalendarSelect updates it on each selection.
                mTextYear.setText(mCalendarView.getCurYear()+"年"+ mCalendarView.getCurMonth()+"月");
                backCalendar = Calendar.getInstance();
                backCalendar.set(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(), 0, 0, 0);
                mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                    @Override
                    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                    }

                    @Override
                    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                        mTextYear.setText(calendar.getYear()+"年"+calendar.getMonth()+"月");
                        backCalendar.set(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0, 0, 0);
                        // Converts the library day to a java.util.Calendar via its millis. It is
                        // compared against the current time, so today passes and any later day
                        // triggers the toast.
                        Calendar start = Calendar.getInstance();
                        start.setTimeInMillis(calendar.getTimeInMillis());
                        if (CalendarUtil.after(start, Calendar.getInstance())) {
                            ToastUtils.showShort("只能查看今日之前的订单");
                        } else {
                            // Requiring isClick means selections the calendar reports without a
                            // user click do not reach the listener.
                            if (onClickListener != null && isClick) {
                                onClickListener.sure(start);
                            }
                        }
                    }
                });
        /**
         * when the pop is dismiss ,recover the alpha
         */
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal path, whether a row tap, an outside touch or the back key,
                // restores full opacity here.
                backgroundAlpha((Activity) mContext, 1f);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Dims after super has shown the popup. Both showAsDropDown overloads do this, and other
        // show methods do not.
        backgroundAlpha((Activity) mContext, 0.7f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        backgroundAlpha((Activity) mContext, 0.7f);
    }

    /**
     * set the background
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {

        // Changes the alpha of the whole Activity window, not just a scrim, so everything behind
        // the popup fades.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();

        params.alpha = bgAlpha;

        activity.getWindow().setAttributes(params);

    }

    /**
     * Status codes are strings; "-2" stands for all. It runs once in the constructor, after the
     * adapter field exists.
     */
    private DefaultPopupWindow defaultList() {
        list.add(new Item("-2", "全部"));
        list.add(new Item("0", "待确定"));
        list.add(new Item("1", "待使用"));
        list.add(new Item("2", "已取消"));
        list.add(new Item("3", "已完成"));
        baseAdapter.clear();
        baseAdapter.addAll(list);
        return this;
    }

    /**
     * Replaces both the stored reference and the adapter contents. The caller's list is kept by
     * reference, so later changes to it are visible through this.list.
     */
    public DefaultPopupWindow setList(List<Item> list) {
        this.list = list;
        baseAdapter.clear();
        baseAdapter.addAll(list);
        baseAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Pairs a status code (statue) with its display name; only the name is rendered, and the whole
     * Item is passed back on tap.
     */
    public static class Item {
        /**
         * 状态
         */
        String statue;
        /**
         * 状态名称
         */
        String name;

        public Item(String statue, String name) {
            this.statue = statue;
            this.name = name;
        }

        public String getStatue() {
            return statue;
        }

        public void setStatue(String statue) {
            this.statue = statue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


    }

    private OnClickListener onClickListener;

    public DefaultPopupWindow setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * onClick reports a status row and sure reports a calendar day that is not in the future.
     */
    public interface OnClickListener {
        void onClick(DefaultPopupWindow.Item item);
        void sure(Calendar start);
    }
}
