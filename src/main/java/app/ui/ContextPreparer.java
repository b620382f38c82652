package app.ui;

import android.content.Context;

public class ContextPreparer {

    public static void prepare(Context p0) {
    }
}
