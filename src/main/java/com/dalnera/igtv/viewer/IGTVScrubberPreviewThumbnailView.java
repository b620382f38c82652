/*
 * A frame layout that fills itself with a ThumbView and makes itself visible when told that a
 * thumbnail is shown.
 */
package com.dalnera.igtv.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.ui.videothumbnail.ThumbView;

// The preview frame shown above the IGTV scrubber while it is dragged.
public class IGTVScrubberPreviewThumbnailView extends FrameLayout implements ThumbView.ScrubberThumbnailCallback {
    public ThumbView thumbView;

    public IGTVScrubberPreviewThumbnailView(Context context) {
        this(context, null);
    }

    public IGTVScrubberPreviewThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thumbView = new ThumbView(context);
        // The thumbnail view fills this frame in both directions.
        addView(this.thumbView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onThumbnailShown(ThumbView view, int frame) {
        // Only the visibility changes; the frame number is ignored, and nothing in this class
        // hides the view again.
        setVisibility(VISIBLE);
    }
}
