/*
 * Builds Room databases on the application context, and runs a query Flowable whose results go to
 * an HttpCallBack. CommonDatabase.getInstance uses provider. queryData hands the flowable and its
 * success and error handlers to RxUtil.execute, then registers the returned Disposable with the
 * calling BaseActivity.
 */
package com.fenritor.pdairport.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.utils.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DBHelper {
    /**
     * 创建数据库
     * @param clz
     * @param name
     * @param <T>
     * @return
     */
    public static<T extends RoomDatabase>  T provider(Class<T> clz,String name){

        // When the schema version changes and no migration is given,
        // fallbackToDestructiveMigration makes Room drop and recreate the tables, and the stored
        // rows are lost.
        return Room.databaseBuilder(PdApplication.getInstance(), clz,name).fallbackToDestructiveMigration().build();

    }

    /**
     * 执行数据库操作
     * @param context
     * @param <T>
     * @param flowable
     * @param httpCallBack
     */
    public static <T> void queryData(Context context, Flowable<T> flowable, HttpCallBack<T> httpCallBack){

        // Only a BaseActivity context does anything: for any other context the flowable is never
        // passed to RxUtil.execute, and neither callback runs.
        if(context instanceof BaseActivity) {
            BaseActivity baseActivity=(BaseActivity) context;
            Disposable disposable = RxUtil.execute(flowable,
                    t -> {
                        if (httpCallBack != null){
                            httpCallBack.onSuccess(t);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // onFaild may throw IOException, and catching it here keeps a failing
                            // callback from escaping the error handler.
                            try {
                                if (httpCallBack != null){
                                    httpCallBack.onFaild(throwable);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
            );
            baseActivity.addSubscribe(disposable);
        }

    }

}
