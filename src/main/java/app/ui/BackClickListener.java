package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

// A back button: acts as the system back of the activity that the context belongs to.
public final class BackClickListener implements View.OnClickListener {
    public final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context current = this.context;
        while (!(current instanceof Activity) && current instanceof ContextWrapper) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof Activity) {
            ((Activity) current).onBackPressed();
        }
    }
}
