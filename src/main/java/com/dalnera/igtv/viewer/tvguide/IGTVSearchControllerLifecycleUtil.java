package com.dalnera.igtv.viewer.tvguide;

// Lets go of what a destroyed long-video search held: its results.
public final class IGTVSearchControllerLifecycleUtil {
    private IGTVSearchControllerLifecycleUtil() {
    }

    public static void cleanupReferences(IGTVSearchController controller) {
        controller.searchState.items.clear();
        controller.searchState.reset();
    }
}
