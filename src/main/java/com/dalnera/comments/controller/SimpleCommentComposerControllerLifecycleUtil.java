package com.dalnera.comments.controller;

// Drops what a released second comment composer held of its views.
public final class SimpleCommentComposerControllerLifecycleUtil {
    private SimpleCommentComposerControllerLifecycleUtil() {
    }

    public static void cleanupReferences(SimpleCommentComposerController controller) {
        controller.mViewHolder = null;
        controller.mComposerSuggestionsHelper = null;
    }
}
