/*
 * Shows a two-tab screen where each tab swaps a freshly created fragment into R.id.frameLayout.
 * onCreate inflates the layout, builds the tabs in init, and then loads the coupon fragment
 * directly. After that, the tab listener drives every swap: position 0 loads the coupon fragment
 * and position 1 loads the discount fragment. Each swap is a replace, so the frame holds one
 * fragment at a time and a revisited tab starts from a new instance.
 */
package com.dorvaren.mimimerchant.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.ui.fragment.CouponFragmentFactory;
import com.dorvaren.mimimerchant.ui.fragment.DiscountActivitiesFragmentFactory;
import com.dorvaren.mimimerchant.ui.fragment.StoreActivitiesFragmentFactory;
import com.google.android.material.tabs.TabLayout;

public class ActivitiesManageActivity extends BaseMVPActivity {

    /**
     * Each of these fields is reassigned to a new fragment instance every time its loader method
     * runs.
     */
    CouponFragmentFactory couponFragmentFactory;
    DiscountActivitiesFragmentFactory discountActivitiesFragmentFactory;
    StoreActivitiesFragmentFactory storeActivitiesFragmentFactory;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_manage);
        initTitle();
        setTitle(getString(R.string.title_activities_manage));
        // init dereferences tabLayout, so it has to run after setContentView has inflated the
        // layout.
        init();
        // The tab listener is registered only after the tabs are added, so TabLayout's automatic
        // selection of the first added tab is never reported to it; this call loads tab 0's
        // fragment explicitly.
        couponFragmentFactory();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init(){
        // Clearing any existing tabs makes the two titles below land at positions 0 and 1, which
        // are the positions the listener checks.
        tabLayout.removeAllTabs();
        //添加元素。
        String[] tabTitles = {"\u4f18\u60e0\u5238", "\u4f18\u60e0\u6d3b\u52a8"};
        for (String tab: tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Positions other than 0 and 1 fall through with no swap. Reselecting the current tab
            // does nothing, so its fragment is not rebuilt.
            if(tab.getPosition() == 0){
                couponFragmentFactory();
            }  else if(tab.getPosition() == 1){
                discountActivitiesFragmentFactory();
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void storeActivitiesFragmentFactory() {
        storeActivitiesFragmentFactory = new StoreActivitiesFragmentFactory();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout, storeActivitiesFragmentFactory);
        ft.commitAllowingStateLoss();
    }

    private void couponFragmentFactory() {
        couponFragmentFactory = new CouponFragmentFactory();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout, couponFragmentFactory);
        // commitAllowingStateLoss does not throw when called after the activity's state was saved,
        // but the swap can then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void discountActivitiesFragmentFactory() {
        discountActivitiesFragmentFactory = new DiscountActivitiesFragmentFactory();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout, discountActivitiesFragmentFactory);
        ft.commitAllowingStateLoss();
    }
}
