package app.ui;

// Whether a profile's shop is shown, offered for adding or hidden.
public enum ShopVisibility {
    VISIBLE,
    ADD_SHOP,
    HIDDEN
}
