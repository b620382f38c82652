package app.ui;

import android.graphics.BitmapFactory;

// Decoding options for a captured image.
public final class BitmapOptionsFactory {
    private BitmapOptionsFactory() {
    }

    public static BitmapFactory.Options create() {
        return new BitmapFactory.Options();
    }
}
