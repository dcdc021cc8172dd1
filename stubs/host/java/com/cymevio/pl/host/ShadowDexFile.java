// The host's part (stubs/host): Robolectric stands in for the device that runs the app.
package com.cymevio.pl.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * The host's part for ARouter under Robolectric (a stand-in for the device's dex files). ARouter finds
 * its generated route classes by listing the APK's dex files; a JVM has none, so this shadow lists the
 * compiled classes under com.alibaba.android.arouter.routes from the class path instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if (!"file".equals(root.getProtocol())) {
                continue;
            }
            File[] files;
            try {
                files = new File(root.toURI()).listFiles();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName();
                if (name.endsWith(".class")) {
                    names.add(ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
