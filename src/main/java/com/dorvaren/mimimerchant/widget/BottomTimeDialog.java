/*
 * Shows a dialog pinned to the bottom of the screen with two wheels for picking an opening time
 * and a closing time from one list of 48 half-hour slots, then reports the pair to a listener.
 * onCreate builds the slot list first, then looks up the views and wires the buttons, then fills
 * both wheels. The last step depends on the first two, since it indexes the list and uses the view
 * fields. The openTime and closeTime fields hold the current picks: the wheel listeners overwrite
 * them, and the submit button reads them after dismissing the dialog.
 */
package com.dorvaren.mimimerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.dorvaren.mimimerchant.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BottomTimeDialog extends Dialog {


    private Context context;
    private BottomTimeDialog.OnClickListener onClickListener;
    private TextView tvSubmit;
    private TextView tvCancel;
    private WheelView<String> wv_open;
    private WheelView wv_close;
    private String openTime;
    private String closeTime;
    /**
     * Slot index where the open wheel starts: 16/2 = 8 hours and 16%2*30 = 0 minutes, giving
     * "08:00".
     */
    private int defaultOpen = 16;
    /**
     * Slot 36 works out to 36/2 = 18 hours and 0 minutes, giving "18:00" as the default closing
     * time.
     */
    private int defaultClose = 36;
    /**
     * Both wheels share this list, so a position on either wheel maps to the same string.
     */
    List<String> optionsItems = new ArrayList<>();//营业时间


    public BottomTimeDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_time);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        initData();
        initListener();
        initWheelView();
    }

    private void initData() {

        // Each index i covers half an hour: i/2 is the hour and i%2 picks :00 or :30. So i = 0
        // gives "00:00", i = 33 gives "16:30", and the last index, 47, gives "23:30".
        for (int i = 0; i < 48; i++) {

            String hour = String.format("%02d", (i / 2));
            String minute = ":" + String.format("%02d", ((i % 2) * 30));

            optionsItems.add(hour + minute);
        }
    }

    private void initListener() {

        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        wv_open = (WheelView<String>) findViewById(R.id.wv_open);
        wv_close = (WheelView) findViewById(R.id.wv_close);

        // Dismisses first, then hands the listener whatever the wheels last set, which is the
        // default slots if neither wheel moved.
        tvSubmit.setOnClickListener(view -> {

            dismiss();
            if (onClickListener != null) {
                onClickListener.submit(openTime, closeTime);
            }

        });

        tvCancel.setOnClickListener(view -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.cancel();
            }
        });

    }

    private void initWheelView() {

        // Seeds both picks from the defaults so submit has values even when the user never
        // scrolls; the wheels are placed at the same indexes below.
        openTime = optionsItems.get(defaultOpen);
        closeTime = optionsItems.get(defaultClose);
        wv_open.setData(optionsItems);
        wv_open.setCyclic(false);
        wv_open.setCurved(false);
        wv_open.setSelectedItemPosition(defaultOpen);
        wv_open.setVisibleItems(1);
        wv_open.setLineSpacing(15f);//行间距
        wv_open.setDividerColor(context.getResources().getColor(R.color.black));
        wv_open.setTextSize(20f, true);
        wv_open.setTextBoundaryMargin(10f, true);
        wv_open.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {


            @Override
            public void onItemSelected(WheelView<String> view, String data, int position) {
                // Looks up the string by position in the shared list; this is the same entry as
                // data because the wheel was filled from that list.
                openTime = optionsItems.get(position);

            }
        });

        wv_close.setData(optionsItems);
        wv_close.setCyclic(false);
        wv_close.setCurved(false);
        wv_close.setSelectedItemPosition(defaultClose);
        wv_close.setVisibleItems(1);
        wv_close.setLineSpacing(15f);//行间距
        wv_close.setDividerColor(context.getResources().getColor(R.color.black));
        wv_close.setTextSize(20f, true);
        wv_close.setTextBoundaryMargin(10f, true);
        wv_close.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {


            @Override
            public void onItemSelected(WheelView<String> view, String data, int position) {
                closeTime = optionsItems.get(position);

            }
        });

    }


    /**
     * May be set before or after the dialog is shown, because the click handlers read the field
     * only at click time.
     */
    public void setOnClickListener(BottomTimeDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * submit receives two "HH:mm" strings taken from the slot list.
     */
    public interface OnClickListener {
        /**
         * 点击确认
         */
        void submit(String openTime, String closeTime);

        /**
         * 点击取消
         */
        void cancel();
    }

}
