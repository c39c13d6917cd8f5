/*
 * Hosts a screen that swaps two list fragments in one container: a service list, created on start
 * and on the top bar's left click, and a classification list, shown on its right click. The
 * service fragment gets this activity as its ServiceView.View, so it can call onShow and
 * onShowGone to switch the title bar between the back arrow and the text controls. The text back
 * control passes its click to the latest service fragment.
 */
package com.dorvaren.mimimerchant.ui.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.classify.ServiceView;
import com.dorvaren.mimimerchant.ui.fragment.ClassifyManageFragmentFactory;
import com.dorvaren.mimimerchant.ui.fragment.ServiceManageFragmentFactory;
import com.dorvaren.mimimerchant.widget.TopLayout;

public class ServiceManageActivity extends BaseMVPActivity implements ServiceView.View {

    @BindView(R.id.service_manage_top_layout)
    TopLayout mServiceManageTopLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_all_election)
    TextView tvAllElection;
    /**
     * Replaced by a fresh instance each time the service list is shown; tv_back talks to the most
     * recent one.
     */
    private ServiceManageFragmentFactory serviceManageFragmentFactory;
    private ClassifyManageFragmentFactory classifyManageFragmentFactory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and initListener, which work on its views.
        setContentView(R.layout.activity_service_manage);
        setInitImmersionBar(false);
        initTitle();
        initListener();
        // Creates the service fragment at once, so serviceManageFragmentFactory is already set
        // before any tv_back click can arrive.
        serviceManageFragmentFactory();
    }


    private void initListener() {
        mServiceManageTopLayout.setOnClickListener(new TopLayout.OnClickListener() {
            @Override
            public void onLeftClick() {
                serviceManageFragmentFactory();
            }

            @Override
            public void onRightClick() {
                classifyManageFragmentFactory();
            }
        });
    }

    private void serviceManageFragmentFactory() {
        serviceManageFragmentFactory = new ServiceManageFragmentFactory();
        serviceManageFragmentFactory.setServiceView(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops whichever fragment was in the frame; commitAllowingStateLoss commits even
        // after the state has been saved, at the cost that the change can be lost if the activity
        // is recreated.
        transaction.replace(R.id.frameLayout,serviceManageFragmentFactory);
        transaction.commitAllowingStateLoss();
    }


    private void classifyManageFragmentFactory() {
        // The classification fragment is not given this activity as its view, so the text controls
        // are hidden here before it is shown.
        onShowGone();
        classifyManageFragmentFactory = new ClassifyManageFragmentFactory();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayout,classifyManageFragmentFactory);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.tv_back)
    public void tv_back(View view) {
        serviceManageFragmentFactory.setBackOnClick();
    }


    @Override
    public void onShowGone() {
        tvAllElection.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);
        mTitleBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShow() {
        // INVISIBLE hides tvAllElection but keeps its space in the title bar, unlike GONE in
        // onShowGone.
        tvAllElection.setVisibility(View.INVISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        mTitleBack.setVisibility(View.GONE);
    }
}
