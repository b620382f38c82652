package com.dalnera.direct.fragment.visual;

// Drops the action log's spinner when its view goes.
public final class DirectVisualMessageActionLogPriorityFragmentLifecycleUtil {
    public static void cleanupReferences(DirectVisualMessageActionLogPriorityFragment fragment) {
        fragment.mSpinner = null;
    }
}
