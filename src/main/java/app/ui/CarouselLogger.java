package app.ui;

// What a carousel post asks its screen: its pages' taps and tags, and each page change to log.
public interface CarouselLogger extends ImageStubSource, VideoStubSource {
    void logPageChange(Media carousel, Media previous, Media current, int section, int previousIndex, int index);
}
