/*
 * Shows a web page in a WebView with a JavaScript bridge, and supplies native photo capture and
 * album picking for it. onCreate sets up the WebView and registers named bridge handlers that
 * start photo pickers, change the title, or finish with result data. A file input on the page
 * opens a bottom dialog to take a photo or pick an image. Camera shots are compressed before the
 * pending chooser callback gets them; album picks are passed on as they are. Permission and
 * activity results come back by request code: 0 and 2 for permissions, 100 and 4 for camera and
 * album, and 98 for a child page. Back steps through web history first, then finishes with result
 * 98, which makes a parent instance reload.
 */
package com.fenritor.pdairport.utils.webview;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.utils.FileUtils;
import com.fenritor.pdairport.utils.Glide4Engine;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.tamic.jswebview.browse.CallBackFunction;
import com.tamic.jswebview.browse.JsWeb.CustomWebChromeClient;
import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;
import com.tamic.jswebview.browse.JsWeb.JsHandler;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WebActivity extends BaseActivity {
    private String userToken;
    private String webUrl;
    private String title;
    private ProgressBarWebView mProgressBarWebView;
    /**
     * Names registered with the bridge in onCreate. Only some of them have a branch in OnHandler;
     * a call to any other name is just logged.
     */
    private ArrayList<String> mHandlerNames = new ArrayList<>();
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    private final OkHttpClient client1 = new OkHttpClient();
    private final OkHttpClient client2 = new OkHttpClient();
    public int OPEN_CANMER = 0;
    private static String mImageType = "multipart/form-data";
    private Dialog dialog;
    /**
     * Callback from the WebView's pending file chooser, stored by onShowFileChooser. Every path
     * answers it with a URI array or null and most then clear it, because the WebView opens no
     * further chooser until it is answered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri outputUri;
    /**
     * Path where takePhoto4 tells the camera to write; upImg1 later reads and compresses the file
     * from here.
     */
    private String imgPath;
    /**
     * Set from the page's data when getPic6 is called.
     */
    private String id;
    private SharedPreferences sp;
    private TextView mTitle;
    private String baseWebUrl = "";
    private ImageView rightIm;
    /**
     * Photo slot (1, 2, 3 or 6) saved by requestCameraPermission, so onRequestPermissionsResult
     * case 2 can resume the same picker once permission is granted.
     */
    private int photoIndex;
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mProgressBarWebView.getWebView().getUrl().endsWith("placement") || mProgressBarWebView.getWebView().getUrl().endsWith("addPlacement")) {
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_web);
        setHeaderGone();
        Bundle bundle = getIntent().getExtras();
        // Token stored by the login flow; it is added to the addPlacement URL that the right title
        // icon opens.
        String token = SPUtil.getString("USER_TOKEN", "");

        webUrl = bundle.getString("webUrl");
        title = bundle.getString("title");
        // Kept for the log lines in onBackPressed.
        baseWebUrl = webUrl;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        mTitle = findViewById(R.id.title);
        mTitle.setText(title);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the page's own history before leaving. Result 98 on exit
                // makes a parent WebActivity reload its page.
                if (mProgressBarWebView.getWebView().canGoBack()) {
                    mProgressBarWebView.getWebView().goBack();
                } else {
                    setResult(98);
                    WebActivity.this.finish();
                }
            }
        });

        rightIm = findViewById(R.id.iv_right_title);
        rightIm.setOnClickListener(click -> {
            // The icon is hidden before the child page opens, and onPageFinished shows it again
            // only on a matching URL.
            rightIm.setVisibility(View.INVISIBLE);
            Bundle bundles = new Bundle();
            bundles.putString("webUrl","file:///android_asset/index.html#/addPlacement?token="+token);
            bundles.putString("title","机位申请-试车");
            // Opens a second WebActivity with request code 98. onActivityResult checks that code
            // together with result 98 before it reloads this page.
            readyGo(WebActivity.class, bundles, 98);
        });

        mProgressBarWebView = findViewById(R.id.login_progress_webview);
        mProgressBarWebView.getWebView().getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB application cache kept in the app's cache
        // directory.
        mProgressBarWebView.getWebView().getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mProgressBarWebView.getWebView().getSettings().setAppCachePath(appCachePath);
        mProgressBarWebView.getWebView().getSettings().setAllowFileAccess(true);
        mProgressBarWebView.getWebView().getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on an HTTPS page, where the
            // WebView would otherwise block them all.
            mProgressBarWebView.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Remote debugging of the page is turned on only when the app is built as debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
        mProgressBarWebView.setWebViewClient(new CustomWebViewClient(mProgressBarWebView.getWebView()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the phone dialer through ACTION_VIEW. Returning true stops the
                // WebView from trying to load them itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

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
                // The match is case-sensitive. "#/placement?token=abc" shows the right icon, but
                // "#/addPlacement?token=abc" hides it, because of the capital P.
                if(url.contains("placement?token=")){
                    rightIm.setVisibility(View.VISIBLE);
                }else{
                    rightIm.setVisibility(View.INVISIBLE);
                }
            }
        });


        // The page load starts before the handlers are registered; the bridge handles calls only
        // after registerHandlers below.
        mProgressBarWebView.loadUrl(webUrl);
        mHandlerNames.add("getPic1");
        mHandlerNames.add("getPic2");
        mHandlerNames.add("getPic3");
        mHandlerNames.add("getPic6");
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
        mHandlerNames.add("backApp");

        mProgressBarWebView.registerHandlers(mHandlerNames, new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String responseData, CallBackFunction function) {
                // The branches below depend on the handler name, and responseData is whatever
                // string the page sent.
                Log.d("OnHandler", " handlerName: " + handlerName + " responseData: " + responseData);
                if (handlerName.equals("backApp")){
                    // Result 99 tells the caller the page asked to leave the app screen. The
                    // if/else chain below is still evaluated for this name.
                    setResult(99);
                    WebActivity.this.finish();
                }

                if (handlerName.equals("getPic1")) {
                    // getPic1/2/3/6 each pass their slot number to requestCameraPermission, which
                    // leads to the matching takePhoto method and Matisse request code.
                    requestCameraPermission(1);

                } else if (handlerName.equals("setTitle")) {
                    mTitle.setText(String.valueOf(responseData));
                }else if(handlerName.equals("direction")){
                    // handled by the page itself
                }
                else if (handlerName.equals("getPic2")) {
                    requestCameraPermission(2);
                } else if (handlerName.equals("getPic3")) {
                    requestCameraPermission(3);
                } else if (handlerName.equals("getPic6")) {
                    // The page's data for getPic6 is kept in id before the picker opens.
                    id = responseData;
                    requestCameraPermission(6);
                } else if (handlerName.equals("back") || handlerName.equals("backApp")) {
                    doFinish();
                } else if (handlerName.equals("chooseFinished")) {
                    Intent intent = new Intent();
                    // chooseFinished and backPersonToPhone both return the page's data to the
                    // caller with result code 1, each under its own extra key.
                    intent.putExtra("pgd_fzr", responseData);
                    setResult(1, intent);
                    finish();
                } else if (handlerName.equals("backPersonToPhone")) {
                    Intent intent = new Intent();
                    intent.putExtra("zhuanpairen", responseData);
                    setResult(1, intent);
                    finish();
                }
            }
        });
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 has no case of its own, so the result goes to the superclass through
            // the default branch.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        sp = this.getSharedPreferences("SP_PEOPLE",
                Context.MODE_PRIVATE);
        userToken = sp.getString("UserToken", "");
        mProgressBarWebView.setWebChromeClient(new CustomWebChromeClient(mProgressBarWebView.getProgressBar()) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // The callback is stored so that the dialog actions, permission results and
                // activity results can answer it later.
                mUploadCallbackAboveL = filePathCallback;
                dialog = new Dialog(WebActivity.this);

                View inflate = LayoutInflater.from(WebActivity.this).inflate(R.layout.dialog_bottom_layout, null);
                TextView tv_dialog_paizhao = inflate.findViewById(R.id.tv_dialog_paizhao);
                TextView tv_dialog_xiangce = inflate.findViewById(R.id.tv_dialog_xiangce);
                TextView tv_dialog_quxiao = inflate.findViewById(R.id.tv_dialog_quxiao);
                tv_dialog_paizhao.setOnClickListener(v -> {
                    // On API 23 and above, a missing camera permission triggers a request with
                    // code 0 and leaves the dialog open. Case 0 of onRequestPermissionsResult
                    // dismisses it and then takes the photo or rejects the callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int cameraPermission = ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CAMERA);
                        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.CAMERA}, 0);
                            return;
                        } else {
                            dialog.dismiss();
                            takePhoto4();
                        }
                    }
                    // dismiss does not fire the cancel listener, so the pending callback stays
                    // open for PicResult to answer.
                    dialog.dismiss();
                });

                tv_dialog_xiangce.setOnClickListener(v -> {
                    // Album picking uses request code 4 and allows one image with no in-picker
                    // capture. PicResult passes the chosen URI to the callback without compressing
                    // it.
                    Matisse.from(WebActivity.this)
                            .choose(MimeType.ofImage())
                            .captureStrategy(new CaptureStrategy(true, "com.jsf.piccompresstestttt"))
                            .capture(false)
                            .countable(true)//true:选中后显示数字;false:选中后显示对号
                            .maxSelectable(1)//可选的最大数
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.5f)
                            .imageEngine(new Glide4Engine())
                            .forResult(4);
                    dialog.dismiss();
                });

                tv_dialog_quxiao.setOnClickListener(v -> {
                    // cancel, unlike dismiss, runs the cancel listener below. That listener
                    // answers the WebView with null so the page's file input is released.
                    dialog.cancel();
                });
                dialog.setOnCancelListener(v -> {
                    mUploadCallbackAboveL.onReceiveValue(null);
                });
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                // The dialog is pinned to the bottom of the screen at full width, with its height
                // set by its content.
                dialogWindow.setGravity(Gravity.BOTTOM);

                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                dialogWindow.setAttributes(params);
                dialog.show();

                // Returning true tells the WebView this activity will answer the chooser callback
                // itself.
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 comes from the file chooser dialog's camera option and code 2 from
        // requestCameraPermission. Any other code, including the storage request (1), goes to the
        // superclass.
        switch (requestCode) {
            case 0:
                // The dialog stayed open while permission was asked, so it is closed here whatever
                // the answer.
                dialog.dismiss();
                //如果允许权限，则操作，否则告诉页面没有选到文件
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto4();

                } else {
                    Toast.makeText(this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT).show();
                    // The callback gets null when permission is denied, so the page's file input
                    // is not left waiting.
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only a grant resumes the picker for the saved slot; a denial does nothing
                    // more here.
                    getphoto(photoIndex);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Compresses the camera capture at imgPath with Luban into the app cache directory and answers
     * the pending file chooser with the result. The uri and tag parameters are not read. Images
     * below the ignoreBy threshold are not compressed.
     */
    public void upImg1(Uri uri, int tag) {

        Luban.with(this)
                .load(imgPath)
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(FileUtils.getCachePath(this))                        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are left out of compression, so an animated GIF is
                        // not turned into a single frame.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { // 设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                            mUploadCallbackAboveL = null;
                        } else {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure still answers the callback with null, so the
                        // page's file input can be used again.
                        ToastUtil.show("图片上传失败");
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                }).launch();    //启动压缩
    }

    public void takePhoto4() {
        // 将拍得照片存储的位置
        imgPath = FileUtils.generateImgePathInStoragePath(WebActivity.this);
        File imgFile = new File(imgPath);
        Uri imgUri = Uri.fromFile(imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动系统相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);// 将拍得照片存储路径更改
        startActivityForResult(intent, 100); // 参数常量为自定义的request code, 在取返回结果时有用
    }

    public void doFinish() {
        finish();
    }

    public void takePhoto() {
        takeNewPhoto(1);
    }

    public void takePhoto2() {
        takeNewPhoto(2);
    }

    public void takePhoto3() {
        takeNewPhoto(3);
    }

    public void takePhoto6() {
        takeNewPhoto(6);
    }

    /**
     * Opens the Matisse picker for one image with in-picker camera capture. The slot number is
     * used as the request code, so results come back as 1, 2, 3 or 6.
     */
    public void takeNewPhoto(int requestCode) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .captureStrategy(new CaptureStrategy(true, "com.fenritor.pdairport.fileprovider"))
                .capture(true)
                //true:选中后显示数字;false:选中后显示对号
                .countable(true)
                //可选的最大数
                .maxSelectable(1)
                //设置屏幕方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                //显示比率
                .thumbnailScale(0.85f)
                //使用自己定制的Glide加载框架
                .imageEngine(new Glide4Engine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result first goes to PicResult, which answers the file chooser for codes 100,
        // 65537 and 4.
        super.onActivityResult(requestCode, resultCode, data);
        PicResult(requestCode, resultCode, data);
        // A child WebActivity opened with code 98 that exited by back returns 98, and this page
        // then reloads to show any changes.
        if (requestCode == 98 && resultCode == 98) {
            Log.i("TAG", "onActivityResult: reload");
            mProgressBarWebView.getWebView().reload();
        }
    }


    public void PicResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Camera result. On OK, upImg1 compresses the photo at imgPath and answers the callback. A
        // cancel answers null so the page's file input is released.
        if (requestCode == 100) { // 相机
            if (resultCode == RESULT_OK) {
                File imgFile = new File(imgPath);
                File outPutFile = new File(FileUtils.generateImgePathInStoragePath(this));
                Uri outputUri = Uri.fromFile(outPutFile);
                upImg1(outputUri, 1);
            } else {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        }
        if (requestCode == 65537) {
            if (resultCode == RESULT_OK) {
                File imgFile = new File(imgPath);
                File outPutFile = new File(FileUtils.generateImgePathInStoragePath(this));
                uri = Uri.fromFile(outPutFile);
            } else {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        }

        // Album result from the dialog. Only the first selected URI is passed to the page, and the
        // callback is then cleared.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                //选择结果
                List<Uri> uris = Matisse.obtainResult(data);
                if (uris != null && uris.size() != 0) {
                    Uri result = uris.get(0);
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallbackAboveL = null;
                }
            } else {
                // A cancelled album pick answers null. A null check is needed because the callback
                // may already have been answered and cleared.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * Saves the slot and asks for both camera and storage read permission with code 2 when the
     * camera permission is missing. If it is already granted, or on releases before API 23 where
     * permissions are granted at install time, the picker opens right away. When the system says a
     * rationale should be shown, the request is also made once before that check.
     */
    private void requestCameraPermission(int index) {
        photoIndex = index;

        if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int cameraPermission = ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CAMERA);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                } else {
                    getphoto(index);
                }
            } else {
                getphoto(index);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int cameraPermission = ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CAMERA);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                } else {
                    getphoto(index);
                }
            } else {
                getphoto(index);
            }
        }
    }

    /**
     * Maps a slot number to its takePhoto method; any value other than 1, 2, 3 or 6 does nothing.
     */
    private void getphoto(int index) {
        if (index == 1) {
            takePhoto();
        } else if (index == 2) {
            takePhoto2();
        } else if (index == 3) {
            takePhoto3();
        } else if (index == 6) {
            takePhoto6();
        }

    }

    /**
     * Opens the URI through the ContentResolver and decodes it. It returns null when the URI
     * cannot be opened, and the stream is closed in every case.
     */
    public Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // decodeStream returns null when the data is not an image it can decode, so callers
            // must check the result either way.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
        return bitmap;

    }


    /**
     * Reads the whole file into one array sized from its length, which is cast to int. Errors are
     * printed, not thrown; the result is null when opening or sizing the file fails.
     */
    public static byte[] readFile(File f) {

        RandomAccessFile rf = null;
        byte[] data = null;
        try {
            rf = new RandomAccessFile(f, "r");
            data = new byte[(int) rf.length()];
            rf.readFully(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(rf);
        }
        return data;
    }


    /**
     * close the closable
     *
     * @param obj
     */
    public static void closeQuietly(Closeable obj) {
        // Accepts null and swallows any close error, so it can be called from a finally block
        // without hiding the original exception.
        if (obj != null) {
            try {
                obj.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1. An empty stream gives an empty
     * array. The stream is not closed here, so the caller keeps ownership of it.
     */
    public static byte[] getBytes(InputStream in) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len;
        while ((len = in.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    @Override
    public void onBackPressed() {

        Log.i("sdf", "onClick: getUrl " + mProgressBarWebView.getWebView().getUrl());
        Log.i("sdf", "onClick: baseWebUrl " + baseWebUrl);

        Log.i("sdf", "onClick: " + mProgressBarWebView.getWebView().canGoBack());
        // Follows the same rules as the title bar back button: web history first, otherwise result
        // 98 so a parent WebActivity reloads.
        if (mProgressBarWebView.getWebView().canGoBack()) {
            mProgressBarWebView.getWebView().goBack();
            return;
        }else {
            setResult(98);
            super.onBackPressed();
        }
    }
}
