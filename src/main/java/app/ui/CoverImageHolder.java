package app.ui;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// A cover choice's row: its image.
public final class CoverImageHolder {
    public IgImageView image;
}
