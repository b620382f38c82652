package com.dalnera.mainactivity;

import android.app.Application;

import app.ui.ActiveSessionHolder;
import app.ui.AppContext;
import app.ui.AppStateTracker;
import app.ui.EventBusRegistry;
import app.ui.ExperimentGate;
import app.ui.TimeSpentManager;
import app.ui2.AppInitializer;

/** The app's Application: sets the app-wide context and experiment settings, follows whether the app is in the foreground (and for how long a day), and starts the add-on once the process is up. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        registerActivityLifecycleCallbacks(EventBusRegistry.instance);
        // In-app banners (a reply sent, a share sent) find the activity on screen from the start, not only once a story
        // has been viewed.
        ActiveSessionHolder.getInstance().initialize();
        ExperimentGate.getInstance();
        AppStateTracker.INSTANCE.register();
        AppStateTracker.INSTANCE.addListener(TimeSpentManager.getInstance());
        AppInitializer.initialize(this);
    }
}
