/*
 * Keeps one lazily built instance over a private preferences file named reel_seen_store, created
 * from the application context on the first getInstance call; the synchronized getter stops
 * concurrent first calls from building two.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers, per reel owner, whether the owner's reel was marked seen. */
public class ReelSeenStore {
    private static ReelSeenStore instance;
    public final SharedPreferences preferences;

    private ReelSeenStore(Context context) {
        this.preferences = context.getSharedPreferences("reel_seen_store", Context.MODE_PRIVATE);
    }

    public static synchronized ReelSeenStore getInstance() {
        if (instance == null) {
            instance = new ReelSeenStore(AppContext.get());
        }
        return instance;
    }
}
