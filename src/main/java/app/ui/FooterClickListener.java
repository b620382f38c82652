package app.ui;

import android.net.Uri;
import android.view.View;

// A tap on a unit's footer button: opens the unit's link when it has one, else tells the feed's action handler.
public final class FooterClickListener implements View.OnClickListener {
    private final FeedActionHandler actionHandler;
    private final FacepileModel model;

    public FooterClickListener(FeedActionHandler actionHandler) {
        this(actionHandler, null);
    }

    public FooterClickListener(FeedActionHandler actionHandler, FacepileModel model) {
        this.actionHandler = actionHandler;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        if (this.model != null && this.model.actionUrl != null) {
            ActivityLauncher.openUri(Uri.parse(this.model.actionUrl), view.getContext());
        } else if (this.actionHandler != null) {
            this.actionHandler.onUnitFooterClicked(this.model);
        }
    }
}
