package app.ui;

/** Controls a call-to-action banner. */
public class CtaController {

    public CtaController(UserSession userSession, Object activity, Object arg2, Object arg3, Object request) {
        this.userSession = userSession;
    }

    public Object media;
    public int carouselIndex;
    public int feedPosition;
    public Object sourceLocation;
    public int sourceSize;

    public Object getActionHandler() {
        return null;
    }

    public boolean alwaysExpanded;

    public UserSession userSession;

    public Object hostFragment;

    public void populateEmojis(Object p0, Object p1) {
    }

    public Object threadFragment;

    public Object ringState;

    public CtaController setSourceModelInfo(Object p0) {
        return this;
    }

    public Object build() {
        return null;
    }

    public Boolean preloadEnabled;

    public Boolean animationEnabled;

    public int offsetPx;
}
