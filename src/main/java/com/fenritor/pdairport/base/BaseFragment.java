/*
 * Fragment counterpart of the base activity: onCreateView inflates the subclass layout, binds it,
 * wires an optional view model and hands the view to initViews. Loading states from that model are
 * forwarded to the host's dialog, and the host becomes mListener when it implements
 * OnFragmentInteractionListener.
 */
package com.fenritor.pdairport.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.fenritor.pdairport.common.State;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View contentView = LayoutInflater.from(getContext()).inflate(setContentId(), container, false);
        ButterKnife.bind(this, contentView);
        initViewModel();
        initViews(contentView);
        return contentView;
    }

    protected abstract int setContentId();

    protected abstract void initViews(View contentView);

    protected abstract Class getViewModelClass();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that don't implement the interface leave mListener null, so callers must check it
        // before use.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }
    public ViewModel viewModel;

    private void initViewModel() {
        Class modelClass = getViewModelClass();
        if (modelClass != null) {
            // The model is scoped to this fragment, not shared with the host activity.
            viewModel = ViewModelProviders.of(this).get(modelClass);
        }
        if (viewModel != null) {
            ((BaseViewModel) viewModel).state.observe(BaseFragment.this, new Observer<State>() {
                @Override
                public void onChanged(@Nullable State state) {
                    // Loading states reach the host's dialog only when the host extends
                    // BaseActivity; otherwise they are dropped.
                    if (state == State.SHOWLOADING) {
                        if (getActivity() instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) getActivity();
                            baseActivity.showLoading();
                        }
                    } else if (state == State.HIDELOADING) {
                        if (getActivity() instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) getActivity();
                            baseActivity.hideLoading();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached host is no longer referenced.
        mListener = null;
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onRefresh() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
