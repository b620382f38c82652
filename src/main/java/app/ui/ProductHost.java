package app.ui;

import android.support.v4.app.Fragment;

import com.dalnera.model.shopping.Product;

/** The product details screen as its action bar and report dialog see it. */
public class ProductHost extends Fragment {
    public UserSession userSession;
    public Product product;
    public String username;
    public String displayName;
}
