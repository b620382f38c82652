package app.ui;

// What the carousel's "swipe for more" hint needs: the feed fragment, the user's session and where to point.
public final class CarouselNuxController {
    public final BaseFragment fragment;
    public final UserSession userSession;
    public final TooltipPosition nuxAnchor;

    public CarouselNuxController(BaseFragment fragment, UserSession userSession, TooltipPosition nuxAnchor) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.nuxAnchor = nuxAnchor;
    }
}
