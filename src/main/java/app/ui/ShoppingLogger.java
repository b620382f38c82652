package app.ui;

import com.dalnera.model.shopping.Product;

// Logs what the user does on a product page, with the product and its seller.
public final class ShoppingLogger {
    public final UserSession userSession;

    public ShoppingLogger(UserSession userSession) {
        this.userSession = userSession;
    }

    public static void logEvent(ShoppingLogger logger, String name, AnalyticsModule module, Product product) {
        AnalyticsEvent.obtain(name, module).addString("product_id", product.getId()).addString("merchant_id", product.merchantName).log();
    }
}
