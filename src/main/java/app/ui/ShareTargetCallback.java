package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// A recipient row of the picker's list was bound: the host hears of each target shown.
public final class ShareTargetCallback implements ShareTargetSource {
    public final DirectShareSheetAdapter adapter;
    public final SharePolicy policy;

    public ShareTargetCallback(DirectShareSheetAdapter adapter, SharePolicy policy) {
        this.adapter = adapter;
        this.policy = policy;
    }

    @Override
    public void onTargetBound(DirectShareTarget target, int kind, int position) {
        this.policy.onTargetShown(target, kind, position);
    }
}
