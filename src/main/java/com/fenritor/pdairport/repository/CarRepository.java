/*
 * Wraps the vehicle endpoints (car lists, borrowing and returning, use history, task types,
 * tracks, positions and car tasks) as fire-and-forget calls that report back through an
 * HttpCallBack. Each method builds or forwards a request object, calls one Retrofit-style API
 * method, applies the shared RxSchedulers.inIoMain transformer and subscribes once. Success values
 * go to onSuccess and errors go to onFaild. The field API is bound to the car service base path.
 * getFlightInfo and createCarTask instead obtain their own API instances for other base paths, so
 * those two calls do not share the field's configuration.
 */
package com.fenritor.pdairport.repository;

import com.fenritor.pdairport.BuildConfig;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CarServiceApi;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.api.PlanServiceApi;
import com.fenritor.pdairport.net.request.CarCreateTaskRequest;
import com.fenritor.pdairport.net.request.CarHistoryRequest;
import com.fenritor.pdairport.net.request.CarListForBorrowRequest;
import com.fenritor.pdairport.net.request.CarPositionRequest;
import com.fenritor.pdairport.net.request.CarProcessTaskRequest;
import com.fenritor.pdairport.net.request.CarTrackListRequest;
import com.fenritor.pdairport.net.request.CarUseHistoryRequest;
import com.fenritor.pdairport.net.request.FlightInfoRequest;
import com.fenritor.pdairport.net.request.GetOrderNumRequest;
import com.fenritor.pdairport.net.request.GiveBackCarRequest;
import com.fenritor.pdairport.net.response.CarsResponse;
import com.fenritor.pdairport.utils.SPUtil;

public class CarRepository {


    /**
     * Created once per repository instance through HttpService, with the base address resolved by
     * BuildConfig.backend. Every method except getFlightInfo and createCarTask sends through this
     * instance.
     */
    private CarServiceApi serviceApi = HttpService.getInstance().getServiceApi(BuildConfig.backend("https://203.0.113.1:10083/aircar/"), CarServiceApi.class);


    /**
     * 车辆列表
     * @param orgid
     * @param httpCallBack
     */
    public void carList(String orgid,HttpCallBack httpCallBack) {
        // The organisation filter travels in a GetOrderNumRequest, the same request type used for
        // the order count elsewhere. Only orgId is set on it here.
        GetOrderNumRequest getOrderNumRequest = new GetOrderNumRequest();
        getOrderNumRequest.setOrgId(orgid);
        serviceApi.carList(getOrderNumRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    /**
     * 可用车辆 列表
     * @param orgid
     * @param httpCallBack
     */
    public void usefullCarList(String orgid,HttpCallBack httpCallBack) {
        GetOrderNumRequest getOrderNumRequest = new GetOrderNumRequest();
        getOrderNumRequest.setOrgId(orgid);
        // Same request shape as carList, but it goes to the separate usable-cars endpoint, so the
        // server decides which cars count as usable.
        serviceApi.usefullCarList(getOrderNumRequest)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void carListForBorrow(HttpCallBack httpCallBack) {
        CarListForBorrowRequest pageBeanParent = new CarListForBorrowRequest();
        CarListForBorrowRequest.PageBean pageBean = new CarListForBorrowRequest.PageBean();
        // Asks for page 1 with a page size of 10000 and no total count. One response then carries
        // the whole borrowable list, as long as it holds at most 10000 cars, and callers never
        // page.
        pageBean.setPage(1);
        pageBean.setPageSize(10000);
        pageBean.setShowTotal(false);
        pageBeanParent.setPageBean(pageBean);
        serviceApi.carListForBorrow(pageBeanParent)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void borrowCar(CarsResponse.CarInfo carInfo, HttpCallBack httpCallBack) {
        // The CarInfo object from a previous list response is sent unchanged as the request body.
        // Whatever fields the caller leaves in it reach the server as they are.
        serviceApi.borrowCar(carInfo)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void giveBackCar(GiveBackCarRequest carInfo, HttpCallBack httpCallBack) {
        serviceApi.giveBackCar(carInfo)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }
    /**
     * Builds a paged query whose filters are all ANDed. The stored user id is always the first
     * filter. carNo, id and endTimeNull follow only when their inputs ask for them. car and
     * orderNumber must be non-null, because length() is called on them; an empty string just skips
     * that filter. For example, car "A1", orderNumber "" and outUsing true give three filters in
     * the order userId, carNo, endTimeNull.
     */
    public void getCarUseHistory(boolean outUsing, int page, int size, String car, String orderNumber, HttpCallBack httpCallBack) {
        CarUseHistoryRequest request = new CarUseHistoryRequest();

        CarUseHistoryRequest.PageBean pageBean = new CarUseHistoryRequest.PageBean();
        pageBean.setPage(page);
        pageBean.setPageSize(size);
        // showTotal is false, so callers get rows without a total count and must detect the last
        // page from the size of each page.
        pageBean.setShowTotal(false);
        request.setPageBean(pageBean);

        CarUseHistoryRequest.Querys userId = new CarUseHistoryRequest.Querys();
        userId.setProperty("userId");
        // The user filter reads USER_ID from SPUtil at call time, so it reflects whoever is signed
        // in when the query is sent, not when the repository was built.
        userId.setValue(SPUtil.getString("USER_ID",""));
        userId.setOperation("EQUAL");
        userId.setRelation("AND");
        request.getQuerys().add(userId);

        if (car.length()>0) {
            CarUseHistoryRequest.Querys carNo = new CarUseHistoryRequest.Querys();
            carNo.setProperty("carNo");
            carNo.setValue(car);
            carNo.setOperation("EQUAL");
            carNo.setRelation("AND");
            request.getQuerys().add(carNo);
        }

        if (orderNumber.length()>0) {
            CarUseHistoryRequest.Querys ids = new CarUseHistoryRequest.Querys();
            ids.setProperty("id");
            ids.setValue(orderNumber);
            ids.setOperation("EQUAL");
            ids.setRelation("AND");
            request.getQuerys().add(ids);
        }

        // outUsing narrows the history to trips whose end time is null, meaning cars still out.
        // The server is asked for this through the endTimeNull property with value "y".
        if (outUsing) {
            CarUseHistoryRequest.Querys endTimeNull = new CarUseHistoryRequest.Querys();
            endTimeNull.setProperty("endTimeNull");
            endTimeNull.setValue("y");
            endTimeNull.setOperation("EQUAL");
            endTimeNull.setRelation("AND");
            request.getQuerys().add(endTimeNull);
        }


        serviceApi.getCarUseHistory(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void getCarTaskTypes(String orgId, HttpCallBack httpCallBack) {
        // Unlike the list calls, the organisation id goes straight to the API method with no
        // request object around it.
        serviceApi.getCarTaskTypes(orgId)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void getFlightInfo(String number, String date, HttpCallBack httpCallBack) {
        FlightInfoRequest request = new FlightInfoRequest();
        request.setFlightDate(date);
        request.setFlightNo(number);

        // A PlanServiceApi is obtained on every call for the base path without the car segment.
        // Flight lookups therefore reach a different service from the rest of this class.
        PlanServiceApi planServiceApi  = HttpService.getInstance().getServiceApi(BuildConfig.backend("https://203.0.113.1:10083/"),PlanServiceApi.class);
        planServiceApi.getFlightInfo(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void getCarTrackList(String id, HttpCallBack httpCallBack) {
        CarTrackListRequest request = new CarTrackListRequest();
        // The track list is looked up by a single id wrapped in CarTrackListRequest. What the id
        // refers to is set by the caller and the server.
        request.setId(id);
        serviceApi.getCarTrackList(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void getCarHistory(String carId, String startTime, String endTime, HttpCallBack httpCallBack) {
        CarHistoryRequest request = new CarHistoryRequest();
        // The car id and both time bounds are passed as strings without parsing or checks here.
        // Their format has to match what the server expects.
        request.setCarId(carId);
        request.setStartDate(startTime);
        request.setEndDate(endTime);
        serviceApi.getCarHistory(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void createCarTask(CarCreateTaskRequest request, HttpCallBack httpCallBack) {
        // This local variable shadows the car-service field. Task creation therefore goes through
        // HttpService's default CommonServiceApi base, while processCarTask and endCarTask below
        // still use the car-service field.
        CommonServiceApi serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
        serviceApi.createCarTask(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void processCarTask(CarProcessTaskRequest request, HttpCallBack httpCallBack) {
        serviceApi.processCarTask(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void endCarTask(CarProcessTaskRequest request, HttpCallBack httpCallBack) {
        // Takes the same request type as processCarTask, but only the endpoint differs. Which step
        // a task is in depends on which of the two the caller invokes.
        serviceApi.endCarTask(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

    public void getCarPosition(CarPositionRequest request, HttpCallBack httpCallBack) {
        serviceApi.getCarPosition(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(
                        getOrderNumResponse -> httpCallBack.onSuccess(getOrderNumResponse),
                        error -> httpCallBack.onFaild(error));
    }

}
