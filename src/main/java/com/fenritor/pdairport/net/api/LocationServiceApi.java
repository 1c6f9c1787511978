/*
 * Declares one Retrofit POST that uploads a LocationRequest as the device's position and ignores
 * the typed reply.
 */
package com.fenritor.pdairport.net.api;

import com.fenritor.pdairport.net.request.LocationRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationServiceApi {
    @POST("api/airport/v1/airPhonePosition/uploadPosition")
    Flowable<Object> postLocation(@Body LocationRequest request);
}
