/*
 * Shows a full-width white sheet at the bottom of the screen with one wheel holding two choices,
 * and reports the chosen label when the user confirms. onCreate sets up the window, then
 * initListener looks up the views and wires the buttons, then initWheelView fills the wheel. This
 * order matters because initWheelView uses the wheelView field that initListener assigns. showText
 * holds the current choice: it starts at the default item, and the wheel listener replaces it on
 * each selection.
 */
package com.dorvaren.mimimerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvaren.mimimerchant.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChooseSexDialog extends Dialog {


    private Context context;
    private ChooseSexDialog.OnClickListener onClickListener;
    private TextView tvSubmit;
    private TextView tvCancel;
    private String showText;
    private WheelView wheelView;
    /**
     * Index of the item selected at start; it must be 0 or 1 because the list gets exactly two
     * entries.
     */
    private int defaultPosition =0;
    List<String> optionsItems = new ArrayList<>();

    public ChooseSexDialog(Context context) {
        super(context);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_sex);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Clears the decor view's padding and paints it white, so the content reaches the window
        // edges on a white background.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);

        initListener();
        initWheelView();
    }

    private void initListener() {

        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        wheelView = (WheelView) findViewById(R.id.wheelview);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before the callback, which gets the last label held in
                // showText.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.submit(showText);
                }

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.cancel();
                }
            }
        });

    }


    private void initWheelView() {
        // Cleared first so that running this method again does not append duplicate entries.
        optionsItems.clear();
        optionsItems.add("男");
        optionsItems.add("女");

        // Seeds the result so that confirming without scrolling still returns the default item.
        showText = optionsItems.get(defaultPosition);


        wheelView.setData(optionsItems);
        wheelView.setCyclic(false);
        wheelView.setCurved(false);
        wheelView.setSelectedItemPosition(defaultPosition);
        wheelView.setShowDivider(true);
        wheelView.setDividerHeight(1f);
        wheelView.setDividerColor(context.getResources().getColor(R.color.split_color));
        wheelView.setTextSize(22f, true);
        wheelView.setTextBoundaryMargin(10f, true);
        // The listener uses the raw type, so data arrives as Object; the label is read from
        // optionsItems by position instead.
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(WheelView view, Object data, int position) {
                showText = optionsItems.get(position);

            }
        });
    }


    public void setOnClickListener(ChooseSexDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * submit receives one of the two labels from optionsItems.
     */
    public interface OnClickListener {
        /**
         * 点击确认
         */

        void submit(String sex);

        /**
         * 点击取消
         */
        void cancel();
    }

}
