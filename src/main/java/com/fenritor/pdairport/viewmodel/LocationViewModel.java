/*
 * Sends the device location to the server and fetches a video room id, both through a
 * LocationRepository created with the view model.
 */
package com.fenritor.pdairport.viewmodel;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.repository.LocationRepository;

import java.io.IOException;

public class LocationViewModel extends BaseViewModel {
    LocationRepository locationRepository = new LocationRepository();
    public MutableLiveData<String> mRoomId = new MutableLiveData<>();
    /**
     * The repository gets a null callback, so the outcome of the post is never reported back here.
     */
    public void postMineLocation(Location location) {
        locationRepository.postMineLocation(location, null);
    }
    /**
     * Returns the shared mRoomId at once; the id arrives later through postValue on success, while
     * a failure posts nothing.
     */
    public MutableLiveData<String> GetVideoRoomId(){
        locationRepository.getRoomId(new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                mRoomId.postValue((String) data);
            }

            @Override
            public void onFaild(Throwable throwable) throws IOException {

            }
        });
        return mRoomId;
    }
}
