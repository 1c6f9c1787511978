/*
 * Runs countdowns on RxJava's interval, one ticking in seconds and one in milliseconds. Each
 * passes the subscription's Disposable to the listener at start so the caller can cancel it. Each
 * delivers every remaining count on the Android main thread, ending at 0, and then signals
 * completion. Errors are only printed, and the listener is never told about them.
 */
package com.fenritor.pdairport.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;

import java.util.concurrent.TimeUnit;

public class RxCountDown {

  /**
   * With no initial delay, interval emits 0, 1, 2 and so on, and take(time + 1) keeps that many
   * values. The map turns them into time down to 0. For example, time 3 emits 3, 2, 1, 0 over
   * about three seconds and then completes, while time 0 emits a single 0.
   */
  public static void countDownSceond(int time, onCountDownListener listener) {
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(time + 1)
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            if (listener != null) {
              listener.onCountDownStart(disposable);
            }
          }
        })
        .map(new Function<Long, Integer>() {
          @Override
          public Integer apply(Long aLong) throws Exception {
            return time - aLong.intValue();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResourceObserver<Integer>() {
          @Override
          public void onNext(Integer integer) {
            if (listener != null) {
              listener.onCountDownNext(integer);
            }
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override
          public void onComplete() {
            if (listener != null) {
              listener.onCountDownComplete();
            }
          }
        });
  }

  /**
   * Identical to countDownSceond except that the ticks are one millisecond apart, so time counts
   * milliseconds.
   */
  public static void countDownMillisecond(int time, onCountDownListener listener) {
    Observable.interval(0, 1, TimeUnit.MILLISECONDS)
            .take(time + 1)
            .doOnSubscribe(new Consumer<Disposable>() {
              @Override
              public void accept(Disposable disposable) throws Exception {
                if (listener != null) {
                  listener.onCountDownStart(disposable);
                }
              }
            })
            .map(new Function<Long, Integer>() {
              @Override
              public Integer apply(Long aLong) throws Exception {
                return time - aLong.intValue();
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResourceObserver<Integer>() {
              @Override
              public void onNext(Integer integer) {
                if (listener != null) {
                  listener.onCountDownNext(integer);
                }
              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
              }

              @Override
              public void onComplete() {
                if (listener != null) {
                  listener.onCountDownComplete();
                }
              }
            });
  }

  /**
   * Every callback is optional in practice, because a null listener is checked before each call.
   */
  public interface onCountDownListener {
    void onCountDownStart(Disposable d);

    void onCountDownNext(int time);

    void onCountDownComplete();
  }
}
