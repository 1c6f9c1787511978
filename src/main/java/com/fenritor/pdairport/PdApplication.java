/*
 * Application subclass that sets up app-wide libraries in onCreate and keeps a static reference to
 * itself for static helpers. The location feature runs on shared static state. onCreate creates
 * the LocationViewModel, and StartUpdatingLocation schedules a repeating Timer task that reads
 * each enabled provider's last known fix and posts the most accurate one through that view model.
 * StopUpdatingLocation cancels the task. Start should follow onCreate, since the posting path uses
 * the instance and view model set there.
 */
package com.fenritor.pdairport;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.common.LogDumper;
import com.fenritor.pdairport.di.ChatModule;
import com.fenritor.pdairport.viewmodel.LocationViewModel;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PdApplication extends Application {

    private static PdApplication myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        myApplication = this;
        ARouter.init(this);
        ARouter.openLog();
        ARouter.openDebug();
        // Overriding log without calling super sends each Logger message to LogDumper only, not to
        // logcat.
        Logger.addLogAdapter(new AndroidLogAdapter(){
            @Override
            public void log(int priority, String tag, String message) {
                LogDumper.log(tag,message);
            }
        });
        // The view model lives in a static field and is created once; PostLocation reads it later
        // from the timer thread.
        if (locationViewModel == null) {
            locationViewModel = new LocationViewModel();
        }
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The 45 is a height in dp, applied to every SmartRefreshLayout the app creates.
                layout.setFooterHeight(45);
            }
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new ClassicsHeader(context);

        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });

        JPushInterface.setDebugMode(true);  // 设置开启日志
        JPushInterface.init(this);
        ChatModule.inject();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Application getInstance() {
        return myApplication;
    }


    private static Timer locationTimer;
    /**
     * One minute in milliseconds: 60 * 1000 = 60000.
     */
    private static final long LOCATION_INTERVAL = 60 * 1000;

    /**
     * Posts the best last-known position now and then every LOCATION_INTERVAL, until
     * StopUpdatingLocation. A second start replaces the running timer.
     */
    public static void StartUpdatingLocation() {
        if (!BuildConfig.UploadLocation) {
            return;
        }
        StopUpdatingLocation();
        // A cancelled Timer cannot schedule again, so each start makes a new one. Its task runs on
        // the Timer's own background thread, not the main thread.
        locationTimer = new Timer();
        locationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                GetLocationAndPost();
            }
        }, 0, LOCATION_INTERVAL);
    }
    private static LocationViewModel locationViewModel = null;

    private static void GetLocationAndPost() {
        // Either fine or coarse permission is enough. With neither, this run posts nothing and the
        // next tick checks again.
        if (ActivityCompat.checkSelfPermission(getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager mLocationManager = (LocationManager) getInstance().getSystemService(Context.LOCATION_SERVICE);
        // true limits the list to enabled providers. A provider with no cached fix returns null
        // and is skipped.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // getAccuracy is an estimated radius in meters, so smaller is better: with fixes of 8
            // m and 40 m, the 8 m one wins.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                // Found best last known location
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            PostLocation(bestLocation);
        }
    }

    private static void PostLocation(Location myLocationBean) {
        locationViewModel.postMineLocation(myLocationBean);
    }

    public static void StopUpdatingLocation() {
        if (locationTimer != null) {
            locationTimer.cancel();
            // Clearing the field makes a second stop a no-op and lets the next start begin fresh.
            locationTimer =null;
        }
    }
}
