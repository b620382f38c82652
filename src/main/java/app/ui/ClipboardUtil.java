/*
 * The text is copied through the system ClipboardManager as a plain-text clip, and the same string
 * also serves as the clip's label.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts plain text on the system clipboard. */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip replaces whatever was on the primary clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
