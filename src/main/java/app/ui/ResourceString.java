/*
 * Holds a Resources object and a string resource id, and reads the text on demand.
 */
package app.ui;

import android.content.res.Resources;

// A string resource read with its styling.
public final class ResourceString {
    public final Resources resources;
    public final int resId;

    public ResourceString(Resources resources, int resId) {
        this.resources = resources;
        this.resId = resId;
    }

    public CharSequence getText() {
        // getText returns a CharSequence that keeps styling spans, which getString would drop; the
        // text is read again on every call.
        return this.resources.getText(this.resId);
    }
}
