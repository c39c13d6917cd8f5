/*
 * Gives presenters one lazily created CompositeDisposable so their subscriptions can be tracked
 * and dropped together. Subclasses add each subscription and call clearAllDisposables when the
 * view goes away.
 */
package com.dorvaren.mimimerchant.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter {
    private CompositeDisposable compositeDisposable = null;

    public void add(Disposable d) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    /**
     * CompositeDisposable.remove also disposes the removed item. Before any add, there is nothing
     * to remove and the call returns at once.
     */
    public void remove(Disposable d) {
        if (compositeDisposable == null) {
            return;
        }
        compositeDisposable.remove(d);
    }

    public void clearAllDisposables() {
        if (compositeDisposable == null) {
            return;
        }
        // The composite stays assigned and disposed after this, so any later add disposes its
        // argument at once instead of tracking it.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
