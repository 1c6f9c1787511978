/* Stand-in for Luban (not served by any registry here): only the members pdairport calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture compression: {@code with(ctx).load(path).ignoreBy(kb).setTargetDir(dir).filter(p)
 * .setCompressListener(l).launch()}. launch() reports onStart at once, then compresses on a
 * worker thread and reports onSuccess(file) or onError(e) on the main thread. A picture no larger
 * than ignoreBy KB, or one the filter rejects, is passed back as it is; any other is decoded
 * (downsampled so its longer side stays at or under 1280 px) and written as a JPEG of quality 60
 * into the target folder (the app's cache folder when none is set).
 */
public final class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String path;
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            new Thread(() -> {
                try {
                    File result = compress();
                    main.post(() -> {
                        if (listener != null) listener.onSuccess(result);
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        if (listener != null) listener.onError(e);
                    });
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            if (path == null) throw new IOException("no picture given");
            File source = new File(path);
            if (!source.isFile()) throw new IOException("no such file: " + path);
            if ((filter != null && !filter.apply(path)) || source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("not a picture: " + path);

            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) throw new IOException("cannot encode " + path);
            }
            return out;
        }
    }
}
