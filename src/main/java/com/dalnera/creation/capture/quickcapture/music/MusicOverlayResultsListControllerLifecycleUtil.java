package com.dalnera.creation.capture.quickcapture.music;

/** Lets go of a destroyed music results list's views, and stops its preview. */
public final class MusicOverlayResultsListControllerLifecycleUtil {
    private MusicOverlayResultsListControllerLifecycleUtil() {
    }

    public static void cleanupReferences(MusicOverlayResultsListController controller) {
        controller.searchState.stopPreview();
        if (controller.mRecyclerView != null) {
            controller.mRecyclerView.setAdapter(null);
        }
        controller.mRecyclerView = null;
        controller.mLayoutManager = null;
        controller.mParentView = null;
    }
}
