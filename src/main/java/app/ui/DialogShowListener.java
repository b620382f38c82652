package app.ui;

import android.content.DialogInterface;

/**
 * DialogBuilder3's show listener: hands the shown dialog to the builder's callback, if one is set. A ScrollableDialogBuilder's
 * lays out its title and spacers as its setters left them.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    private final DialogBuilder3 builder;
    private final ScrollableDialogBuilder scrollable;

    public DialogShowListener(DialogBuilder3 builder) {
        this.builder = builder;
        this.scrollable = null;
    }

    public DialogShowListener(ScrollableDialogBuilder scrollable) {
        this.builder = null;
        this.scrollable = scrollable;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (this.scrollable != null) {
            ScrollableDialogBuilder.applyTitle(this.scrollable);
            ScrollableDialogBuilder.updateSpacers(this.scrollable);
        } else if (this.builder.callback != null) {
            this.builder.callback.onDialogShown(this.builder.dialog);
        }
    }
}
