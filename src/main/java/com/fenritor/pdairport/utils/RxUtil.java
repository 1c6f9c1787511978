package com.fenritor.pdairport.utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a Flowable on the io scheduler and delivers its items and error on the main thread.
 */
public class RxUtil {

    public static <T> Disposable execute(Flowable<T> flowable, Consumer<T> onNext, Consumer<Throwable> onError) {
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }
}
