/*
 * Adds to BaseFragment a loading dialog, made once per instance in onCreate, and a list of
 * presenters whose disposables are cleared when the fragment is destroyed. Subclasses add
 * presenters with addToPresenterManager. onDestroy then clears each presenter, closes the dialog
 * and calls super.
 */
package com.dorvaren.mimimerchant.common;

import android.os.Bundle;

import com.dorvaren.mimimerchant.mvp.presenter.BasePresenter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMVPFragment extends BaseFragment {
    public LoadingDialog loadingDialog;
    /**
     * Created on the first add and never cleared; duplicates are kept, so a presenter added twice
     * is cleared twice.
     */
    private List<BasePresenter> presenterManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.closeSuccessAnim();
        loadingDialog.closeFailedAnim();
    }

    /**
     * 添加presenter到管理池里
     *
     * @param presenter
     */
    public final void addToPresenterManager(BasePresenter presenter) {
        if (presenterManager == null) {
            presenterManager = new ArrayList();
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
            // Removes only the first matching entry.
            presenterManager.remove(presenter);
        }
    }


    /**
     * 回收presenter的资源
     */
    public void recyclePresenterResources() {
        if (presenterManager != null && !presenterManager.isEmpty()) {
            for (BasePresenter presenter : presenterManager) {
                // Presenters stay in the list; only their disposables are released.
                presenter.clearAllDisposables();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Presenters are cleared before the dialog is closed and before super.onDestroy runs.
        recyclePresenterResources();
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
