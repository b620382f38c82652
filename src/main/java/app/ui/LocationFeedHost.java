package app.ui;

// A place's feed screen as its helpers see it: the place's name, and the screen its request errors show in.
public interface LocationFeedHost extends DeleteCallbackHost {
    String getLocationName();
}
