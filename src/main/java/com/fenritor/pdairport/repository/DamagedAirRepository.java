/*
 * Fetches damaged-aircraft records from the common service, either as a filtered, paged list or as
 * one record by id. Both methods build a request object, call CommonServiceApi and pass the result
 * or error to the HttpCallBack. Blank filters are dropped before the list request is sent.
 */
package com.fenritor.pdairport.repository;

import android.text.TextUtils;

import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.request.DamagedAirDetailRequest;
import com.fenritor.pdairport.net.request.DamagedAirListRequest;

import java.util.ArrayList;
import java.util.List;

public class DamagedAirRepository {

   /**
    * Uses HttpService's default base for CommonServiceApi, so it shares an endpoint with
    * HomeRepository and LocationRepository's common API.
    */
   private CommonServiceApi serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);

    public void getList(String flightNO, String airType, int page, int pagesize, HttpCallBack httpCallBack){
        DamagedAirListRequest request = new DamagedAirListRequest();
        DamagedAirListRequest.PageBean pageBean = new DamagedAirListRequest.PageBean();
        pageBean.setPage(page);
        pageBean.setPageSize(pagesize);
        // showTotal is true here, unlike the car history query, so list responses can carry a
        // total for paging.
        pageBean.setShowTotal(true);
        request.setPageBean(pageBean);

        // The list is always attached, even when both filters are blank. In that case an empty
        // filter list is sent and the server gets no conditions.
        List<DamagedAirListRequest.Querys> list = new ArrayList<>();

        // TextUtils.isEmpty treats both null and "" as blank, so either one skips the filter. For
        // example, flightNO "MU5" with airType null gives one LIKE filter on flightNo.
        if(!TextUtils.isEmpty(flightNO)){
            DamagedAirListRequest.Querys queryFlighNo = new DamagedAirListRequest.Querys();
            // LIKE lets a partial flight number or aircraft type match. Both filters are ANDed, so
            // a record must match each one that is given.
            queryFlighNo.setOperation("LIKE");
            queryFlighNo.setProperty("flightNo");
            queryFlighNo.setValue(flightNO);
            queryFlighNo.setRelation("AND");
            list.add(queryFlighNo);
        }

        if(!TextUtils.isEmpty(airType)){
            DamagedAirListRequest.Querys queryAirType = new DamagedAirListRequest.Querys();
            queryAirType.setOperation("LIKE");
            queryAirType.setProperty("airType");
            queryAirType.setValue(airType);
            queryAirType.setRelation("AND");
            list.add(queryAirType);
        }

        request.setQuerys(list);

        serviceApi.getDamagedAirList(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(resp -> httpCallBack.onSuccess(resp), throwable -> httpCallBack.onFaild(throwable)
                );
    }

    public void getDetail(String id, HttpCallBack httpCallBack){

        DamagedAirDetailRequest request = new DamagedAirDetailRequest();
        request.setId(id);

        serviceApi.getDamagedAirDetail(request)
                .compose(RxSchedulers.inIoMain())
                .subscribe(resp -> httpCallBack.onSuccess(resp),th->httpCallBack.onFaild(th));
    }
}
