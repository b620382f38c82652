/*
 * Inflates a ViewStub and casts the result to the caller's expected type; the three other
 * factories do exactly this. bindSubtitle shows and reset hides a subtitle passed as any object,
 * and both ignore anything that is not a View.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

/** Inflates the media subtitle and progress views from their stubs, and shows or hides them. */
public final class ProgressBarHelper {
    private ProgressBarHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromStub(ViewStub stub) {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException at the
        // caller. A stub also inflates only once.
        return (T) stub.inflate();
    }

    public static <T> T create(ViewStub stub) {
        return fromStub(stub);
    }

    public static <T> T createHolder(ViewStub stub) {
        return fromStub(stub);
    }

    public static <T> T createViewHolder(ViewStub stub) {
        return fromStub(stub);
    }

    public static void bindSubtitle(Object subtitle) {
        if (subtitle instanceof View) {
            ((View) subtitle).setVisibility(View.VISIBLE);
        }
    }

    public static void reset(Object subtitle) {
        if (subtitle instanceof View) {
            ((View) subtitle).setVisibility(View.GONE);
        }
    }
}
