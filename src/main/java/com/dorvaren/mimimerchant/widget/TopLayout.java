/*
 * Two-button segmented switch inflated from view_service_manage_top. A tap on either side records
 * whether the left side is now selected, calls the matching method of the optional
 * TopLayout.OnClickListener, and then swaps the text colors and backgrounds. The selected side
 * gets dark_blue text and its "default" drawable, and the other side gets white text and its
 * "checked" drawable. All three constructors run the same inflation and click wiring.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvaren.mimimerchant.R;

public class TopLayout extends LinearLayout{

    /**
     * True after the left side was tapped, false after the right; it starts true before any tap,
     * while the initial look comes from the layout resource.
     */
    private boolean isServiceManage = true;
    private TopLayout.OnClickListener onClickListener;

    private AppCompatTextView service_manage;
    private AppCompatTextView type_manage;


    private Context context;

    public TopLayout(Context context) {
        super(context);
        this.context = context;
        initView();
        showPreview();
    }

    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        showPreview();
    }

    public TopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        showPreview();
    }

    private void showPreview() {
        if (isInEditMode()) {
        }
    }

    /**
     * Returns this so the two text setters can be chained; it depends on initView having found the
     * views, which every constructor ensures.
     */
    public TopLayout setLeftText(CharSequence text) {
        service_manage.setText(text);
        return this;
    }
    public TopLayout setRightText(CharSequence text) {
        type_manage.setText(text);
        return this;
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search the children just added.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_service_manage_top, this, true);

        service_manage = v.findViewById(R.id.service_manage);
        type_manage = v.findViewById(R.id.type_manage);

        service_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isServiceManage = true;
                // The listener is optional and is notified before the restyling, so it sees the
                // old colors if it reads them.
                if(onClickListener != null){
                    onClickListener.onLeftClick();
                }

                // getColor and getDrawable with a Theme argument need API level 23 or later.
                service_manage.setTextColor(getResources().getColor(R.color.dark_blue,null));
                service_manage.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_btn_default,null));

                type_manage.setTextColor(getResources().getColor(R.color.white,null));
                type_manage.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_right_btn_checked,null));
            }
        });
        type_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isServiceManage = false;
                if(onClickListener != null){
                    onClickListener.onRightClick();
                }

                service_manage.setTextColor(getResources().getColor(R.color.white,null));
                service_manage.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_btn_checked,null));

                type_manage.setTextColor(getResources().getColor(R.color.dark_blue,null));
                type_manage.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_right_btn_default,null));
            }
        });

    }

    /**
     * Takes TopLayout.OnClickListener, so it is an overload and does not replace View's own
     * setOnClickListener; a later call replaces the earlier listener.
     */
    public void setOnClickListener(TopLayout.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{

        void onLeftClick();
        void onRightClick();
    }
}
