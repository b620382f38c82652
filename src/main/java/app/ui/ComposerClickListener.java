package app.ui;

import android.view.View;

/** Opens the composer of a row when tapped. */
public final class ComposerClickListener implements View.OnClickListener {
    public final Object[] hosts;

    public ComposerClickListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(View view) {
        view.requestFocus();
    }
}
