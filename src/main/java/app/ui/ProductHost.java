package app.ui;

import com.dalnera.model.shopping.Product;

/** The product details screen as its action bar and report dialog see it: the product, and the merchant who sells it. */
public abstract class ProductHost extends ListViewFragment {
    public UserSession userSession;
    public Product product;
    public String username;
    public String displayName;
}
