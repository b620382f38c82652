package app.ui;

import android.view.View;

import com.dalnera.model.direct.DirectShareTarget;

/** A tap on a suggested recipient's row button: its reply opens a message to that recipient. */
public final class ShareTargetActionListener implements View.OnClickListener {
    public final DirectShareTargetListener listener;
    public final DirectShareTarget target;
    public final String sourceKey;

    public ShareTargetActionListener(DirectShareTargetListener listener, DirectShareTarget target, String sourceKey) {
        this.listener = listener;
        this.target = target;
        this.sourceKey = sourceKey;
    }

    @Override
    public void onClick(View view) {
        this.listener.onTargetClicked(this.target, this.sourceKey, -1);
    }
}
