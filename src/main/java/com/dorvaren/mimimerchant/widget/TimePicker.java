/*
 * Builds and at once shows a dialog wheel picker limited to hours, minutes and seconds, which is
 * cyclic and closes on a tap outside; the chosen time goes to the listener given to the
 * constructor.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.dorvaren.mimimerchant.R;

public class TimePicker {
    TimePickerView pvTime;

    public TimePicker(Context context, OnTimeSelectListener listener) {
        // The six flags follow year, month, day, hour, minute and second, so only the last three
        // wheels show, and the labels below follow the same order.
        pvTime = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setCancelText(StringUtils.getString(R.string.cancel))
                .setSubmitText(StringUtils.getString(R.string.sure))
                .setTitleSize(20)
                .setTitleText(StringUtils.getString(R.string.time))
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        pvTime.show();
    }
    private void onDestroy(){
        pvTime.dismiss();
        pvTime = null;
    }
}
