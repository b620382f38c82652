/*
 * Writes each product tag tap to the Android log at info level, with the product id, and the item
 * and module as strings.
 */
package app.ui;

import android.util.Log;

/** Logs taps on product tags. */
public final class ProductTagLogger {
    private static final String TAG = "ProductTagLogger";

    private ProductTagLogger() {
    }

    public static void logProductTap(String productId, Object feedItem, Object module) {
        Log.i(TAG, "product_tag_tap product=" + productId + " item=" + feedItem + " module=" + module);
    }
}
