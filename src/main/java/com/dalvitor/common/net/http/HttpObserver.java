/*
 * Adapts two RxJava Consumer callbacks to an Observer, and supplies a transformer that moves a
 * request's work to the io scheduler and its results to the Android main thread. Callers compose
 * schedulers into the chain, then subscribe with an HttpObserver.
 */
package com.dalvitor.common.net.http;

import android.content.Context;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands each result to onNext and each failure to onError.
 */
public class HttpObserver<T> implements Observer<T> {
    private Consumer<T> mOnNext;
    private Consumer<Throwable> mOnError;

    public HttpObserver(Consumer<T> onNext, Consumer<Throwable> onError) {
        mOnNext = onNext;
        mOnError = onError;
    }

    /**
     * Requests run on the io scheduler and answer on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulers(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Consumer.accept may throw checked exceptions, which an Observer method cannot declare;
        // Exceptions.propagate rethrows them wrapped in a RuntimeException and rethrows unchecked
        // ones as they are.
        try {
            mOnNext.accept(t);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            mOnError.accept(e);
        } catch (Exception ex) {
            throw Exceptions.propagate(ex);
        }
    }

    @Override
    public void onComplete() {
    }
}
