package app.ui;

public class CtaController {

    public Object media;
    public int carouselIndex;
    public int feedPosition;
    public Object sourceLocation;
    public int sourceSize;

    public Object getActionHandler() {
        return null;
    }
}
