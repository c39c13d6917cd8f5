package com.dorvaren.mimimerchant.common;

import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a pool of presenters whose disposables are cleared on destroy. The loading dialog comes
 * from BaseActivity.
 */
public abstract class BaseMVPActivity extends BaseActivity {
    private List<BasePresenter> presenterManager = null;

    /**
     * 添加presenter到管理池里
     *
     * @param presenter
     */
    public final void addToPresenterManager(BasePresenter presenter) {
        // The pool is created on the first add, so it stays null for screens that never add a
        // presenter.
        if (presenterManager == null) {
            presenterManager = new ArrayList<>();
        }

        presenterManager.add(presenter);
    }

    /**
     * 从管理池里移除指定presenter
     *
     * @param presenter
     */
    public final void removeFromPresenterManager(BasePresenter presenter) {
        if (presenterManager != null && !presenterManager.isEmpty()) {
            // Removing a presenter that is not in the pool changes nothing.
            presenterManager.remove(presenter);
        }
    }

    /**
     * 回收presenter的资源
     */
    public void recyclePresenterResources() {
        if (presenterManager != null && !presenterManager.isEmpty()) {
            for (BasePresenter presenter : presenterManager) {
                presenter.clearAllDisposables();
            }
        }
    }

    /**
     * Activity.setTitle(int) would only set the window title, which no screen shows. The resource
     * is resolved and handed to BaseActivity.setTitle(String), so it reaches the title bar; like
     * that method it does nothing before initTitle has found the title view.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    protected void onDestroy() {
        // Requests still running are dropped before the views go away, so no callback reaches a
        // destroyed screen.
        recyclePresenterResources();
        super.onDestroy();
    }
}
