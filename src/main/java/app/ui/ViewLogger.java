package app.ui;

// Logs a fragment's screen views under its module name, once per resume of the screen.
public final class ViewLogger implements LifecycleListener {
    public final BaseFragment fragment;
    public final BaseScreen screen;

    public ViewLogger(BaseFragment fragment, BaseScreen screen) {
        this.fragment = fragment;
        this.screen = screen;
        if (screen.moduleName == null) {
            screen.moduleName = fragment.getModuleName();
        }
        fragment.registerLifecycleListener(this);
    }

    @Override
    public void onResume() {
        AnalyticsEventBuilder.create("screen_view", this.screen.moduleName).log();
    }
}
