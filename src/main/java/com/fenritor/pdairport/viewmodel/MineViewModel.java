/*
 * Fetches update-log entries and the list of used devices through a MineRepository. Both methods
 * follow the same pattern: send a freshly constructed request with nothing set, return the shared
 * LiveData field at once, and later post the server's list. When that list is null or the request
 * fails, they post an empty list instead, and a failure also shows a toast.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.request.UpdateLogRequest;
import com.fenritor.pdairport.net.request.UsedDeviceRequest;
import com.fenritor.pdairport.net.response.UpdateLogsResponse;
import com.fenritor.pdairport.net.response.UsedDevicesResponse;
import com.fenritor.pdairport.repository.MineRepository;
import com.fenritor.pdairport.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MineViewModel extends BaseViewModel {
    /**
     * Both LiveData fields are shared across calls, so each new fetch replaces the list that
     * observers last saw.
     */
    public MutableLiveData<List<UpdateLogsResponse.UpdateLogs>> mUpdateLogs = new MutableLiveData<>();
    public MutableLiveData<List<UsedDevicesResponse.UsedDeviceInfo>> mUsedDevices = new MutableLiveData<>();
    MineRepository mineRepository = new MineRepository();

    public MutableLiveData<List<UpdateLogsResponse.UpdateLogs>> getUpdateLogList() {
        UpdateLogRequest updateLogRequest = new UpdateLogRequest();
        mineRepository.getUpdateLogs(updateLogRequest, new HttpCallBack<UpdateLogsResponse>() {
            @Override
            public void onSuccess(UpdateLogsResponse data) {
                // Update logs come in the response's value field, while used devices come in its
                // rows field.
                if (data.getValue() != null) {
                    mUpdateLogs.postValue(data.getValue());
                } else {
                    mUpdateLogs.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                ToastUtil.show("获取失败");
                // Failure posts an empty list after the toast, so observers always receive a
                // non-null list.
                mUpdateLogs.postValue(new ArrayList<>());

            }
        });
        return mUpdateLogs;
    }

    /**
     * Same flow as getUpdateLogList, but against the used-device endpoint and reading rows.
     */
    public MutableLiveData<List<UsedDevicesResponse.UsedDeviceInfo>> getUsedDevices() {
        UsedDeviceRequest usedDeviceRequest = new UsedDeviceRequest();
        mineRepository.getUsedDevices(usedDeviceRequest, new HttpCallBack<UsedDevicesResponse>() {
            @Override
            public void onSuccess(UsedDevicesResponse data) {
                if (data.getRows() != null) {
                    mUsedDevices.postValue(data.getRows());
                } else {
                    mUsedDevices.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                ToastUtil.show("获取失败");
                mUsedDevices.postValue(new ArrayList<>());

            }
        });
        return mUsedDevices;
    }
}
