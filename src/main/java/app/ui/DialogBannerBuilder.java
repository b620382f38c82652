package app.ui;

import android.content.Context;

/**
 * A dialog with a banner picture over its title and message, as its button colouring sees it (DialogButtonColorizer):
 * the context its colours come from.
 */
public final class DialogBannerBuilder {
    public final Context context;

    public DialogBannerBuilder(Context context) {
        this.context = context;
    }
}
