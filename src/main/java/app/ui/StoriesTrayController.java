package app.ui;

// The stories or highlights tray shown among the home feed's rows: the account, the module name it logs under and the surface its viewer opens from.
public final class StoriesTrayController implements LifecycleListener, StoriesCallbacks, AnalyticsModule {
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

    @Override
    public String getModuleName() {
        return moduleName;
    }

    // A tap on a ring opens that reel in the story viewer, from this tray's surface.
    @Override
    public void onTrayItemClicked(String reelId, int position, java.util.List reelIds, BaseViewHolder holder, String clickSource) {
        ControllerRegistry registry = getControllerRegistry();
        ReelModel reel = ApiClient.instance.getReelStore(session).getReel(reelId);
        if (registry != null && reel != null) {
            registry.openReel(reel, -1, null, null, null, false, source);
        }
    }

    // Watch all plays the tray from its first reel.
    @Override
    public void onPlayAllClicked(android.support.v7.widget.RecyclerView trayView, String clickSource) {
        RowsHolder rows = (RowsHolder) trayView.getAdapter();
        if (rows.getItemCount() > 0) {
            onTrayItemClicked(rows.items.wrappers.get(0).reelId, 0, rows.items.getReelIds(), null, clickSource);
        }
    }
}
