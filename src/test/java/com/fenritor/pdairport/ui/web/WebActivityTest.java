/*
 * Exercises the native side of the JS bridge in two web screens and in the web tab of
 * `HomeActivity`. `pageCalls` and `pageAnswers` inject return-queue messages into
 * `BridgeWebView.handlerReturnData`, just as the page's script would; `sent` and `answer` then
 * look through what native code sent back. Picture handlers are driven by writing two coloured
 * PNGs to the Pictures folder, running the gallery activity that was started for a result, and
 * checking by colour what the backend stored. The second web screen, `utils.webview.WebActivity`,
 * is tested for its file chooser dialog, and a shadow of `WebView` records the debugging switch.
 */
package com.fenritor.pdairport.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.ui.mine.FlightListFragment;
import com.fenritor.pdairport.ui.workbench.WorkBenchFragmentTest;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.utils.SPUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.Message;
import com.tamic.jswebview.view.ProgressBarWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.State;

/** The web pages and their JS bridge: WebActivity (job e) and the web tab of Home (job f). */
public class WebActivityTest extends AppTest {

    @Before
    public void noResourcesYet() {
        // The home resource list is a shared singleton; clearing it keeps an upload URL configured
        // by one test from reaching the next.
        ResourcesUtil.getResourcesUtil().homeResourceResponses = null;
    }

    /** Opens the page as a screen of the app does (from an activity). */
    private WebActivity openPage(String url) {
        loginAs("zhangwei");
        // The page is opened from a throwaway activity with empty extra arguments, and `open` then
        // takes the resulting `WebActivity`.
        WebActivity.goTo(Robolectric.buildActivity(Activity.class).setup().get(), url, "", "");
        return open(WebActivity.class);
    }

    /** The page calls a native handler, as its bridge script would. */
    private static void pageCalls(BridgeWebView web, String handler, String data, String callbackId) {
        // Each fetch-queue entry names the handler, its data string and the callback id that
        // native code's answer must carry as `responseId`.
        web.handlerReturnData("yy://return/_fetchQueue/[{\"handlerName\":\"" + handler + "\",\"data\":\"" + data
                + "\",\"callbackId\":\"" + callbackId + "\"}]");
    }

    /** The page answers a native call. */
    private static void pageAnswers(BridgeWebView web, Message call) {
        // The page's reply refers to the native message through its callback id, with "ok" as its
        // data.
        web.handlerReturnData("yy://return/_fetchQueue/[{\"responseId\":\"" + call.getCallbackId() + "\",\"responseData\":\"ok\"}]");
    }

    private static List<Message> sent(BridgeWebView web, String handler) {
        List<Message> out = new ArrayList<>();
        for (Message m : web.getSentMessages()) if (handler.equals(m.getHandlerName())) out.add(m);
        return out;
    }

    private static Message answer(BridgeWebView web, String callbackId) {
        // Finds the native reply to a page call through the callback id that the page sent.
        for (Message m : web.getSentMessages()) if (callbackId.equals(m.getResponseId())) return m;
        throw new AssertionError("no answer to " + callbackId);
    }

    /** Two new pictures in the device's Pictures folder, the second one the newest. */
    private static void twoPicturesOnTheDevice() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // The red picture is written first and the blue one second; their modification times are
        // set 10 s and 9 s back, which makes blue (photo1) the newest.
        int[] colours = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            File f = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                b.eraseColor(colours[i]);
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            assertTrue(f.setLastModified(System.currentTimeMillis() - 10_000 + i * 1000));
        }
    }

    /** Runs the gallery the activity started for a result and hands its result back. */
    private static void pickPictures(Activity host) {
        pickPictures(host, PictureSelectorActivity.class);
    }

    private static void pickPictures(Activity host, Class<? extends Activity> gallery) {
        // The started intent must target the expected gallery class, which is then created with
        // that intent so that its result can be handed back to `host`.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(gallery.getName(), started.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(gallery, started.intent).create().get();
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Checks that the backend stored the upload of that path, from the user, as a picture of that colour (red or blue). */
    private void stored(String filePath, int colour) {
        State.StoredFile f = backend.state().files.get(filePath);
        // The backend records the uploader's user id; 10001 is expected for the logged-in test
        // account.
        assertEquals("10001", f.userId);
        // The centre pixel (8, 8) of the 16×16 picture tells red from blue by comparing its red
        // and blue channels.
        int pixel = BitmapFactory.decodeByteArray(f.data, 0, f.data.length).getPixel(8, 8);
        assertEquals(colour == Color.RED, Color.red(pixel) > Color.blue(pixel));
    }

    @Test
    public void getPicUploadsEachPickedPictureAndHandsItsPathToThePage() throws IOException {
        twoPicturesOnTheDevice();
        // The token query is kept, so the loaded URL must match it exactly.
        String url = backend.base() + "standin/page/tasks?token=t";
        WebActivity page = openPage(url);
        BridgeWebView web = page.webView.getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The data "2" asks for two pictures.
        pageCalls(web, "getPic", "2", "cb1");
        pickPictures(page);
        await(() -> sent(web, "getPicReturn").size() == 1);
        // the next picture goes up once the page has taken the first path
        pageAnswers(web, sent(web, "getPicReturn").get(0));
        await(() -> sent(web, "getPicReturn").size() == 2);
        String first = sent(web, "getPicReturn").get(0).getData(), second = sent(web, "getPicReturn").get(1).getData();
        assertNotEquals(first, second);
        // The newest picture, blue, is uploaded and returned first; red follows only after the
        // page has answered.
        stored(first, Color.BLUE);
        stored(second, Color.RED);
    }

    @Test
    public void aConfiguredUploadUrlIsUsedAndItsFailureIsToldToTheUser() throws IOException {
        // The upload resource code is registered with a URL that the backend does not serve, so
        // the upload fails.
        HomeResourceResponse upload = new HomeResourceResponse();
        upload.pagePosition = "MY_PAGE";
        upload.resourceCode = "app_resource.mypage.myinfo.uploadImage";
        upload.apiRequestUrl = backend.base() + "standin/no-upload-here";
        List<HomeResourceResponse> resources = new ArrayList<>();
        resources.add(upload);
        ResourcesUtil.getResourcesUtil().homeResourceResponses = resources;
        twoPicturesOnTheDevice();
        WebActivity page = openPage(backend.base() + "standin/page/tasks");

        pageCalls(page.webView.getWebView(), "getPic", "1", "cb1");
        pickPictures(page);
        await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload sends no `getPicReturn` to the page.
        assertTrue(sent(page.webView.getWebView(), "getPicReturn").isEmpty());
        // No file path starts with "upload/", so nothing was stored through the failing URL
        // either.
        for (State.StoredFile f : backend.state().files.values()) assertFalse(f.filePath, f.filePath.startsWith("upload/"));
    }

    @Test
    public void statusBarHeightRepairListDialerAndClose() {
        WebActivity page = openPage(backend.base() + "standin/page/search");
        BridgeWebView web = page.webView.getWebView();

        pageCalls(web, "getStatusBarHeight", "", "cb7");
        // The height comes back in two ways: as the reply to callback cb7 and as a separate
        // `getStatusBarHeightReturn` message, and both must carry the same positive value.
        String height = answer(web, "cb7").getResponseData();
        assertTrue(height, Integer.parseInt(height) > 0);
        assertEquals(height, sent(web, "getStatusBarHeightReturn").get(0).getData());

        // Clearing the toasts first means the repair-list check can only see what the
        // `gotoRepairList` call produced.
        ShadowToast.reset();
        pageCalls(web, "gotoRepairList", "", "cb8");
        WorkBenchFragmentTest.assertRepairListRequested();

        // A tel: link is not loaded in the page; the client consumes it and starts an ACTION_VIEW
        // intent with the same URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:02100000000"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());

        pageCalls(web, "closePage", "", "cb9");
        assertTrue(page.isFinishing());
    }

    @Test
    public void chooseFinishedAndBackPersonToPhoneReturnTheChoiceToTheCaller() {
        // Each pair gives a handler name and the result extra under which the chosen person id
        // must come back.
        String[][] cases = {{"chooseFinished", "pgd_fzr"}, {"backPersonToPhone", "zhuanpairen"}};
        for (String[] c : cases) {
            WebActivity page = openPage(backend.base() + "standin/page/contacts");
            pageCalls(page.webView.getWebView(), c[0], "10002", "cb1");
            assertTrue(page.isFinishing());
            // Both handlers finish the page with result code 1.
            assertEquals(1, shadowOf(page).getResultCode());
            assertEquals("10002", shadowOf(page).getResultIntent().getStringExtra(c[1]));
        }
    }

    private static BridgeWebView webTab(HomeActivity home) {
        // A one-element array lets the lambda below hand out the fragment it finds.
        FlightListFragment[] tab = new FlightListFragment[1];
        // The tab is set up only after the home resources have arrived, so their arrival is
        // awaited before the fragments are searched.
        await(() -> ResourcesUtil.getResourcesUtil().homeResourceResponses != null);
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof FlightListFragment && f.getView() != null) tab[0] = (FlightListFragment) f;
            return tab[0] != null;
        });
        return ((ProgressBarWebView) tab[0].getView().findViewById(R.id.login_progress_webview)).getWebView();
    }

    @Test
    public void webTabLoadsItsPageAndItsBridgeUsesHomesPickerAndUpload() throws IOException {
        twoPicturesOnTheDevice();
        loginAs("zhangwei");
        ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
        HomeActivity home = open(HomeActivity.class);
        BridgeWebView web = webTab(home);
        // The tab's page URL carries the stored user token as a query parameter.
        assertEquals(backend.base() + "standin/page/cmky?token=" + SPUtil.getString("USER_TOKEN", ""), shadowOf(web).getLastLoadedUrl());

        pageCalls(web, "getStatusBarHeight", "", "cb1");
        assertEquals(sent(web, "getStatusBarHeightReturn").get(0).getData(), answer(web, "cb1").getResponseData());

        ShadowToast.reset();
        pageCalls(web, "gotoRepairList", "", "cb2");
        WorkBenchFragmentTest.assertRepairListRequested();

        // Empty data still ends with both pictures on the device being returned.
        pageCalls(web, "getPic", "", "cb3");
        pickPictures(home);
        // Home uploads the pictures one after the other without waiting for the page
        await(() -> sent(web, "getPicReturn").size() == 2);
        stored(sent(web, "getPicReturn").get(0).getData(), Color.BLUE);
        stored(sent(web, "getPicReturn").get(1).getData(), Color.RED);
    }

    /** Records whether remote debugging of WebViews was switched on. */
    @Implements(WebView.class)
    public static class DebuggingSwitch extends ShadowWebView {
        /**
         * A static flag holds whatever the last call passed in; the test resets it to false before
         * opening any screen.
         */
        static boolean on;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            on = enabled;
        }
    }

    /** Opens the other web screen (utils.webview) as the old workbench does: its url and title in the extras. Storage was allowed before. */
    private com.fenritor.pdairport.utils.webview.WebActivity openPublicPage() {
        loginAs("zhangwei");
        // Write-storage permission is granted before launch, so the screen starts without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(com.fenritor.pdairport.utils.webview.WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.fenritor.pdairport.utils.webview.WebActivity.class).putExtra("webUrl", backend.base() + "standin/page/help").putExtra("title", "机位申请"));
    }

    /** The page's file input opens the chooser dialog and the user taps one of its options; the answers the page gets. */
    private static List<Uri[]> chooseFile(Activity page, int option) {
        List<Uri[]> answers = new ArrayList<>();
        BridgeWebView web = ((ProgressBarWebView) page.findViewById(R.id.login_progress_webview)).getWebView();
        // The answers list stands in for the page's file-path callback, and the chooser parameters
        // are null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        // The `option` id is one of the views of the chooser dialog that was just shown.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return answers;
    }

    @Test
    @Config(shadows = DebuggingSwitch.class)
    public void remoteDebuggingOfTheWebScreensIsOffInABuildThatIsNotDebuggable() {
        DebuggingSwitch.on = false;
        WebActivity page = openPage(backend.base() + "standin/page/help");
        // The test application is not flagged debuggable, so neither web screen may switch on
        // remote debugging.
        assertEquals(0, page.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE);
        assertFalse(DebuggingSwitch.on);
        openPublicPage();
        assertFalse(DebuggingSwitch.on);
    }

    @Test
    public void aPictureFromTheChoosersGalleryReachesThePage() throws IOException {
        twoPicturesOnTheDevice();
        com.fenritor.pdairport.utils.webview.WebActivity page = openPublicPage();
        List<Uri[]> answers = chooseFile(page, R.id.tv_dialog_xiangce);
        // This screen's gallery option starts Matisse rather than PictureSelector.
        pickPictures(page, com.zhihu.matisse.ui.MatisseActivity.class);
        assertEquals(1, answers.size());
        // Matisse returns the newest picture, photo1.
        assertTrue(answers.get(0)[0].getPath(), answers.get(0)[0].getPath().endsWith("photo1.png"));
    }

    @Test
    public void refusingTheCameraAnswersThePageWithNothing() {
        com.fenritor.pdairport.utils.webview.WebActivity page = openPublicPage();
        List<Uri[]> answers = chooseFile(page, R.id.tv_dialog_paizhao);
        // Denying the camera permission answers the pending file callback once, with a null array.
        page.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
    }

    @Test
    public void homesUploadsHideTheLoadingWhenTheyAreDone() throws IOException {
        twoPicturesOnTheDevice();
        loginAs("zhangwei");
        ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
        HomeActivity home = open(HomeActivity.class);
        BridgeWebView web = webTab(home);
        pageCalls(web, "getPic", "", "cb1");
        pickPictures(home);
        await(() -> sent(web, "getPicReturn").size() == 2);
        // The loading dialog is read by reflection; after the default upload path, it must be
        // hidden again.
        assertFalse("default upload", ((Dialog) ReflectionHelpers.getField(home, "loadingDialog")).isShowing());

        // This registers a working upload URL, so the second round takes the configured-upload
        // path.
        HomeResourceResponse upload = new HomeResourceResponse();
        upload.resourceCode = "app_resource.mypage.myinfo.uploadImage";
        upload.apiRequestUrl = backend.base() + "airport/system/file/v1/upload";
        ResourcesUtil.getResourcesUtil().homeResourceResponses.add(upload);
        pageCalls(web, "getPic", "", "cb2");
        pickPictures(home);
        // The count is cumulative: two returns from the first round plus two from this one.
        await(() -> sent(web, "getPicReturn").size() == 4);
        assertFalse("configured upload", ((Dialog) ReflectionHelpers.getField(home, "loadingDialog")).isShowing());
    }
}
