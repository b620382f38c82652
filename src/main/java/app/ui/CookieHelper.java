package app.ui;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;

// Reads a cookie the backend set, from the process's cookie store; none when no store keeps cookies.
public final class CookieHelper {
    public static HttpCookie getCookie(String userId, String name) {
        CookieHandler handler = CookieHandler.getDefault();
        if (!(handler instanceof CookieManager)) {
            return null;
        }
        for (HttpCookie cookie : ((CookieManager) handler).getCookieStore().getCookies()) {
            if (name.equals(cookie.getName())) {
                return cookie;
            }
        }
        return null;
    }
}
