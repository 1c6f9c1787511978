/*
 * Loads pages of messages and marks single messages read through a MessageRepository, publishing
 * the results in LiveData fields that callers observe. messageList wraps the page number and size
 * in a WorkOrderListRequest and, when the reply arrives, posts the rows and records the server's
 * page in page. setMessageRead sends one message id and reports success through isRead. Both
 * methods return their field at once and fill it later.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.request.MessageReadReqonse;
import com.fenritor.pdairport.net.request.WorkOrderListRequest;
import com.fenritor.pdairport.net.response.MessageResponse;
import com.fenritor.pdairport.net.response.UploadResponse;
import com.fenritor.pdairport.repository.MessageRepository;
import com.fenritor.pdairport.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageListViewModel extends BaseViewModel {
    MessageRepository messageRepository = new MessageRepository();
    public MutableLiveData<List<MessageResponse.Message>> mMessages = new MutableLiveData<>();
    /**
     * Starts at 1 and afterwards holds the page number reported in the last successful reply; a
     * failed request leaves it unchanged.
     */
    public int page = 1;
    public MutableLiveData<Boolean> isRead = new MutableLiveData<>();
    /**
     * pageNo is the page number sent to the server. Each result replaces the value in the shared
     * mMessages rather than appending to it.
     */
    public MutableLiveData<List<MessageResponse.Message>> messageList(int pageNo, int pageSize) {
        WorkOrderListRequest.PageBean pageBean = new WorkOrderListRequest.PageBean();
        pageBean.setPage(pageNo);
        pageBean.setPageSize(pageSize);
        // Asks the server to include the total count in its reply.
        pageBean.setShowTotal(true);
        WorkOrderListRequest workOrderListRequest = new WorkOrderListRequest();
        workOrderListRequest.setPageBean(pageBean);
        messageRepository.messageList(workOrderListRequest, new HttpCallBack<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse data) {
                // A null rows list is replaced by an empty list, and the failure path also posts
                // an empty list, so observers always receive a non-null list.
                if (data.getRows() != null) {
                    mMessages.postValue(data.getRows());
                } else{
                    mMessages.postValue(new ArrayList<>());
                }
                page = data.getPage();

            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                ToastUtil.show("获取失败");
                // Posting an empty list after the toast means observers still get a value when the
                // request fails.
                mMessages.postValue(new ArrayList<>());
            }
        });
        return mMessages;
    }

    /**
     * isRead is only ever posted true. A false server state or a failed request posts nothing.
     */
    public MutableLiveData<Boolean> setMessageRead(String id){
        MessageReadReqonse messageReadReqonse = new MessageReadReqonse();
        messageReadReqonse.setMessageId(id);
        messageRepository.setMessageRead(messageReadReqonse, new HttpCallBack<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse data) {
                // The message counts as read only when the reply's state flag is set, not merely
                // when the call succeeds.
                if (data.isState()){
                    isRead.postValue(true);
                }
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {
                ToastUtil.show("已读失败");
            }
        });

        return isRead;

    }
}
