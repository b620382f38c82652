package app.ui;

import android.content.Context;

// The tiles of a product page's carousel of posts.
public final class ProductListAdapter extends PostTileAdapter {
    private final ProductActions callbacks;
    private final ProductTileStyle style;

    public ProductListAdapter(Context context, ProductActions callbacks, ProductTileStyle style) {
        super(context);
        this.callbacks = callbacks;
        this.style = style;
    }
}
