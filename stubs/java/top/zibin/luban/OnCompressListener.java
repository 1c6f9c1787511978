/* Stand-in for Luban (not served by any registry here): only the members pdairport calls. */
package top.zibin.luban;

import java.io.File;

/** Progress of {@link Luban.Builder#launch()}, reported on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
