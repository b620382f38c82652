package app.ui;

// An analytics module named by the screen part that logs under it.
public final class Analytics8 implements AnalyticsModule {
    public final String moduleName;

    public Analytics8(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }
}
