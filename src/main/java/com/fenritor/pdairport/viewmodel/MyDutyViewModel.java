/*
 * Builds a month of duty days for a calendar view from the schedule that HomeRepository returns.
 * Callers set year and month and then call getMyDuty, which requests the range from the month's
 * first day to its last. Each returned day is tagged with its day of month, and a filler entry is
 * appended for every day the server left out before the list is posted to mDays.
 */
package com.fenritor.pdairport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.net.response.GetMyDutyResponse;
import com.fenritor.pdairport.repository.HomeRepository;
import com.fenritor.pdairport.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyDutyViewModel extends BaseViewModel {
    HomeRepository homeRepository = new HomeRepository();
    public MutableLiveData<List<GetMyDutyResponse.Day>> mDays = new MutableLiveData<>();
    public MutableLiveData<String> mTime = new MutableLiveData<>();
    public MutableLiveData<String> mWork = new MutableLiveData<>();

    /**
     * Must be set, together with month, before getMyDuty is called; both are passed straight to
     * DateUtil for the range and the day count.
     */
    public int year;
    public int month;

    public MutableLiveData<List<GetMyDutyResponse.Day>> getMyDuty() {
        String start = DateUtil.getSupportBeginDayofMonth(year, month, DateUtil.DatePattern.ONLY_DAY);
        String end = DateUtil.getSupportEndDayofMonth(year, month, DateUtil.DatePattern.ONLY_DAY);
        homeRepository.getMyDuty(start, end, new HttpCallBack<GetMyDutyResponse>() {
            @Override
            public void onSuccess(GetMyDutyResponse data) {
                List<Integer> integers = new ArrayList<>();
                for (GetMyDutyResponse.Day day : data.getValue()) {
                    // integers collects the days of month the server covered, so the next loop can
                    // find the gaps.
                    integers.add(DateUtil.getInteger(DateUtil.stringToDate(day.getWorkDate(),DateUtil.DatePattern.ONLY_DAY), Calendar.DAY_OF_MONTH));
                    day.setAppDay(DateUtil.getInteger(DateUtil.stringToDate(day.getWorkDate(),DateUtil.DatePattern.ONLY_DAY), Calendar.DAY_OF_MONTH));
                }
                // Example: if DateUtil.daysOfMonth gives 30 and the server returns days 3 and 7,
                // 28 fillers are appended after them, so the list runs 3, 7, 1, 2, 4 and so on
                // rather than in day order.
                for (int i = 1; i <= DateUtil.daysOfMonth(year,month);i++){
                    if (!integers.contains(i)){
                        GetMyDutyResponse.Day day = new GetMyDutyResponse.Day();
                        day.setAppDay(i);
                        day.setScheduleName("休班");
                        // Filler days get a fixed schedule name and the same grey for both item
                        // and label colour.
                        day.setItemstyleColor("#5A5A5A");
                        day.setLabelColor("#5A5A5A");
                        data.getValue().add(day);
                    }
                }
                mDays.postValue(data.getValue());
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {

            }
        });
        return mDays;
    }
}
