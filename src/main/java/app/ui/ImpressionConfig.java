package app.ui;

// Names the tab whose rows report their impressions.
public final class ImpressionConfig {
    public final String moduleName;

    public ImpressionConfig(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return this.moduleName;
    }
}
