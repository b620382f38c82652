package app.ui;

import android.content.Context;

// Sizes shared by the bottom sheets.
public final class SheetDimens {
    private SheetDimens() {
    }

    public static float getCornerRadius(Context context) {
        return 12.0F * context.getResources().getDisplayMetrics().density;
    }
}
