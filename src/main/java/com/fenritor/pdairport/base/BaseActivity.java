/*
 * Base for the app's activities: onCreate inflates the subclass layout, binds views, injects route
 * arguments, sets up the header, then wires an optional view model whose state LiveData shows or
 * hides a shared loading dialog. Subclasses supply the layout id, view model class and view setup.
 * RxJava subscriptions added through addSubscribe are cleared in onDestroy, which also dismisses a
 * dialog left showing.
 */
package com.fenritor.pdairport.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.common.State;
import com.fenritor.pdairport.wedgit.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    private RelativeLayout backParent;
    private TextView tv_title;
    protected LoadingDialog loadingDialog;
    protected CompositeDisposable mCompositeDisposable;

    public static void goTo(Context context,Class tClass) {
        Intent intent = new Intent(context, tClass);
        context.startActivity(intent);
    }
    public ViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must exist before ButterKnife binds them and initHeader finds them,
        // and route fields and the view model must be ready before the subclass's initViews runs.
        setContentView(setContentId());
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initToolbar();
        initViewModel();
        initViews();
    }

    protected abstract int setContentId();
    protected abstract void initViews();
    protected abstract Class getViewModelClass();
    /**
     * Any class returned by getViewModelClass must extend BaseViewModel, because the cast below is
     * unchecked; a null class skips the loading observer entirely.
     */
    private void initViewModel() {
        Class modelClass = getViewModelClass();
        if (modelClass != null){
            viewModel = ViewModelProviders.of(this).get(modelClass);
        }
        if(viewModel!=null) {
            ((BaseViewModel) viewModel).state.observe(BaseActivity.this, new Observer<State>() {
                @Override
                public void onChanged(@Nullable State state) {
                    // The observer is tied to this activity's lifecycle, so it is removed once the
                    // activity is destroyed; a null state or any other value is ignored.
                    if (state == State.SHOWLOADING) {
                        showLoading();
                    } else if (state == State.HIDELOADING) {
                        hideLoading();
                    }
                }
            });
        }
    }
    /**
     * clear disposes every subscription but keeps the container usable, so addSubscribe still
     * works afterwards.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void addSubscribe(Disposable subscription) {
        // The container is created on first use, so calling unSubscribe before any add does
        // nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }
    /**
     * 初始化头部
     */
    protected void initToolbar() {
        initHeader();
    }

    @Override
    public void onDestroy() {
        unSubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Dismisses a loading dialog still on screen, e.g. when a SHOWLOADING was never followed
        // by HIDELOADING.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each resource lookup resets the configuration to default values, such as a font scale of
        // 1, so the system font-size setting does not enlarge this app's text.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    /**
     * 初始化头部
     */
    protected void initHeader() {
        RelativeLayout headView = findViewById(R.id.head_view);
        // The header is optional: without head_view no back button or title is wired and
        // setTv_title does nothing; with it, rl_backparent and tv_title must also exist.
        if (null != headView) {
            backParent = findViewById(R.id.rl_backparent);
            backParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            tv_title = findViewById(R.id.tv_title);

        }
        // Content is drawn under a transparent status bar, the soft keyboard pans the window
        // instead of resizing it, and the screen is locked to portrait.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false).init();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void setTv_title(String titleStr) {
        if (null != tv_title && null != titleStr) {
            tv_title.setText(titleStr);
        }
    }

    /**
     * 加载中
     */
    public void showLoading() {
        // The dialog is built once and then reused by both showLoading variants.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).create();
        }
        loadingDialog.show();
    }


    /**
     * 加载中
     */
    public void showLoading(String mesage) {
        // The message only applies when this call builds the dialog; if one already exists it is
        // shown unchanged.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).setMessage(mesage).create();
        }
        loadingDialog.show();
    }

    /**
     * 取消显示
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 安全的赋值
     */
    public void setTextViewText(TextView textView, String content) {
        textView.setText(content == null ? "" : content);
    }

    public void setTextViewText(TextView textView, int content) {

        // The number is shown as its decimal text, e.g. 42 becomes "42".
        String contentStr = String.valueOf(content);
        textView.setText(contentStr == null ? "" : contentStr);

    }

    /**
     * 隐藏软键盘
     */
    protected void hideInputKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of v, so v must be attached to a window for the keyboard to close.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    protected void showInputKeyboard(View v) {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);

    }


}
