package app.ui;

import android.view.View;

/** Handles a tap on a facepile of avatars. */
public final class FacepileClickListener implements ClickListener {
    public final Object[] hosts;

    public FacepileClickListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(View view) {
    }
}
