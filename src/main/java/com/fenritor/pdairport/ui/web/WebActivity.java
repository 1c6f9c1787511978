/*
 * Hosts a web page in a ProgressBarWebView and answers the page's named bridge handlers with
 * native actions. Callers start it through the goTo overloads, which pack intent extras that
 * onCreate reads before configuring caching, the link client and handler registration, then
 * loading the URL. Picture selection is a relay: the page asks via getPic, the picker result
 * arrives in onActivityResult, and images upload one at a time, each next upload waiting until the
 * page acknowledges the previous result. The back key and teardown also talk to the page or clear
 * its web storage.
 */
package com.fenritor.pdairport.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.utils.GlideEngine;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.utils.webview.BaseActivity;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamic.jswebview.browse.BridgeWebViewClient;
import com.tamic.jswebview.browse.CallBackFunction;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;
import com.tamic.jswebview.view.ProgressBarWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Depends on BaseActivity for setHeaderGone, initHeader and baseLinearlayout.
 */
public class WebActivity extends BaseActivity {
    String url;
    private String fromType;
    ProgressBarWebView webView;
    /**
     * Images picked in the last picker session; replaced wholesale on each result and walked by
     * uploadingIndex.
     */
    private List<LocalMedia> localMediaList;
    String picUrl;
    String token;
    /**
     * Names of JavaScript handlers registered with the bridge; a page call to a name not in this
     * list never reaches the dispatch below.
     */
    private ArrayList<String> mHandlerNames = new ArrayList<>();

    /**
     * Same as the five-argument overload but also passes fromType, which onCreate stores.
     */
    public static void goTo(Context context, String url, boolean isShowTitle, boolean isShowShare, String title,String fromType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_show_title", isShowTitle);
        intent.putExtra("is_show_share", isShowShare);
        intent.putExtra("title", title);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    /**
     * Leaves fromType unset, so onCreate reads null for it.
     */
    public static void goTo(Context context, String url, boolean isShowTitle, boolean isShowShare, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_show_title", isShowTitle);
        intent.putExtra("is_show_share", isShowShare);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Adds is_show_home_action; onCreate defaults it to false when this overload is not used.
     */
    public static void goTo(Context context, String url, boolean isShowTitle, boolean isShowShare, String title, boolean isShowHomeAction) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_show_title", isShowTitle);
        intent.putExtra("is_show_share", isShowShare);
        intent.putExtra("title", title);
        intent.putExtra("is_show_home_action", isShowHomeAction);
        context.startActivity(intent);
    }

    /**
     * Omits the title and share flags, so onCreate sees them as false.
     */
    public static void goTo(Context context, String url, String token, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("token", token);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }



    /**
     * Reads the platform status_bar_height dimension and converts pixels to dp; if the resource is
     * missing the result stays 0.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Integer truncation applies: 72 px at density 3.0 gives 24, and 73 px would still give
        // 24.
        return (int) (result / density);//除以密度, 得到状态栏高度的dp值
    }


    private String shareTitle = "";
    private String mTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setHeaderGone();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        fromType = intent.getStringExtra("fromType");

        boolean isShowTitle = intent.getBooleanExtra("is_show_title", false);
        boolean isShowShare = intent.getBooleanExtra("is_show_share", false);
        boolean isTitleWhite = intent.getBooleanExtra("title_white", false);//白色字体
        boolean isShowHomeAction = intent.getBooleanExtra("is_show_home_action", false);
        mTitle = getIntent().getStringExtra("title");
        webView = findViewById(R.id.login_progress_webview);

        webView = findViewById(R.id.login_progress_webview);

        // DOM storage plus the app cache settings below let pages keep local data; onDestroy and
        // ClearMemory wipe it again with WebStorage.deleteAllData.
        webView.getWebView().getSettings().setDomStorageEnabled(true); // 开启本地DOM缓存
        // 设置缓存
        webView.getWebView().getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // 获得缓存路径
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getWebView().getSettings().setAppCachePath(appCachePath); // 设置缓存路径
        webView.getWebView().getSettings().setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        webView.getWebView().getSettings().setAppCacheEnabled(true); // 应用可以有缓存
        // Extends the bridge library's client so bridge messages keep working while phone links
        // are intercepted.
        webView.getWebView().setWebViewClient(new BridgeWebViewClient(webView.getWebView()){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links are handed to the system dialer via ACTION_VIEW and kept out of the
                // WebView by returning true; every other URL goes to the bridge client.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else
                    return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Compatibility mode lets HTTPS pages load some HTTP subresources on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Remote WebView debugging is switched on only when the installed build is flagged
        // debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Receives each upload result; an empty value shows a failure toast and ends the chain,
        // since the next upload is only triggered from the JavaScript reply.
        homeViewModel.mUploadPic.observe(this, data -> {
            if (TextUtils.isEmpty(data)) {
                ToastUtil.show("上传失败");
            } else {
                // 上传结果交给js，js回调后继续上传下一张
                webView.callHandler("getPicReturn", data, new JavaCallHandler() {
                    @Override
                    public void OnHandler(String handlerName, String jsResponseData) {
                        // Advances the upload relay: with 3 images, replies after images 0, 1 and
                        // 2 start uploads 1, 2 and then a no-op.
                        uploadCurrentIndexImage();
                    }
                });
            }
        });

        // Registration is by exact name, but several branches below compare with equalsIgnoreCase;
        // only the names added here can arrive.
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

        // One handler receives every registered name and branches on it; names with no branch are
        // just logged.
        webView.registerHandlers(mHandlerNames, new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String responseData, CallBackFunction function) {

                Log.d("OnHandler", " handlerName: " + handlerName + " responseData: " + responseData);

                if (handlerName.equals("direction")) {

                } else if (handlerName.equals("chooseFinished")) {
                    /* 将responseData返回给上一页面 */
                    Intent intent = new Intent();
                    // Returns the page's data to the caller under pgd_fzr with result code 1, then
                    // closes.
                    intent.putExtra("pgd_fzr", responseData);
                    setResult(1, intent);
                    finish();
                } else if (handlerName.equals("backPersonToPhone")) {
                    /* 将responseData返回给上一页面 */
                    Intent intent = new Intent();
                    // Same hand-back as chooseFinished but under the key zhuanpairen.
                    intent.putExtra("zhuanpairen", responseData);
                    setResult(1, intent);
                    finish();
                } else if (handlerName.equals("closePage")) {
                    // Storage is cleared right after finish is requested; onDestroy repeats the
                    // clearing and also destroys the WebView.
                    finish();
                    ClearMemory();
                } else if (handlerName.equals("getHeaderColor")) {

                } else if (handlerName.equalsIgnoreCase("gotoRepairList")) {//报修列表
                    // Opens the repair list screen through an ARouter path.
                    ARouter.getInstance().build("/ui/repair/list")
                            .navigation();
                } else if (handlerName.equalsIgnoreCase("getStatusBarHeight")) {
                    // The height is delivered twice: pushed to the page's getStatusBarHeightReturn
                    // handler and, when the page supplied a callback, returned through it.
                    webView.callHandler("getStatusBarHeightReturn", String.format("%d",
                            getStatusBarHeight(WebActivity.this)), new JavaCallHandler() {
                        @Override
                        public void OnHandler(String handlerName, String jsResponseData) {
                        }
                    });
                    if (function != null) function.onCallBack(String.format("%d", getStatusBarHeight(WebActivity.this)));
                } else if (handlerName.equalsIgnoreCase("gotoRepairList")) {//报修列表
                    ARouter.getInstance().build("/ui/repair/list")
                            .navigation();
                } else if (handlerName.equalsIgnoreCase("getPic")) {
                    // Default of 6 images is kept when responseData is not an integer, e.g. "abc"
                    // gives 6 and "3" gives 3.
                    int numRequest = 6;
                    try {
                        numRequest = Integer.parseInt(responseData);
                    } catch (Exception ignored) {
                    }
                    // Clamps zero or negative requests, so "0" still allows one image.
                    if (numRequest < 1) numRequest = 1;
                    // Opens the gallery with compression on and cropping off; the result comes
                    // back to onActivityResult under request code 109.
                    PictureSelector.create(WebActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                            .maxSelectNum(numRequest)// 最大图片选择数量
                            .compress(true)// 是否压缩 true or false
                            .compressQuality(99)
                            .enableCrop(false)// 是否裁剪 true or false
                            .circleDimmedLayer(false)// 圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .setCircleDimmedColor(getResources().getColor(R.color.coler_80))// 圆形裁剪色彩值
                            .setCircleDimmedBorderColor(getResources().getColor(R.color.white))// 圆形裁剪边框色彩值
                            .forResult(109);
                }

            }
        });

        // Loads only after every handler is registered, so the page's first bridge calls find
        // them.
        webView.loadUrl(url);
    }

    /**
     * Index of the next image to upload from localMediaList; reset to 0 for each new picker
     * result.
     */
    private int uploadingIndex = 0;

    /**
     * Created as a field initializer, so it already exists when onCreate subscribes to mUploadPic.
     */
    private HomeViewModel homeViewModel = new HomeViewModel();

    /**
     * Writes the bitmap as a JPEG at quality 100 into the public DCIM folder under fileName, then
     * asks the media scanner to index it.
     */
    private void saveToAlbum(Bitmap bitmap, String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 发广播通知更新相册
            runOnUiThread(() -> {
                // The scan broadcast makes the new file appear in gallery apps; toasts are posted
                // to the main thread in both outcomes.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(WebActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            });

        } catch (Exception e) {
            runOnUiThread(() -> Toast.makeText(WebActivity.this, "保存失败", Toast.LENGTH_SHORT).show());
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uploads the image at uploadingIndex and advances it; once the index reaches the list size
     * the call does nothing, which ends the relay.
     */
    private void uploadCurrentIndexImage() {
        if (uploadingIndex < localMediaList.size()) {
            // The upload endpoint comes from a resource entry looked up by code each time.
            HomeResourceResponse uploadPicResource = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.mypage.myinfo.uploadImage");
            LocalMedia media = localMediaList.get(uploadingIndex);

            Picture picture = new Picture();
            picture.setName(media.getFileName());
            picture.setPath(media.getCompressPath());
            // Falls back to the view model's default upload when that resource or its URL is
            // missing; otherwise posts to the configured URL.
            if (uploadPicResource == null || TextUtils.isEmpty(uploadPicResource.apiRequestUrl)) {
                homeViewModel.uploadPic(picture);
            } else {
                homeViewModel.commonUploadPic(picture, uploadPicResource.apiRequestUrl);
            }
            // Incremented right after dispatch, not on success, so a failed upload is not retried
            // when the chain continues.
            uploadingIndex++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker sessions are ignored and leave the previous list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 109: // 结果回调
                    // Starting at index 0 begins the relay; later uploads are driven by the page's
                    // replies.
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    uploadingIndex = 0;
                    uploadCurrentIndexImage();
                    break;
            }
        }
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        // Removes the padding BaseActivity applies so the page fills the layout edge to edge.
        if(baseLinearlayout!=null){
            baseLinearlayout.setPadding(0,0,0,0);
        }
    }
  @Override
  protected void onDestroy() {
    //清空所有网页存储
    WebStorage.getInstance().deleteAllData();
    // Clears history and form data before destroy, then drops the reference so later code sees
    // null.
    if (webView != null) {
        webView.getWebView().clearHistory();
        webView.getWebView().clearFormData();
        webView.getWebView().destroy();
        webView = null;
    }
        // The superclass runs last, after the WebView is torn down.
        super.onDestroy();
    }
    /**
     * Clears stored web data, history and form data but leaves the WebView alive, unlike
     * onDestroy.
     */
    private void ClearMemory() {
      //清空所有网页存储
      WebStorage.getInstance().deleteAllData();
      if (webView != null) {
          webView.getWebView().clearHistory();
          webView.getWebView().clearFormData();
      }
    }
    @Override
    public void onResume() {
        super.onResume();
    }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // For the back key the page's handleBackPressReturn handler is notified with an empty payload
    // and its reply is ignored.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        webView.callHandler("handleBackPressReturn","",new JavaCallHandler() {
            @Override
            public void OnHandler(String handlerName, String jsResponseData) {

            }
        });
        // super.onKeyDown is not reached for the back key, so the page's handler is left to decide
        // what back does.
        return false;
    }
    return super.onKeyDown(keyCode, event);

  }
}
