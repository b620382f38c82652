package app.ui;

import android.widget.TextView;

/** Gives a sticker editor's text a soft shadow, padded so the shadow is not cut off. */
public final class ShadowUtils {
    private ShadowUtils() {
    }

    public static void applyShadow(TextView view, int padding) {
        view.setPadding(padding, padding, padding, padding);
        view.setShadowLayer(padding / 2f, 0f, 0f, 0x40000000);
    }
}
