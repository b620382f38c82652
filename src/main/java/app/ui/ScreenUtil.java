/*
 * Works out topic-cluster header sizes in pixels from the screen width and dimension resources,
 * and checks for narrow screens. The thumbnail is 29.2% of the screen width, and each height is
 * the larger of a size derived from the thumbnail and a size from padding plus text and icon
 * blocks.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class ScreenUtil {
    /**
     * For example, a screen 1080 px wide gives a 315 px thumbnail; with 16 px padding the
     * thumbnail-based height is 32 + 210 = 242, used unless the content-based height is larger.
     */
    public static int getExpandedHeight(Context ctx) {
        int thumbSize = getThumbnailSize(ctx);
        int fromThumb = getHeaderPadding(ctx) * 2 + ((int) (((float) thumbSize) / 1.5f));
        Resources res = ctx.getResources();
        int contentHeight = (getHeaderPadding(ctx) * 4) + ((getTextBlockHeight(ctx) + res.getDimensionPixelOffset(R.dimen.topic_cluster_item_inner_margin)) + res.getDimensionPixelSize(R.dimen.topic_cluster_item_icon_size));
        return Math.max(fromThumb, contentHeight);
    }

    /**
     * With the same 1080 px width and 16 px padding, the thumbnail-based height is 32 + 126 = 158,
     * compared against four paddings plus the text block.
     */
    public static int getCollapsedHeight(Context ctx) {
        int thumbSize = getThumbnailSize(ctx);
        int fromThumb = getHeaderPadding(ctx) * 2 + ((int) (((float) thumbSize) / 2.5f));
        return Math.max(fromThumb, (getHeaderPadding(ctx) * 4) + getTextBlockHeight(ctx));
    }

    public static int getThumbnailSize(Context ctx) {
        return (int) (((float) ViewUtils.getScreenWidth(ctx)) * 0.292f);
    }

    public static int getHeaderPadding(Context ctx) {
        return ctx.getResources().getDimensionPixelSize(R.dimen.topic_cluster_header_padding);
    }

    public static int getTextBlockHeight(Context ctx) {
        Resources res = ctx.getResources();
        // The text height is two content paddings, the medium font size, and the selected line's
        // margin and height.
        return ((res.getDimensionPixelOffset(R.dimen.topic_cluster_item_text_content_padding) * 2) + res.getDimensionPixelOffset(R.dimen.font_medium)) + (res.getDimensionPixelOffset(R.dimen.topic_cluster_item_selected_line_margin) + res.getDimensionPixelOffset(R.dimen.topic_cluster_item_selected_line_height));
    }

    public static boolean isSmallScreen(Context ctx) {
        android.util.DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Compares the width in density-independent pixels; 720 px at density 2.25 is exactly 320,
        // so it counts as small.
        return metrics.widthPixels / metrics.density <= 320;
    }

    // The editor's media container in the given root gets a square of the screen's width.
    public static void adjustLayout(android.view.View root) {
        android.view.View container = root.findViewById(R.id.creation_image_container);
        if (container != null) {
            container.getLayoutParams().height = ViewUtils.getScreenWidth(root.getContext());
            container.requestLayout();
        }
    }
}
