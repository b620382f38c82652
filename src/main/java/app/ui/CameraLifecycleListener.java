/*
 * Passes each lifecycle step on to a list of BaseController members, so a screen registers one
 * controller and its members hear every step in the order they were added. Members join through
 * addListener. The list keeps duplicates, so a member added twice hears each step twice. Each step
 * walks a copy of the list, and destroy runs the destroy step on every member before emptying the
 * list.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A group of lifecycle listeners registered with a screen as one; each step is passed to every member.
public class CameraLifecycleListener extends BaseController {
    private final List<BaseController> listeners = new ArrayList<>();

    public void addListener(BaseController listener) {
        this.listeners.add(listener);
    }

    /**
     * A copy is taken so that a member can call addListener from inside a callback without
     * breaking the loop; the newcomer first hears the next step.
     */
    private List<BaseController> members() {
        return new ArrayList<>(this.listeners);
    }

    @Override
    public void onAttach() {
        for (BaseController listener : members()) {
            listener.onAttach();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (BaseController listener : members()) {
            listener.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (BaseController listener : members()) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        for (BaseController listener : members()) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseController listener : members()) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        for (BaseController listener : members()) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        for (BaseController listener : members()) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        for (BaseController listener : members()) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        for (BaseController listener : members()) {
            listener.onDetach();
        }
    }

    /**
     * Members get onDestroy before the list is cleared. After that, later steps reach no member
     * until new ones are added.
     */
    public void destroy() {
        onDestroy();
        this.listeners.clear();
    }
}
