/*
 * Tests the QR-code web login reached from the Mine tab's title icon. A generated QR bitmap is
 * decoded by the scanner view, which finishes and starts the confirm screen with the code. The
 * backend's per-code qrLogin record is then checked through its statuses of scanned, confirmed and
 * cancelled. Other tests cover releasing the camera on exit, hiding the icon when the scanLogin
 * setting is 0, and refusing used or never-scanned codes.
 */
package com.fenritor.pdairport.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenritor.pdairport.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.State;

public class ScanLoginTest extends MineTest {

    /** A picture of a web login's QR code, as the scanner's camera would see it. */
    private static Bitmap qrPicture(String text) throws Exception {
        // The code is encoded on a 200 by 200 module grid, one pixel per module.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++) pixels[y * 200 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** Grants the camera the scanner asks for, scans the code and returns the confirm screen it opens. */
    private static ScanLoginConfirmActivity scan(ScanLoginActivity scanner, String code) throws Exception {
        // The scanner asks for the camera on its own; the test waits for that request before
        // answering it.
        await(() -> shadowOf(scanner).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is delivered by calling the result callback directly with the scanner's own
        // request code.
        scanner.onRequestPermissionsResult(ScanLoginActivity.REQUEST_CODE_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ((ZXingView) scanner.findViewById(R.id.zxing_view)).decodeQRCode(qrPicture("{\"content\":\"" + code + "\"}"));
        Intent next = nextStarted();
        assertTrue(scanner.isFinishing());
        assertEquals(code, next.getStringExtra("scanResult"));
        return launch(ScanLoginConfirmActivity.class, next);
    }

    @Test
    public void aScannedWebLoginIsConfirmedFromTheMineTitleIcon() throws Exception {
        State.User user = loginAs("zhangwei");
        MineFragment mine = tapMineTab(openHome().get());
        View icon = mine.getView().findViewById(R.id.rl_search);
        // The icon becomes visible only after the scan-login switch status arrives, so the test
        // waits before tapping it.
        await(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        ScanLoginActivity scanner = open(ScanLoginActivity.class);

        ScanLoginConfirmActivity confirm = scan(scanner, "web-7f3a");
        // Scanning alone marks the code scanned and binds it to the user, before any confirm.
        assertEquals("scanned", backend.state().qrLogin("web-7f3a").status);
        assertEquals(user.id, backend.state().qrLogin("web-7f3a").userId);
        confirm.findViewById(R.id.tv_confirm).performClick();
        awaitToast("登录成功");
        assertTrue(confirm.isFinishing());
        assertEquals("confirmed", backend.state().qrLogin("web-7f3a").status);
    }

    @Test
    public void leavingTheScannerReleasesTheCamera() {
        loginAs("zhangwei");
        // The scanner is built directly here, without the ARouter navigation.
        ActivityController<ScanLoginActivity> screen = Robolectric.buildActivity(ScanLoginActivity.class).setup();
        screen.get().onRequestPermissionsResult(ScanLoginActivity.REQUEST_CODE_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ZXingView camera = screen.get().findViewById(R.id.zxing_view);
        // The camera opens once the permission is granted.
        assertTrue(camera.isCameraOpen());
        screen.pause().stop().destroy(); // the back key
        assertFalse(camera.isCameraOpen());
    }

    @Test
    public void withScanLoginOffTheTitleIconStaysHidden() throws Exception {
        // Turning the setting off before login makes the switch status the fragment asks for come
        // back off.
        backend.state().settings.scanLogin = 0;
        loginAs("zhangwei");
        MineFragment mine = tapMineTab(openHome().get());
        await(() -> mine.userInfoResponse != null);
        Thread.sleep(300); // the switch status is asked beside the user info
        await(() -> true);
        // The icon stays GONE after the switch status had time to arrive.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.rl_search).getVisibility());
    }

    @Test
    public void cancelledUsedAndUnscannedCodesCannotBeConfirmed() throws Exception {
        loginAs("zhangwei");
        // One start intent is reused to launch a fresh scanner for each code.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScanLoginActivity.class);

        ScanLoginConfirmActivity cancel = scan(launch(ScanLoginActivity.class, start), "web-cancel");
        cancel.findViewById(R.id.tv_confirm_cancel).performClick();
        assertTrue(cancel.isFinishing());
        // The cancel status reaches the backend after the screen finishes, so it is awaited.
        await(() -> "cancelled".equals(backend.state().qrLogin("web-cancel").status));

        ScanLoginConfirmActivity used = scan(launch(ScanLoginActivity.class, start), "web-used");
        // A second confirm screen holds a copy of the same intent, and so the same code.
        ScanLoginConfirmActivity again = launch(ScanLoginConfirmActivity.class, new Intent(used.getIntent()));
        used.findViewById(R.id.tv_confirm).performClick();
        awaitToast("登录成功");
        // Once the first screen has confirmed, the same code is refused as expired.
        again.findViewById(R.id.tv_confirm).performClick();
        awaitToast("二维码已失效");

        // A code the backend never saw scanned is refused with a prompt to scan first.
        ScanLoginConfirmActivity unscanned = launch(ScanLoginConfirmActivity.class,
                new Intent(used.getIntent()).putExtra("scanResult", "web-unscanned"));
        unscanned.findViewById(R.id.tv_confirm).performClick();
        awaitToast("请先扫描二维码");
    }
}
