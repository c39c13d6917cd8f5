/*
 * Gives fragments a black status bar styled by ImmersionBar, the host context while attached, and
 * a subscription on the default EventBus for as long as the view exists. mContext is set in
 * onAttach and cleared in onDetach, so getRecyclerViewDivider only works between those two calls.
 * Registering in onViewCreated and unregistering in onDestroyView keeps one registration per view.
 */
package com.dorvaren.mimimerchant.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvaren.mimimerchant.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends ImmersionFragment {
    public Context mContext;
    /**
     * Defaults to true, so setInitImmersionBar(false) must run before initImmersionBar for the bar
     * to be left alone.
     */
    private boolean isInitImmersionBar = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void initImmersionBar() {
        if (isInitImmersionBar)
            ImmersionBar.with(this)
                    .titleBar(R.id.root_Layout)
                    .barColor(R.color.black)
                    .init();
    }


    /**
     * 是否初始状态栏
     *
     * @param initImmersionBar
     */
    public void setInitImmersionBar(boolean initImmersionBar) {
        isInitImmersionBar = initImmersionBar;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation registers once and each onDestroyView undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String str) {
    }


    public RecyclerView.ItemDecoration getRecyclerViewDivider(int drawableId) {
        // Uses mContext, which is null before onAttach and after onDetach.
        DividerItemDecoration deco = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        deco.setDrawable(getResources().getDrawable(drawableId));
        return deco;
    }

    public void restDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
