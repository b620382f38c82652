/*
 * Lists the two photo layout modes, grid and list, each carrying the drawable resource id of its
 * icon.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum PhotoLayoutMode {
    GRID(R.drawable.instagram_photo_grid_outline_24),
    LIST(R.drawable.instagram_photo_list_outline_24);
    
    public final int iconRes;

    PhotoLayoutMode(int i) {
        this.iconRes = i;
    }
}
