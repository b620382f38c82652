/*
 * Fills the action bar on a product screen with a custom title showing the host's display name and
 * a back button. It adds an overflow button only when the product's username differs from the
 * signed-in session's.
 */
package app.ui;

import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ProductHeaderActionBar implements ActionBarConfigurator {
    public final ProductHost host;

    public ProductHeaderActionBar(ProductHost host) {
        this.host = host;
    }

    @Override
    public final void configureActionBar(ActionBarHelper builder) {
        ((TextView) builder.inflateCustomTitle(R.layout.shopping_viewer_action_bar, 0, ScreenMetrics.widthFor(host.getContext())).findViewById(R.id.username))
                .setText(host.displayName);
        // The overflow menu is only offered when viewing someone else's product.
        if (!host.username.equals(host.userSession.username)) {
            // With no product loaded, the overflow listener gets a null media type.
            MediaType mediaType = host.product != null ? host.product.getMediaType() : null;
            builder.createFromSpec(ActionBarButtonType.OVERFLOW, new ProductOverflowListener(this, mediaType));
        }
        builder.setBackButtonVisible(true);
    }
}
