/*
 * Main screen with a bottom navigation bar over a pager holding the home, scan and message
 * fragments at pages 0, 1 and 2. The home and message items switch pages directly; the scan item
 * opens a separate scanning screen and snaps back to home. On create it requests categories once
 * through CategoryPresenter and only closes the loading dialog on either result. It listens for
 * StringEvent on the main thread, and when the tag matches the merchant push type it calls
 * player() on the shared MWebSocketClient.
 */
package com.dorvaren.mimimerchant.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.StringEvent;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseFragment;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.business.CategoryContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.CategoryBean;
import com.dorvaren.mimimerchant.mvp.presenter.business.CategoryPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.socket.MWebSocketClient;
import com.dorvaren.mimimerchant.socket.SocketType;
import com.dorvaren.mimimerchant.ui.fragment.HomeFragment;
import com.dorvaren.mimimerchant.ui.fragment.MsgFragment;
import com.dorvaren.mimimerchant.ui.fragment.ScanFragment;
import com.dorvaren.mimimerchant.ui.other.ScanCodeActivity;
import com.dorvaren.mimimerchant.widget.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPActivity implements CategoryContract.View {

    @BindView(R.id.nav_view)
    BottomNavigationView navView;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    HomeFragment homeFragment = new HomeFragment();
    MsgFragment msgFragment = new MsgFragment();
    ScanFragment scanFragment = new ScanFragment();
    private FragmentAdapter mFragmentAdapter;
    /**
     * The order of this list sets the page indexes the navigation listener uses: 0 home, 1 scan, 2
     * message.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private CategoryPresenter categoryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        initViewPage();

        categoryPresenter = new CategoryPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(categoryPresenter);

        // Called once in onCreate, unlike the category edit screen, which reloads on every resume;
        // the returned list is not kept.
        categoryPresenter.category();
    }

    private void initFragment(int itemid) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.commitAllowingStateLoss();
    }

    private void initViewPage() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }

        if (scanFragment == null) {
            scanFragment = new ScanFragment();
        }

        if (msgFragment == null) {
            msgFragment = new MsgFragment();
        }


        mFragmentList.add(homeFragment);
        mFragmentList.add(scanFragment);
        mFragmentList.add(msgFragment);

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(mFragmentAdapter);
        // An offscreen limit equal to the page count, 3, keeps every page's fragment alive while
        // another page is shown, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        viewPager.setCurrentItem(0);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Passing false jumps without the slide animation; returning true marks the
                    // item as selected in the bar.
                    viewPager.setCurrentItem(0, false);
                    return true;
                case R.id.navigation_msg:
                    // Message is page 2, skipping the scan fragment at page 1, which no navigation
                    // item selects.
                    viewPager.setCurrentItem(2, false);
                    return true;
                // Scan opens its own screen instead of a page. Returning false keeps the scan item
                // from showing as selected; the pager goes back to home, and so does the bar.
                case R.id.navigation_scan:
                    ActivityUtils.startActivity(ScanCodeActivity.class);
                    viewPager.setCurrentItem(0, false);
                    navView.getMenu().findItem(R.id.navigation_home).setChecked(true);
                    return false;
            }
            // Any other item id is left unselected.
            return false;
        }
    };

    private void resetToDefaultIcon() {
        navView.getMenu().findItem(R.id.navigation_home).setIcon(
                R.mipmap.icon_home_bottom_job
        );
        navView.getMenu().findItem(R.id.navigation_scan).setIcon(
                R.mipmap.icon_home_bottom_scan
        );
        navView.getMenu().findItem(R.id.navigation_msg).setIcon(
                R.mipmap.icon_home_bottom_msg
        );

    }

    @Override
    public void onSuccess(List<CategoryBean> result) {
        // Category results are discarded; both callbacks only close the loading dialog.
        loadingDialog.close();
    }

    @Override
    public void onFail(String err) {
        loadingDialog.close();
    }

    /**
     * Runs on the main thread whatever thread posted it. Only a tag equal to MERCHANT's wire
     * string "merchant" triggers player(); other tags do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(StringEvent msg) {
        if (msg != null) {
            String tag = msg.getTag();
            if (tag.equals(SocketType.MERCHANT.toMsg())) {
                MWebSocketClient.getInstance(BaseApplication.getInstance()).player();
            }
        }
    }

}
