package app.ui;

// Whether a profile shows its shop: shown when the account has one, offered to its owner business account, else hidden.
public final class ShopVisibilityHelper {
    public static ShopVisibility getShopVisibility(User user, UserSession session) {
        if (user != null && Boolean.TRUE.equals(user.shopping)) {
            return ShopVisibility.VISIBLE;
        }
        return ModuleAllowlist.getShopVisibility(user, session);
    }
}
