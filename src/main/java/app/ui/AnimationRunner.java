package app.ui;

import android.view.View;
import android.view.ViewGroup;

// Runs a list's row animations on each row the list adds while its screen is shown.
public final class AnimationRunner {
    private AnimationRunner() {
    }

    public static void attach(ListViewFragment fragment, ListViewWrapper list, Object state, final AnimationSpec[] specs) {
        list.listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                for (AnimationSpec spec : specs) {
                    spec.animateIn(child);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    // The same for a list under a sticky header.
    public static void run(ListViewFragment fragment, StickyListHolder list, Object state, AnimationSpec[] specs) {
        attach(fragment, new ListViewWrapper(list.listView), state, specs);
    }
}
