package app.ui;

// Reads the app update setting off the main thread; the about rows learn whether to offer app updates.
public final class SettingsLoaderCallback extends ApiTask {
    public final AboutOptionsBuilder options;
    public final UpdateSettings settings;

    public SettingsLoaderCallback(final AboutOptionsBuilder options, UpdateSettings settings) {
        this.options = options;
        this.settings = settings;
        this.callback = new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                options.appUpdatesEnabled = enabled;
            }
        };
    }

    @Override
    protected Object perform() {
        return this.settings.isAppUpdatesEnabled();
    }
}
