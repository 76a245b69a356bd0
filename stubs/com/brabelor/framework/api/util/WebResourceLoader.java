package com.brabelor.framework.api.util;

import java.io.File;

/**
 * Stand-in for the platform's web resource locator: resolves a path relative to the web
 * application's classes folder, &lt;file-store root&gt;/WEB-INF/classes/.
 */
public class WebResourceLoader {

    public static String getResourcePath(String relative) {
        File base = new File(FileStorePathUtil.root(), "WEB-INF/classes");
        return base.toPath().resolve(relative).normalize().toString() + File.separator;
    }
}
