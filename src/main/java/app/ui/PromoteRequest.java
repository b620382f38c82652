package app.ui;

// A start of the promote flow held while the linked account is brought up to date, to go on with the same arguments.
public final class PromoteRequest {
    public final String entryPoint;
    public final String mediaPk;
    public final BaseFragment fragment;
    public final UserSession session;
    public final boolean isSubflow;
    public final HostLifecycle host;

    public PromoteRequest(String entryPoint, String mediaPk, BaseFragment fragment, UserSession session, boolean isSubflow, HostLifecycle host) {
        this.entryPoint = entryPoint;
        this.mediaPk = mediaPk;
        this.fragment = fragment;
        this.session = session;
        this.isSubflow = isSubflow;
        this.host = host;
    }
}
