/*
 * This is the single entry point for promoting a post. Callers use the shared instance, and each
 * abstract method starts the promote flow in its own way.
 */
package app.ui;

// The promotions feature's entry: starts promoting a post, through its flow.
public abstract class PromoteBase {
    /**
     * The shared instance is a PromoteFlow, created once when this class loads.
     */
    public static final PromoteBase INSTANCE = new PromoteFlow();

    public abstract void startPromote(String entryPoint, String mediaId, BaseFragment fragment, HostLifecycle host, UserSession session);

    /**
     * This works like startPromote and also passes a post id and a tracking token.
     */
    public abstract void startPromoteWithTracking(String entryPoint, String mediaId, BaseFragment fragment, HostLifecycle host, UserSession session, String postId, String trackingToken);

    public abstract void startSubflow(String entryPoint, String mediaId, BaseFragment fragment, HostLifecycle host, UserSession session);

    public abstract void launchReactNativeWithToken(String entryPoint, String mediaId, BaseFragment fragment, UserSession session, String facebookAccessToken);
}
