package com.dalnera.direct.fragment.visual;

// Drops the chronological action log's view references when its view goes.
public final class DirectVisualMessageActionLogChronologicalFragmentLifecycleUtil {
    public static void cleanupReferences(DirectVisualMessageActionLogChronologicalFragment fragment) {
        fragment.mSpinner = null;
        fragment.mRecyclerView = null;
    }
}
