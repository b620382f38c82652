/*
 * On each followers-share event, rebinds the fragment's metadata preview to its thumbnail
 * container, and does nothing when the fragment has no preview.
 */
package app.ui;

import android.widget.FrameLayout;

import com.dalnera.creation.fragment.FollowersShareFragment;

import info.greensoft.igplus.R;

public final class FollowersShareEventHandler implements EventListener {
    public final FollowersShareFragment fragment;

    public FollowersShareEventHandler(FollowersShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Event event) {
        FollowersShareEvent shareEvent = (FollowersShareEvent) event;
        if (fragment.metadataPreview != null) {
            MetadataPreviewHolder metadataHolder = fragment.metadataPreview;
            // The container is looked up under the preview's own root view at each event.
            MetadataPreviewHolder.bindMetadataPreview(metadataHolder, (FrameLayout) metadataHolder.rootView.findViewById(R.id.metadata_thumbnail_container));
        }
    }
}
