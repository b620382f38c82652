package app.ui;

import com.dalnera.filterkit.filter.VideoFilter;

// A filter the story editor lays on the video preview.
public class PreviewFilter extends VideoFilter {
    public PreviewFilter(int filterId) {
        super(filterId);
    }
}
