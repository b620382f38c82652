package app.ui;

/** An activity told that the developer host picker changed the hosts the app talks to. */
public interface HostChangeListener {
    void onHostsChanged();
}
