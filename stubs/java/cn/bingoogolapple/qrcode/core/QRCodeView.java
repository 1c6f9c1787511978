/* Stand-in for BGAQRCode-Android (not served by any registry here): only the members pdairport calls. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A scanner view. A camera is a device the stand-in does not drive: startCamera and startSpot
 * open nothing (startCamera and stopCamera only note whether it would be held). The pictures to
 * read come from the host instead, through decodeQRCode(path or bitmap): the code is read on a
 * worker thread and the delegate gets onScanQRCodeSuccess(text) on the main thread (text is null
 * when the picture holds no readable code).
 */
public abstract class QRCodeView extends RelativeLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Delegate mDelegate;
    private boolean cameraOpen;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Would open the back camera's preview; there is no camera here. */
    public void startCamera() {
        cameraOpen = true;
    }

    /** Would stop the preview and release the camera. */
    public void stopCamera() {
        cameraOpen = false;
    }

    /** Releases the camera and drops the delegate; the host calls it when it is destroyed. */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Whether the camera is held (started and not yet stopped): the stand-in's own member. */
    public boolean isCameraOpen() {
        return cameraOpen;
    }

    /** Would start reading codes from the preview; there is no preview here. */
    public void startSpot() {
    }

    /** Reads the code in the picture file at {@code picturePath}. */
    public void decodeQRCode(String picturePath) {
        decodeAsync(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > 1600) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(picturePath, options);
        });
    }

    /** Reads the code in {@code bitmap}. */
    public void decodeQRCode(Bitmap bitmap) {
        decodeAsync(() -> bitmap);
    }

    /** The text of the code in {@code bitmap}, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);

    private interface BitmapSource {
        Bitmap get();
    }

    private void decodeAsync(BitmapSource source) {
        new Thread(() -> {
            Bitmap bitmap = source.get();
            String result = bitmap == null ? null : processBitmapData(bitmap);
            mainHandler.post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        }, "qrcode-decode").start();
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
