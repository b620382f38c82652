/*
 * Binds the video tag indicator for a feed video and creates its holder from a stub. Pending
 * media, non-video media, and media with no user tags when tagCount is -1 hide the indicator. A
 * tagCount of -1 selects view mode, with the icon and a layout listener. Any other count selects
 * edit mode, which shows the formatted count.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class VideoIndicatorBinder {
    public static void bindVideoIndicator(CommentsView commentsView, final VideoTagsDelegate videoIndicatorController, final FeedItem item, CarouselState viewModel, final Context context, int tagCount) {
        bindVideoIndicator(commentsView, videoIndicatorController, item.getMedia(), viewModel, context, tagCount);
    }

    public static void bindVideoIndicator(CommentsView commentsView, final VideoTagsDelegate videoIndicatorController, final Media media, CarouselState viewModel, final Context context, int tagCount) {
        // Example: a video without user tags and tagCount 0 still shows, in edit mode with a count
        // of 0.
        if (media.isPending() || !media.isVideo() || (!media.hasUserTags() && tagCount == -1)) {
            commentsView.hide();
            return;
        }
        commentsView.viewModel = viewModel;
        // The container is inflated on the first bind only and reused afterwards.
        if (commentsView.container == null) {
            commentsView.container = (RelativeLayout) commentsView.stub.inflate();
            commentsView.iconView = (SlideInAndOutIconView) commentsView.container.findViewById(R.id.row_feed_video_indicator);
        }
        commentsView.container.setOnClickListener(new VideoIndicatorClickListener(commentsView, videoIndicatorController, media));
        // View mode. The click listener was already replaced above with one for this media.
        if (tagCount == -1) {
            commentsView.container.setContentDescription(context.getString(R.string.view_video_tags_text));
            // One weak reference to the icon is created and shared with tagsController, so both
            // refer to the same reference.
            if (commentsView.iconViewRef == null) {
                commentsView.iconViewRef = new WeakReference(commentsView.iconView);
                commentsView.tagsController.iconViewRef = commentsView.iconViewRef;
            }
            // The icon is reset and shown only if it was gone, so an icon already
            // on screen is not restarted.
            if (commentsView.iconView.getVisibility() == 8) {
                commentsView.iconView.slideOutLabel();
                commentsView.iconView.setVisibility(View.VISIBLE);
            }
            commentsView.container.setVisibility(View.VISIBLE);
            // The layout listener is registered only while the state is NOT_ANIMATED. The Rect
            // filled from the icon's current hit rect is handed to it.
            if (commentsView.viewModel.animationState == AnimationState.NOT_ANIMATED) {
                final Rect rect = new Rect();
                commentsView.iconView.getHitRect(rect);
                commentsView.iconView.getViewTreeObserver().addOnGlobalLayoutListener(new IndicatorHitRectListener(commentsView, rect));
                return;
            }
            return;
        }
        // The count text is looked up again on each bind in edit mode.
        commentsView.tagCountText = (TextView) commentsView.container.findViewById(R.id.row_feed_video_indicator_tag_count_text);
        commentsView.tagCountText.setText(TagListFactory.formatCount(tagCount, context.getResources()));
        commentsView.container.setContentDescription(context.getString(R.string.edit_video_tags_text));
        // In edit mode the label is slid out every time, and the container, icon and count are all
        // made visible.
        commentsView.iconView.slideOutLabel();
        commentsView.container.setVisibility(View.VISIBLE);
        commentsView.iconView.setVisibility(View.VISIBLE);
        commentsView.tagCountText.setVisibility(View.VISIBLE);
    }

    public static CommentsView createVideoIndicator(View view) {
        return new CommentsView((ViewStub) view.findViewById(R.id.row_feed_video_indicator_view_stub));
    }
}
