/*
 * A single shared instance hands out one Factory, which packs the origin rectangle, the entry
 * point's value and the scanner flag into a new Bundle under the public ARG_ keys.
 */
package app.ui;

import android.graphics.RectF;
import android.os.Bundle;

// Builds the nametag modal's arguments: the glyph rectangle it grows from and where it was opened.
public final class NametagRectProvider {
    public static final String ARG_ORIGIN_RECT = "nametag_origin_rect";
    public static final String ARG_ENTRY_POINT = "nametag_entry_point";
    public static final String ARG_START_IN_SCANNER = "nametag_start_in_scanner";
    public static final NametagRectProvider instance = new NametagRectProvider();

    private final Factory factory = new Factory();

    public Factory getFactory() {
        return this.factory;
    }

    public static final class Factory {
        public Bundle buildModalArgs(RectF originRect, ProfileTrayLocation location, boolean startInScanner) {
            Bundle args = new Bundle();
            // The rectangle is copied, so later changes to the caller's RectF do not reach the
            // bundle.
            args.putParcelable(ARG_ORIGIN_RECT, new RectF(originRect));
            args.putString(ARG_ENTRY_POINT, location.value);
            args.putBoolean(ARG_START_IN_SCANNER, startInScanner);
            return args;
        }
    }
}
