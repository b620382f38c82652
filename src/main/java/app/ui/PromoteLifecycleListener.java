package app.ui;

// Waits on the screen that asked the linked network's sign-in: back on it with the account linked, the promote flow goes on.
public final class PromoteLifecycleListener implements LifecycleListener {
    private final HostLifecycle host;
    private final UserSession session;
    private final String entryPoint;
    private final String mediaPk;
    private final BaseFragment fragment;
    private final boolean isSubflow;

    public PromoteLifecycleListener(HostLifecycle host, UserSession session, String entryPoint, String mediaPk, BaseFragment fragment, boolean isSubflow) {
        this.host = host;
        this.session = session;
        this.entryPoint = entryPoint;
        this.mediaPk = mediaPk;
        this.fragment = fragment;
        this.isSubflow = isSubflow;
    }

    @Override
    public void onResume() {
        if (ContactsSource.isAvailable(this.session)) {
            this.host.unregisterLifecycleListener(this);
            PromoteFlow.launchNativeFlow(this.entryPoint, this.mediaPk, this.fragment, this.session, this.isSubflow);
        }
    }
}
