package app.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A set of lifecycle listeners registered with a fragment as one.
public final class LifecycleListenerSet implements LifecycleListener {
    public final List<Object> members = new ArrayList<>();

    public final void add(Object member) {
        if (member != null) {
            this.members.add(member);
        }
    }

    private List<LifecycleListener> listeners() {
        List<LifecycleListener> listeners = new ArrayList<>();
        for (Object member : this.members) {
            if (member instanceof LifecycleListener) {
                listeners.add((LifecycleListener) member);
            }
        }
        return listeners;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (LifecycleListener listener : listeners()) {
            listener.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view) {
        for (LifecycleListener listener : listeners()) {
            listener.onViewCreated(view);
        }
    }

    @Override
    public void onStart() {
        for (LifecycleListener listener : listeners()) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        for (LifecycleListener listener : listeners()) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (LifecycleListener listener : listeners()) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleListener listener : listeners()) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        for (LifecycleListener listener : listeners()) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        for (LifecycleListener listener : listeners()) {
            listener.onDestroy();
        }
    }
}
