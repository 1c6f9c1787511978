package com.fenritor.pdairport.testing;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part that Robolectric lacks: ARouter finds its route tables by listing the classes of
 * the APK's dex files. On the JVM there is no dex, so this lists the route classes found in the
 * class path's directories (the app's and the unpacked AARs' classes).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        List<URL> roots = Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES.replace('.', '/')));
        for (URL url : roots) {
            if (!"file".equals(url.getProtocol())) continue;
            String[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).list();
            if (files == null) continue;
            for (String n : files) {
                if (n.endsWith(".class")) names.add(ROUTES + "." + n.substring(0, n.length() - 6));
            }
        }
        return Collections.enumeration(new ArrayList<>(names));
    }

    @Implementation
    protected void close() {
    }
}
