/*
 * The app is tried first, through the deep link or the package's launch intent; if that fails it
 * falls back to a store listing, and does nothing when no activity can handle either.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Hands the user off from a fragment to another app: opens it when installed, else its store page. */
public final class AttributionNavigator {
    public final BaseFragment fragment;

    public AttributionNavigator(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void navigate(AttributionType type, String deepLink, String source) {
        // A fragment that is not attached has no context, so navigation is skipped.
        Context context = this.fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent;
        if (deepLink != null) {
            // setPackage limits the deep link to the target app, so no other app can pick it up.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(type.packageName);
        } else {
            // getLaunchIntentForPackage returns null when the package is not installed, which
            // leads to the store fallback below.
            intent = context.getPackageManager().getLaunchIntentForPackage(type.packageName);
        }
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            Uri.Builder store = Uri.parse("market://details").buildUpon().appendQueryParameter("id", type.packageName);
            if (source != null) {
                store.appendQueryParameter("referrer", "utm_source=" + source);
            }
            intent = new Intent(Intent.ACTION_VIEW, store.build());
        }
        // The check is made again because a device may have no store app either; in that case
        // nothing starts.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
