/*
 * Supplies RxJava schedulers for I/O, computation and UI, plus a transformer applying them.
 */
package com.dorvaren.mimimerchant.network.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {
    Scheduler io();
    Scheduler computation();
    Scheduler ui();
    <T> ObservableTransformer<T, T> applySchedulers();

}
