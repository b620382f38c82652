package app.ui;

// Told when a chained feed's page fails to load.
public interface LabelListener {
    void onFeedLoadFailed();
}
