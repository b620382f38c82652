/*
 * Holds two rows of three image views inside a message row and shows up to six image URLs. The
 * constructor collects the six views in a fixed order into one array and sets both row heights to
 * a third of the maximum text width. bindImages chooses which rows are visible from the image
 * count, resets every slot, and then fills slots in list order.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Holds references to the image grid ViewGroups within a message row.
 * Manages 1-3 images per row with consistent sizing.
 */
public final class MessageImageGridHolder {

    /** Top row container. */
    public final ViewGroup topRow;

    /** Bottom row container (only visible for more than 3 images). */
    public final ViewGroup bottomRow;

    /**
     * Slots 0 to 2 are in the top row and 3 to 5 in the bottom row. bindImages fills them by this
     * index.
     */
    private final IgImageView[] images;

    public MessageImageGridHolder(View image) {
        this.images = new IgImageView[6];
        ViewGroup topRow = (ViewGroup) image.findViewById(R.id.top_image_row);
        this.topRow = topRow;
        IgImageView image1 = (IgImageView) topRow.findViewById(R.id.image1);
        this.images[0] = image1;
        IgImageView image2 = (IgImageView) this.topRow.findViewById(R.id.image2);
        this.images[1] = image2;
        IgImageView image3 = (IgImageView) this.topRow.findViewById(R.id.image3);
        this.images[2] = image3;
        ViewGroup bottomRow = (ViewGroup) image.findViewById(R.id.bottom_image_row);
        this.bottomRow = bottomRow;
        IgImageView image4 = (IgImageView) this.bottomRow.findViewById(R.id.image4);
        this.images[3] = image4;
        IgImageView image5 = (IgImageView) this.bottomRow.findViewById(R.id.image5);
        this.images[4] = image5;
        IgImageView image6 = (IgImageView) this.bottomRow.findViewById(R.id.image6);
        this.images[5] = image6;
        // Integer division drops the remainder. For example, a maximum width of 1000 px gives rows
        // 333 px tall.
        int slotSize = ViewUtils.getMaxTextWidth(image.getContext()) / 3;
        ViewGroup.LayoutParams layoutParams = this.topRow.getLayoutParams();
        layoutParams.height = slotSize;
        this.topRow.setLayoutParams(layoutParams);
        layoutParams = this.bottomRow.getLayoutParams();
        layoutParams.height = slotSize;
        this.bottomRow.setLayoutParams(layoutParams);
    }

    /**
     * Binds image items to the grid.
     */
    public final void bindImages(List imageItems) {
        // A null or empty list hides both rows and leaves the slots untouched.
        if (imageItems == null || imageItems.isEmpty()) {
            topRow.setVisibility(View.GONE);
            bottomRow.setVisibility(View.GONE);
            return;
        }
        int imageCount = imageItems.size();
        // One to three images show only the top row. Four or more show both rows.
        if (imageCount <= 3) {
            topRow.setVisibility(View.VISIBLE);
            bottomRow.setVisibility(View.GONE);
        } else {
            topRow.setVisibility(View.VISIBLE);
            bottomRow.setVisibility(View.VISIBLE);
        }
        // Every slot is reset first so that a reused holder does not keep earlier images.
        // INVISIBLE keeps each slot's space in the row.
        for (IgImageView image : images) {
            image.setVisibility(View.INVISIBLE);
        }
        // Counts above six are capped. For example, eight items fill all six slots and the last
        // two are not shown.
        int safeCount = Math.min(imageCount, images.length);
        for (int i = 0; i < safeCount; i++) {
            ImageItem item = (ImageItem) imageItems.get(i);
            String url = item.image.getUrl();
            images[i].setUrl(url);
            images[i].setVisibility(View.VISIBLE);
        }
    }
}
