package app.ui;

import android.app.Activity;
import android.content.Context;

public class DialogBuilder2 {

    public static Object PEEK_RATIO;
    public static Object FRACTIONAL_OFFSET;

    public static DialogBuilder2 current(Activity p0) {
        return null;
    }

    public void dismiss() {
    }

    public static Object getInstance(Context p0) {
        return null;
    }

    public static Object create(Context p0) {
        return null;
    }

    public static DialogBuilder2 from(Context p0) {
        return null;
    }
}
