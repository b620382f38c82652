package app.ui;

import android.view.View;

// Retries its host's failed load when the empty state's retry is tapped.
public class RetryListener implements View.OnClickListener {
    public final Object host;

    public RetryListener(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (this.host instanceof View.OnClickListener) {
            ((View.OnClickListener) this.host).onClick(view);
        } else if (this.host instanceof MeOnlyArchiveSection) {
            ((MeOnlyArchiveSection) this.host).pager.loadNextPage();
        }
    }
}
