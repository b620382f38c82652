package app.ui;

import android.content.Context;

// The thumbnails of the posts by customers that show a product.
public final class UgcThumbnailAdapter extends PostTileAdapter {
    private final VariantCallback callback;
    private final UgcThumbnailConfig config;

    public UgcThumbnailAdapter(Context context, VariantCallback callback, UgcThumbnailConfig config) {
        super(context);
        this.callback = callback;
        this.config = config;
    }
}
