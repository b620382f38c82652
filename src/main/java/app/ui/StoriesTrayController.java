package app.ui;

// The stories or highlights tray shown among the home feed's rows: the account, the module name it logs under and the surface its viewer opens from.
public final class StoriesTrayController implements LifecycleListener, StoriesCallbacks {
    public final UserSession session;
    public final String moduleName;
    public final FeedSettings source;
    public final BaseFragment fragment;
    public final AnalyticsModule module;

    public StoriesTrayController(UserSession session, String moduleName, FeedSettings source, BaseFragment fragment, AnalyticsModule module) {
        this.session = session;
        this.moduleName = moduleName;
        this.source = source;
        this.fragment = fragment;
        this.module = module;
    }

    @Override
    public ControllerRegistry getControllerRegistry() {
        return fragment.getActivity() == null ? null : ApiClient.instance.getControllerRegistry(fragment.getActivity(), session);
    }
}
