package com.dalnera.reels.fragment;

// Lets go of the story viewer's views once its view is destroyed, so they are not kept past it.
public final class ReelViewerFragmentLifecycleUtil {
    public static void cleanupReferences(ReelViewerFragment fragment) {
        fragment.mViewRoot = null;
        fragment.mAvatarAnimationView = null;
        fragment.mViewPager = null;
        fragment.mBackgroundDimmer = null;
        fragment.mViewerBackgroundView = null;
        fragment.mMessageComposerContainer = null;
        fragment.mMessageComposer = null;
        fragment.mMessageComposerText = null;
        fragment.mMessageComposerSendBtn = null;
        fragment.mVisualReplyComposerButtonContainer = null;
        fragment.mVolumeIndicator = null;
        fragment.mLoadingOverlay = null;
        fragment.mLoadingOverlaySpinner = null;
    }
}
