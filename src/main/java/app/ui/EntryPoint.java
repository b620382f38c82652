package app.ui;

/** Where a flow was entered from. */
public class EntryPoint {

    public static Object DIRECT;
    public static Object DiscoverPeople;
    public static Object INLINE_GALLERY;
    public static EntryPoint PROFILE_ACTIONS;
}
