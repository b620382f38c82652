/*
 * Works out where captured media sits in the story preview and sets a photo's filter on the colour
 * slot. Each computeBounds overload reduces its input to a display width and height and ends in
 * the int overload, which scales that size into the view and centres it. applyFilters writes the
 * media's filter id into the slot and invalidates the group so it redraws.
 */
package app.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;

// Lays a captured photo or video out in the story preview and sets the photo's filter on its filter group.
public final class PreviewLayouts {
    /**
     * Slot of the filter group that holds the PhotoFilter; PreviewRenderer reads the same slot for
     * its vertical offset.
     */
    public static final int COLOR_FILTER_SLOT = 15;

    public static void applyFilters(MediaRecord media, IgFilterGroup filterGroup) {
        Object filter = filterGroup.getFilter(COLOR_FILTER_SLOT);
        if (media != null && filter instanceof PhotoFilter) {
            ((PhotoFilter) filter).filterId = media.filterId;
            filterGroup.invalidate();
        }
    }

    public static PreviewBounds computeBounds(MediaRecord media, View view, float factor) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so outWidth and outHeight are filled without decoding pixels.
        // With no path they stay 0, and the int overload then falls back to the view's size.
        options.inJustDecodeBounds = true;
        if (media != null && media.path != null) {
            BitmapFactory.decodeFile(media.path, options);
        }
        int rotation = media != null && media.path != null ? ExifUtils.getRotation(media.path) : 0;
        // A photo stored at 90 or 270 degrees shows turned, so its sides are swapped: a 4000 by
        // 3000 file at rotation 90 is laid out as 3000 by 4000.
        boolean sideways = rotation == 90 || rotation == 270;
        return computeBounds(sideways ? options.outHeight : options.outWidth, sideways ? options.outWidth : options.outHeight, view, factor);
    }

    public static PreviewBounds computeBounds(CaptureResponse response, View view, float factor) {
        RecordingSegment segment = RecordingSegment.fromMedia(response.mediaInfo);
        return computeBounds(segment.getDisplayWidth(), segment.getDisplayHeight(), view, factor);
    }

    public static PreviewBounds computeBounds(int width, int height, View view, float factor) {
        PreviewBounds bounds = new PreviewBounds();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // A non-positive size falls back to the view's own size. If that is also non-positive, the
        // bounds come back with a zero scale and crop.
        bounds.width = width > 0 ? width : viewWidth;
        bounds.height = height > 0 ? height : viewHeight;
        if (bounds.width <= 0 || bounds.height <= 0) {
            return bounds;
        }
        // Fill takes the larger ratio, so the media covers the view and overflows one side; fit
        // takes the smaller, so it lies fully inside. Example: 1080 by 1920 media in a 1080 by
        // 1080 view gives ratios 1 and 0.5625, so fill uses 1 and fit uses 0.5625.
        float scale = AspectUtils.isFill()
                ? Math.max((float) viewWidth / bounds.width, (float) viewHeight / bounds.height)
                : Math.min((float) viewWidth / bounds.width, (float) viewHeight / bounds.height);
        bounds.scale = scale * factor;
        bounds.cropWidth = bounds.width * bounds.scale;
        bounds.cropHeight = bounds.height * bounds.scale;
        // Centring the fit case above: the crop is 607.5 by 1080, so cropX is (1080 - 607.5) / 2 =
        // 236.25 and cropY is 0. With fill, the offsets turn negative and the overflow is split
        // evenly off both edges.
        bounds.cropX = (viewWidth - bounds.cropWidth) / 2.0f;
        bounds.cropY = (viewHeight - bounds.cropHeight) / 2.0f;
        return bounds;
    }
}
