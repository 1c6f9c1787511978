/*
 * Retrofit description of the car service endpoints: each method becomes an HTTP call whose
 * relative path is resolved against the Retrofit instance's base URL. Nothing is sent until the
 * returned Flowable is subscribed. Each subscription makes a new request that emits one parsed
 * body and completes, or signals an error. All but getCarTaskTypes are POSTs with one @Body
 * object. getCarTaskTypes is a GET that puts orgId into the path, URL-encoded, and a null orgId
 * fails before any request is made.
 */
package com.fenritor.pdairport.net.api;

import com.fenritor.pdairport.entities.Car;
import com.fenritor.pdairport.net.request.CarHistoryRequest;
import com.fenritor.pdairport.net.request.CarListForBorrowRequest;
import com.fenritor.pdairport.net.request.CarPositionRequest;
import com.fenritor.pdairport.net.request.CarProcessTaskRequest;
import com.fenritor.pdairport.net.request.CarTrackListRequest;
import com.fenritor.pdairport.net.request.CarUseHistoryRequest;
import com.fenritor.pdairport.net.request.GetOrderNumRequest;
import com.fenritor.pdairport.net.request.GiveBackCarRequest;
import com.fenritor.pdairport.net.response.BorrowCarResponse;
import com.fenritor.pdairport.net.response.CarHistoryResponse;
import com.fenritor.pdairport.net.response.CarPositionResponse;
import com.fenritor.pdairport.net.response.CarProcessTaskResponse;
import com.fenritor.pdairport.net.response.CarTaskTypesResponse;
import com.fenritor.pdairport.net.response.CarTrackListResponse;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse;
import com.fenritor.pdairport.net.response.CarsResponse;
import com.fenritor.pdairport.net.response.GiveBackCarResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Several calls share types and differ only by path. carList and usefullCarList both take a
 * GetOrderNumRequest and return a list of Car, and processCarTask and endCarTask both take a
 * CarProcessTaskRequest and return a CarProcessTaskResponse. borrowCar's body is the nested
 * CarsResponse.CarInfo type, from the same CarsResponse that carListForBorrow returns.
 * giveBackCar's body is a GiveBackCarRequest, whatever its parameter name says.
 */
public interface CarServiceApi {


    /**
     * 借车
     *
     * @param carInfo
     * @return
     */
    @POST("api/airport/v1/airCarWorkOrder/addCarUseHistoryForApp")
    Flowable<BorrowCarResponse> borrowCar(@Body CarsResponse.CarInfo carInfo);

    /**
     * 查询车辆列表
     */
    @POST("api/airport/v1/airCar/carList")
    Flowable<List<Car>> carList(@Body GetOrderNumRequest getOrderNumRequest);

    /**
     * 查询在队车辆列表
     */
    @POST("api/airport/v1/airCar/usefullCarList")
    Flowable<List<Car>> usefullCarList(@Body GetOrderNumRequest getOrderNumRequest);


    /**
     * 还车
     */
    @POST("api/airport/v1/airCarWorkOrder/giveBackCarForApp")
    Flowable<GiveBackCarResponse> giveBackCar(@Body GiveBackCarRequest getOrderNumRequest);


    /**
     * 添加车辆任务处理结果
     */
    @POST("api/airport/v1/airCarWorkOrder/addProcessResultForApp")
    Flowable<CarProcessTaskResponse> processCarTask(@Body CarProcessTaskRequest carProcessTaskRequest);


    /**
     * 结束车辆任务
     */
    @POST("api/airport/v1/airCarWorkOrder/closeTaskForApp")
    Flowable<CarProcessTaskResponse> endCarTask(@Body CarProcessTaskRequest carProcessTaskRequest);

    /**
     * 查询车辆当前位置
     */
    @POST("api/airport/v1/airCarPosition/getCarPostion")
    Flowable<List<CarPositionResponse>> getCarPosition(@Body CarPositionRequest carPositionRequest);

    /**
     * 查询车辆轨迹列表
     */
    @POST("api/airport/v1/airCarPosition/getCarHistory")
    Flowable<List<CarHistoryResponse>> getCarHistory(@Body CarHistoryRequest carHistoryRequest);


    /**
     * 借车时获取可用车辆
     */
    @POST("api/airport/v1/airCarWorkOrder/getCarListForApp")
    Flowable<CarsResponse> carListForBorrow(@Body CarListForBorrowRequest carHistoryRequest);

    /**
     * 手机上查看所有车辆工作轨迹
     */
    @POST("api/airport/v1/airCarWorkOrder/getTrackListForApp")
    Flowable<List<CarTrackListResponse>> getCarTrackList(@Body CarTrackListRequest carTrackListRequest);


    /**
     * 车辆用车历史明细
     */
    @POST("api/airport/v1/airCarWorkOrder/getCarUseListForApp")
    Flowable<CarUseHistoryResponse> getCarUseHistory(@Body CarUseHistoryRequest carUseHistoryRequest);

    /**
     * 获取车辆服务类型
     */
    @GET("api/airport/v1/airCarWorkOrder/getOrderTypeList/{orgId}")
    Flowable<CarTaskTypesResponse> getCarTaskTypes(@Path("orgId") String orgId);
}
