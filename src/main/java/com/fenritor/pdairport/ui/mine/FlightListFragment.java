/*
 * Hosts a web page in a progress-bar WebView and routes named JavaScript calls from it to app
 * code. initViews sets up DOM storage and the app cache, installs the web and chrome clients, and
 * registers the handler names. It then loads the URL taken from the resource given to the
 * constructor, and onResume loads it again each time. A getPic call is passed to the owning
 * HomeActivity, which reports back through uploadPicSucceed, so homeActivity must be set before
 * the page can ask for pictures.
 */
package com.fenritor.pdairport.ui.mine;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseFragment;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.ui.web.OpenFileWebChromeClient;
import com.fenritor.pdairport.utils.SPUtil;
import com.tamic.jswebview.browse.CallBackFunction;
import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;
import com.tamic.jswebview.view.ProgressBarWebView;

import java.util.ArrayList;
import java.util.Map;

public class FlightListFragment extends BaseFragment{

    @BindView(R.id.login_progress_webview)
    ProgressBarWebView mProgressBarWebView;

    private OpenFileWebChromeClient mOpenFileWebChromeClient;
    public HomeActivity homeActivity;

    /**
     * Names the page may call, passed as is to registerHandlers; back, setTitle and gotoRepairList
     * each appear twice.
     */
    private ArrayList<String> mHandlerNames = new ArrayList<>();


    private String token = "";
    /**
     * Starts as "A" and is replaced by the raw payload of each flightDirection call.
     */
    private String searchType = "A";

    private HomeResourceResponse _homeResourceResponse;

    /**
     * Keeps the resource whose defaultJumpUrl reloadUrl loads, so the page shown is fixed when the
     * fragment is created.
     */
    public FlightListFragment(HomeResourceResponse homeResourceResponse) {
        _homeResourceResponse = homeResourceResponse;
    }

    @Override
    protected int setContentId() {
        return R.layout.fragment_flight_list;
    }

    @Override
    protected void initViews(View view) {
        token = SPUtil.getString("USER_TOKEN", "");
        mProgressBarWebView.getWebView().getSettings().setDomStorageEnabled(true);
        mProgressBarWebView.getWebView().getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB

        // The app's own cache directory is used as the app cache location.
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        mProgressBarWebView.getWebView().getSettings().setAppCachePath(appCachePath);
        mProgressBarWebView.getWebView().getSettings().setAllowFileAccess(true);
        mProgressBarWebView.getWebView().getSettings().setAppCacheEnabled(true);


        mProgressBarWebView.setWebViewClient(new CustomWebViewClient(mProgressBarWebView.getWebView()) {
            @Override
            public String onPageError(String url) {
                return "";
            }

            @Override
            public Map<String, String> onPageHeaders(String url) {
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        // The chrome client is given the activity and the view's own progress bar.
        mOpenFileWebChromeClient = new OpenFileWebChromeClient(getActivity(), mProgressBarWebView.getProgressBar());
        mProgressBarWebView.setWebChromeClient(mOpenFileWebChromeClient);


        mHandlerNames.add("gotoLogin");
        mHandlerNames.add("back");
        mHandlerNames.add("startScanner");
        mHandlerNames.add("setTitle");
        mHandlerNames.add("flightDirection");
        mHandlerNames.add("getPic1");
        mHandlerNames.add("getPic2");
        mHandlerNames.add("getPic3");
        mHandlerNames.add("getPic");

        mHandlerNames.add("returnPic1");
        mHandlerNames.add("returnPic2");
        mHandlerNames.add("returnPic3");
        mHandlerNames.add("back");
        mHandlerNames.add("backApp");
        mHandlerNames.add("chooseFinished");

        mHandlerNames.add("targetPaiOrder");
        mHandlerNames.add("inspectionDetails");
        mHandlerNames.add("backPersonToPhone");
        mHandlerNames.add("woGoldList");
        mHandlerNames.add("qRCodeShow");

        mHandlerNames.add("saveImg");
        mHandlerNames.add("appPhone");
        mHandlerNames.add("setTitle");
        mHandlerNames.add("direction");
        mHandlerNames.add("closePage");

        mHandlerNames.add("getHeaderColor");
        mHandlerNames.add("gotoRepairList");
        mHandlerNames.add("getStatusBarHeight");
        mHandlerNames.add("gotoRepairList");

        mProgressBarWebView.registerHandlers(mHandlerNames, new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String responseData, CallBackFunction jsCallback) {
                // A call can arrive after the fragment has left its activity; getStatusBarHeight
                // and the getPic route both need that activity, so the call is dropped.
                if (getActivity() == null) {
                    return;
                }
                Log.i("OnHandler","handlerName=="+handlerName+"  OnHandler=="+ responseData);
                // flightDirection and back are tested on their own. The else-if chain starts at
                // setTitle, so a setTitle call skips every branch below it.
                if (handlerName.equals("flightDirection")) {
                    searchType = responseData;
                }
                if (handlerName.equals("back"))
                {

                }
                if (handlerName.equals("setTitle"))
                {

                }
                else if (handlerName.equalsIgnoreCase("getStatusBarHeight"))
                {
                    // The height is delivered twice: pushed to the page's getStatusBarHeightReturn
                    // handler and, when the page passed a callback, also returned through it.
                    // Replies from the page are ignored.
                    mProgressBarWebView.callHandler("getStatusBarHeightReturn", String.format("%d",getStatusBarHeight(getActivity())), new JavaCallHandler()
                    {
                        @Override
                        public void OnHandler(String handlerName, String jsResponseData)
                        {

                        }
                    });
                    if (jsCallback != null)
                    {
                        jsCallback.onCallBack(String.format("%d",getStatusBarHeight(getActivity())));
                    }
                }
                else if (handlerName.equalsIgnoreCase("gotoRepairList"))
                {
                    ARouter.getInstance().build("/ui/repair/list").navigation();
                }
                else if (handlerName.equalsIgnoreCase("getPic"))
                {
                    // The payload is the number of pictures wanted. "3" gives 3, a non-numeric
                    // payload such as "abc" keeps the default 6, and "0" or "-2" is raised to 1,
                    // so at least one is always requested.
                    int numRequest =6;
                    try {
                        numRequest = Integer.parseInt(responseData);
                    }
                    catch (Exception exs)
                    {}
                    if (numRequest <1)
                    {
                        numRequest = 1;
                    }
                    homeActivity.WebFragmentAskingPic(FlightListFragment.this, numRequest);
                }
            }
        });


        reloadUrl();
    }

    /**
     * Receives the path of an uploaded picture and hands it to the page's getPicReturn handler;
     * the page's reply is ignored.
     */
    public void  uploadPicSucceed(String strPath)
    {
        mProgressBarWebView.callHandler("getPicReturn", strPath, new JavaCallHandler() {
            @Override
            public void OnHandler(String handlerName, String jsResponseData) {

            }
        });
    }

    /**
     * Back handling is left to the page: its handleBackPressReturn handler is called, and the
     * fragment does no navigation itself.
     */
    public void backButtonPressed()
    {
        mProgressBarWebView.callHandler("handleBackPressReturn", "", new JavaCallHandler() {
            @Override
            public void OnHandler(String handlerName, String jsResponseData) {

            }
        });
    }

    /**
     * Returns the system status bar height in density-independent units: the pixel size divided by
     * the density, truncated. For example, 72 px at density 3.0 gives 24. If the system dimension
     * is not found, it returns 0.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (result / density);
    }


    /**
     * Runs from initViews and from every onResume, so coming back to the fragment restarts the
     * page and loses its in-page state.
     */
    public void reloadUrl()
    {
        mProgressBarWebView.loadUrl(HomeResourceResponse.convertPageUrl(_homeResourceResponse.defaultJumpUrl));
    }

    /**
     * Returns no view model class to the base fragment.
     */
    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        reloadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // deleteAllData clears JavaScript storage for every WebView in the app, not only this
        // page. History and form data are then cleared on this view before its reference is
        // dropped.
        WebStorage.getInstance().deleteAllData();
        if (mProgressBarWebView != null)
        {
            mProgressBarWebView.getWebView().clearHistory();
            mProgressBarWebView.getWebView().clearFormData();
            mProgressBarWebView = null;
        }
    }
}
