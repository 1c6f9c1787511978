/*
 * Declares one Retrofit POST that sends a FlightInfoRequest and decodes the reply as a list of
 * FlightInfoResponse entries.
 */
package com.fenritor.pdairport.net.api;

import com.fenritor.pdairport.net.request.FlightInfoRequest;
import com.fenritor.pdairport.net.response.FlightInfoResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PlanServiceApi {
    @POST("api/airport/v1/airFlightInfo/getFlightList")
    Flowable<List<FlightInfoResponse>> getFlightInfo(@Body FlightInfoRequest request);
}
