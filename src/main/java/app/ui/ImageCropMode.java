package app.ui;

// Which shapes of a photo's image versions may be picked: any, only square or only non-square ones.
public enum ImageCropMode {
    ANY,
    SQUARE,
    RECTANGULAR
}
