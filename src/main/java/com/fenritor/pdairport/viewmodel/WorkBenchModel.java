/*
 * Sends network requests through WorkBenchRepository and exposes the results as LiveData. One
 * field holds the unread-message count. A generic GET or POST by URL posts its result to the
 * single shared mCommonRequest. Because GET and POST share that field, observers see responses
 * from both in the order they arrive, and a null value means one of the two requests failed.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.response.NetResponse;
import com.fenritor.pdairport.repository.WorkBenchRepository;

public class WorkBenchModel extends BaseViewModel {
    WorkBenchRepository repository = new WorkBenchRepository();
    public MutableLiveData<Integer> mUnReadMessage = new MutableLiveData<>();
    public MutableLiveData<Object> mCommonRequest = new MutableLiveData<>();


    public MutableLiveData<Integer> getHasUnReadMessage() {

        repository.getHasUnReadMessage(new HttpCallBack<NetResponse<Integer>>() {
            @Override
            public void onSuccess(NetResponse<Integer> numMessage) {
                // Posts only the wrapped value. A failed request posts nothing, so observers keep
                // the last count.
                mUnReadMessage.postValue(numMessage.value);
            }

            @Override
            public void onFaild(Throwable throwable) {

            }
        });

        return mUnReadMessage;
    }

    public MutableLiveData<Object> getCommonRequest(String url) {

        repository.getCommonRequest(url, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                mCommonRequest.postValue(response);
            }

            @Override
            public void onFaild(Throwable throwable) {
                // A failed GET posts null, as a failed POST does.
                mCommonRequest.postValue(null);
            }
        });

        return mCommonRequest;
    }
    /**
     * Returns the same LiveData as getCommonRequest, so a caller observing it also receives GET
     * results.
     */
    public MutableLiveData<Object> postCommonRequest(String url, Object requestBody) {
        repository.postCommonRequest(url, requestBody, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                mCommonRequest.postValue(response);
            }

            @Override
            public void onFaild(Throwable throwable) {
                mCommonRequest.postValue(null);
            }
        });

        return mCommonRequest;
    }
}
