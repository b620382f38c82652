/*
 * Wraps the co-broadcast progress view stub in a CoBroadcastSpinnerHolder, so the spinners are
 * looked up only when needed.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class CoBroadcastProgressHolder {
    public CoBroadcastSpinnerHolder progressHolder;

    public CoBroadcastProgressHolder(View rootView) {
        this.progressHolder = new CoBroadcastSpinnerHolder(
                LazyViewStub.of(rootView, R.id.iglive_cobroadcast_progress_stub));
    }
}
