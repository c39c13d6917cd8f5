package com.dorvaren.mimimerchant.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorvaren.mimimerchant.common.BaseFragment;

import java.util.List;

/**
 * Pages of the main screen, one fragment per list entry in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragmentList;

    /**
     * Uses the setUserVisibleHint behaviour: the pages are ImmersionFragments, which follow that
     * hint to know which page is shown.
     */
    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
