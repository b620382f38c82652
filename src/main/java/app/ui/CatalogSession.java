package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// The shopping settings kept for one signed-in user: tooltip counts, the product detail visits and the user's catalog.
public final class CatalogSession {
    private static final String CATALOG_ID_KEY = "catalog_id";

    private CatalogSession() {
    }

    public static SharedPreferences get(UserSession session) {
        return AppContext.context.getSharedPreferences("catalog_" + session.userId, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(UserSession session) {
        return get(session);
    }

    public static String getCatalogId(UserSession session) {
        return get(session).getString(CATALOG_ID_KEY, null);
    }
}
