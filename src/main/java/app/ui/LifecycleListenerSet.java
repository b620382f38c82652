/*
 * Passes each lifecycle step on to its members in the order they were added. Only members that are
 * BaseController instances get the calls; other objects are kept but skipped. Each step builds the
 * controller list again, so a member added between steps hears every later step.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A set of lifecycle controllers registered with a screen as one.
public final class LifecycleListenerSet extends BaseController {
    public final List<Object> members = new ArrayList<>();

    public final void add(Object member) {
        // Null members are dropped, but duplicates are kept, so a member added twice hears each
        // step twice.
        if (member != null) {
            this.members.add(member);
        }
    }

    /**
     * Makes a fresh list on every call, so a member added while a step's loop runs goes into
     * members, not into the list being walked, and is first called at the next step.
     */
    private List<BaseController> controllers() {
        List<BaseController> controllers = new ArrayList<>();
        for (Object member : this.members) {
            if (member instanceof BaseController) {
                controllers.add((BaseController) member);
            }
        }
        return controllers;
    }

    @Override
    public void onAttach() {
        for (BaseController controller : controllers()) {
            controller.onAttach();
        }
    }

    /**
     * The saved state is passed on unchanged; members get this two-argument form.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (BaseController controller : controllers()) {
            controller.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (BaseController controller : controllers()) {
            controller.onStart();
        }
    }

    @Override
    public void onResume() {
        for (BaseController controller : controllers()) {
            controller.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseController controller : controllers()) {
            controller.onPause();
        }
    }

    @Override
    public void onStop() {
        for (BaseController controller : controllers()) {
            controller.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        for (BaseController controller : controllers()) {
            controller.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        for (BaseController controller : controllers()) {
            controller.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        for (BaseController controller : controllers()) {
            controller.onDetach();
        }
    }
}
