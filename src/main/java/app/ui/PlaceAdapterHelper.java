package app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.LoaderManager;

import java.util.List;

// What the place search needs to load the places nearby: its screen, session and loaders, the list they go to, and the last ones found.
public final class PlaceAdapterHelper {
    public final Context context;
    public final UserSession userSession;
    public final LoaderManager loaderManager;
    public final HeaderFooterListenerImpl placesAdapter;
    public List cachedPlaces;

    public PlaceAdapterHelper(Activity activity, UserSession userSession, LoaderManager loaderManager, HeaderFooterListenerImpl placesAdapter) {
        this.context = activity;
        this.userSession = userSession;
        this.loaderManager = loaderManager;
        this.placesAdapter = placesAdapter;
    }
}
