/*
 * Warms up a story's call-to-action page by reading its whole response on a new thread and
 * throwing it away. A set shared across the process records each url that was started, so each url
 * is fetched once; a failed fetch removes its url so a later call can try again.
 */
package app.ui;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// Loads a story's call-to-action page ahead of a tap, once per link, off the main thread.
public final class LinkPrefetcher {
    private static final Set<String> PREFETCHED = Collections.synchronizedSet(new HashSet<String>());

    private LinkPrefetcher() {
    }

    public static void prefetch(UserSession userSession, CtaLink link, Object extras, final String moduleName, int attempt) {
        final String url = link.url;
        // add returns false when the url is already present, so one call both checks and claims
        // the url, even across threads.
        if (url == null || !PREFETCHED.add(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // The module name is sent as a request header.
                    connection.setRequestProperty("X-Module", moduleName);
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        // The bytes are read only to pull the page through and are then dropped.
                        while (in.read(buffer) != -1) {
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    PREFETCHED.remove(url);
                }
            }
        }, "LinkPrefetcher").start();
    }
}
