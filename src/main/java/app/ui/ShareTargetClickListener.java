/*
 * Passes the tapped row's target, source key and index to the listener. ShareTargetActionListener
 * makes the same call with -1 in place of an index, so the index is what tells the two calls
 * apart.
 */
package app.ui;

import android.view.View;

import com.dalnera.model.direct.DirectShareTarget;

/** A tap on a suggested recipient's row. */
public final class ShareTargetClickListener implements View.OnClickListener {
    public final DirectShareTargetListener listener;
    public final int index;
    public final DirectShareTarget target;
    public final String sourceKey;

    public ShareTargetClickListener(DirectShareTargetListener listener, int index, DirectShareTarget target, String sourceKey) {
        this.listener = listener;
        this.index = index;
        this.target = target;
        this.sourceKey = sourceKey;
    }

    @Override
    public void onClick(View view) {
        this.listener.onTargetClicked(this.target, this.sourceKey, this.index);
    }
}
