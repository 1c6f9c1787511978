/*
 * Fetches a BaseViewModel from the platform's ViewModel store and attaches the requesting screen
 * as its lifecycle owner before returning it.
 */
package com.fenritor.pdairport.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

public class ModelProvider {

    public static <T extends BaseViewModel> T getModel(Fragment fragment, Class<T> model) {

        // The fragment becomes the model's lifecycle owner.
        return (T) ViewModelProviders.of(fragment).get(model).attachLifecycleOwner(fragment);

    }


    public static <T extends BaseViewModel> T getModel(Context context, Class<T> model) {
        // Only FragmentActivity contexts work; any other context throws RuntimeException. The
        // model is activity-scoped, so fragments of that activity share it.
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            return (T) ViewModelProviders.of(fragmentActivity).get(model).attachLifecycleOwner(fragmentActivity);
        } else {
            throw new RuntimeException("context必须继承于FragmentActivity");
        }

    }
}
