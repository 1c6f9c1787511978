package com.fenritor.pdairport.http;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for the repositories' Flowable requests.
 */
public class RxSchedulers {

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread.
     */
    public static <T> FlowableTransformer<T, T> inIoMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
