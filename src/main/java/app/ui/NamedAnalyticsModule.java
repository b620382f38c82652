package app.ui;

// An analytics module known only by its name, for a dialog or editor that is no screen of its own.
public final class NamedAnalyticsModule implements AnalyticsModule {
    private final String moduleName;

    public NamedAnalyticsModule(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }
}
