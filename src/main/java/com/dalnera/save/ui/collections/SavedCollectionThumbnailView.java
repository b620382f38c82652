package com.dalnera.save.ui.collections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import app.ui.ActionHandler;
import app.ui.FeedItem;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * A saved collection's thumbnail: its cover (coverImage), or for the all-posts collection a grid of four of its posts
 * (the stub gridStub, inflated into gridView, whose pictures are gridImages).
 */
public final class SavedCollectionThumbnailView extends FrameLayout {
    public List<IgImageView> gridImages;
    public final IgImageView coverImage;
    public View gridView;
    public final ViewStub gridStub;

    public SavedCollectionThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.saved_collection_thumbnail_view, this);
        this.coverImage = (IgImageView) findViewById(R.id.saved_collection_cover);
        this.gridStub = (ViewStub) findViewById(R.id.saved_collection_grid_stub);
    }

    // The grid shows: its empty places are grey until their pictures come.
    public static void showGridPlaceholders(SavedCollectionThumbnailView view) {
        for (IgImageView image : view.gridImages) {
            image.setBackgroundColor(view.getResources().getColor(R.color.grey_0));
        }
    }

    // A post's picture in one of the thumbnail's places.
    public static void setImage(ActionHandler imageFetcher, FeedItem item, String url, IgImageView image) {
        image.setUrl(url);
    }
}
