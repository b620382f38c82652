package app.ui;

import android.content.Context;

import com.dalnera.filterkit.filter.VideoFilter;

// Makes the video filter a story video post is recorded with: its filter and strength.
public final class FilterFactoryHelper {
    public static VideoFilter createFilter(Context context, MediaItem item) {
        VideoFilter filter = new VideoFilter(item.filterId);
        filter.strength = item.filterStrength;
        return filter;
    }
}
