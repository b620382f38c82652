package app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalnera.ui.simplevideolayout.SimpleVideoLayout;

import info.greensoft.igplus.R;

/**
 * A ViewTreeObserver listener that sizes the overlay and title of a 2x2 video item
 */
public final class VideoTitleLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final VideoItemViewHolder item;
    public final boolean fullBleed;
    public final SimpleVideoLayout videoLayout;
    public final String title;

    public VideoTitleLayoutListener(VideoItemViewHolder item,
                                    boolean fullBleed,
                                    SimpleVideoLayout videoLayout,
                                    String title) {
        this.item = item;
        this.fullBleed = fullBleed;
        this.videoLayout = videoLayout;
        this.title = title;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so the sizing runs once, on the first draw only.
        item.root.getViewTreeObserver().removeOnPreDrawListener(this);
        Context context = item.root.getContext();
        if (fullBleed) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) item.thumbnail.getLayoutParams();

            // Compare the item's width and the video's width and choose the smaller.
            int itemLayoutWidth = item.root.getWidth() +
                    context.getResources().getDimensionPixelSize(
                            R.dimen.video_item_overlay_background_extra_width);
            int itemLayoutHeight = item.root.getHeight() +
                    context.getResources().getDimensionPixelSize(
                            R.dimen.video_item_overlay_background_extra_height);

            layoutParams.width = Math.min(videoLayout.getWidth(), itemLayoutWidth);
            layoutParams.height = Math.min(videoLayout.getHeight(), itemLayoutHeight);
            item.thumbnail.setLayoutParams(layoutParams);

            // Scale the scrim to cover the enlarged item area.
            Drawable scrim = ColorResolver.getDrawable(context, R.drawable.channel_scrim);
            Matrix matrix = new Matrix();
            // Scale maps the drawable's intrinsic size onto the enlarged area, e.g. a 100px
            // drawable over 300px scales by 3.
            matrix.setScale((float) itemLayoutWidth / scrim.getIntrinsicWidth(),
                    (float) itemLayoutHeight / scrim.getIntrinsicHeight());
            item.thumbnail.setImageMatrix(matrix);
        }

        // Set the long font size
        int longFontSize = context.getResources().getDimensionPixelSize(
                R.dimen.video_item_overlay_title_font_large);

        // Measured at the large size first; the width leaves room for the blinking image.
        TextPaint paint = item.subheaderText.getPaint();
        paint.setTextSize(longFontSize);
        StaticLayout staticLayout = new StaticLayout(
                title,
                paint,
                videoLayout.getWidth() - item.blinkingImage.getWidth(),
                Layout.Alignment.ALIGN_NORMAL,
                1 /* spacingMult*/,
                0 /* spacingAdd */,
                false /* includePad*/);

        // Keep the large font only when the title fits on one line.
        if (staticLayout.getLineCount() > 1) {
            int shortFontSize = context.getResources().getDimensionPixelSize(
                    R.dimen.video_item_overlay_title_font_small);

            // Then use the smaller font size
            item.subheaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, shortFontSize);

            // Also, increase the gap of the two text fields.
            ViewUtils.setPaddingTop(item.headerText, context.getResources().getDimensionPixelSize(
                    R.dimen.video_item_overlay_header_padding_large));
        } else {
            // Both branches set size and padding explicitly so recycled views do not keep the
            // other state.
            item.subheaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, longFontSize);
            ViewUtils.setPaddingTop(item.headerText, context.getResources().getDimensionPixelSize(
                    R.dimen.video_item_overlay_header_padding_small));
        }
        // Returning false skips this draw so the next one runs after relayout with the new sizes.
        return false;
    }
}
