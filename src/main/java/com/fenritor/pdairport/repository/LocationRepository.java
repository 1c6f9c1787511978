/*
 * Reports the device's current location and looks up the user's room id. postMineLocation turns an
 * Android Location into string coordinates and stamps them with the stored account and the current
 * time, then posts them through a location API at its own base path. getRoomId uses the default
 * common API with the stored USER_ID. Results and errors go to an HttpCallBack. Only
 * postMineLocation allows that callback to be null.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.BuildConfig;
import android.location.Location;

import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.api.LocationServiceApi;
import com.fenritor.pdairport.net.request.LocationRequest;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.utils.SPUtil;

import java.util.Locale;

public class LocationRepository {
    /**
     * The location service gets its own base through BuildConfig.backend, separate from the common
     * API in the next field.
     */
    private LocationServiceApi serviceApi = HttpService.getInstance()
            .getServiceApi(BuildConfig.backend("https://203.0.113.1:10083/"), LocationServiceApi.class);
    private CommonServiceApi commonServiceApi = HttpService.getInstance()
            .getServiceApi(CommonServiceApi.class);

    public void postMineLocation(Location location, HttpCallBack callback) {

        LocationRequest locationRequest = new LocationRequest();
        // "%f" in Locale.ROOT gives six decimals after a dot in every locale. For example, 121.805
        // becomes "121.805000".
        String longitude = String.format(Locale.ROOT, "%f", location.getLongitude());
        locationRequest.setLongitude(longitude);
        String dimension = String.format(Locale.ROOT, "%f", location.getLatitude());
        // The latitude is stored under the field named dimension, so longitude and latitude must
        // not be swapped when this request shape changes.
        locationRequest.setDimension(dimension);
        // The device code is the signed-in account read from USER_ACCOUNT, not a hardware id.
        // Reports therefore follow the user across devices.
        locationRequest.setDeviceCode(SPUtil.getString("USER_ACCOUNT", ""));
        locationRequest.setDeviceTime(DateUtil.getNowDate(DateUtil.DatePattern.ALL_TIME));
        serviceApi.postLocation(locationRequest).compose(RxSchedulers.inIoMain())
                .subscribe(response -> {
                    // The null checks make the callback optional, so a periodic report can be
                    // posted with no listener. Errors are then dropped silently.
                    if (callback != null) callback.onSuccess(response);
                }, error -> {
                    if (callback != null) callback.onFaild(error);
                });
    }

    public void getRoomId(HttpCallBack callBack) {
        // No null check here, unlike postMineLocation, so callBack must be non-null. The room is
        // looked up for the USER_ID stored when the call is made.
        commonServiceApi.getRoomId(SPUtil.getString("USER_ID", "")).compose(RxSchedulers.inIoMain())
                .subscribe(roomId -> callBack.onSuccess(roomId), error -> callBack.onFaild(error));
    }

}
