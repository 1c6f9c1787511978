/*
 * Loads a paged list of damaged aircraft and a single aircraft's detail through a fresh
 * DamagedAirRepository for each call. Neither method posts SHOWLOADING; both post HIDELOADING on
 * success and on failure. On failure nothing is posted to airList or airDetail, so observers keep
 * their previous value and see no null.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.common.State;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.response.DamagedAirDetailResponse;
import com.fenritor.pdairport.net.response.DamagedAirResponse;
import com.fenritor.pdairport.repository.DamagedAirRepository;

public class DamagedAirViewModel extends BaseViewModel {

    /**
     * 查询受损航空器
     */
    public MutableLiveData<DamagedAirResponse> airList = new MutableLiveData<>();
    public MutableLiveData<DamagedAirDetailResponse> airDetail = new MutableLiveData<>();

    /**
     * Filters by flightNo and airType and passes page and pageSize through unchanged; only
     * successful responses reach airList.
     */
    public void getList(String flightNo, String airType, int page, int pageSize) {
        DamagedAirRepository repository = new DamagedAirRepository();
        repository.getList(flightNo, airType, page, pageSize, new HttpCallBack<DamagedAirResponse>() {
            @Override
            public void onSuccess(DamagedAirResponse data) {
                state.postValue(State.HIDELOADING);
                airList.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
            }
        });

    }

    /**
     * Fetches the record for id; only successful responses reach airDetail.
     */
    public void getDetail(String id) {
        DamagedAirRepository repository = new DamagedAirRepository();
        repository.getDetail(id, new HttpCallBack<DamagedAirDetailResponse>() {
            @Override
            public void onSuccess(DamagedAirDetailResponse data) {
                state.postValue(State.HIDELOADING);
                airDetail.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) {
                state.postValue(State.HIDELOADING);
            }
        });

    }
}
