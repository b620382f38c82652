package app.ui;

import java.util.ArrayList;
import java.util.List;

// A canvas slideshow as it is shown: the photos of its slides, in order.
public final class SlideshowViewModel {
    public final Photos photos = new Photos();

    public SlideshowViewModel(SlideshowComponent slideshow) {
        for (CanvasComponent slide : slideshow.component.children) {
            if (slide.image != null) {
                this.photos.items.add(new PhotoViewModel(slide.image));
            }
        }
    }

    // The slideshow's photos.
    public static final class Photos {
        private final List<PhotoViewModel> items = new ArrayList<>();

        public Object getItem(int index) {
            return this.items.get(index);
        }
    }
}
