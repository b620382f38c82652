/*
 * Holds the video icon state and a loading flag for the row. Each setter calls
 * refreshDrawableState so that the row's drawables update for the new state.
 */
package com.dalnera.ui.mediaactions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of actions under a post; it also shows the state of the post's video. */
public class MediaActionsView extends LinearLayout {
    public Object listener;
    private Object videoIconState;
    private boolean videoLoading;

    public MediaActionsView(Context context) {
        super(context);
    }

    public MediaActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoIconState(Object state) {
        // Setting an icon state ends any loading shown by showVideoLoading.
        this.videoIconState = state;
        this.videoLoading = false;
        refreshDrawableState();
    }

    public Object getVideoIconState() {
        return this.videoIconState;
    }

    /**
     * Keeps the current icon state; only the loading flag changes.
     */
    public void showVideoLoading() {
        this.videoLoading = true;
        refreshDrawableState();
    }

    public boolean isVideoLoading() {
        return this.videoLoading;
    }
}
