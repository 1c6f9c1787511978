/*
 * Shared view-model base that borrows the lifecycle of the screen attached to it, exposes a
 * loading-state LiveData, and hands out one cached LiveData per requested class name, optionally
 * per tag, for delivering StatusData results.
 */
package com.fenritor.pdairport.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenritor.pdairport.common.State;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel<M> extends ViewModel implements LifecycleOwner {

    protected void onCreat() {

    }

    private LifecycleOwner mLifecycleOwner;
    private Map<String, MutableLiveData> liveDatas = new HashMap<>();
    /**
     * Posting SHOWLOADING or HIDELOADING here toggles the base screens' loading dialog.
     */
    public MutableLiveData<State> state = new MutableLiveData<>();

    <T extends BaseViewModel> T  attachLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The latest owner is kept, so a screen recreated by a configuration change replaces the
        // destroyed one; onCreat runs only with the first owner.
        if (mLifecycleOwner != null) {
            mLifecycleOwner = lifecycleOwner;
            return (T) this;
        }
        mLifecycleOwner = lifecycleOwner;
        onCreat();
        return (T) this;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // attachLifecycleOwner must run before this, since the owner stays null until then.
        return mLifecycleOwner.getLifecycle();
    }

    public MutableLiveData<StatusData<M>> getObserVer(Class mClass) {
        String mClassName = mClass.getName();
        // Repeated calls with the same class return the same LiveData, so all observers share its
        // values.
        if (liveDatas.get(mClassName) == null) {
            MutableLiveData<StatusData<M>> liveData = new MutableLiveData<>();
            liveDatas.put(mClassName, liveData);
            return liveData;
        } else {
            return liveDatas.get(mClassName);
        }
    }


    public MutableLiveData<StatusData<M>> getObserVer(Class mClass, int tag) {
        // The tag makes a separate key, e.g. class com.a.B with tag 2 gives "com.a.B_2", distinct
        // from the untagged "com.a.B".
        String mClassName = mClass.getName() + "_" + tag;
        if (liveDatas.get(mClassName) == null) {
            MutableLiveData<StatusData<M>> liveData = new MutableLiveData<>();
            liveDatas.put(mClassName, liveData);
            return liveData;
        } else {
            return liveDatas.get(mClassName);
        }
    }
}
