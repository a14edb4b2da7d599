/*
 * Callback for stream results: each item, then completion or an error.
 */
package com.zenranor.cjtask.data.retrofit;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onCompleted();
    void onError(Throwable e);
}
