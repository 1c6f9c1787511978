/*
 * Loads the notice list from NoticeRepository and exposes it as LiveData; noticeList returns the
 * field immediately and posts the list once the request succeeds.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.entities.Notice;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.repository.NoticeRepository;
import com.fenritor.pdairport.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

public class NoticeListViewModel extends BaseViewModel {
    MutableLiveData<List<Notice>> mNotices = new MutableLiveData<>();
    NoticeRepository noticeRepository = new NoticeRepository();

    public MutableLiveData<List<Notice>> noticeList() {
        noticeRepository.NoticeList(new HttpCallBack<List<Notice>>() {
            @Override
            public void onSuccess(List<Notice> data) {
                mNotices.postValue(data);
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                // On failure the throwable's message is shown as a toast, and mNotices keeps
                // whatever value it held before.
                ToastUtil.show(throwable.getMessage());
            }
        });
        return mNotices;
    }
}
