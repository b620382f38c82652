package app.ui;

import android.view.View;

/** Handles a tap on a row's direct message button. */
public final class DirectMessageClickListener implements View.OnClickListener {
    public final Object[] hosts;

    public DirectMessageClickListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(View view) {
    }
}
