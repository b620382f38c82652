package app.ui;

import java.util.Map;

// Adds the states of the permissions just requested to those already held and hands them all on.
public final class PermissionCallbackHandler implements PermissionResultListener {
    public final Map states;
    public final PermissionResultListener listener;

    public PermissionCallbackHandler(Map states, PermissionResultListener listener) {
        this.states = states;
        this.listener = listener;
    }

    @Override
    public final void onPermissionResult(Map map) {
        this.states.putAll(map);
        this.listener.onPermissionResult(this.states);
    }
}
