package app.ui;

// The promotions feature's entry: starts promoting a post. Its flow is PromoteFlow, made by its name as the feature loads.
public abstract class PromoteBase {
    public static final PromoteBase INSTANCE = load();

    private static PromoteBase load() {
        try {
            return (PromoteBase) Class.forName("app.ui.PromoteFlow").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public abstract void startPromote(String entryPoint, String mediaId, BaseFragment fragment, HostLifecycle host, UserSession session);

    public abstract void startPromoteWithTracking(String entryPoint, String mediaId, BaseFragment fragment, HostLifecycle host, UserSession session, String postId, String trackingToken);

    public abstract void startSubflow(String entryPoint, String mediaId, BaseFragment fragment, HostLifecycle host, UserSession session);

    public abstract void launchReactNativeWithToken(String entryPoint, String mediaId, BaseFragment fragment, UserSession session, String facebookAccessToken);
}
