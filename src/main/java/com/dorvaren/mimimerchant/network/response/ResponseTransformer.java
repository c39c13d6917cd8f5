package com.dorvaren.mimimerchant.network.response;

import com.dorvaren.mimimerchant.network.Exception.ApiException;
import com.dorvaren.mimimerchant.network.Exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Turns the envelope into its data, or into an ApiException carrying the server's code and message.
 */
public class ResponseTransformer {

    public static <T> ObservableTransformer<Response<T>, T> handleResult() {
        return upstream -> upstream
                .onErrorResumeNext((Throwable throwable) -> Observable.error(CustomException.handleException(throwable)))
                .flatMap(ResponseTransformer::flatResponse);
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> flatResponse(Response<T> response) {
        if (!response.isSuccess()) {
            return Observable.error(new ApiException(response.getCode(), response.getMessage()));
        }
        // RxJava 2 refuses null: a reply without data still reaches the success callback.
        return Observable.just(response.getData() != null ? response.getData() : (T) new Object());
    }
}
